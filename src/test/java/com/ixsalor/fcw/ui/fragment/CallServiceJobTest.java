/*
 * Taps the customer-service entry on the Mine tab, presses one button of the confirm dialog and
 * reads the next started activity, which is null when nothing was started.
 */
package com.ixsalor.fcw.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Call customer service from the Mine tab, after confirming. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceJobTest {

	private Intent tapServicePhoneThen(int button) {
		Jobs.openMineTab().findViewById(R.id.tv_customerService).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void confirmingDialsTheServiceNumber() {
		// ACTION_DIAL only fills the dialer with the number, so no call permission is involved.
		Intent dial = tapServicePhoneThen(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4005550100", dial.getDataString());
	}

	@Test
	public void cancellingDialsNothing() {
		// Cancel closes the dialog without starting anything.
		assertNull(tapServicePhoneThen(AlertDialog.BUTTON_NEGATIVE));
	}
}
