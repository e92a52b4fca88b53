/*
 * Stand-in for the maker's database library, written from this project's callers: each query runs
 * as a PreparedStatement on a JDBC connection to the database named by the db.url setting.
 */
package com.peasx.desktop.db2.query;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Holds the query and its bound values, shared by DbList, DbModel, DbLoader and DbUpdater.
 */
abstract class DbQuery<S extends DbQuery<S>> {

	interface Work<R> {
		R run(PreparedStatement stmt) throws SQLException, ReflectiveOperationException;
	}

	private String query = "";
	private final ArrayList<Object> params = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public S setQuery(String query) {
		this.query = query;
		params.clear();
		return (S) this;
	}

	/** Binds the value to the next position. */
	public S bindParam(Object value) {
		return bindParam(params.size() + 1, value);
	}

	/** Binds the value to a position counted from 1. */
	@SuppressWarnings("unchecked")
	public S bindParam(int position, Object value) {
		while (params.size() < position) {
			params.add(null);
		}
		params.set(position - 1, value);
		return (S) this;
	}

	<R> R run(Work<R> work) {
		String url = System.getProperty("db.url", "jdbc:derby:memory:tipple;create=true");
		try (Connection conn = DriverManager.getConnection(url);
				PreparedStatement stmt = conn.prepareStatement(query)) {
			for (int i = 0; i < params.size(); i++) {
				stmt.setObject(i + 1, params.get(i));
			}
			return work.run(stmt);
		} catch (SQLException | ReflectiveOperationException e) {
			throw new IllegalStateException(e.getMessage() + " in: " + query, e);
		}
	}

	/**
	 * Makes at most max rows into T, each column set on the field of the same name with the
	 * underscores dropped and case ignored; a column with no such field is skipped.
	 */
	<T> ArrayList<T> rows(Class<T> type, int max) {
		return run(stmt -> {
			ArrayList<T> list = new ArrayList<>();
			try (ResultSet rs = stmt.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (list.size() < max && rs.next()) {
					T row = type.getDeclaredConstructor().newInstance();
					for (int c = 1; c <= md.getColumnCount(); c++) {
						String name = md.getColumnLabel(c).replace("_", "");
						Object value = rs.getObject(c);
						for (Field f : type.getDeclaredFields()) {
							if (value != null && f.getName().equalsIgnoreCase(name)) {
								f.setAccessible(true);
								f.set(row, convert(value, f.getType()));
							}
						}
					}
					list.add(row);
				}
			}
			return list;
		});
	}

	private static Object convert(Object value, Class<?> type) {
		if (!(value instanceof Number n)) {
			return value;
		}
		if (type == long.class) {
			return n.longValue();
		}
		if (type == int.class) {
			return n.intValue();
		}
		if (type == double.class) {
			return n.doubleValue();
		}
		return value;
	}
}
