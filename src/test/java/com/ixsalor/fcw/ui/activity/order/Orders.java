package com.ixsalor.fcw.ui.activity.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.BroadcastSender;
import com.ixsalor.fcw.server.StubServer;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Test data: orders put straight into the stand-in server, as order/create would keep them; steps through My orders. */
public final class Orders {

	private Orders() {
	}

	/** A paid order of the user: order_type 1 (wash) or 4 (maintenance), in state show_type. */
	static Map<String, Object> add(String userId, int orderType, int showType) {
		StubServer server = StubServer.current();
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("order_id", server.nextId());
		order.put("order_type", orderType);
		order.put("status", showType == 0 ? 4 : showType == 1 ? 5 : 1);
		order.put("show_type", showType);
		order.put("ctime", "2015-06-01 10:00:00");
		order.put("store_id", 101);
		order.put("service_id", 1001);
		order.put("store_name", "福田洗车养护中心");
		order.put("service_name", orderType == 1 ? "标准洗车" : "小保养");
		order.put("car_name", "粤B12345");
		order.put("original_price", 40.0);
		order.put("reduce", 10.0);
		order.put("price", 30.0);
		Map<String, Object> item = new LinkedHashMap<>(order);
		order.put("user_id", userId);
		if (orderType == 1) {
			order.put("detail", new LinkedHashMap<>(Map.of("item", item)));
		} else {
			item.put("shop_list", List.of(Map.of("shop_id", 501, "shop_name", "机油 4L", "key_name", "机油", "shop_price", 200.0,
					"shop_num", 2)));
			item.put("shop_cost", Map.of("cost_price", 80.0, "cost_time", 1));
			order.put("detail", new LinkedHashMap<>(Map.of("need_item", item)));
		}
		server.orders.add(order);
		return order;
	}

	/** My orders as the navigator opens it, on the order type picked (0 wash, 1 maintenance, 2 violation), once it lists one order. */
	public static ListView openWithOne(int type) throws InterruptedException {
		ActivityNavigator.getInstance().openMyOrders(Jobs.host());
		MyOrdersActivity orders = Jobs.open(MyOrdersActivity.class);
		if (type != 0) {
			pickType(orders, type);
		}
		return shownList(orders, 1);
	}

	/** Taps the only order of that type in My orders: its detail screen. */
	static <T extends Activity> T openDetail(int type, Class<T> screen) throws InterruptedException {
		ListView list = openWithOne(type);
		list.performItemClick(list.getChildAt(0), 0, 0);
		return Jobs.open(screen);
	}

	/** Confirms the service with the detail screen's button; waits until the button offers the comment. */
	static void confirmOnDetail(Activity detail) {
		detail.findViewById(R.id.btn).performClick();
		confirmDialog();
		Jobs.idleUntil(() -> Jobs.text(detail, R.id.btn).equals("去评价"));
	}

	/** An order change (the order-relative broadcast) closes the detail screen. */
	static void assertClosesOnOrderChange(Activity detail) {
		BroadcastSender.getInstance().sendOrderRelative(detail, BroadcastSender.TAB_ALL);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.isFinishing());
	}

	/** The list on the page My orders shows, once it holds the given number of rows. */
	static ListView shownList(MyOrdersActivity orders, int rows) {
		ViewPager pager = orders.findViewById(R.id.viewpager);
		ListView list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
				.findViewById(android.R.id.list);
		Jobs.idleUntil(() -> list.getAdapter().getCount() == rows && list.getChildCount() == rows);
		return list;
	}

	/** Presses the confirm button of the dialog on screen. */
	static void confirmDialog() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Picks an order type (0 wash, 1 maintenance, 2 violation) from the title's menu. */
	static void pickType(MyOrdersActivity orders, int type) throws InterruptedException {
		orders.findViewById(R.id.layout_select).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(850);
		ListView types = orders.findViewById(R.id.lv);
		types.performItemClick(types.getChildAt(type), type, type);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
