/*
 * Runs the app's screen flow headlessly. A JUnit test starts StubServer and builds SplashActivity
 * under Robolectric. It then advances the main looper, builds whatever activity the current screen
 * started, and prints that screen, repeating until a screen starts nothing. main runs the test
 * through JUnitCore and turns its outcome into the process exit code.
 */
package com.ixsalor.fcw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsalor.fcw.server.StubServer;
import com.ixsalor.fcw.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: starts the stand-in server, boots SplashActivity under Robolectric, lets the splash delay pass and prints each
 * screen it reaches (activity, title, visible texts). Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		// The exit status is 0 only when every test in the class passed, and 1 otherwise.
		System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StubServer.start();
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(activity);
		Intent next;
		// Each new screen is built from the very intent the previous screen started, so any extras
		// it carried reach the next activity. The loop stops once a screen has started nothing
		// after four simulated seconds.
		while ((next = nextIntent(activity)) != null) {
			activity = Robolectric.buildActivity(classOf(next), next).setup().get();
			print(activity);
		}
	}

	private static Intent nextIntent(Activity activity) {
		// Four seconds of simulated time let delayed posts, such as the splash's timer, run.
		// getNextStartedActivity then removes the oldest queued started intent from the queue and
		// returns it, or returns null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return shadowOf(activity).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// Only explicit intents fit here: the component's class name is loaded by reflection
			// and cast unchecked to an activity class.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("screen: " + activity.getClass().getSimpleName() + " title=\""
				+ activity.getTitle() + "\" texts=[" + texts + "]");
	}

	private static void collect(View view, StringBuilder texts) {
		// A view that is not visible is skipped together with its whole subtree, since the
		// recursion stops there, so only what is on screen gets printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Texts are joined with ", ", with no separator before the first; empty texts never
			// get here.
			texts.append(texts.length() > 0 ? ", " : "").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
