/*
 * Maps car models to rows of the table defined by CarColumns and back again. Reads, inserts and
 * updates go through the inherited ContentResolver helpers, so DataProvider notifies observers of
 * CONTENT_URI. The delete methods instead open DataProvider's database directly while holding
 * DataProvider.LOCK. Rows are filtered by the IS_ONLINE flag and, where one is given, by user id,
 * and updateCar relies on the _id that the list methods copy into each model.
 */
package com.ixsalor.fcw.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixsalor.fcw.database.Column;
import com.ixsalor.fcw.database.TableBuilder;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;

import java.util.ArrayList;
import java.util.List;

public class CarDao extends BaseProviderDao {

	/**
	 * These are the values stored in IS_ONLINE and passed as isOnline to the find, list and delete
	 * methods.
	 */
	public static final int OFFLINE = 0;
	public static final int ONLINE = 1;


	/**
	 * Extends BaseColumns to get _ID, which updateCar and deleteById use as the row key.
	 */
	public static final class CarColumns implements BaseColumns {
		public static final String TABLE_NAME = "shots";
		public static final String CAR_ID = "car_id";
		public static final String CAR_AREA_ID = "car_area_id";
		public static final String CAR_BRAND_ID = "car_brand_id";
		public static final String CAR_TYPE_ID = "car_type_id";
		public static final String CAR_STYLE_ID = "car_style_id";
		public static final String CAR_PIN_INFO_ID = "car_pin_info_id";
		public static final String SEATING_ID = "seating_id";
		public static final String IS_ONLINE = "is_online";
		public static final String USER_ID ="user_id";
		public static final String CAR_NUMBER = "car_number";
		public static final String ENGINE_NO = "engine_no";
		public static final String VIN_NO = "vin_no";
		public static final String NAME = "name";
		public static final String CAR_IMG = "car_img";
		public static final String JSON = "json";

		/**
		 * DatabaseHelper.onCreate builds the table from this schema, and onUpgrade calls
		 * alterTableAddColumns on it. CAR_STYLE_ID and CAR_PIN_INFO_ID are registered both as
		 * columns and as pending columns.
		 */
		public static final TableBuilder SCHEMA = new TableBuilder(TABLE_NAME)
				.addColumn(CAR_ID, Column.DataType.INTEGER)
				.addColumn(CAR_AREA_ID, Column.DataType.INTEGER)
				.addColumn(CAR_BRAND_ID, Column.DataType.INTEGER)
				.addColumn(CAR_TYPE_ID, Column.DataType.INTEGER)
				.addColumn(CAR_STYLE_ID, Column.DataType.INTEGER)
				.addColumn(CAR_PIN_INFO_ID, Column.DataType.INTEGER)
				.addColumn(SEATING_ID, Column.DataType.INTEGER)
				.addColumn(IS_ONLINE, Column.DataType.INTEGER)
				.addColumn(USER_ID, Column.DataType.INTEGER)
				.addColumn(CAR_NUMBER, Column.DataType.TEXT)
				.addColumn(ENGINE_NO, Column.DataType.TEXT)
				.addColumn(VIN_NO, Column.DataType.TEXT)
				.addColumn(NAME, Column.DataType.TEXT)
				.addColumn(CAR_IMG, Column.DataType.TEXT)
				.addColumn(JSON, Column.DataType.TEXT)
				.addPendingColumn(CAR_STYLE_ID, Column.DataType.INTEGER)
				.addPendingColumn(CAR_PIN_INFO_ID, Column.DataType.INTEGER)
 		;
		private CarColumns() {}
	}

	private static CarDao instance = null;

	private CarDao(Context context) {
		super(context);
	}

