/*
 * Runs an address search from the keyboard's search action, hiding the keyboard first.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final SelectPositionActivity activity;

    SearchEditorActionListener(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 0 is EditorInfo.IME_NULL, sent for a hardware Enter key, so Enter also searches.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == 0) {
            activity.hideKeyboard(activity.searchEdit);
            activity.searchAddress();
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
