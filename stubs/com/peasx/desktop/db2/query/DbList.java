/*
 * Stand-in for the maker's database library, written from this project's callers.
 */
package com.peasx.desktop.db2.query;

import java.util.ArrayList;

/** Runs a SELECT and gives one T per row. */
public class DbList<T> extends DbQuery<DbList<T>> {

	private final Class<T> type;

	public DbList(Class<T> type) {
		this.type = type;
	}

	public ArrayList<T> getAll() {
		return rows(type, Integer.MAX_VALUE);
	}
}
