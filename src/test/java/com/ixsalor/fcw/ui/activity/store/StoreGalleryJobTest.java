/*
 * The store page's web view sends a showImages notification with two image URLs through the
 * plugin, which opens StoreGalleryActivity. Its tv_count label follows the ViewPager as position
 * plus one over the image count.
 */
package com.ixsalor.fcw.ui.activity.store;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.util.FormatUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store page asks for its photos to be shown; the gallery pages through them. */
@RunWith(RobolectricTestRunner.class)
public class StoreGalleryJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	@Test
	public void showsThePagesPhotosOneByOne() throws Exception {
		// buildStoreUrl(101) is used only to get a store page open whose web view can carry the
		// notification.
		ActivityNavigator.getInstance().openShopDetailAction(Jobs.host(), FormatUtil.buildStoreUrl(101));
		StoreDetailActivity detail = Jobs.openImplicit(StoreDetailActivity.class);
		Jobs.callPlugin(detail.getWebView(), "KXCClientInfoPlugin", "[\"notification\",{\"type\":\"showImages\",\"value\":"
				+ "[{\"img_url\":\"http://images.example/store/101.jpg\"},{\"img_url\":\"http://images.example/store/101b.jpg\"}]}]");
		StoreGalleryActivity gallery = Jobs.open(StoreGalleryActivity.class);
		TextView count = (TextView) gallery.findViewById(R.id.tv_count);
		// Page 0 of 2 reads 1/2; setting the pager to item 1 updates the label to 2/2 with no
		// idling in between.
		assertEquals("1/2", count.getText().toString());
		((ViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(1);
		assertEquals("2/2", count.getText().toString());
	}
}
