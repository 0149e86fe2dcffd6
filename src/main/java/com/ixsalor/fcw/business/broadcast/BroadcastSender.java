/*
 * Sends app-wide Android broadcasts. Each action is a string constant in the nested
 * BroadcastActions class, so screens that register receivers for those actions can react to events
 * such as a car list refresh or a payment result. Callers reach the send methods through the
 * single lazily created instance from getInstance. Every send method builds a bare Intent with one
 * action and passes a null permission, so any receiver for that action gets it. Only the order
 * broadcast carries data: an int extra under TAG_KEY, for which TAB_ALL and TAB_ORDER are the
 * values defined here.
 */
package com.ixsalor.fcw.business.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 
 * 类描述：广播发送
 */
public class BroadcastSender {
	
	
	/**
	 * Holds the shared instance; it stays null until the first getInstance call creates it.
	 */
	private static BroadcastSender broadcastSender;
	
	
	/**
	 * Receivers match these values exactly, so changing a value stops delivery to any receiver
	 * still filtering on the old string.
	 */
	public static class BroadcastActions {
		
		/**刷新车型列表*/
		public static final String REFRESH_CAR = "refresh_car";
		
		/**银联支付成功*/
		public static final String UNIONPAY_SUCCESS = "unionpay.success";
		
		/**通知显示*/
		public static final String NOTICE = "notice";
		
		/**显示点评大图广播*/
		public static final String SHOW_IMG = "show.img";
		
		public static final String ORDER_RELATIVE = "order.relative";
		
		public static final String FINISH_ACTIVITY= "finish.activity";
		
		/*已支付违章订单广播*/
		public static final String PAY_VIOLATION_ORDER = "pay.violation.order";
		
		public static final String LOGIN_REFRESH = "login.refresh";
		
	}

	private BroadcastSender() {
		
	}
	
	public static BroadcastSender getInstance(){
		
		if (broadcastSender == null) {
			
			broadcastSender = new BroadcastSender();
		}
		
		return broadcastSender;
	}
	
	
	public static final String TAG_KEY = "tag"; 
	public static final int TAB_ALL = 0;
	public static final int TAB_ORDER = 2;
	
	public void sendRefreshCar(Context context){
		Intent intent = new Intent(BroadcastActions.REFRESH_CAR);
		context.sendBroadcast(intent, null);
	}
	
	public void sendUnionPaySuccess(Context context){
		
		Intent intent = new Intent(BroadcastActions.UNIONPAY_SUCCESS);
		context.sendBroadcast(intent, null);
	}
	
	public void sendNotice(Context context){
		
		Intent intent = new Intent(BroadcastActions.NOTICE);
		context.sendBroadcast(intent, null);
	}
	
	public void sendShowImg(Context context){
		
		Intent intent = new Intent(BroadcastActions.SHOW_IMG);
		context.sendBroadcast(intent, null);
	}
	
	/**
	 * The tab travels as an int extra under TAG_KEY; for example, passing TAB_ORDER puts 2 there,
	 * and a receiver must read it back as an int with the same key.
	 */
	public void sendOrderRelative(Context contex, int tab) {
		Intent intent = new Intent(BroadcastActions.ORDER_RELATIVE);
		intent.putExtra(TAG_KEY, tab);
		contex.sendBroadcast(intent, null);
	}
	
	/**结束某个activity*/
	public void sendFinishActivity(Context context){
		Intent intent = new Intent(BroadcastActions.FINISH_ACTIVITY);
		context.sendBroadcast(intent, null);
	}
	
    /**发送支付违章广播*/
   	public void sendPayViolationOrder(Context contex) {
   		Intent intent = new Intent(BroadcastActions.PAY_VIOLATION_ORDER);
   		contex.sendBroadcast(intent, null);
   	}
   	
   	public void sendLoginRefresh(Context contex) {
   		Intent intent = new Intent(BroadcastActions.LOGIN_REFRESH);
   		contex.sendBroadcast(intent, null);
   	}

}