	/**
	 * Created once with the application context; later calls return that instance whatever context
	 * they pass.
	 */
	public static CarDao getInstance(Context context) {
		if (instance == null) {
			instance = new CarDao(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	protected Uri getContentUri() {
		return DataProvider.CONTENT_URI;
	}

	/**
	 * user_id comes from the caller, not the model. JSON holds the whole model's toJson() next to
	 * the separate columns, so every insert and update writes both from the same model.
	 */
	private ContentValues toContentValues(MyCarModel model, String user_id) {
		ContentValues values = new ContentValues();
		values.put(CarColumns.CAR_ID, model.getCar_id());
		values.put(CarColumns.CAR_AREA_ID, model.getCar_area_id());
		values.put(CarColumns.CAR_BRAND_ID, model.getCar_brand_id());
		values.put(CarColumns.CAR_TYPE_ID, model.getCar_type_id());
		values.put(CarColumns.CAR_STYLE_ID, model.getCar_style_id());
		values.put(CarColumns.CAR_PIN_INFO_ID, model.getCar_pin_info_id());
		values.put(CarColumns.SEATING_ID, model.getSeating_id());
		values.put(CarColumns.IS_ONLINE, model.getIs_online());
		values.put(CarColumns.USER_ID, user_id);
		values.put(CarColumns.CAR_NUMBER, model.getCar_number());
		values.put(CarColumns.ENGINE_NO, model.getEngine_no());
		values.put(CarColumns.VIN_NO, model.getVin_no());
		values.put(CarColumns.NAME, model.getName());
		values.put(CarColumns.CAR_IMG, model.getCar_img());
		values.put(CarColumns.JSON, model.toJson());
		return values;
	}

	public MyCarModel findByCarId(long carId, int isOnline) {
		// Placeholders bind in order, isOnline first and then carId. With no sort order, only the
		// first returned row is used when several match, and null comes back when none match.
		Cursor c = query(null, CarColumns.IS_ONLINE +"="+ "? AND " + CarColumns.CAR_ID + "= ?", new String[]{String.valueOf(isOnline), String.valueOf(carId)}, null);
		MyCarModel model = null;
		if(c.moveToFirst()){
			// Unlike the list methods, this does not call set_id on the model.
			model = MyCarModel.fromCursor(c);
		}
		c.close();
		return model;

	}

	/**
	 * Returns an empty list when nothing matches. Each model gets its row _ID so updateCar can
	 * target that row later.
	 */
	public List<MyCarModel> listByOnline(int isOnline) {
		List<MyCarModel> models = new ArrayList <MyCarModel>();
		Cursor c = query(null, CarColumns.IS_ONLINE + "=?", new String[]{String.valueOf(isOnline)}, null);
		while(c.moveToNext()) {
			MyCarModel model = MyCarModel.fromCursor(c);
			model.set_id(c.getLong(c.getColumnIndex(CarColumns._ID)));
			models.add(model);
		}
		c.close();
		return models;
	}

	/**
	 * 通过userId查找带isOnline的车辆
	 */
	public List<MyCarModel> listByOnlineAndUser(int isOnline, String userId) {
		List<MyCarModel> models = new ArrayList <MyCarModel>();
		// userId is bound as text. An empty list comes back when no row has both the flag and the
		// user, and each model gets its _ID as in listByOnline.
		Cursor c = query(null, CarColumns.IS_ONLINE + "=? AND " + CarColumns.USER_ID+ "=?", new String[]{String.valueOf(isOnline), userId}, null);
		while(c.moveToNext()) {
			MyCarModel model = MyCarModel.fromCursor(c);
			model.set_id(c.getLong(c.getColumnIndex(CarColumns._ID)));
			models.add(model);
		}
		c.close();
		return models;
	}

	/**
	 * Rewrites every column of the row whose _ID equals model.get_id(), user_id included. A model
	 * whose _id matches no row changes nothing. Example: a model read by listByOnline with _id 12
	 * updates only row 12.
	 */
	public void updateCar(MyCarModel model, String user_id) {
		ContentValues values = toContentValues(model, user_id);
		update(values, " " + CarColumns._ID + "=? ", new String[]{ String.valueOf(model.get_id())});
	}

	public void insertCar(MyCarModel model, String user_id) {
		// There is no duplicate check, so inserting the same car twice gives two rows.
		insert(toContentValues(model, user_id));
	}

	/**
	 * All rows go in one bulkInsert, so DataProvider writes them in a single transaction and sends
	 * one notification. Rows that hit a constraint conflict are skipped.
	 */
	public void insertAll(List<MyCarModel> list, String user_id) {
		List<ContentValues> insertList = new ArrayList<ContentValues>();
		for (MyCarModel model : list) {
			insertList.add(toContentValues(model, user_id));
		}
		bulkInsert(insertList.toArray(new ContentValues[insertList.size()]));
	}

	/**
	 * The delete methods write to DataProvider's database directly, holding LOCK as the provider
	 * does. They send no change notification, so notifyDataChanged is needed for loaders to
	 * refresh. Each returns the number of rows removed.
	 */
	public int deleteById(long id) {
		synchronized (DataProvider.LOCK) {
			return DataProvider.getDbHelper().getWritableDatabase().delete(CarColumns.TABLE_NAME, CarColumns._ID + "=?", new String[]{String.valueOf(id)});
		}
	}

	public int deleteByOnline(int isOnline) {
		synchronized (DataProvider.LOCK) {
			return DataProvider.getDbHelper().getWritableDatabase().delete(CarColumns.TABLE_NAME, CarColumns.IS_ONLINE + "=?", new String[]{ String.valueOf(isOnline) });
		}
	}

	public int deleteByOnlineAndUser(int isOnline, String userId) {
		synchronized (DataProvider.LOCK) {
			return DataProvider.getDbHelper().getWritableDatabase().delete(CarColumns.TABLE_NAME, CarColumns.IS_ONLINE + "=? AND " + CarColumns.USER_ID + "=?", new String[]{ String.valueOf(isOnline), userId });
		}
	}
}
