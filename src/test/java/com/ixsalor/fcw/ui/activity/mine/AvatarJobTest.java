/*
 * Exercises changing the avatar from the profile screen: the gallery pick intent, the crop
 * screen's result and the upload, against a stub server started for each test. pickAndCrop writes
 * a real JPEG into app storage and answers the gallery request with it. It then builds the crop
 * screen from the intent the profile started and hands that screen's result back by hand. The
 * first test compares the server's stored avatar_url with the local user store and the image
 * loader. The second checks that a pick without data, and an upload to a fresh server, leave the
 * local avatar empty.
 */
package com.ixsalor.fcw.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.server.StubServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/** Change the avatar: gallery, crop in ClipPictureActivity, multipart upload; the profile then shows it. */
@RunWith(RobolectricTestRunner.class)
public class AvatarJobTest {

	/**
	 * Id of the logged-in user, used to read the avatar the server stored for them.
	 */
	private String userId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		userId = Jobs.loginAs("13800000009");
	}

	private Object serverAvatar() {
		// Reads the avatar_url the server holds for the user, which is empty until an upload
		// lands.
		return Jobs.serverInfo(userId).get("avatar_url");
	}

	/** Taps the head row and chooses the gallery; returns the pick Intent. */
	private Intent openGallery(UserInfoActivity screen) {
		screen.findViewById(R.id.layout_head_img).performClick();
		((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1).performClick();
		// Child 1 of the dialog is the gallery option; the started request is captured, not run,
		// so its intent is returned for the test to answer.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		return pick;
	}

	/** Picks a 600x600 picture from the gallery, crops it in ClipPictureActivity and hands the crop back. */
	private void pickAndCrop(UserInfoActivity screen) throws Exception {
		// A 600x600 red JPEG written to app storage gives the pick result a real file to read.
		File photo = new File(screen.getFilesDir(), "picked.jpg");
		Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Answering the gallery request with the file's uri makes the profile start the crop
		// screen.
		shadowOf(screen).receiveResult(openGallery(screen), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The crop screen is built from the exact intent the profile started, so it receives the
		// same extras.
		ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, crop).setup().get();
		// The right title button confirms the crop; it must finish with RESULT_OK for the profile
		// to go on and upload.
		clip.findViewById(R.id.tv_right).performClick();
		assertTrue(clip.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
	}

	@Test
	public void uploadsTheCroppedPictureAndTheProfileThenShowsIt() throws Exception {
		UserInfoActivity screen = Jobs.openProfile();
		pickAndCrop(screen);
		// The upload runs asynchronously; the server's avatar_url becoming non-empty marks it as
		// done.
		Jobs.idleUntil(() -> !"".equals(serverAvatar()));

		// Opening the profile again refreshes the local user from the server; the wait ends once
		// both avatars match.
		Jobs.openProfile();
		Jobs.idleUntil(() -> serverAvatar().equals(UserInfoStore.getInstance().getUserViewModel().getUser_info().getAvatar_url()));
		UserInfoActivity again = Jobs.openProfile();
		// A third profile screen is opened so its image view loads the refreshed url.
		String shown = ImageLoader.getInstance().getLoadingUriForView((ImageView) again.findViewById(R.id.iv_head_img));
		// The loaded uri is the image host followed by the stored path and then an underscore and
		// more.
		assertTrue(shown, shown.startsWith("http://images.example" + serverAvatar() + "_"));
		Jobs.settle();
	}

	@Test
	public void aPickWithoutAPictureOrAnUploadTheServerRefusesChangesNothing() throws Exception {
		UserInfoActivity screen = Jobs.openProfile();
		// A RESULT_OK answer carrying no data counts as a failed pick.
		shadowOf(screen).receiveResult(openGallery(screen), Activity.RESULT_OK, new Intent());
		assertEquals(screen.getString(R.string.txt_pick_photo_failed), ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The screen started next is not the crop screen.
		assertFalse(ClipPictureActivity.class.getName().equals(next.getComponent().getClassName()));

		// A fresh stub server replaces the one setUp started, and the upload below goes to it.
		StubServer server = StubServer.start();
		AtomicInteger uploads = new AtomicInteger();
		StubServer.Route upload = server.routes.get("upload/avatar");
		// Wraps the existing upload route to count calls; the count rises in finally, so a handler
		// that throws is still counted.
		server.routes.put("upload/avatar", (form, request) -> {
			try {
				return upload.handle(form, request);
			} finally {
				uploads.incrementAndGet();
			}
		});
		pickAndCrop(screen);
		// Waits for that one upload before checking that the local avatar stayed empty.
		Jobs.idleUntil(() -> uploads.get() == 1);
		assertEquals("", UserInfoStore.getInstance().getUserViewModel().getUser_info().getAvatar_url());
	}
}
