/*
 * Opens the settings screen with no login and checks its version line, the update check and the
 * About us screen. The expected texts are built from the same string resources and the app's
 * version name, so they hold whatever those values are.
 */
package com.ixsalor.fcw.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.util.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings shows the version, checks for an update ("latest") and opens About us. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

	@Test
	public void showsTheVersionChecksForAnUpdateAndOpensAboutUs() {
		ActivityNavigator.getInstance().openSettings(Jobs.host());
		SettingActivity screen = Jobs.open(SettingActivity.class);
		String version = NetworkUtils.getVersionName(screen);
		// txt_version_name is a format string filled with the version name.
		assertEquals(String.format(screen.getString(R.string.txt_version_name), version),
				((TextView) screen.findViewById(R.id.tv_version)).getText().toString());

		screen.findViewById(R.id.layout_check_update).performClick();
		// The update check answers asynchronously; the wait ends when the "latest version" toast
		// appears.
		Jobs.idleUntil(() -> screen.getString(R.string.txt_is_latest_version).equals(ShadowToast.getTextOfLatestToast()));

		screen.findViewById(R.id.layout_about_us).performClick();
		AboutUsActivity about = Jobs.open(AboutUsActivity.class);
		// The About us line joins the app name, the version and txt_html_version formatted with
		// 1.0.0.
		assertEquals(about.getString(R.string.app_name) + version + String.format(about.getString(R.string.txt_html_version), "1.0.0"),
				((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}
}
