// Stand-in for the Baidu Map SDK's DrivingRouteLine (a map service result): a drive between two nodes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine<PlanNode> {

	DrivingRouteLine(PlanNode starting, PlanNode terminal) {
		super(starting, terminal);
	}
}
