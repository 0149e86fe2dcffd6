/*
 * Wraps ContentResolver calls so a subclass only has to supply its content URI through
 * getContentUri(). The query, insert, bulkInsert and update helpers and the loaders all target
 * that URI, while queryUri and delete take a URI from the caller. Subclasses build their own typed
 * methods on these protected helpers, and notifyDataChanged lets them alert observers of that URI
 * after writes that go around the resolver.
 */
package com.ixsalor.fcw.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

public abstract class BaseProviderDao {
	/**
	 * Kept exactly as given and used for every resolver call, so it must outlive this object;
	 * CarDao passes the application context here.
	 */
	private Context context;
	
	public BaseProviderDao(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
	
	/**
	 * Observers registered on getContentUri() are told to re-query, including cursors that
	 * DataProvider.query tied to that URI.
	 */
	public void notifyDataChanged() {
		getContext().getContentResolver().notifyChange(getContentUri(), null);
	}
	
	protected abstract Uri getContentUri();

	/**
	 * Like delete, this queries the given URI rather than getContentUri().
	 */
	protected final Cursor queryUri(Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		return getContext().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
	}
	
	protected final Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return getContext().getContentResolver().query(getContentUri(), projection, selection, selectionArgs, sortOrder);
	}
	
	protected final Uri insert(ContentValues values) {
		return getContext().getContentResolver().insert(getContentUri(), values);
	}
	
	protected final int bulkInsert(ContentValues[] values) {
		return getContext().getContentResolver().bulkInsert(getContentUri(), values);
	}
	
	protected final int update(ContentValues values, String where, String[] selectionArgs) {
		return getContext().getContentResolver().update(getContentUri(), values, where, selectionArgs);
	}
	
	protected final int delete(Uri uri, String where, String[] selectionArgs) {
		return getContext().getContentResolver().delete(uri, where, selectionArgs);
	}
	
	protected final Cursor queryTable(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return getContext().getContentResolver().query(getContentUri(), projection, selection, selectionArgs, sortOrder);
	}
	
	/**
	 * Null projection, selection, arguments and order mean all columns of all rows in the
	 * provider's default order. The loader uses the context passed in here, not the stored one.
	 */
	public CursorLoader createLoader(Context context) {
		return createLoader(context, null, null, null, null);
	}
	
	protected final CursorLoader createLoader(Context context, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return new CursorLoader(context, getContentUri(), projection, selection, selectionArgs, sortOrder);
	}
}
