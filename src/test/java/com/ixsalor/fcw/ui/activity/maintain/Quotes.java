package com.ixsalor.fcw.ui.activity.maintain;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.MaintainModel;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;

import java.io.IOException;
import java.util.Map;

/** Shared steps of the maintenance jobs: what detection hands on, a requirement submitted as the confirm screen does, the way to a store's quote. */
final class Quotes {

	private Quotes() {
	}

	/** What the detect screen hands on: the car with its mileages and buy date. */
	static MaintainModel detected(Map<String, Object> car, String mile, String lastMile, String buyTime) {
		MyCarModel model = new Gson().fromJson(new Gson().toJson(car), MyCarModel.class);
		model.setMile(mile);
		model.setLastMile(lastMile);
		model.setBuyTime(buyTime);
		MaintainModel maintain = new MaintainModel();
		maintain.setCar(model);
		return maintain;
	}

	/** Submits a requirement for a new car of the user (oil 501 and oil filter 511 at 30000 km); returns its id. */
	static String submit(String userId, String plate) throws IOException {
		Object carId = Jobs.addCar(userId, plate).get("car_id");
		String reply = Jobs.post("baoyang/order_submit", Map.of("user_id", userId, "car_id", String.valueOf(carId),
				"car_km", "30000", "car_year", "2015-06-01", "shop_id_gather", "501,511", "remark", "周末保养",
				"lat", "22.5431", "lng", "114.0579", "address", "深圳市福田区深南大道1001号", "city_id", "440300"));
		Object id = ((Map<?, ?>) new Gson().fromJson(reply, Map.class).get("data")).get("need_order_id");
		return String.valueOf(((Number) id).intValue());
	}

	/** The list of a list screen, once it shows the given number of rows (headers not counted). */
	static ListView rows(Activity screen, int rows) {
		ListView list = Jobs.ptrList(screen);
		Jobs.idleUntil(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + rows
				&& list.getChildCount() == list.getHeaderViewsCount() + rows);
		return list;
	}

	/** Bell -> quote notices -> taps the only requirement: the store quotes screen with its three quotes. */
	static StoreQuotedPriceActivity quotes() {
		ActivityNavigator.getInstance().openQuotedPriceNotice(Jobs.host());
		QuotedPriceNoticeActivity notice = Jobs.open(QuotedPriceNoticeActivity.class);
		ListView list = rows(notice, 1);
		list.performItemClick(list.getChildAt(1), 1, 0);
		StoreQuotedPriceActivity quotes = Jobs.open(StoreQuotedPriceActivity.class);
		rows(quotes, 3);
		return quotes;
	}

	/** "View" on a quote row: the store's quote in detail, once loaded. */
	static MaintainRequirementDetailStoreActivity detail(StoreQuotedPriceActivity quotes, int row) {
		rows(quotes, 3).getChildAt(row).findViewById(R.id.btn_view_detail).performClick();
		MaintainRequirementDetailStoreActivity detail = Jobs.open(MaintainRequirementDetailStoreActivity.class);
		Jobs.idleUntil(() -> !Jobs.text(detail, R.id.tv_store_name).isEmpty() && detail.findViewById(R.id.layout_detail).isShown());
		return detail;
	}
}
