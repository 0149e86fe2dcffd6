// Stand-in for the Umeng update SDK's UmengDialogButtonListener.
package com.umeng.update;

/**
 * Told which button closed the update dialog.
 */
public interface UmengDialogButtonListener {

	void onClick(int code);
}
