/*
 * Opens MainActivity on StubServer and sends the show.img broadcast to reveal the tips image, then
 * taps the image to hide it. It shows the image again and presses back. That one back press hides
 * the overlay and shows the press-again toast, and the screen stays open.
 */
package com.ixsalor.fcw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's own parts: the tips overlay a maintenance submit asks for, and back asking for a second press. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

	@Test
	public void tipsOverlayShowsOnItsBroadcastAndBackAsksForASecondPress() throws Exception {
		StubServer.start();
		MainActivity main = Jobs.openMain();
		View tips = main.findViewById(R.id.iv_tips);

		main.sendBroadcast(new Intent("show.img"));
		// The broadcast is delivered through the main looper, so the looper is drained before
		// checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, tips.getVisibility());
		tips.performClick();
		assertEquals(View.GONE, tips.getVisibility());

		main.sendBroadcast(new Intent("show.img"));
		shadowOf(Looper.getMainLooper()).idle();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.txt_exit), ShadowToast.getTextOfLatestToast());
		// The same back press that showed the exit toast also hid the tips, and the activity does
		// not finish.
		assertEquals(View.GONE, tips.getVisibility());
		assertFalse(main.isFinishing());
	}
}
