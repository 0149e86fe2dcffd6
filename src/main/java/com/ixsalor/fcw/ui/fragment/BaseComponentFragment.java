/*
 * Base for fragments that inflate their own layout and, once the activity exists, run setup in a
 * fixed order: initViews, initData, initListeners, then the lookup of the tv_title view. After
 * that, error messages and error string ids are shown in that title view.
 */
package com.ixsalor.fcw.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsalor.fcw.R;

public abstract class BaseComponentFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        return root;
    }

    private TextView titleView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
        initListeners();
        onSelectionChanged();
    }

    /**
     * Runs last in onActivityCreated, so a showErrorMessage or showErrorCode call made from the
     * init hooks finds titleView null and does nothing.
     */
    private void onSelectionChanged() {
        View v = getView();
        titleView = (TextView) v.findViewById(R.id.tv_title);
    }

    @Override
    public void showErrorMessage(String msg) {
        if (titleView != null && !TextUtils.isEmpty(msg)) {
            titleView.setText(msg);
        }
    }

    @Override
    public void showErrorCode(int errorId) {
        if (titleView != null) {
            // setText(int) throws when errorId is not a valid string resource; the exception is
            // printed and the title keeps its old text.
            try {
                titleView.setText(errorId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
