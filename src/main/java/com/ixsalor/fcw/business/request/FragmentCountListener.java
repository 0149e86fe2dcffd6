/*
 * Forwards a parsed CountResponse to the fragment that requested it as a SUCCESS result under the
 * stored request code.
 */
package com.ixsalor.fcw.business.request;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.CountResponse;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

class FragmentCountListener implements Response.Listener<CountResponse> {
    final BaseFragment fragment;
    final int requestCode;

    FragmentCountListener(BaseFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(CountResponse response) {
        // Unlike the activity listeners, this one hides no loading indicator.
        fragment.onRequestResult(requestCode,
                Req.Result.SUCCESS, response);
    }
}
