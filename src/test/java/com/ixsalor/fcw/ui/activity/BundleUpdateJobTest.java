package com.ixsalor.fcw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.hybrid.UpdateService;
import com.ixsalor.fcw.hybrid.WebResourceHelper;
import com.ixsalor.fcw.server.BundleRoutes;
import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.fragment.HomeFragment;
import com.ixsalor.fcw.util.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The main screen's version check fetches a newer H5 bundle, checks its md5 and unpacks it over the web root. */
@RunWith(RobolectricTestRunner.class)
public class BundleUpdateJobTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private BundleRoutes bundle;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		bundle = BundleRoutes.current();
	}

	/** Opens the main screen and runs the update service it starts once the check has answered. */
	private void checkAndDownload(Runnable beforeDownload) {
		Jobs.openMain();
		// A one-element array lets the lambda keep the captured intent. idleUntil keeps running
		// the looper until the main screen has started a service.
		Intent[] update = new Intent[1];
		Jobs.idleUntil(() -> (update[0] = shadowOf(app).getNextStartedService()) != null);
		// beforeDownload runs after the check has answered but before the download starts, which
		// is the window the md5 test needs.
		beforeDownload.run();
		// Robolectric does not run started services on its own. The service is therefore built
		// from the captured intent and its start command is driven by hand, with flags 0 and start
		// id 1.
		Robolectric.buildService(UpdateService.class, update[0]).create().startCommand(0, 1);
	}

	private File webPage(String page) {
		return new File(WebResourceHelper.getWebRootPath(app), page);
	}

	@Test
	public void newerBundleIsDownloadedUnpackedAndShownOnHome() throws Exception {
		bundle.publish("index.html", "<p>new home</p>");

		checkAndDownload(() -> { });
		// The stored web version turning to 1.0.1 is what the test waits for before reading any
		// unpacked file.
		Jobs.idleUntil(() -> "1.0.1".equals(WebResourceHelper.getWebVersion(app)));

		assertEquals("<p>new home</p>", new String(Files.readAllBytes(webPage("index.html").toPath()), StandardCharsets.UTF_8));
		// A page in a subfolder, which this test did not publish, must also be present in the web
		// root.
		assertTrue(webPage("mypackage/mypackage.html").isFile());
		// The downloaded archive must no longer exist after a successful update.
		assertFalse(new File(StorageUtil.getStorageRoot(app) + "/KXC/www.zip").exists());
		// Opening the main screen again, the home fragment under tag "0" loads index.html from the
		// web root as a file: URI.
		HomeFragment home = (HomeFragment) Jobs.openMain().getSupportFragmentManager().findFragmentByTag("0");
		assertEquals(Uri.fromFile(webPage("index.html")).toString(), shadowOf(home.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void bundleNotMatchingTheCheckedMd5IsRefusedAndTheOldPagesStay() throws Exception {
		bundle.publish("index.html", "<p>checked</p>");

		// The bundle is replaced between the check and the download: the file no longer has the md5 the check gave.
		checkAndDownload(() -> bundle.publish("index.html", "<p>replaced</p>"));
		// This is the md5 of the replaced bundle, which is what was actually served; it differs
		// from the md5 the check gave.
		String served = bundle.md5();
		File zip = new File(StorageUtil.getStorageRoot(app) + "/KXC/www.zip");
		// Waits until the whole served archive is on disk. The sleep and the final idle then give
		// the service's md5 check, and anything it posts, time to run before the assertions.
		Jobs.idleUntil(() -> zip.isFile() && WebResourceHelper.verifyMd5(served, zip));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(webPage("index.html").exists());
		// index.html was never unpacked, and the stored version stays at 1.0.0.
		assertEquals("1.0.0", WebResourceHelper.getWebVersion(app));
	}
}
