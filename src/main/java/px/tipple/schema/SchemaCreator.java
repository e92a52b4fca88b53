package px.tipple.schema;

import com.peasx.desktop.db2.query.DbUpdater;
import com.peasx.desktop.db2.schema.DataType;
import com.peasx.desktop.db2.schema.Table;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

import px.tipple.schema.tables.xtra.T__AppCompany;

/**
 * Creates the tables and views of schema.sql, and APP_COMPANY from T__AppCompany, on a new
 * database.
 */
public class SchemaCreator {

	public void create() {
		for (String sql : read("/schema.sql").replaceAll("(?m)^--.*$", "").split(";")) {
			if (!sql.isBlank()) {
				new DbUpdater().setQuery(sql).execute();
			}
		}
		new DbUpdater().setQuery(createTable(T__AppCompany.class)).execute();
	}

	/**
	 * CREATE TABLE from the @Table name and, for each constant, its value as the column name and
	 * its @DataType as the type.
	 */
	private String createTable(Class<?> columns) {
		StringJoiner cols = new StringJoiner(", ");
		try {
			for (Field f : columns.getFields()) {
				cols.add(f.get(null) + " " + f.getAnnotation(DataType.class).type());
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return "CREATE TABLE " + columns.getAnnotation(Table.class).tableName() + " (" + cols + ")";
	}

	private String read(String resource) {
		try (InputStream in = SchemaCreator.class.getResourceAsStream(resource)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
