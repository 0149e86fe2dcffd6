/*
 * Builds the app's dialogs from AlertDialog, each one in code with no layout file: confirm and
 * choice boxes, a payment-password prompt, option lists, a province grid and year-month-day
 * wheels. Most go through create for the two buttons and through show, which attaches the button
 * listeners only after the dialog is on screen. Results travel back through the small callback
 * interfaces declared here. The date wheels count months and days from 0 and convert at the edges.
 */
package com.ixsalor.fcw.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.ui.activity.car.EditCarInfoActivity;
import com.ixsalor.fcw.ui.adapter.ProvinceAdapter;
import com.ixsalor.fcw.ui.adapter.WheelAdapter;
import com.ixsalor.fcw.widget.wheel.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The app's dialogs. Results reach the DialogClickListener as 0 for the first (cancel) button or
 * option and 1 for the second (confirm) one, unless a method says otherwise.
 */
public class DialogUtils {

	public static final String TAG = DialogUtils.class.getSimpleName();

	/** The plate provinces, as ProvinceCodeTable names them. */
	private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
			"皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青",
			"藏", "川", "宁", "琼"};

	/** How many years, up to the current one, the date wheels offer. */
	private static final int YEARS = 20;

	/**
	 * The meaning of which depends on the method that opened the dialog. See each method's
	 * comment.
	 */
	public interface DialogClickListener {
		void onResult(int which);
	}

	public interface DialogTextCallback {
		void onTextSelected(String text);
	}

	/**
	 * The password dialog always passes 1 as inputType.
	 */
	public interface InputCallback {
		void onPasswordEntered(int inputType, String password);
	}

	public interface MaintainDetectListener {
		/** month and day are 0-based wheel positions. */
		void onDateSet(int year, int month, int day);
	}

	public static void showConfirmDialog(Context context, int messageId, int cancelId, int confirmId,
										 DialogClickListener listener) {
		// Resolves the message resource and delegates, so both overloads behave alike.
		showConfirmDialog(context, context.getString(messageId), cancelId, confirmId, listener);
	}

	/** Closing it with back reports -1. */
	public static void showConfirmDialog(Context context, String message, int cancelId, int confirmId,
										 DialogClickListener listener) {
		AlertDialog dialog = create(context, null, message, cancelId, confirmId);
		// The cancel listener covers closing by back or by touching outside, which no button
		// listener sees.
		dialog.setOnCancelListener(new CancelResultListener(listener));
		show(dialog, new ZeroResultClickListener(listener, dialog), new OneResultClickListener(listener, dialog));
	}

	/** Confirm reports 0; cancel only closes. */
	public static void showConfirmDialog(Context context, String title, String message,
										 DialogClickListener listener) {
		AlertDialog dialog = create(context, title, message, R.string.txt_cancel, R.string.txt_confirm);
		// Here the second (confirm) button reports 0, unlike the other two-button dialogs, where
		// it reports 1.
		show(dialog, new DismissOnlyPressListener(dialog), new ZeroResultButtonListener(listener, dialog));
	}

	/** A notice whose one button closes it. */
	public static void showConfirmDialog(Context context, String message, String buttonText) {
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(buttonText, null).create();
		dialog.setOnCancelListener(new EmptyCancelListener());
		show(dialog, null, new DismissOnlyTapListener(dialog));
	}

	/** Asks for the payment password; confirm hands it over with 1. */
	public static void showConfirmDialog(Context context, int cancelId, int confirmId, final InputCallback callback) {
		final EditText input = new EditText(context);
		// Number input with the password variation: digits only, with the typed characters masked.
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		input.setHint("请输入支付密码");
		final AlertDialog dialog = create(context, null, null, cancelId, confirmId);
		dialog.setView(input);
		// The cancel button gets no callback, so the callback hears only from confirm.
		show(dialog, new DismissClickListener(dialog), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before the callback runs, so the callback can open another dialog
				// without this one still showing.
				dialog.dismiss();
				callback.onPasswordEntered(1, input.getText().toString());
			}
		});
	}

	public static void showTwoButtonDialog(Context context, String message, int cancelId, int confirmId,
										   DialogClickListener listener) {
		AlertDialog dialog = create(context, null, message, cancelId, confirmId);
		show(dialog, new ZeroResultTapListener(listener, dialog), new OneResultTapListener(listener, dialog));
	}

	public static void showChoiceDialog(Context context, String message, int cancelId, int confirmId,
										DialogClickListener listener) {
		AlertDialog dialog = create(context, null, message, cancelId, confirmId);
		show(dialog, new ZeroResultDismissListener(listener, dialog), new OneResultDismissListener(listener, dialog));
	}

	public static void showImageDialog(Context context, int imageId, String message, int cancelId, int confirmId,
									   DialogClickListener listener) {
		ImageView image = new ImageView(context);
		image.setImageResource(imageId);
		AlertDialog dialog = create(context, null, message, cancelId, confirmId);
		dialog.setView(image);
		show(dialog, new ZeroResultLinkListener(listener, dialog), new OneResultButtonListener(listener, dialog));
	}

	/** Camera reports 0, gallery 1. */
	public static void showAvatarOptions(Context context, DialogClickListener listener) {
		LinearLayout options = new LinearLayout(context);
		options.setOrientation(LinearLayout.VERTICAL);
		// Only a cancel button is set. The options are plain text rows inside the view.
		AlertDialog dialog = new AlertDialog.Builder(context).setView(options)
				.setNegativeButton(R.string.txt_cancel, null).create();
		addOption(options, "拍照").setOnClickListener(new ZeroResultPressListener(listener, dialog));
		addOption(options, "从相册选择").setOnClickListener(new OneResultClickListener(listener, dialog));
		show(dialog, new DismissClickListener(dialog), null);
	}

	/** Male reports 0, female 1; the current gender (1 male, 2 female) is ticked. */
	public static void showGenderOptions(Context context, DialogClickListener listener, int gender) {
		LinearLayout options = new LinearLayout(context);
		options.setOrientation(LinearLayout.VERTICAL);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(options).create();
		// A gender other than 1 or 2 ticks neither row. For example, gender 2 shows the female
		// tick and hides the male one.
		ImageView maleTick = addTickOption(options, context.getString(R.string.txt_male), gender == 1);
		ImageView femaleTick = addTickOption(options, context.getString(R.string.txt_female), gender == 2);
		((View) maleTick.getParent()).setOnClickListener(
				new ToggleVisibilityListener(maleTick, femaleTick, listener, dialog));
		((View) femaleTick.getParent()).setOnClickListener(new OneResultTapListener(listener, dialog));
		dialog.setOnCancelListener(new EmptyCancelPressListener());
		dialog.show();
	}

	/** Baidu Map reports 0, AMap 1; only the installed ones are offered. */
	public static void showMapChooseDialog(Context context, DialogClickListener listener, boolean hasBaiduMap,
										   boolean hasAMap) {
		LinearLayout options = new LinearLayout(context);
		options.setOrientation(LinearLayout.VERTICAL);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(options)
				.setNegativeButton(R.string.txt_cancel, null).create();
		// With both flags false, the dialog shows only its cancel button.
		if (hasBaiduMap) {
			addOption(options, "百度地图").setOnClickListener(new ZeroResultTapListener(listener, dialog));
		}
		if (hasAMap) {
			addOption(options, "高德地图").setOnClickListener(new OneResultDismissListener(listener, dialog));
		}
		show(dialog, new DismissClickListener(dialog), null);
	}

	/** A grid of the plate provinces; the one tapped goes to the callback. */
	public static void showInputDialog(Context context, DialogTextCallback callback) {
		ProvinceAdapter adapter = new ProvinceAdapter(context);
		adapter.setData(Arrays.asList(PROVINCES));
		GridView grid = new GridView(context);
		// Eight columns put the 31 provinces in four rows, the last one holding seven.
		grid.setNumColumns(8);
		grid.setAdapter(adapter);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(grid).create();
		grid.setOnItemClickListener(new ItemSelectClickListener(callback, adapter, dialog));
		dialog.show();
	}

	/** Tells where the engine or frame number stands on the driving licence. */
	public static void showLicenseDialog(Context context, EditCarInfoActivity.LICENSE_TYPE type) {
		// Any type other than ENGINE_NUM, null included, gets the frame-number text.
		showConfirmDialog(context, type == EditCarInfoActivity.LICENSE_TYPE.ENGINE_NUM
				? "发动机号见行驶证上的“发动机号码”一栏。" : "车架号见行驶证上的“车辆识别代号”一栏。",
				context.getString(R.string.txt_confirm));
	}

	/** Tells what the other fees of a violation order are. */
	public static void showDialog(Context context) {
		showConfirmDialog(context, "其他费用包括代办手续费和滞纳金。", context.getString(R.string.txt_confirm));
	}

	/**
	 * Year, month and day wheels, opened on the given date (0-based month, day of month, as the
	 * listener gets them back, like DatePickerDialog) or on today when year is 0. Confirm checks the
	 * date first.
	 */
	public static void showDatePickerDialog(Context context, int year, int month, int day,
											final DatePickerDialog.OnDateSetListener listener) {
		Calendar today = Calendar.getInstance();
		// The year wheel lists YEARS years ending at the current one, so firstYear is 19 years
		// back. A passed year must fall in that range to map to a wheel position.
		int firstYear = today.get(Calendar.YEAR) - YEARS + 1;
		// A year of 0 means open on today. The passed month and day are ignored then.
		if (year == 0) {
			year = today.get(Calendar.YEAR);
			month = today.get(Calendar.MONTH);
			day = today.get(Calendar.DAY_OF_MONTH);
		}
		LinearLayout wheels = new LinearLayout(context);
		// The day list is sized for the starting month. The same adapter is handed to the month
		// wheel's listener below.
		WheelAdapter days = new WheelAdapter(context, getDaysInMonth(month));
		WheelView yearWheel = addWheel(wheels, new WheelAdapter(context, numbers(firstYear, YEARS)), year - firstYear);
		// The month wheel lists 1 to 12, so the 0-based month is already its position. For
		// example, month 0 selects the entry 1.
		WheelView monthWheel = addWheel(wheels, new WheelAdapter(context, numbers(1, 12)), month);
		// Day of month 1 is wheel position 0.
		WheelView dayWheel = addWheel(wheels, days, day - 1);
		yearWheel.setOnItemSelectedListener(new WheelSelectListener());
		monthWheel.setOnItemSelectedListener(new MonthWheelListener(monthWheel, days));
		dayWheel.setOnItemSelectedListener(new WheelSelectDefaultListener());
		AlertDialog dialog = create(context, null, null, R.string.txt_cancel, R.string.txt_confirm);
		dialog.setView(wheels);
		show(dialog, new DismissClickListener(dialog), new DateConfirmListener(yearWheel, monthWheel, dayWheel,
				context, new MaintainDetectListener() {
			@Override
			public void onDateSet(int year, int month, int day) {
				// Turns the 0-based day position back into a day of month. The DatePicker view
				// argument is null because no DatePicker exists.
				listener.onDateSet(null, year, month, day + 1);
			}
		}, dialog));
	}

	/** Whether the date (0-based month and day) exists and is not after today; toasts if not. */
	public static boolean isValidDate(Context context, int year, int month, int day) {
		// Starts on the first of the month so getActualMaximum reads that month in that year.
		Calendar date = new GregorianCalendar(year, month, 1);
		// day is 0-based, so it must stay below the month's length. For example, February in a
		// non-leap year has 28 days, so day 28 (the 29th) fails.
		boolean exists = day < date.getActualMaximum(Calendar.DAY_OF_MONTH);
		date.set(Calendar.DAY_OF_MONTH, day + 1);
		// The date is at midnight, while getInstance carries the current time, so today passes and
		// any later day fails.
		if (exists && !date.after(Calendar.getInstance())) {
			return true;
		}
		Toast.makeText(context, "请选择正确的日期", Toast.LENGTH_SHORT).show();
		return false;
	}

	/** The day numbers of a month (0-based); February has 29, which isValidDate checks per year. */
	public static String[] getDaysInMonth(int month) {
		// The year 2000 is a leap year, which is why February gives 29. For example, month 1 gives
		// "1" to "29".
		return numbers(1, new GregorianCalendar(2000, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Consecutive numbers as strings. For example, first 1 and count 12 give "1" to "12", and a
	 * count of 0 gives an empty array.
	 */
	private static String[] numbers(int first, int count) {
		String[] numbers = new String[count];
		for (int i = 0; i < count; i++) {
			numbers[i] = String.valueOf(first + i);
		}
		return numbers;
	}

	private static WheelView addWheel(LinearLayout wheels, WheelAdapter adapter, int selection) {
		WheelView wheel = new WheelView(wheels.getContext());
		wheel.setAdapter(adapter);
		wheel.setSelection(selection);
		// Zero width with weight 1 shares the row equally among the wheels. The height is 150dp in
		// pixels.
		wheels.addView(wheel, new LinearLayout.LayoutParams(0, DensityUtils.dip2px(wheels.getContext(), 150), 1));
		return wheel;
	}

	private static AlertDialog create(Context context, String title, String message, int cancelId, int confirmId) {
		// A null title or message leaves that part of the dialog out.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNegativeButton(cancelId, null).setPositiveButton(confirmId, null).create();
	}

	/** Shows the dialog, then gives its buttons the listeners (null keeps a button closing it). */
	private static void show(AlertDialog dialog, View.OnClickListener negative, View.OnClickListener positive) {
		// Must come first, because getButton returns null until the dialog is shown. A listener
		// set on a button also replaces AlertDialog's automatic dismiss, so it has to close the
		// dialog itself when the dialog should close.
		dialog.show();
		if (negative != null) {
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(negative);
		}
		if (positive != null) {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(positive);
		}
	}

	private static TextView addOption(LinearLayout options, String text) {
		TextView option = new TextView(options.getContext());
		int padding = DensityUtils.dip2px(options.getContext(), 15);
		option.setPadding(padding, padding, padding, padding);
		// setTextSize with one argument uses scaled pixels.
		option.setTextSize(16);
		option.setText(text);
		options.addView(option);
		return option;
	}

	/** Adds an option row with a tick after its text, shown when checked; returns the tick. */
	private static ImageView addTickOption(LinearLayout options, String text, boolean checked) {
		LinearLayout row = new LinearLayout(options.getContext());
		options.addView(row);
		// The text takes all spare width, which pushes the tick to the row's end.
		addOption(row, text).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		ImageView tick = new ImageView(options.getContext());
		tick.setImageResource(R.drawable.icon_checked);
		// INVISIBLE rather than GONE keeps the tick's space, so checked and unchecked rows line
		// up.
		tick.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
		row.addView(tick);
		return tick;
	}
}
