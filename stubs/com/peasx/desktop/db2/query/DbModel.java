/*
 * Stand-in for the maker's database library, written from this project's callers.
 */
package com.peasx.desktop.db2.query;

import java.util.ArrayList;

/** Runs a SELECT and gives its first row as T, or null when no row matches. */
public class DbModel<T> extends DbQuery<DbModel<T>> {

	private final Class<T> type;

	public DbModel(Class<T> type) {
		this.type = type;
	}

	public T get() {
		ArrayList<T> list = rows(type, 1);
		return list.isEmpty() ? null : list.get(0);
	}
}
