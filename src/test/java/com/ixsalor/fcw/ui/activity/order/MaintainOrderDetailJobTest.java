/*
 * Opens a maintenance order in show_type 1 from My orders and checks its detail screen: the total,
 * one parts row, the confirm label and the hidden lottery button. After confirming, show_type is
 * 2, the main button leads to the comment screen and the lottery button to the lottery. The
 * order-relative broadcast then closes the screen.
 */
package com.ixsalor.fcw.ui.activity.order;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.maintain.MaintainOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A maintenance order's detail with parts and labour, confirming the service there. */
@RunWith(RobolectricTestRunner.class)
public class MaintainOrderDetailJobTest {

	@Test
	public void showsPartsAndLabourAndConfirmsTheService() throws Exception {
		StubServer.start();
		Map<String, Object> order = Orders.add(Jobs.loginAs("13800000032"), 4, 1);
		MaintainOrderDetailActivity detail = Orders.openDetail(1, MaintainOrderDetailActivity.class);
		// The detail loads asynchronously, so the test waits for the total. With the data from
		// Orders.add, one part at 200.0 × 2 = 400 plus labour cost_price 80 gives 480.
		Jobs.idleUntil(() -> text(detail, R.id.tv_total_price).equals("¥480"));
		// shop_list in Orders.add holds one part, so the list has one row.
		assertEquals(1, ((ListView) detail.findViewById(R.id.lv)).getAdapter().getCount());
		assertEquals("确认服务完成", text(detail, R.id.btn));
		assertEquals(View.GONE, detail.findViewById(R.id.btn_lottery).getVisibility());

		Orders.confirmOnDetail(detail);
		assertEquals(2, order.get("show_type"));
		detail.findViewById(R.id.btn).performClick();
		assertEquals(CommentServiceMaintainActivity.class.getName(), Jobs.nextScreen());
		detail.findViewById(R.id.btn_lottery).performClick();
		assertEquals(LotteryActivity.class.getName(), Jobs.nextScreen());
		Orders.assertClosesOnOrderChange(detail);
	}
}
