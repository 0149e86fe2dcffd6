/*
 * Checks the comment screen for a wash order, opened from the button on the order list's first
 * row, against a stub server started for each test. The map Orders.add returns is the order the
 * comment request writes into, so the rating, tags and text sent are read straight from it. The
 * second test covers the screen's checks: a missing rating, then missing text, each stopped with a
 * toast before anything reaches the order.
 */
package com.ixsalor.fcw.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.TagModel;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Rate and comment a wash service, from the order's row. */
@RunWith(RobolectricTestRunner.class)
public class CommentServiceJobTest {

	private String userId;
	/**
	 * The server-side order; the comment request writes its fields into this map.
	 */
	private Map<String, Object> order;
	private CommentServiceActivity comment;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000033");
		order = Orders.add(userId, 1, 2);
		// The first row's button opens the comment screen.
		Orders.openWithOne(0).getChildAt(0).findViewById(R.id.btn).performClick();
		comment = Jobs.open(CommentServiceActivity.class);
	}

	/**
	 * Sets stars and text directly; the tag grid follows the rating, as the two tests show.
	 */
	private void rateAndWrite(float stars, String text) {
		((RatingBar) comment.findViewById(R.id.rb)).setRating(stars);
		((EditText) comment.findViewById(R.id.et_content)).setText(text);
	}

	@Test
	public void commentsWithRatingPositiveTagsAndText() {
		rateAndWrite(4f, "洗得很干净");
		GridView tags = comment.findViewById(R.id.gv);
		// A rating of 4 offers positive tags, with 洗的干净 first.
		assertEquals("洗的干净", ((TagModel) tags.getAdapter().getItem(0)).getTag_name());
		// The tags at positions 1 and 4 are picked, and they come back below as grade_type "2,5".
		tags.performItemClick(null, 1, 1);
		tags.performItemClick(null, 4, 4);
		comment.findViewById(R.id.tv_right).performClick();

		Jobs.idleUntil(comment::isFinishing);
		// show_type becomes 3 and the rating is stored as attitude_count 4.0.
		assertEquals(3, order.get("show_type"));
		assertEquals(4.0f, order.get("attitude_count"));
		Map<?, ?> review = (Map<?, ?>) order.get("comment");
		assertEquals("2,5", review.get("grade_type"));
		assertEquals("洗得很干净", review.get("remark"));
		// The order.relative broadcast carries tag 0.
		assertEquals(0, Jobs.broadcasts("order.relative").get(0).getIntExtra("tag", -1));
		CommentSuccessActivity success = Jobs.open(CommentSuccessActivity.class);
		success.findViewById(R.id.tv_right).performClick();
		assertTrue(success.isFinishing());
	}

	@Test
	public void lowRatingOffersNegativeTagsAndMissingRatingOrTextIsStoppedBeforeSending() {
		// With zero stars and no text, the rating check fires first.
		rateAndWrite(0f, "");
		comment.findViewById(R.id.tv_right).performClick();
		assertEquals("请为本次服务评分", ShadowToast.getTextOfLatestToast());
		// Two stars switch the grid to negative tags; the empty text is caught next.
		rateAndWrite(2f, "");
		assertEquals("洗的不干净", ((TagModel) ((GridView) comment.findViewById(R.id.gv)).getAdapter().getItem(0)).getTag_name());
		comment.findViewById(R.id.tv_right).performClick();
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		assertFalse(comment.isFinishing());
		// Neither attempt reached the server's order.
		assertNull(order.get("comment"));
	}
}
