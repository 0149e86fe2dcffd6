/*
 * Delivers a parsed ViolationOrder to the requesting fragment as a SUCCESS result under the stored
 * request code.
 */
package com.ixsalor.fcw.business.request;

import com.android.volley.Response;
import com.ixsalor.fcw.model.responsemodel.ViolationResponse.ViolationOrder;
import com.ixsalor.fcw.ui.fragment.BaseFragment;

class FragmentOrderListener implements Response.Listener<ViolationOrder> {
    final BaseFragment fragment;
    final int requestCode;

    FragmentOrderListener(BaseFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(ViolationOrder order) {
        // The fragment reloads first, so the same reload happens whether the order query succeeds
        // or fails (see FragmentOrderErrorListener).
        fragment.reloadData();
        fragment.onRequestResult(requestCode,
                Req.Result.SUCCESS, order);
    }
}
