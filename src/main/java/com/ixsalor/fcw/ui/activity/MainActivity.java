/*
 * Hosts three tab fragments (home, more, mine) under a bottom bar and forwards hybrid callbacks to
 * whichever of home or more is showing. On creation it clears the local HTML cache once per app
 * version name, builds or restores the fragments, warns when GPS is off, starts the analytics,
 * update and push agents, and asks the server about a web resource update that, when offered,
 * starts UpdateService. Fragments are found by tags "0", "1" and "2", the same values switchTab
 * gives them when adding. Pressing back twice within two seconds releases resources and ends the
 * process.
 */
package com.ixsalor.fcw.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.a_2;
import com.umeng.message.PushAgent;
import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.CityRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.hybrid.UpdateService;
import com.ixsalor.fcw.hybrid.WebResourceHelper;
import com.ixsalor.fcw.hybrid.router.Router;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.WebViewSetting;
import com.ixsalor.fcw.model.responsemodel.OtherResponse;
import com.ixsalor.fcw.model.responsemodel.UpdateResult;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;
import com.ixsalor.fcw.ui.fragment.HomeFragment;
import com.ixsalor.fcw.ui.fragment.MineFragment;
import com.ixsalor.fcw.ui.fragment.MoreFragment;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.FileUtil;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.util.NetworkUtils;
import com.ixsalor.fcw.util.PrefUtils;

import java.io.File;

public class MainActivity extends BaseFragmentActivity {

    /**
     * These values are also the positions in the fragments array and the tags given to added
     * fragments: home 0, more 1, mine 2.
     */
    public static final int TAB_HOME_INDEX = 0;
    private static final int TAB_MORE_INDEX = 1;
    private static final int TAB_MINE_INDEX = 2;

    private LinearLayout homeTab;
    private LinearLayout mineTab;
    private LinearLayout moreTab;
    private ImageView homeIcon;
    private ImageView mineIcon;
    private ImageView moreIcon;
    private TextView homeLabel;
    private TextView mineLabel;
    private TextView moreLabel;

    /**
     * Index of the visible tab; restoreFragments recomputes it after recreation and switchTab
     * updates it.
     */
    private int currentTab = TAB_HOME_INDEX;

    /**
     * Built in the order home, more, mine in both initFragments and restoreFragments, matching the
     * tab constants, so fragments[TAB_MORE_INDEX] is the MoreFragment.
     */
    private Fragment[] fragments;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private MoreFragment moreFragment;

    private ImageView tipsIcon;

    /**
     * Time of the last back press that only showed the exit toast; it starts at 0, so the first
     * press never exits.
     */
    private long lastBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 首次运行时清空本地html缓存
        clearHtmlCache();

        // initData looks up the views, so it must run before initListeners attaches click handlers
        // to them; initViews does nothing here.
        initViews();

        initData();

        initListeners();

