/*
 * Base for the app's fragments: it logs each lifecycle callback under the concrete class name and
 * implements ErrorView's helpers for toasts, progress dialogs, keyboard control, activity
 * launching and receiver registration. Subclasses supply the layout id, the init hooks, reloadData
 * and onRequestResult. Two lifecycle steps use shared state: onStop cancels the requests
 * RequestManager holds for this fragment, and onDestroy unregisters the receiver last passed to
 * registerReceiverWithFilter. The progress helpers keep the dialog they opened so that hideLoading
 * can dismiss it.
 */
package com.ixsalor.fcw.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.ui.view.ErrorView;
import com.ixsalor.fcw.util.LogUtil;

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener, ErrorView {
	private final static String LOG_TAG = "BaseFragment";
	protected ProgressDialog progressDialog;
	/**
	 * Holds only the receiver from the most recent registerReceiverWithFilter call; onDestroy
	 * unregisters just this one.
	 */
	protected BroadcastReceiver receiver;

	public abstract void onRequestResult(int requestId, Req.Result result,
			BaseResponseData data);

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

	protected abstract int getLayoutId();

	public abstract void reloadData();

	@Override
	public void onAttach(Activity activity) {
		LogUtil.logDebug(LOG_TAG, getClass().getSimpleName()
				+ " onAttach() invoked!!");
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.logDebug(LOG_TAG, getClass().getSimpleName()
				+ " onCreateView() invoked!!");
		// Fragment's default onCreateView returns null, so subclasses that have a layout override
		// this method.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtil.logDebug(LOG_TAG, getClass().getSimpleName()
				+ " onCreate() invoked!!");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		LogUtil.logDebug(LOG_TAG, getClass().getSimpleName()
				+ " onDestroy() invoked!!");
		// Runs before super.onDestroy while the fragment is still attached, since unregistering
		// goes through getActivity().
		unregisterReceiverSafely(receiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		LogUtil.logDebug(LOG_TAG, getClass().getSimpleName()
				+ " onResume() invoked!!");
		super.onResume();
	}

	@Override
	public void onStop() {
		LogUtil.logDebug(LOG_TAG, getClass().getSimpleName()
				+ " onStop() invoked!!");
		// Requests keyed to this fragment are cancelled on every stop, not only on destroy.
		RequestManager.getInstance().cancelRequests(this);
		super.onStop();
	}

	@Override
	public void onPause() {
		LogUtil.logDebug(LOG_TAG, getClass().getSimpleName()
				+ " onPause() invoked!!");
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		LogUtil.logDebug(LOG_TAG, getClass().getSimpleName()
				+ " setUserVisibleHint() invoked!! --->" + isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public boolean getUserVisibleHint() {
		LogUtil.logDebug(LOG_TAG, getClass().getSimpleName()
				+ " getUserVisibleHint() invoked!! --->");
		return super.getUserVisibleHint();
	}

	@Override
	public void registerReceiverWithFilter(BroadcastReceiver receiver,
			IntentFilter filter) {
		this.receiver = receiver;
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void unregisterReceiverSafely(BroadcastReceiver receiver) {
		// A null receiver, as when nothing was registered, is skipped.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	@Override
	public void showToastRes(int toastRes) {
		Toast.makeText(getActivity(), toastRes, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showToast(CharSequence toast) {
		Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Both long-toast helpers show a toast, not a dialog, so hideLoading does not remove them.
	 */
	@Override
	public void showLongToastRes(int toastRes) {
		Toast.makeText(getActivity(), toastRes, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showLongToast(CharSequence toast) {
		Toast.makeText(getActivity(), toast, Toast.LENGTH_LONG).show();
	}

	@Override
	public void openActivity(Class<?> target) {
		startActivityWithExtras(target, null);
	}

	@Override
	public void startActivityWithExtras(Class<?> target, Bundle extras) {
		Intent intent = new Intent(getActivity(), target);
		// A null bundle, as passed by openActivity, starts the target with no extras.
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	@Override
	public void hideKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void showKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first and then requested again for the given view, with flag 0
		// for showSoftInput.
		inputManager.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		inputManager.showSoftInput(view, 0);
	}
	
	@Override
	public void showProgress(String msg) {
		// Each call replaces progressDialog, so hideLoading dismisses only the most recent dialog;
		// setCancelable(true) also lets the user close it with back.
		progressDialog = ProgressDialog.show(getActivity(), "", msg);
		progressDialog.setCancelable(true);
	}

	@Override
	public void showProgressRes(int msgId) {
		progressDialog = ProgressDialog.show(getActivity(), "",
				getString(msgId));
		progressDialog.setCancelable(true);
	}

	@Override
	public void hideLoading() {
		// Does nothing when no dialog has been shown yet or it is already closed.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
}
