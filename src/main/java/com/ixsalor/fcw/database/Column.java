/*
 * Immutable description of one table column: name, constraint and SQL type, all fixed at
 * construction.
 */
package com.ixsalor.fcw.database;

/**
 * 表列定义：列名、约束（可为 null）和类型，由 TableBuilder 拼成 SQL
 */
public class Column {

	/** 列约束，toString 给出 SQL 写法 */
	public enum Constraint {
		/**
		 * Renders as PRIMARY KEY AUTOINCREMENT, which SQLite accepts only on an INTEGER column.
		 */
		PRIMARY_KEY("PRIMARY KEY AUTOINCREMENT");

		private final String sql;

		Constraint(String sql) {
			this.sql = sql;
		}

		@Override
		public String toString() {
			return sql;
		}
	}

	/** 列类型，name() 即 SQL 类型 */
	public enum DataType {
		/**
		 * name() supplies the SQL type word, so renaming a constant changes the generated schema.
		 */
		INTEGER, TEXT
	}

	private final String name;
	private final Constraint constraint;
	private final DataType dataType;

	public Column(String name, Constraint constraint, DataType dataType) {
		this.name = name;
		this.constraint = constraint;
		this.dataType = dataType;
	}

	public String getName() {
		return name;
	}

	public Constraint getConstraint() {
		return constraint;
	}

	public DataType getDataType() {
		return dataType;
	}
}
