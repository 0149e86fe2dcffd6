package com.ixsalor.fcw.business.broadcast;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixsalor.fcw.dao.NotificationSpManager;
import com.ixsalor.fcw.model.viewmodel.PushMsgModel;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Push messages: one with need_shop_price is a store's quote (the home bell's count), any other a
 * notice (the Mine tab's count); the badges are then told to refresh.
 */
public class PushMessageHandler extends UmengMessageHandler {

	@Override
	public void dealWithCustomMessage(Context context, UMessage msg) {
		PushMsgModel model = new Gson().fromJson(msg.custom, PushMsgModel.class);
		NotificationSpManager counts = NotificationSpManager.getInstance();
		if (model != null && !TextUtils.isEmpty(model.getNeed_shop_price())) {
			counts.setMsgCount(counts.getMsgCount() + 1);
		} else {
			counts.setMineMsgCount(counts.getMineMsgCount() + 1);
		}
		BroadcastSender.getInstance().sendNotice(context);
	}
}
