/*
 * Drives the maintenance-order comment screen end to end. setUp logs a user in, adds a maintenance
 * order in show_type 2 to StubServer, taps that order's row button in My orders and opens the
 * comment screen the tap starts. rate fills the three rating bars and the text, then presses send.
 * One test checks what reaches the order map. The other checks that each missing value is asked
 * for in a fixed order and that nothing is stored.
 */
package com.ixsalor.fcw.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.RatingBar;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Rate staff, product and service of a maintenance order and comment it, from its row. */
@RunWith(RobolectricTestRunner.class)
public class CommentServiceMaintainJobTest {

	private Map<String, Object> order;
	private CommentServiceMaintainActivity comment;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// Type 4 is maintenance and show_type 2 is the state ready for comment. Orders.add returns
		// the same map it puts into server.orders, so the test can read back whatever the server
		// writes into it.
		order = Orders.add(Jobs.loginAs("13800000034"), 4, 2);
		// openWithOne(1) switches My orders to the maintenance type and waits for exactly one row.
		// The row's btn then starts the comment screen.
		Orders.openWithOne(1).getChildAt(0).findViewById(R.id.btn).performClick();
		comment = Jobs.open(CommentServiceMaintainActivity.class);
	}

	private void rate(float staff, float product, float service, String text) {
		((RatingBar) comment.findViewById(R.id.rb_staff)).setRating(staff);
		((RatingBar) comment.findViewById(R.id.rb_product)).setRating(product);
		((RatingBar) comment.findViewById(R.id.rb_service)).setRating(service);
		((EditText) comment.findViewById(R.id.et_content)).setText(text);
		// tv_right is the send action. Every check in the tests happens after this click.
		comment.findViewById(R.id.tv_right).performClick();
	}

	@Test
	public void sendsTheThreeRatingsAndTheText() {
		assertEquals("福田洗车养护中心", Jobs.text(comment, R.id.tv_store_name));
		rate(5f, 4f, 3f, "技师很专业");

		// The screen finishes only once sending is done, so the map is read only after that point.
		Jobs.idleUntil(comment::isFinishing);
		Map<?, ?> review = (Map<?, ?>) order.get("comment");
		// The fields are not in on-screen order: service 3 maps to attitude, staff 5 to
		// staff_grade and product 4 to shop_grade. Each float rating arrives as its string, so 3f
		// becomes "3.0".
		assertEquals("3.0", review.get("attitude"));
		assertEquals("5.0", review.get("staff_grade"));
		assertEquals("4.0", review.get("shop_grade"));
		assertFalse(review.containsKey("grade_type"));
		// A sent comment moves the order from show_type 2 to 3.
		assertEquals(3, order.get("show_type"));
		Jobs.open(CommentSuccessActivity.class);
	}

	@Test
	public void eachMissingRatingIsAskedForInTurnBeforeSending() {
		// Staff is 5 in every call, so the first prompt is for product. Once product is 4, the
		// prompt is for service. With all three rated, the empty text gets the last prompt, and no
		// comment reaches the order.
		rate(5f, 0f, 0f, "");
		assertEquals("请为产品评分", ShadowToast.getTextOfLatestToast());
		rate(5f, 4f, 0f, "");
		assertEquals("请为服务评分", ShadowToast.getTextOfLatestToast());
		rate(5f, 4f, 3f, "");
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		assertNull(order.get("comment"));
	}
}
