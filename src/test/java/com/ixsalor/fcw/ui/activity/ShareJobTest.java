/*
 * Checks two ways into the system share sheet: a Share notification sent from comment.html through
 * KXCClientInfoPlugin, and the share button on CommentSuccessActivity. shared() takes the started
 * activity, requires it to be a chooser, and unwraps the intent inside it for the assertions.
 */
package com.ixsalor.fcw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.order.CommentSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing through the system's share sheet, from a page's Share notification or a screen's share button. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/** The text the share sheet the app opened last hands on. */
	private static Intent shared() {
		// getNextStartedActivity removes the intent it returns from the queue, so each call checks
		// a different started activity.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void aPagesShareCarriesItsTextAndUrl() throws Exception {
		CommonPageModel model = new CommonPageModel();
		model.setPage("comment.html");
		ActivityNavigator.getInstance().openCommonPage(Jobs.host(), model);
		CommonCordovaActivity page = Jobs.open(CommonCordovaActivity.class);
		Jobs.callPlugin(page.getWebView(), "KXCClientInfoPlugin", "[\"notification\",{\"type\":\"Share\",\"value\":"
				+ "{\"title\":\"洗车券\",\"content\":\"送你10元洗车券\",\"url\":\"http://www.carwash.example/share\"}}]");
		// The share sheet is only started once the main looper has run what the plugin posted.
		shadowOf(Looper.getMainLooper()).idle();

		Intent send = shared();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("洗车券", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The title becomes the subject. The text is the content and the url joined by one space.
		assertEquals("送你10元洗车券 http://www.carwash.example/share", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aScreensShareButtonSharesTheApp() {
		ActivityNavigator.getInstance().openCommentSuccess(Jobs.host());
		CommentSuccessActivity done = Jobs.open(CommentSuccessActivity.class);
		done.findViewById(R.id.btn_share).performClick();

		// The button shares the app's label as its text.
		String app = done.getApplicationInfo().loadLabel(done.getPackageManager()).toString();
		assertEquals(app, shared().getStringExtra(Intent.EXTRA_TEXT));
	}
}
