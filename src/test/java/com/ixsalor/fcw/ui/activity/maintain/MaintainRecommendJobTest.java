/*
 * Covers matching parts for the checked detection items and replacing one of them. The test goes
 * from the detect result to the recommend screen, then through brand selection and the product
 * replace screen, handing each result back by hand, innermost screen first. It also views the
 * replaced part's detail and checks the shop ids that next carries forward. Two smaller tests show
 * that unchecking every item after the warning blocks matching, and that choosing the very product
 * being replaced fails.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.model.viewmodel.BrandModel;
import com.ixsalor.fcw.model.viewmodel.MaintainModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Match parts for the checked items, replace one by another brand's, view a part's detail. */
@RunWith(RobolectricTestRunner.class)
public class MaintainRecommendJobTest {

	/**
	 * Robolectric's record of started activities, which the tests peek at or take to follow
	 * navigation.
	 */
	private ShadowApplication app;
	private Map<String, Object> car;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		app = shadowOf(RuntimeEnvironment.getApplication());
		car = Jobs.addCar(Jobs.loginAs("13800000025"), "B12345");
	}

	/** The result screen as the detect screen opens it (30000 km, last 20000, bought today), once its items show. */
	private MaintainDetectResultActivity openResult() {
		// 30000 km with the last maintenance at 20000 gives 10000 km since then; four items come
		// up for replacement, and the recommend screen below lists four parts.
		ActivityNavigator.getInstance().openMaintainDetectResult(Jobs.host(),
				Quotes.detected(car, "30000", "20000", LocalDate.now().toString()));
		MaintainDetectResultActivity result = Jobs.open(MaintainDetectResultActivity.class);
		// The replace button is shown only once the result items are ready.
		Jobs.runUntil(() -> result.findViewById(R.id.btn_replace).getVisibility() == View.VISIBLE);
		return result;
	}

	private static View row(Activity activity, int list, int position) {
		ListView listView = activity.findViewById(list);
		// Builds the row afresh from the adapter, so the assertions see the current data rather
		// than a recycled view.
		return listView.getAdapter().getView(position, null, listView);
	}

	private static List<String> names(Activity activity) {
		List<String> names = new ArrayList<>();
		// The count is read on every pass; the loop assumes the list does not change while it is
		// read.
		for (int i = 0; i < ((ListView) activity.findViewById(R.id.lv)).getAdapter().getCount(); i++) {
			names.add(text(row(activity, R.id.lv, i), R.id.tv_product_name));
		}
		return names;
	}

	@Test
	public void matchesPartsThenReplacesOneAndViewsItsDetail() {
		openResult().findViewById(R.id.btn_replace).performClick();
		// Matching waits for a server reply before the recommend screen is started, so the test
		// waits for its intent.
		Jobs.runUntil(() -> app.peekNextStartedActivity() != null);
		MaintainRecommendActivity recommend = Jobs.open(MaintainRecommendActivity.class);
		assertEquals(List.of("美孚1号 5W-40 全合成机油 4L", "曼牌机油滤清器 W712", "曼牌空气滤清器 C2295", "博世空调滤清器 活性炭"),
				names(recommend));

		row(recommend, R.id.lv, 0).findViewById(R.id.btn_replace).performClick();
		// Peeked so that it can later be replayed as the request that the brand screen's result
		// answers.
		Intent toBrands = app.peekNextStartedActivity();
		MaintainProductBrandSelectActivity brands = Jobs.open(MaintainProductBrandSelectActivity.class);
		ListView list = Jobs.ptrList(brands);
		// Two brands come back, and the second row, index 1, is the replacement brand.
		Jobs.idleUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("嘉实多", text(list.getAdapter().getView(1, null, list), R.id.tv_brand_name));
		// performItemClick takes a list position, which counts header views, so adapter row 1
		// becomes 1 plus the header count.
		list.performItemClick(null, 1 + list.getHeaderViewsCount(), 1);

		Intent toProducts = app.peekNextStartedActivity();
		MaintainProductReplaceActivity replace = Jobs.open(MaintainProductReplaceActivity.class);
		Jobs.idleUntil(() -> ((ListView) replace.findViewById(R.id.lv)).getAdapter().getCount() == 1);
		row(replace, R.id.lv, 0).findViewById(R.id.btn_choose).performClick();
		// Results are returned innermost first: the replace screen's choice goes to the brand
		// screen, whose result then goes to the recommend screen.
		shadowOf(brands).receiveResult(toProducts, shadowOf(replace).getResultCode(), shadowOf(replace).getResultIntent());
		shadowOf(recommend).receiveResult(toBrands, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
		// Only the first part changes; the three filters stay as matched.
		assertEquals(List.of("嘉实多极护 5W-40 全合成机油 4L", "曼牌机油滤清器 W712", "曼牌空气滤清器 C2295", "博世空调滤清器 活性炭"),
				names(recommend));

		row(recommend, R.id.lv, 0).findViewById(R.id.btn_view).performClick();
		MaintainProductDetailActivity detail = Jobs.open(MaintainProductDetailActivity.class);
		Jobs.idleUntil(() -> text(detail, R.id.tv_product_name).startsWith("嘉实多"));
		GridView grid = detail.findViewById(R.id.gv_info);
		// The replacement oil's detail lists three attributes, with viscosity first.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("粘度：", text(grid.getAdapter().getView(0, null, grid), R.id.tv_key));

		recommend.findViewById(R.id.btn_next).performClick();
		// Takes the intent that next started and reads the MaintainModel it carries, whose product
		// JSON lists the chosen parts.
		MaintainModel next = (MaintainModel) app.getNextStartedActivity().getSerializableExtra(MaintainModel.TAG);
		List<ProductModel> products = new Gson().fromJson(next.getProductJson(), new TypeToken<List<ProductModel>>() {}.getType());
		// Shop 502 has taken the place of the originally matched 501 for the oil, and the filters
		// keep 511, 521 and 531.
		assertEquals(List.of(502, 511, 521, 531), products.stream().map(ProductModel::getShop_id).collect(Collectors.toList()));
	}

	@Test
	public void itemsUncheckedAfterTheWarningAreNotMatched() {
		MaintainDetectResultActivity result = openResult();
		// Taps all four must-replace rows. Only the first tap raises the warning, and accepting it
		// lets that item and the next three be unchecked, taking the count from 4 to 0.
		for (int i = 0; i < 4; i++) {
			row(result, R.id.lv_must_replace, i).findViewById(R.id.layout_container).performClick();
			if (i == 0) {
				AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals(result.getString(R.string.txt_confirm_to_select_detect_item), shadowOf(warning).getMessage().toString());
				warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			}
		}
		Jobs.idleUntil(() -> "已勾选0项（可勾选）".equals(text(result, R.id.tv_count)));
		result.findViewById(R.id.btn_replace).performClick();
		assertEquals(result.getString(R.string.txt_select_detect_item_first), ShadowToast.getTextOfLatestToast());
		// With nothing checked, the replace button only shows a toast and starts nothing.
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void theProductBeingReplacedIsNotTakenAgain() {
		// The product being replaced, shop 501, is built directly from JSON instead of being
		// reached through the flow.
		ProductModel oil = new Gson().fromJson("{\"shop_id\":501,\"shop_name\":\"美孚1号\",\"key_name\":\"机油\"}", ProductModel.class);
		BrandModel mobil = new Gson().fromJson("{\"brand_id\":9,\"brand_name\":\"美孚\"}", BrandModel.class);
		ActivityNavigator.getInstance().openMaintainProductReplace(Jobs.host(), oil, mobil, 100);
		MaintainProductReplaceActivity replace = Jobs.open(MaintainProductReplaceActivity.class);
		// The brand's list holds two products, and its first row is the same product as the one
		// being replaced.
		Jobs.idleUntil(() -> ((ListView) replace.findViewById(R.id.lv)).getAdapter().getCount() == 2);
		row(replace, R.id.lv, 0).findViewById(R.id.btn_choose).performClick();
		assertEquals(replace.getString(R.string.txt_replace_failed), ShadowToast.getTextOfLatestToast());
		// A failed choice leaves the replace screen open so that another product can be chosen.
		assertFalse(replace.isFinishing());
	}
}
