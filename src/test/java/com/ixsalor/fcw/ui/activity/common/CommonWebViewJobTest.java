/*
 * Taps the protocol link on the login screen and checks that the web page screen it opens carries
 * the protocol title and loads the protocol URL. Both expected values are app string resources, so
 * the test follows their contents rather than fixed text.
 */
package com.ixsalor.fcw.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login page's protocol link shows the protocol document under its title. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	@Test
	public void showsTheRegisterProtocol() {
		ActivityNavigator.getInstance().openLogin(Jobs.host());
		Jobs.open(LoginActivity.class).findViewById(R.id.tv_protocol).performClick();
		CommonWebViewActivity page = Jobs.open(CommonWebViewActivity.class);
		assertEquals(page.getString(R.string.txt_register_protocol), ((TextView) page.findViewById(R.id.tv_title)).getText());
		// The WebView has no id; it is found as the first child added to layout_content.
		WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.layout_content)).getChildAt(0);
		// Robolectric's WebView shadow records the last URL passed to it without fetching
		// anything, which is what makes this check possible.
		assertEquals(page.getString(R.string.url_register_protocol), shadowOf(web).getLastLoadedUrl());
	}
}
