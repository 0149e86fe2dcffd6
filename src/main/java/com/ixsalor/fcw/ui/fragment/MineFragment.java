/*
 * Shows the user's profile page: name, avatar, red-packet and favorites counts, badges on the
 * order entries, and entries that open other screens, most of which open the login screen first
 * when no one is logged in. onActivityCreated creates the feedback agent, finds the views, sends
 * every click to one handler, checks the network, requests counts under id 103 and registers a
 * receiver for the "notice" broadcast. When the 103 response arrives, its counts are saved into
 * UserInfoStore and refreshUserInfo redraws the page from that store. onResume redraws from the
 * stored data right away and then asks for fresh counts. The notice badge follows a stored message
 * count, which is reset when the notification entry is opened.
 */
package com.ixsalor.fcw.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.facade.UserInfoRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.dao.NotificationSpManager;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.hybridmodel.CommonPageModel;
import com.ixsalor.fcw.model.responsemodel.CountResponse;
import com.ixsalor.fcw.model.viewmodel.UserViewModel;
import com.ixsalor.fcw.util.BitmapUtils;
import com.ixsalor.fcw.util.DensityUtils;
import com.ixsalor.fcw.util.DialogUtils;
import com.ixsalor.fcw.util.ImageLoaderUtil;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.util.NetworkUtils;
import com.ixsalor.fcw.widget.BadgeView;
import com.ixsalor.fcw.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseComponentFragment
{
    private static final String TAG = LogUtil.getTagName(MineFragment.class);

    private FrameLayout userInfoLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout carsLayout;
    private RelativeLayout favoritesLayout;
    private RelativeLayout packetLayout;

    private TextView nameView;
    private TextView favoritesPrompt;
    private TextView packetPrompt;
    private CircleImageView avatarView;
    private View networkErrorView;

    private RelativeLayout feedbackLayout;//意见反馈
    FeedbackAgent feedbackAgent;

    private TextView customerServiceView;//客服电话

    private TextView notificationView;
    private BadgeView serviceBadge;
    private BadgeView commentBadge;
    private FrameLayout noticeLayout;
    private LinearLayout waitServiceLayout;
    private LinearLayout waitCommentLayout;
    private LinearLayout refundLayout;
    private RelativeLayout allOrdersLayout;


    public MineFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        initViews();
        initData();
        initListeners();
        // At this point onSelectionChanged only shows or hides the network error view; the data
        // itself is drawn later, in onResume.
        onSelectionChanged();

        loadCounts();

        // The receiver is given this fragment and is registered through the base-class helper with
        // a filter for the "notice" action.
        registerReceiverWithFilter(new MineReceiver(this), new IntentFilter("notice"));

        // This runs after initData, because the badge is attached to noticeLayout, which initData
        // looks up.
        refreshNoticeBadge();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        if (!hidden)
        {
            // When the fragment is shown again, only the network check reruns; counts are reloaded
            // in onResume instead.
            onSelectionChanged();
        }
    }

    @Override
    protected void initViews()
    {
        feedbackAgent = new FeedbackAgent(getActivity());
    }

    @Override
    protected void initData()
    {
        View view = getView();
        userInfoLayout = (FrameLayout) view.findViewById(R.id.layout_userInfo);
        settingLayout = (RelativeLayout) view.findViewById(R.id.layout_setting);
        carsLayout = (RelativeLayout) view.findViewById(R.id.layout_my_cars);
        favoritesLayout = (RelativeLayout) view.findViewById(R.id.layout_my_favorites);
        packetLayout = (RelativeLayout) view.findViewById(R.id.layout_my_packet);
        avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);

        // The default avatar stays in place until refreshUserInfo finds a non-empty avatar path
        // for a logged-in user.
        Bitmap bitmap = BitmapUtils.decodeResource(getActivity(), R.drawable.icon_user_default);
        if (bitmap != null)
        {
            avatarView.setImageBitmap(bitmap);
        }

        nameView = (TextView) view.findViewById(R.id.tv_userName);
        favoritesPrompt = (TextView) view.findViewById(R.id.tv_my_favorites_prompt);
        packetPrompt = (TextView) view.findViewById(R.id.tv_my_packet_prompt);
        favoritesPrompt = (TextView) view.findViewById(R.id.tv_my_favorites_prompt);

        waitServiceLayout = (LinearLayout) view.findViewById(R.id.layout_wait_service);
        waitCommentLayout = (LinearLayout) view.findViewById(R.id.layout_wait_comment);
        refundLayout = (LinearLayout) view.findViewById(R.id.layout_refund);

        feedbackLayout = (RelativeLayout) view.findViewById(R.id.layout_feedback);

        customerServiceView = (TextView) view.findViewById(R.id.tv_customerService);
        notificationView = (TextView) view.findViewById(R.id.tv_notification);
        allOrdersLayout = (RelativeLayout) view.findViewById(R.id.layout_all_orders);
        noticeLayout = (FrameLayout) view.findViewById(R.id.layout_notice);
    }

    @Override
    protected void initListeners()
    {
        // Every view here reports to onClick below, which switches on the view id, so a view added
        // here also needs a case there.
        userInfoLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        carsLayout.setOnClickListener(this);
        favoritesLayout.setOnClickListener(this);
        packetLayout.setOnClickListener(this);
        nameView.setOnClickListener(this);
        waitServiceLayout.setOnClickListener(this);
        waitCommentLayout.setOnClickListener(this);
        refundLayout.setOnClickListener(this);
        customerServiceView.setOnClickListener(this);
        notificationView.setOnClickListener(this);
        allOrdersLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_mine;
    }

    @Override
    public void onRequestResult(int what, Req.Result result, BaseResponseData responseData)
    {
        try
        {
            if (what == 103)
            {
                // A failed or unexpected response is dropped, and the page keeps showing the
                // counts stored earlier.
                if (!RequestResultHelper.checkResult(getActivity(), result, responseData, false))
                    return;

                if (!(responseData instanceof CountResponse))
                    return;

                CountResponse.CountModel countModel = ((CountResponse) responseData).getData();

                // refreshUserInfo reads everything from UserInfoStore rather than from this
                // response, so the counts are stored before it runs.
                UserInfoStore.getInstance().saveCountInfo(countModel);

                refreshUserInfo();
            }
        }
        catch (Exception e)
        {
            // A failure while reading or saving the counts is printed and swallowed, leaving the
            // page as it was.
            e.printStackTrace();
        }
    }

    @Override
    public boolean getUserVisibleHint()
    {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    private void onSelectionChanged()
    {
        // Only the error view depends on the network state; the rest of the page is drawn either
        // way.
        if (!NetworkUtils.isNetworkAvailable(getActivity()))
        {
            showNetworkError();
        }
        else
        {
            hideNetworkError();
        }
    }

    private void showNetworkError()
    {
        if (networkErrorView != null)
        {
            // A ViewStub can be inflated only once and leaves the view tree when it is, so the
            // inflated view is cached and afterwards only its visibility changes.
            networkErrorView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Inflating makes the error view visible, so on this first call there is no separate
            // setVisibility.
            networkErrorView = ((ViewStub) getView().findViewById(R.id.network_error)).inflate();
        }
    }

    private void hideNetworkError()
    {
        // Before the stub has been inflated there is nothing to hide.
        if (networkErrorView != null)
        {
            networkErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The page is drawn from the stored data first, and loadCounts then asks for fresh counts,
        // which redraw the page again when they arrive.
        refreshUserInfo();
        loadCounts();
    }

    @Override
    public void onClick(View v)
    {
        // Each entry that needs an account checks isLoggedIn and opens the login screen when no
        // one is logged in; settings and the customer-service dialog have no such check.
        switch (v.getId())
        {
            case R.id.layout_userInfo:
                ActivityNavigator.getInstance().openUserInfoOrLogin(getActivity());
                break;
            case R.id.layout_setting:
                ActivityNavigator.getInstance().openSettings(getActivity());
                break;
            case R.id.layout_my_cars:
                ActivityNavigator.getInstance().openMyCarsOrLogin(getActivity());
                break;
            case R.id.layout_my_favorites:
                if (!UserInfoStore.getInstance().isLoggedIn())
                {
                    ActivityNavigator.getInstance().openLogin(getActivity());
                    return;
                }

                Bundle bundle = new Bundle();
                CommonPageModel model = new CommonPageModel();
                model.setTitle(getString(R.string.txt_my_favorites));
                model.setPage("myfavorites.html");
                // The favorites page opens as a common page, with the current user id passed in
                // its query string as user_id=<id>.
                model.set__query__("user_id=" + UserInfoStore.getInstance().getUserId());
                bundle.putSerializable(CommonPageModel.TAG, model);
                ActivityNavigator.getInstance().openCommonPage(getActivity(), model);
                break;
            case R.id.layout_my_packet:
                if (!UserInfoStore.getInstance().isLoggedIn())
                {
                    ActivityNavigator.getInstance().openLogin(getActivity());
                    return;
                }
                ActivityNavigator.getInstance().openMyRedPackets(getActivity());
                break;
            case R.id.layout_feedback:
                if (!UserInfoStore.getInstance().isLoggedIn())
                {
                    ActivityNavigator.getInstance().openLogin(getActivity());
                    return;
                }

                if (feedbackAgent != null)
                {
                    // The contact data is written before the feedback screen opens, so the
                    // feedback sent from there carries the user id and phone number.
                    syncFeedbackUser();
                    feedbackAgent.startFeedbackActivity();
                }
                break;
            case R.id.tv_customerService:
                // A choice dialog with cancel and confirm buttons; the listener receives this
                // fragment.
                DialogUtils.showChoiceDialog(getActivity(), getString(R.string.txt_make_phone_call_service), R.string.txt_cancel, R.string.txt_confirm, new MinePhoneDialogListener(this));
                break;
            case R.id.tv_notification:
                if (UserInfoStore.getInstance().isLoggedIn())
                {
                    // The stored count is reset before the notice screen opens, so the badge stays
                    // hidden when the user comes back.
                    clearNoticeBadge();

                    ActivityNavigator.getInstance().openMineNotice(getActivity());
                }
                else
                {
                    ActivityNavigator.getInstance().openLogin(getActivity());
                }
                break;

            case R.id.layout_wait_service:
                if (UserInfoStore.getInstance().isLoggedIn())
                {
                    // The number given picks the order tab that opens: 2 for this entry, 3 for
                    // waiting comments and 4 for refunds.
                    ActivityNavigator.getInstance().openMyOrdersWithTab(getActivity(), 2);
                }
                else
                {
                    ActivityNavigator.getInstance().openLogin(getActivity());
                }
                break;
            case R.id.layout_wait_comment:
                if (UserInfoStore.getInstance().isLoggedIn())
                {
                    ActivityNavigator.getInstance().openMyOrdersWithTab(getActivity(), 3);
                }
                else
                {
                    ActivityNavigator.getInstance().openLogin(getActivity());
                }
                break;
            case R.id.layout_refund:
                if (UserInfoStore.getInstance().isLoggedIn())
                {
                    ActivityNavigator.getInstance().openMyOrdersWithTab(getActivity(), 4);
                }
                else
                {
                    ActivityNavigator.getInstance().openLogin(getActivity());
                }
                break;
            case R.id.layout_all_orders:
                if (UserInfoStore.getInstance().isLoggedIn())
                {
                    ActivityNavigator.getInstance().openMyOrders(getActivity());
                }
                else
                {
                    ActivityNavigator.getInstance().openLogin(getActivity());
                }
                break;
        }
    }


    private void syncFeedbackUser()
    {
        try
        {
            // The feedback agent's existing user info and contact map are reused when present, so
            // contact entries set earlier are kept and only UserId and PhoneNum are overwritten.
            UserInfo info = feedbackAgent.getUserInfo();
            if (info == null)
            {
                info = new UserInfo();
            }

            Map<String, String> map = info.getContact();
            if (map == null)
            {
                map = new HashMap<String, String>();
            }

            map.put("UserId", UserInfoStore.getInstance().getUserId());
            // getUser_info() is not null-checked; any exception here is printed by the catch
            // block, and the refresh thread is then not started.
            map.put("PhoneNum", UserInfoStore.getInstance().getUserViewModel().getUser_info().getMobile());

            info.setContact(map);
            feedbackAgent.setUserInfo(info);

            // MineRefreshTask runs on a new background thread with a reference to this fragment,
            // after the updated user info has been handed to the agent.
            Thread thread = new Thread(new MineRefreshTask(this));
            thread.start();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Created lazily by refreshNoticeBadge and reused on later calls.
     */
    private BadgeView noticeBadge;

    private void showLoggedOut()
    {
        // The badges are hidden only if an earlier logged-in refresh has created them.
        favoritesPrompt.setVisibility(View.INVISIBLE);
        packetPrompt.setVisibility(View.INVISIBLE);
        favoritesPrompt.setVisibility(View.INVISIBLE);

        nameView.setText(R.string.txt_not_login);

        Bitmap bitmap = BitmapUtils.decodeResource(getActivity(), R.drawable.icon_user_default);
        if (bitmap != null)
        {
            avatarView.setImageBitmap(bitmap);
        }

        if (serviceBadge != null)
            serviceBadge.hide();

        if (commentBadge != null)
            commentBadge.hide();
    }

    private void refreshUserInfo()
    {
        // Logged out: the prompts are hidden, and the name and avatar are reset to their defaults.
        if (!UserInfoStore.getInstance().isLoggedIn())
        {
            showLoggedOut();
            return;
        }

        UserViewModel userModel = UserInfoStore.getInstance().getUserViewModel();

        // The nickname is shown if present, otherwise the mobile number, otherwise an empty name.
        String nickName = userModel.getUser_info().getNickname();
        if (!TextUtils.isEmpty(nickName))
        {
            nameView.setText(nickName);
        }
        else
        {
            String phone = userModel.getUser_info().getMobile();
            if (TextUtils.isEmpty(phone))
            {
                nameView.setText("");
            }
            else
            {
                nameView.setText(phone);
            }
        }

        int packetCount = userModel.getRedpacket_num();
        // The count is put into the string resource's format placeholder, so a count of 3 shows as
        // that text with 3 filled in.
        packetPrompt.setText(String.format(getActivity().getString(R.string.txt_red_packet_count), packetCount));

        int num = userModel.getCollect_num();
        favoritesPrompt.setText(String.format(getActivity().getString(R.string.txt_collect_num), num));

        packetPrompt.setVisibility(View.VISIBLE);
        favoritesPrompt.setVisibility(View.VISIBLE);

        String avatarPath = userModel.getUser_info().getAvatar_url();
        // The avatar path is appended to a fixed host string; the image is loaded only when the
        // path is non-empty, otherwise the current avatar stays.
        String url = "http://a.carapp.example" + avatarPath;

        if (!TextUtils.isEmpty(avatarPath))
        {
            ImageLoaderUtil.displayImage(url, avatarView, ImageLoaderUtil.getDefaultOptions());
        }

        if (serviceBadge == null)
        {
            // Both badges are created once, on the first logged-in refresh, and attached to their
            // order layouts; later refreshes only change their text and visibility.
            serviceBadge = new BadgeView(getActivity(), waitServiceLayout);
            serviceBadge.setTextSize(10);
            serviceBadge.setBadgeMargin(DensityUtils.dip2px(getActivity(), 15), 0);
            serviceBadge.setBadgePosition(6);
        }

        if (commentBadge == null)
        {
            commentBadge = new BadgeView(getActivity(), waitCommentLayout);
            commentBadge.setTextSize(10);
            commentBadge.setBadgeMargin(DensityUtils.dip2px(getActivity(), 15), 0);
            commentBadge.setBadgePosition(6);
        }

        int count = userModel.getTo_comment();
        // Only positive counts are shown; a count of zero hides the badge, for example after the
        // last waiting order is commented on.
        if (count > 0)
        {
            commentBadge.setText(String.valueOf(count));
            commentBadge.show();
        }
        else
        {
            commentBadge.hide();
        }

        count = userModel.getTo_service();
        if (count > 0)
        {
            serviceBadge.setText(String.valueOf(count));
            serviceBadge.show();
        }
        else
        {
            serviceBadge.hide();
        }
    }

    private void loadCounts()
    {
        // When no one is logged in, no request is sent and the page keeps its logged-out view.
        if (UserInfoStore.getInstance().isLoggedIn())
        {
            UserInfoRequest.getInstance().sendRequest(getActivity(), this, 103, UserInfoStore.getInstance().getUserId());
        }
    }

    @Override
    public void reloadData()
    {

    }

    final void refreshNoticeBadge()
    {
        if (noticeBadge == null)
            noticeBadge = new BadgeView(getActivity(), noticeLayout);

        // A count of zero leaves the badge as it is; clearNoticeBadge is the method that hides it.
        int count = NotificationSpManager.getInstance().getMineMsgCount();
        if (count > 0)
        {
            noticeBadge.setText(String.valueOf(count));
            noticeBadge.setTextSize(10);
            noticeBadge.show();
        }
    }

    private void clearNoticeBadge()
    {
        // The stored count is reset before the badge is hidden, so a later refreshNoticeBadge does
        // not show it again.
        NotificationSpManager.getInstance().setMineMsgCount(0);

        if (noticeBadge != null)
            noticeBadge.hide();
    }
}
