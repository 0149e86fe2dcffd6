/*
 * Follows a submitted requirement from the quote notices to the three stores' quotes and into one
 * quote's detail, using the Quotes helpers against a stub server started for each test. The first
 * test checks the first quote's price and swaps its technician through the engineer picker, whose
 * result is handed back by hand. The second test checks that a confirmed quote offers booking
 * instead of payment and keeps its engineer.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import static com.ixsalor.fcw.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quote notices, the stores' quotes for a requirement, one quote in detail and picking its technician. */
@RunWith(RobolectricTestRunner.class)
public class QuotedPriceJobTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		Quotes.submit(Jobs.loginAs("13800000028"), "B12345");
	}

	@Test
	public void comparesQuotesAndPicksATechnician() {
		StoreQuotedPriceActivity quotes = Quotes.quotes();
		// Quote row 0 is the first store; the list must show three rows before it is read.
		View first = Quotes.rows(quotes, 3).getChildAt(0);
		// Parts 4 x 380 + 45 at the store's 0.95 rate (4 x 361 + 43), plus 1 hour of its engineer at 80.
		assertEquals("罗湖快修保养店", text(first, R.id.tv_store_name));
		// Worked through: 4 x 361 = 1444, 45 x 0.95 = 42.75 shown as 43, so parts total 1487, and
		// 1487 + 80 = 1567.
		assertEquals("¥1567", text(first, R.id.tv_price));
		// A priced quote hides the booking button; row 2, in the next test, is the other case.
		assertEquals(View.GONE, first.findViewById(R.id.btn_book_now).getVisibility());

		MaintainRequirementDetailStoreActivity detail = Quotes.detail(quotes, 0);
		assertEquals("罗湖快修保养店", text(detail, R.id.tv_store_name));
		assertEquals("门店推荐技师：王师傅", text(detail, R.id.tv_engineer));
		assertEquals("¥1567", text(detail, R.id.tv_total_price));

		// Tapping the engineer row of a priced quote opens the technician picker.
		detail.findViewById(R.id.layout_engineer).performClick();
		MaintainEngineerSelectActivity engineers = Jobs.open(MaintainEngineerSelectActivity.class);
		ListView list = Quotes.rows(engineers, 2);
		assertEquals("李师傅", text(list.getChildAt(1), R.id.tv_engineer_name));
		list.getChildAt(1).findViewById(R.id.btn_confirm).performClick();
		// The picker's result is delivered to the detail screen by hand, using the picker's own
		// result code and intent.
		shadowOf(detail).receiveResult(engineers.getIntent(), shadowOf(engineers).getResultCode(),
				shadowOf(engineers).getResultIntent());
		assertEquals("技师：李师傅", text(detail, R.id.tv_engineer));
		// Choosing the other technician lowers the total by 20, from ¥1567 to ¥1547.
		assertEquals("¥1547", text(detail, R.id.tv_total_price));
	}

	/** A confirmed (type 1) quote asks to contact the store: it can be booked, not paid, and its engineer stays. */
	@Test
	public void aConfirmedQuoteIsBookedNotPaid() {
		StoreQuotedPriceActivity quotes = Quotes.quotes();
		View confirmed = Quotes.rows(quotes, 3).getChildAt(2);
		assertEquals("请尽快联系门店", text(confirmed, R.id.tv_date));
		assertEquals(View.VISIBLE, confirmed.findViewById(R.id.btn_book_now).getVisibility());

		MaintainRequirementDetailStoreActivity detail = Quotes.detail(quotes, 2);
		// For a confirmed quote the submit button is INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_submit_order).getVisibility());
		detail.findViewById(R.id.layout_engineer).performClick();
		// No picker opens, so the engineer of a confirmed quote cannot be changed.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
