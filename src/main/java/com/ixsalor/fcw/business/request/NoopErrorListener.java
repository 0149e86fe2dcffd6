/*
 * Discards every request failure: nothing is logged, hidden or reported.
 */
package com.ixsalor.fcw.business.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoopErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
