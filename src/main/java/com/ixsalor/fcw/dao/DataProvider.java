/*
 * Content provider serving one SQLite table, the car table from CarDao.CarColumns, at CONTENT_URI.
 * Every operation takes the static LOCK and uses the shared DatabaseHelper, which is built on
 * first use. CarDao's direct deletes take the same lock, so provider and DAO database work do not
 * run at the same time. Writes run in a transaction and then notify the request URI, and query
 * registers that URI on its cursor so loaders re-query after a change.
 */
package com.ixsalor.fcw.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.util.LogUtil;

public class DataProvider extends ContentProvider {
	private static final String TAG = "DataProvider";
	/**
	 * Package-private so CarDao can hold it during its direct deletes.
	 */
	static final Object LOCK = new Object();

	private static DatabaseHelper dbHelper;
	/**
	 * Static and built from the application context, so CarDao can reach the same database without
	 * going through the provider.
	 */
	public static DatabaseHelper getDbHelper() {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(KXCApplication.getAppContext());
		}
		return dbHelper;
	}

	public static final String AUTHORITY = "com.ixsalor.fcw.provider";
	public static final String CONTENT_SCHEME = "content://";

	public static final String PATH_CARS = "/cars";
	public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_CARS);
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/car";
	
	private static final int MATCH_CARS = 0;
	
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	
	static {
		// Registered without a leading slash, which CONTENT_URI's path matches. Only this exact
		// path matches, so a row URI such as the one insert returns is rejected by getTableName.
		URI_MATCHER.addURI(AUTHORITY, "cars", MATCH_CARS);
	}

	@Override
	public boolean onCreate() {
		// Nothing is opened here; the helper is built and the database opened on first access.
		return true;
	}

	@Override
	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
		case MATCH_CARS:
			return CONTENT_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}
	
	private String getTableName(Uri uri) {
		String table = null;
		switch (URI_MATCHER.match(uri)) {
		case MATCH_CARS:
			table = CarDao.CarColumns.TABLE_NAME;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		synchronized (LOCK) {
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			builder.setTables(getTableName(uri));
			Cursor c = builder.query(getDbHelper().getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
			// Lets a CursorLoader or other observer re-query when notifyChange is called for this
			// URI.
			c.setNotificationUri(getContext().getContentResolver(), uri);
			return c;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		synchronized (LOCK) {
			long rowId = 0;
			String table = getTableName(uri);
			SQLiteDatabase db = getDbHelper().getWritableDatabase();
			db.beginTransaction();
			try {
				// db.insert returns -1 on failure. An exception leaves rowId at 0 and rolls back,
				// because setTransactionSuccessful is never reached.
				rowId = db.insert(table, null, values);
				db.setTransactionSuccessful();
	        } catch (Exception e) {
	        	LogUtil.logError(TAG, e.getMessage());
	        } finally {
	        	db.endTransaction();
	        }

			// Only a real row id is appended and notified. Row 7 returns CONTENT_URI with /7
			// added, while a failed insert returns the request URI unchanged and sends nothing.
			if (rowId > 0) {
				Uri newUri = ContentUris.withAppendedId(uri, rowId);
				getContext().getContentResolver().notifyChange(uri, null);
				uri = newUri;
			}
			return uri;
		}
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		synchronized (LOCK) {
			String table = getTableName(uri);
			SQLiteDatabase db = getDbHelper().getWritableDatabase();

			db.beginTransaction();
			try {
				for (ContentValues value : values) {
					// Rows that break a constraint are skipped rather than failing the batch. The
					// count returned is the number of values given, not rows written, so 3 values
					// with one conflict still return 3.
					db.insertWithOnConflict(table, BaseColumns._ID, value, SQLiteDatabase.CONFLICT_IGNORE);
				}
				db.setTransactionSuccessful();
				getContext().getContentResolver().notifyChange(uri, null);
				return values.length;
			} catch (Exception e) {
				LogUtil.logError(TAG, e.getMessage());
			} finally {
				db.endTransaction();
			}
			// Reached only after an exception, when the whole batch has rolled back and no
			// notification went out.
			return -1;
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		synchronized (LOCK) {
			SQLiteDatabase db = getDbHelper().getWritableDatabase();
			String table = getTableName(uri);
			db.beginTransaction();
			int deleteCount = 0;
			try{
				// A null selection deletes every row. Exceptions are not caught here: the
				// transaction rolls back and the caller sees the error.
				deleteCount = db.delete(table, selection, selectionArgs);
				db.setTransactionSuccessful();
			} finally{
				db.endTransaction();
			}
			// Sent even when nothing was deleted.
			getContext().getContentResolver().notifyChange(uri, null);
			return deleteCount;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		synchronized (LOCK) {
			SQLiteDatabase db = getDbHelper().getWritableDatabase();
			String table = getTableName(uri);
			db.beginTransaction();
			int modifyCount = 0;
			try {
				modifyCount = db.update(table, values, selection, selectionArgs);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			getContext().getContentResolver().notifyChange(uri, null);
			return modifyCount;
		}
	}
	
	static class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Raising this makes onUpgrade call SCHEMA.alterTableAddColumns on existing databases,
		 * whatever their old version.
		 */
		private static final int DB_VERSION = 2;
		private static final String DB_NAME = "fcw_data.db";

		private DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db){
			CarDao.CarColumns.SCHEMA.createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			CarDao.CarColumns.SCHEMA.alterTableAddColumns(db);
		}
	}
}
