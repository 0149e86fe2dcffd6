/*
 * On a failed violation-order request, asks the fragment to reload its data and then reports
 * FAILED with no payload under the request code.
 */
package com.ixsalor.fcw.business.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

class FragmentOrderErrorListener implements Response.ErrorListener {
    final BaseFragment fragment;
    final int requestCode;

    FragmentOrderErrorListener(BaseFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The reload runs before the result is reported, in the same order FragmentOrderListener
        // uses.
        fragment.reloadData();
        fragment.onRequestResult(requestCode,
                Req.Result.FAILED, null);
    }
}
