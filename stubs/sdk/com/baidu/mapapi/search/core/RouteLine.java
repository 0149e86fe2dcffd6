// Stand-in for the Baidu Map SDK's RouteLine (a map service result): a route from one node to another.
package com.baidu.mapapi.search.core;

public class RouteLine<T> {

	private final T starting;
	private final T terminal;

	protected RouteLine(T starting, T terminal) {
		this.starting = starting;
		this.terminal = terminal;
	}

	public T getStarting() {
		return starting;
	}

	public T getTerminal() {
		return terminal;
	}
}
