/*
 * Stand-in for the maker's database library, written from this project's callers.
 */
package com.peasx.desktop.db2.schema;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the table that an interface of column constants describes. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String tableName();
}
