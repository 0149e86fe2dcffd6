/*
 * Runs a single process-wide 60-second SMS-code countdown held entirely in static fields. A start
 * method binds an activity plus either a callback or a button, and it starts a Timer only if the
 * countdown is idle. Each second, CountDownTask posts a CountDownTick to the UI thread, which
 * displays or reports the remaining seconds and, at zero, finishes and calls stop. stop cancels
 * the timer and clears every binding, so the next start begins from 60.
 */
package com.ixsalor.fcw.util;

import android.app.Activity;
import android.widget.Button;

import com.ixsalor.fcw.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取短信验证码倒计时控制器
 */
public class IdentifyCodeCountdown {
    private static final int TOTAL_SECONDS = 60;
    private static final int INTERVAL_MS = 1000;

    private static boolean idle = true;
    /**
     * Seconds left, read and decremented by CountDownTick. Only startTimer resets it to 60, so
     * after stop it keeps its last value.
     */
    static int remaining;

    static Activity activity;
    static Button button;
    static CountDownCallback callback;
    static FinishListener finishListener;

    private static TimerTask task;
    private static Timer timer;

    // ---- Public API ----

    public static void startWithCallback(final Activity activity, final CountDownCallback callback) {
        // If a countdown is already running, this only rebinds the activity and callback;
        // startTimer leaves the running count untouched.
        IdentifyCodeCountdown.activity = activity;
        IdentifyCodeCountdown.callback = callback;
        IdentifyCodeCountdown.button = null;
        startTimer();
    }

    public static void stop() {
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        reset();
    }

    private static void reset() {
        activity = null;
        button = null;
        callback = null;
        finishListener = null;
        task = null;
        idle = true;
    }

    public static boolean isRunning() {
        return !idle;
    }

    public static void bindButton(Button button) {
        IdentifyCodeCountdown.button = button;
        // Needs an activity already bound by a start method, because the label string is read from
        // it.
        IdentifyCodeCountdown.button.setText(remaining + activity.getString(R.string.txt_get_identify_code_second));
        if (IdentifyCodeCountdown.button.isEnabled()) {
            IdentifyCodeCountdown.button.setEnabled(false);
        }
    }

    public static void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    public static String getRemainingText() {
        return "" + remaining;
    }

    private static void startTimer() {
        if (idle) {
            remaining = TOTAL_SECONDS;
            idle = false;
            timer = new Timer();
            task = new CountDownTask();
            timer.schedule(task, 0, INTERVAL_MS);
        }
    }

	public static void startWithButton(final Activity activity,
			final Button button, final FinishListener listener) {
		IdentifyCodeCountdown.activity = activity;
		IdentifyCodeCountdown.callback = null;
		IdentifyCodeCountdown.finishListener = listener;
		IdentifyCodeCountdown.button = button;
		startTimer();
	}

    // ---- Interfaces ----

    public interface CountDownCallback {
        void onFinish();
        void onTick(int remainingSeconds);
    }

    public interface FinishListener {
        void onFinish();
    }
}
