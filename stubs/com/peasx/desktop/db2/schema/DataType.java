/*
 * Stand-in for the maker's database library, written from this project's callers.
 */
package com.peasx.desktop.db2.schema;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The SQL type of the column that a constant names. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DataType {
	String type();
}
