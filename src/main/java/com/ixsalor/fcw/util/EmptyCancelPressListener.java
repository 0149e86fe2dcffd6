/*
 * Cancel handler that does nothing; cancelling only closes the dialog.
 */
package com.ixsalor.fcw.util;

import android.content.DialogInterface;

final class EmptyCancelPressListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