        // A fresh start creates all three fragments but adds only home; after recreation the
        // fragment manager already holds the added ones, so they are fetched by tag.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            restoreFragments();
        }

        // Showing the dialog does not block, so onCreate goes on without waiting for an answer.
        if (!NetworkUtils.isGpsEnabled(this)) {
            DialogUtils.showConfirmDialog(context, getString(R.string.txt_open_gps_first), getString(R.string.txt_confirm));
        }

        initUmeng();

        // 检查APP是否升级
        checkVersion();

        // 注册广播
        registerReceiverWithFilter(new MainBroadcastReceiver(this),
                new IntentFilter("show.img"));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        homeTab = (LinearLayout) findViewById(R.id.tab_home);
        mineTab = (LinearLayout) findViewById(R.id.tab_mine);
        moreTab = (LinearLayout) findViewById(R.id.tab_more);

        homeIcon = (ImageView) findViewById(R.id.iv_home);
        mineIcon = (ImageView) findViewById(R.id.iv_mine);
        moreIcon = (ImageView) findViewById(R.id.iv_more);

        homeLabel = (TextView) findViewById(R.id.tv_home);
        mineLabel = (TextView) findViewById(R.id.tv_mine);
        moreLabel = (TextView) findViewById(R.id.tv_more);

        tipsIcon = (ImageView) findViewById(R.id.iv_tips);
    }

    @Override
    protected void initListeners() {
        homeTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);

        tipsIcon.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        release();
    }

    /**
     * Runs from onDestroy and again from the double-back exit, so both steps must cope with
     * running twice: the location client stop is null-guarded and the service stop catches
     * exceptions.
     */
    final void release() {
        stopUpdater();
        stopUpdateService();
    }

    private void stopUpdater() {
        if (((KXCApplication) getApplication()).locationClient != null) {
            ((KXCApplication) getApplication()).locationClient.stop();
        }
    }

    private void initFragments() {
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();
        moreFragment = new MoreFragment();

        // Only home is added now; the other two are added the first time their tab is chosen.
        fragments = new Fragment[]{
                homeFragment,
                moreFragment,
                mineFragment
        };

        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of losing this change if the activity is restored from that state.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, homeFragment, String.valueOf(TAB_HOME_INDEX))
                .show(homeFragment).commitAllowingStateLoss();
    }

    private void restoreFragments() {
        homeFragment = (HomeFragment) getFragment(TAB_HOME_INDEX);
        mineFragment = (MineFragment) getFragment(TAB_MINE_INDEX);
        moreFragment = (MoreFragment) getFragment(TAB_MORE_INDEX);

        fragments = new Fragment[]{
                homeFragment,
                moreFragment,
                mineFragment
        };

        // The last added, non-hidden fragment wins; for example, if more was visible, currentTab
        // becomes 1. Fresh instances from getFragment are not added and never match, and if
        // nothing matches currentTab keeps home.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i].isAdded() && !fragments[i].isHidden()) {
                currentTab = i;
            }
        }
    }

    /**
     * Returns the fragment the manager holds under the tab's tag, or a new unadded instance when
     * none exists; any other index yields null.
     */
    private Fragment getFragment(int index) {
        Fragment fragment = null;

        switch (index) {
            case TAB_HOME_INDEX:
                fragment = getSupportFragmentManager().findFragmentByTag("0") == null
                        ? new HomeFragment()
                        : getSupportFragmentManager().findFragmentByTag("0");
                break;
            case TAB_MORE_INDEX:
                fragment = getSupportFragmentManager().findFragmentByTag("1") == null
                        ? new MoreFragment()
                        : getSupportFragmentManager().findFragmentByTag("1");
                break;
            case TAB_MINE_INDEX:
                fragment = getSupportFragmentManager().findFragmentByTag("2") == null
                        ? new MineFragment()
                        : getSupportFragmentManager().findFragmentByTag("2");
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                switchTab(TAB_HOME_INDEX);
                break;
            case R.id.tab_mine:
                switchTab(TAB_MINE_INDEX);
                break;
            case R.id.tab_more:
                switchTab(TAB_MORE_INDEX);
                break;
            case R.id.iv_tips:// 提示消失
                hideTips();
                break;
            default:
                break;
        }
    }

    final void showTips() {
        if (tipsIcon != null) {
            tipsIcon.setVisibility(View.VISIBLE);
        }
    }

    private void hideTips() {
        if (tipsIcon != null) {
            tipsIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新当前UI
     */
    private void refreshCurrentFragment() {
        // Acts only while home is visible, calling toggleCityList(0) on HomeFragment; used before
        // leaving the home tab and on the first back press.
        if (fragments[TAB_HOME_INDEX] != null && currentTab == TAB_HOME_INDEX) {
            ((HomeFragment) fragments[TAB_HOME_INDEX]).toggleCityList(0);
        }
    }

    private void switchTab(int index) {
        // All three tabs are reset to their normal look first, then only the chosen one is
        // highlighted below.
        homeIcon.setImageResource(R.drawable.tab_home_normal);
        homeLabel.setTextColor(resources.getColor(R.color.main_bottom_color_unselected));

        mineIcon.setImageResource(R.drawable.tab_mine_normal);
        mineLabel.setTextColor(resources.getColor(R.color.main_bottom_color_unselected));

        moreIcon.setImageResource(R.drawable.tab_more_normal);
        moreLabel.setTextColor(resources.getColor(R.color.main_bottom_color_unselected));

        // Re-selecting the visible tab skips the transaction but still redraws the highlight.
        // Example: from home (0) to mine (2), home is hidden, mine is added with tag "2" if new,
        // then shown.
        if (currentTab != index) {
            refreshCurrentFragment();

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragments[currentTab]);
            if (!fragments[index].isAdded()) {
                transaction.add(R.id.fragment_container, fragments[index], String.valueOf(index));
            }
            transaction.show(fragments[index]).commit();


        }

        currentTab = index;

        switch (index) {
            case TAB_HOME_INDEX:
                homeIcon.setImageResource(R.drawable.tab_home_pressed);
                homeLabel.setTextColor(resources.getColor(R.color.main_bottom_color_selected));
                break;
            case TAB_MORE_INDEX:
                moreIcon.setImageResource(R.drawable.tab_more_pressed);
                moreLabel.setTextColor(resources.getColor(R.color.main_bottom_color_selected));

                break;
            case TAB_MINE_INDEX:
                mineIcon.setImageResource(R.drawable.tab_mine_pressed);
                mineLabel.setTextColor(resources.getColor(R.color.main_bottom_color_selected));
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(String action, String msg) {
        Router.route(this, action, msg);
    }

    @Override
    public void setWebSetting(final WebViewSetting data) {
        super.setWebSetting(data);

        // Only home or more receive the settings; with mine visible, only the superclass call
        // runs. refresh below routes the same way.
        if (fragments[TAB_HOME_INDEX] != null && currentTab == TAB_HOME_INDEX) { // 首页
            ((HomeFragment) fragments[TAB_HOME_INDEX]).setWebSetting(data);
        } else if (fragments[TAB_MORE_INDEX] != null && currentTab == TAB_MORE_INDEX) { // 发现
            ((MoreFragment) fragments[TAB_MORE_INDEX]).setWebSetting(data);
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        if (fragments[TAB_HOME_INDEX] != null && currentTab == TAB_HOME_INDEX) {
            ((HomeFragment) fragments[TAB_HOME_INDEX]).refresh();
        } else if (fragments[TAB_MORE_INDEX] != null && currentTab == TAB_MORE_INDEX) {
            ((MoreFragment) fragments[TAB_MORE_INDEX]).refresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time T shows the toast and stores T; another press before T+2000
            // ms exits, while one at T+2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
                // 刷新页面
                refreshCurrentFragment();

                // 隐藏Tips
                hideTips();

                lastBackTime = System.currentTimeMillis();

                showToast(getString(R.string.txt_exit));
            } else {
                // 释放资源
                release();

                // 友盟统计
                com.umeng.analytics.MobclickAgent.onKillProcess(context);

                // The page is closed after analytics is told the process is being killed, and
                // System.exit then ends the process.
                closePage();

                // exit the app
                System.exit(0);
            }

            // Back is always consumed here, so the default back handling never finishes this
            // activity.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private void checkVersion() {
        // Task id 100 is what onResponse matches; the current local web resource version is sent
        // with it.
        CityRequest.getInstance().sendRequest(context, 100,
                WebResourceHelper.getWebVersion(context));
    }

    @Override
    public void onResponse(int taskId, Req.Result status, BaseResponseData data) {
        try {
            if (taskId == 100) {// 版本升级
                if (RequestResultHelper.checkResult(getActivity(), status, data)) {
                    if (data instanceof OtherResponse.CheckVersion) {
                        UpdateResult result = ((OtherResponse.CheckVersion) data).getData();
                        // Only status 1 starts the update; any other status, or null data, is
                        // ignored.
                        if (result != null && result.getStatus() == 1) {
                            LogUtil.logDebug(TAG, "UpdateResult ---> " + result.toString());
                            // 开启Service
                            startUpdateService(result);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startUpdateService(UpdateResult result) {
        try {
            Intent intent = new Intent(context, UpdateService.class);
            // The UpdateResult is passed to UpdateService as an extra keyed by UpdateResult.TAG.
            intent.putExtra(UpdateResult.TAG, result);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopUpdateService() {
        try {
            Intent intent = new Intent(context, UpdateService.class);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearHtmlCache() {
        try {
            // The flag key includes the version name, so the cache is wiped once per installed
            // version: for version name V the key is SP_HTML followed by V, and once it is stored
            // later launches of V skip the delete.
            if (!PrefUtils.getBoolean(this, "Config",
                    "SP_HTML" + NetworkUtils.getVersionName(context))) {
                // The flag is written before deleting, so a delete that fails is not retried on
                // later launches.
                PrefUtils.put(context, "Config",
                        "SP_HTML" + NetworkUtils.getVersionName(context), true);

                try {
                    // 删除本地html缓存
                    File webRoot = new File(WebResourceHelper.getWebRootPath(KXCApplication
                            .getAppContext()));

                    if (webRoot.exists()) {
                        FileUtil.deleteFile(webRoot.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化UMeng相关插件
     */
    private void initUmeng() {
        // Refreshes the analytics online config and starts the update check, with
        // MainUpdateListener handling the update dialog.
        com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
        com.umeng.update.UmengUpdateAgent.setDialogListener(new MainUpdateListener(this));
        com.umeng.update.UmengUpdateAgent.update(this);

        a_2 agent = new a_2(this);
        agent.c();
        agent.b(getString(R.string.txt_feedback_tips));
        agent.i();
        // 推送
        PushAgent.getInstance(this).enable();
    }
}
