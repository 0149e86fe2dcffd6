package com.ixsalor.fcw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that tells its listener each time it is enabled or disabled, so the screen can
 * restyle it.
 */
public class EnableButton extends Button {

	/** Told of each setEnabled call. */
	public interface ButtonStateListener {
		void onButtonEnabled();

		void onButtonDisabled();
	}

	private ButtonStateListener listener;

	public EnableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnEnableListener(ButtonStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (listener != null) {
			if (enabled) {
				listener.onButtonEnabled();
			} else {
				listener.onButtonDisabled();
			}
		}
	}
}
