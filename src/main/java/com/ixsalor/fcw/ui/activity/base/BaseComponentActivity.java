/*
 * Builds the page header on top of the base activity. onCreate sets the subclass layout before
 * looking up the header views, so those ids count only if that layout has them. Every header call
 * checks its view for null, so a missing id silently turns the matching call into a no-op.
 */
package com.ixsalor.fcw.ui.activity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;

/**
 * Adds a header to the base. It sets getLayoutId() as content, wires the back area to closePage, and
 * lets subclasses set the title and right text.
 */
public abstract class BaseComponentActivity extends BaseActivity {

    private TextView titleView;
    private TextView rightView;
    private RelativeLayout backLayout;
    private LinearLayout headerLayout;
    /**
     * Cleared only by hideBackButton. While it is false, the hardware back key is reported as
     * unhandled.
     */
    protected boolean backEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before initHeader, because findViewById returns null until the
        // layout is inflated.
        setContentView(getLayoutId());
        initHeader();
    }

    private void initHeader() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closePage();
                }
            });
        }
        headerLayout = (LinearLayout) findViewById(R.id.layout_header);
    }

    @Override
    public void setPageTitle(String title) {
        if (titleView != null) {
            // A null or empty title keeps the text already shown.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }

    /**
     * The int is used as a string resource id for the title. If the id is bad, the exception is
     * caught and printed, and the title stays unchanged.
     */
    @Override
    public void setPageState(int stringId) {
        if (titleView != null) {
            try {
                titleView.setText(stringId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setRightText(int textResId) {
        // Looks the view up on each call. Clicks on it go to this activity's onClick, where
        // subclasses handle them.
        rightView = (TextView) findViewById(R.id.tv_right);
        if (rightView != null) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(textResId);
            rightView.setOnClickListener(this);
        }
    }

    /**
     * 隐藏rightView button, 但是仍占用位置
     */
    protected void hideRightText() {
        // Has an effect only after setRightText has found the view.
        if (rightView != null) {
            rightView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏backView button, 但是仍占用位置
     */
    public void hideBackButton() {
        if (backLayout != null) {
            // backEnabled is cleared only when the layout has a back area; without one, the back
            // key keeps closing the page.
            backEnabled = false;
            backLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With back disabled, the key is reported unhandled and super is skipped, so the
            // screen stays. Otherwise it closes through closePage.
            if (!backEnabled) {
                flag = false;
            } else {
                closePage();
                flag = true;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public void hideHeader() {
        if (headerLayout != null) {
            // GONE frees the header's space, unlike the INVISIBLE used for the back and right
            // views.
            headerLayout.setVisibility(View.GONE);
        }
    }

}
