/*
 * Stand-in for the maker's database library, written from this project's callers.
 */
package com.peasx.desktop.db2.query;

import java.sql.PreparedStatement;

/** Runs an INSERT, UPDATE, DELETE or DDL statement. */
public class DbUpdater extends DbQuery<DbUpdater> {

	/** Returns the number of rows changed. */
	public int execute() {
		return run(PreparedStatement::executeUpdate);
	}
}
