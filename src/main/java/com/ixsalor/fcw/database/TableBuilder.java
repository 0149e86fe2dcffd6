package com.ixsalor.fcw.database;

import android.database.sqlite.SQLiteDatabase;

import com.ixsalor.fcw.database.Column.Constraint;
import com.ixsalor.fcw.database.Column.DataType;
import com.ixsalor.fcw.util.LogUtil;

import java.util.ArrayList;

public class TableBuilder {
	

	
	/**
	 * 表名
	 */
	String tableName;
	
	/**
	 * 表列定义列表
	 */
	ArrayList<Column> columns=new ArrayList<Column>();
	
	/**
	 * 保存待添加的列
	 */
	ArrayList<Column> addedColumns=new ArrayList<Column>();
	
	/**
	 * 
	 * @param tableName
	 *            表名
	 */
	public TableBuilder(String tableName)
	{		
		this.tableName=tableName;
		columns.add(new Column("_id", Constraint.PRIMARY_KEY,DataType.INTEGER));
	}
	/**
	 * 获取表名
	 * @return 表名
	 */
	public String getTableName()
	{
		return tableName;
	}
	/**
	 * 添加列
	 * @param col 列定义
	 * @return this
	 */
	public TableBuilder addColumn(Column col)
	{
		columns.add(col);
		return this;
	}
	/**
	 * 添加列
	 * @param name 列名
	 * @param type 列类型
	 * @return this
	 */
	public TableBuilder addColumn(String name,DataType type)
	{
		columns.add(new Column(name,null,type));
		return this;
	}
	/**
	 * 添加增加的列
	 * @param name 列名
	 * @param type 列类型
	 * @return this
	 */
	public TableBuilder addPendingColumn(String name,DataType type)
	{
		addedColumns.add(new Column(name,null,type));
		return this;
	}
	/**
	 * 添加列
	 * @param name 列名
	 * @param type 列类型
	 * @param constr 约束类型
	 * @return this
	 */
	public TableBuilder addColumn(String name,Constraint constr,DataType type)
	{
		columns.add(new Column(name,constr,type));
		return this;
	}
	/**
	 * 通过列定义，创建具体数据表
	 * @param db 数据库
	 */
	public void createTable(SQLiteDatabase db)
	{
		
		StringBuilder builder=new StringBuilder();
		
		builder.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(");
		int i=0;
		int end=columns.size();
		for(Column col:columns)
		{
			builder.append(col.getName()).append(String.format(" %s",col.getDataType().name()));
			Constraint constr=col.getConstraint();
			if(constr!=null)
			{
				builder.append(String.format(" %s", constr.toString()));
			}
			if(i<end-1)
			{
				builder.append(",");
			}
			i++;
		}
		
		builder.append(");");
		
		String expr=builder.toString();
		
		db.execSQL(expr);
	}
	/**
	 * 添加指定的字段
	 * @param db 数据库
	 */
	public void alterTableAddColumns(SQLiteDatabase db)
	{
		for(Column col:addedColumns)
		{
			StringBuilder builder=new StringBuilder();
			
			builder.append("ALTER TABLE ").append(tableName).append(" ADD COLUMN ").append(col.getName()).append(String.format(" %s",col.getDataType().name()));
			Constraint constr=col.getConstraint();
			if(constr!=null)
			{
				builder.append(String.format(" %s", constr.toString()));
			}
			
			
			builder.append(";");
			
			LogUtil.logInfo("TAG", "#! alter ---> "+builder.toString());
			
			db.execSQL(builder.toString());
		}
	}
	/**
	 * SQL DROP TABLE IF EXISTS tableName;
	 * 
	 * @param db
	 *            SQLiteDatabase
	 */
	public void dropTable(SQLiteDatabase db)
	{
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

}
