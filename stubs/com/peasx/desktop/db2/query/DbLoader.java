/*
 * Stand-in for the maker's database library, written from this project's callers.
 */
package com.peasx.desktop.db2.query;

import java.sql.ResultSet;

/** Runs a SELECT whose first column of the first row is a count. */
public class DbLoader extends DbQuery<DbLoader> {

	public long getCount() {
		return run(stmt -> {
			try (ResultSet rs = stmt.executeQuery()) {
				return rs.next() ? rs.getLong(1) : 0L;
			}
		});
	}
}
