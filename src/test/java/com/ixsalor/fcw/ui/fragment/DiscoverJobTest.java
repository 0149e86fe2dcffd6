/*
 * Opens MainActivity, sets the city and switches to the Discover tab, then checks that its web
 * view loads discover.html with that city's id. It also checks that an http link inside it opens
 * CommonCordovaActivity.
 */
package com.ixsalor.fcw.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.CitySpManager;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.CommonCordovaActivity;
import com.ixsalor.fcw.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Discover tab loads its page for the chosen city; its http links open as common pages. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest {

	@Test
	public void loadsItsPageAndOpensLinksAsCommonPages() throws Exception {
		StubServer.start();
		MainActivity main = Jobs.openMain();
		// The city code is saved before the tab is tapped, so the tab's page URL carries
		// city_id=510100.
		CitySpManager.getInstance().saveCityCode(main, "510100");
		main.findViewById(R.id.tab_more).performClick();
		// Idling the main looper runs the fragment transaction, so the fragment can be found by
		// its tag, 1.
		shadowOf(Looper.getMainLooper()).idle();
		MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentByTag("1");

		assertEquals("http://www.carwash.example/app/discover.html?city_id=510100",
				shadowOf(more.getWebView()).getLastLoadedUrl());

		String link = "http://www.carwash.example/app/article.html?id=7";
		// true means the app takes the link over instead of the web view loading it; it then opens
		// as a common page titled with txt_detail.
		assertTrue(shadowOf(more.getWebView()).getWebViewClient().shouldOverrideUrlLoading(more.getWebView(), link));
		CommonCordovaActivity page = Jobs.open(CommonCordovaActivity.class);
		CommonPageModel model = (CommonPageModel) page.getIntent().getSerializableExtra(CommonPageModel.TAG);
		assertTrue(model.isHttpPage());
		assertEquals(link, shadowOf(page.getWebView()).getLastLoadedUrl());
		assertEquals(main.getString(R.string.txt_detail), model.getTitle());
	}
}
