/*
 * Checks the lottery of a maintenance order in show_type 2. Tapping the pointer draws, the centre
 * wheel runs a RotateAnimation, and a dialog shows the prize. The expected prize is found by
 * posting to page/luck_draw with the same user and order, then indexing PRIZES with
 * draw_type.type. Reopening the lottery for the same order shows that prize at once, and again
 * after a second tap.
 */
package com.ixsalor.fcw.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.animation.RotateAnimation;

import com.google.gson.Gson;
import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

/** The lottery of a maintenance order whose service is done: one draw, the wheel, the prize. */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobTest {

	/**
	 * Indexed by draw_type.type: type 0 picks the first message and 4 the last. A type outside
	 * 0..4 makes the test throw ArrayIndexOutOfBoundsException.
	 */
	private static final String[] PRIZES = {"恭喜您获得特等奖！", "恭喜您获得一等奖！", "恭喜您获得二等奖！", "恭喜您获得三等奖！",
			"恭喜您获得一张优惠券！"};

	private static String prizeShown() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void drawsOnceSpinsToThePrizeAndShowsTheStoredPrizeOnTheNextVisit() throws Exception {
		StubServer.start();
		String userId = Jobs.loginAs("13800000035");
		Map<String, Object> order = Orders.add(userId, 4, 2);
		Orders.openWithOne(1).getChildAt(0).findViewById(R.id.btn_lottery).performClick();
		LotteryActivity lottery = Jobs.open(LotteryActivity.class);

		lottery.findViewById(R.id.iv_pointer).performClick();
		// Each check advances the main looper by 500 ms, so the wheel animation can run until the
		// prize dialog appears.
		Jobs.idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return ShadowAlertDialog.getLatestAlertDialog() != null;
		});
		assertTrue(lottery.findViewById(R.id.iv_center).getAnimation() instanceof RotateAnimation);
		// The assertion on the next lines holds only if this second call for the same order
		// returns the draw_type the screen already got.
		Map<?, ?> draw = (Map<?, ?>) new Gson().fromJson(Jobs.post("page/luck_draw", Map.of("user_id", userId,
				"order_id", String.valueOf(order.get("order_id")), "show_type", "1")), Map.class).get("data");
		String prize = PRIZES[((Number) ((Map<?, ?>) draw.get("draw_type")).get("type")).intValue()];
		assertEquals(prize, prizeShown());
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();

		ActivityNavigator.getInstance().openLottery(Jobs.host(), lottery.getOrderModel());
		LotteryActivity again = Jobs.open(LotteryActivity.class);
		// The old dialog stays the latest until the new screen shows its own, so the wait is for a
		// different dialog rather than for any dialog.
		Jobs.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
		AlertDialog atOnce = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(prize, prizeShown());
		again.findViewById(R.id.iv_pointer).performClick();
		// Tapping the pointer again opens a further dialog with the same prize instead of reaching
		// a different result.
		assertNotSame(atOnce, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(prize, prizeShown());
	}
}
