package com.ixsalor.fcw.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RowCounter {
	
	/**
	 * 查询并返回指定表和条件的行数
	 * 
	 * @param db
	 *            数据库
	 * @param table
	 *            表名
	 * @param selection
	 *            条件语句，可为 null
	 * @param args
	 *            条件参数
	 * @return 行数
	 */
	public static int countRows(SQLiteDatabase db,String table,String selection,String[] args)
	{
		StringBuffer builder=new StringBuffer("select count(*) from ");
		
		builder.append(table);
		if(selection!=null)
		{
			builder.append(" where ").append(selection);
		}
		
		
		Cursor c=db.rawQuery(builder.toString(), args);
		c.moveToFirst();
		
		int count=c.getInt(0);
		
		c.close();
		return count;
	}

}
