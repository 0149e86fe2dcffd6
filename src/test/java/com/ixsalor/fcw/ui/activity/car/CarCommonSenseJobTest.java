/*
 * Opens CarCommonSenseActivity through ActivityNavigator and Jobs.open, then checks that the title
 * bar shows its string; no server is started.
 */
package com.ixsalor.fcw.ui.activity.car;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixsalor.fcw.Jobs;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car common-sense page opens under its title. */
@RunWith(RobolectricTestRunner.class)
public class CarCommonSenseJobTest {

	@Test
	public void opensUnderItsTitle() {
		ActivityNavigator.getInstance().openCarCommonSense(Jobs.host());
		CarCommonSenseActivity page = Jobs.open(CarCommonSenseActivity.class);
		// getText returns a CharSequence, so it is turned into a String before comparing.
		assertEquals(page.getString(R.string.txt_car_common_sense), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
	}
}
