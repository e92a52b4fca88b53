/*
 * Gives every test subclass a fresh in-memory Derby database. Before each test it points db.url at
 * a new name, creates the schema and enters the sample, so no test sees another's changes. Inserts
 * go through the library's DbUpdater, while row reads back over plain JDBC to check what the code
 * under test wrote.
 */
package px.tipple;

import com.peasx.desktop.db2.query.DbUpdater;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringJoiner;

import org.junit.jupiter.api.BeforeEach;

import px.tipple.schema.SchemaCreator;

/**
 * Each test starts on a new in-memory database with the schema and a small sample: items RU01
 * (group 1, category 2, in godowns 1 and 2), WH02 (group 2, category 1, godown 1) and BE03 (no
 * stock row), and voucher lines in godown 1.
 */
public abstract class DbTest {

	/**
	 * Counts the databases made in this JVM. Because it is static, it keeps rising across test
	 * classes, so names never repeat.
	 */
	private static int databases;

	@BeforeEach
	void newDatabase() {
		// The pre-increment makes the first name test1, and create=true has Derby create that
		// database on connect.
		System.setProperty("db.url", "jdbc:derby:memory:test" + ++databases + ";create=true");
		new SchemaCreator().create();
		sql("INSERT INTO INV_GROUP (ID, NAME) VALUES (?, ?), (?, ?)", 1, "RUM", 2, "WHISKY");
		sql("INSERT INTO INV_CATEGORY (ID, NAME) VALUES (?, ?), (?, ?)", 1, "IMFL", 2, "PREMIUM");
		String item = "INSERT INTO INVENTORY (ID, CODE, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, "
				+ "GROUP_ID, CATEGORY_ID, MRP, COST_WITH_TAX) VALUES (?, ?, ?, ?, 'CASE', 'BTL', 12, ?, ?, ?, ?)";
		sql(item, 1, "RU01", "OLD RUM", 750, 1, 2, 120.0, 1200.0);
		sql(item, 2, "WH02", "ROYAL WHISKY", 375, 2, 1, 80.0, 600.0);
		sql(item, 3, "BE03", "STRONG BEER", 650, 1, 2, 100.0, 960.0);
		stock(1, 1, "B1", 100);
		stock(1, 2, "B1", 20);
		stock(2, 1, "B2", 24);
		String line = "INSERT INTO INV_VOUCHER_ITEM (VCH_TYPE, VCH_CAT, LONGDATE, GODOWN_ID, IO_TYPE, ITEM_ID, "
				+ "QNTY_IN_BTLS, TOTAL_AMOUNT) VALUES (?, ?, ?, 1, ?, ?, ?, ?)";
		sql(line, "PURCHASE", "PURCHASE", 1000, "I", 1, 50.0, 5000.0);
		sql(line, "SALE", "RETAIL", 2000, "O", 1, 30.0, 3600.0);
		// A PROFORMA line with a null IO_TYPE. The tests expect it in the proforma summary but in
		// no stock movement.
		sql(line, "PROFORMA", "PROFORMA", 2000, null, 1, 5.0, 600.0);
		sql(line, "SALE RETURN", "RETURN", 2500, "I", 2, 1.0, 80.0);
		sql(line, "BREAKAGE", "LOSS", 3000, "TL", 1, 2.0, 200.0);
		sql(line, "SALE", "RETAIL", 3000, "O", 2, 4.0, 320.0);
	}

	/** A stock row whose closing stock is its opening stock. */
	protected static void stock(long itemId, long godownId, String batchNo, double opening) {
		// Opening value is 100 a bottle, so 100 bottles are valued at 10000.
		sql("INSERT INTO INVENTORY_STOCK (INV_ID, GODOWN_ID, BATCH_NO, OPENING_STOCK, OPENING_VALUE, "
				+ "CLOSING_STOCK) VALUES (?, ?, ?, ?, ?, ?)", itemId, godownId, batchNo, opening, opening * 100, opening);
	}

	protected static void sql(String sql, Object... values) {
		DbUpdater db = new DbUpdater().setQuery(sql);
		for (Object value : values) {
			db.bindParam(value);
		}
		db.execute();
	}

	/** The first row of a query, its columns joined by spaces. */
	protected static String row(String sql, Object... values) throws SQLException {
		// Opens its own connection, so a SQL error reaches the caller as SQLException, not as the
		// library's IllegalStateException.
		try (Connection conn = DriverManager.getConnection(System.getProperty("db.url"));
				PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				stmt.setObject(i + 1, values[i]);
			}
			StringJoiner row = new StringJoiner(" ");
			try (ResultSet rs = stmt.executeQuery()) {
				// With no row the result is the empty string; a null column shows as "null".
				if (rs.next()) {
					for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
						row.add(String.valueOf(rs.getObject(c)));
					}
				}
			}
			return row.toString();
		}
	}
}
