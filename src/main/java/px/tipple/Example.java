/*
 * Creates the schema on the database that the db.url setting names, enters two items with stock
 * rows in godown 1 and four voucher lines for item 1, reconciles that item, and prints what the
 * loaders and two single-value queries return. Inserts go in dependency order: groups and
 * categories before items, and items before their stock rows and lines. Reconcile runs after the
 * lines so that its figures include them.
 */
package px.tipple;

import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import px.tipple.db.inv.entr.Stock_Reconciler;
import px.tipple.db.inv.master.InventoryListLoader;
import px.tipple.db.inv.stockio.StockIO_ItemSummary;
import px.tipple.db.models.ViewInventory;
import px.tipple.db.models.pos.InvVoucher;
import px.tipple.schema.SchemaCreator;

/**
 * Creates the schema on a new database (the db.url setting), enters a small sample, reconciles
 * one item and prints what the loaders return.
 */
public class Example {

	public static void main(String[] args) {
		new SchemaCreator().create();

		insert("INSERT INTO INV_GROUP (ID, NAME) VALUES (?, ?)", 1, "RUM");
		insert("INSERT INTO INV_CATEGORY (ID, NAME) VALUES (?, ?)", 1, "IMFL");
		String item = "INSERT INTO INVENTORY (ID, CODE, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, "
				+ "GROUP_ID, CATEGORY_ID, MRP, COST_WITH_TAX) VALUES (?, ?, ?, ?, 'CASE', 'BTL', 12, 1, 1, ?, ?)";
		// Twelve bottles a case at a case cost of 1200 make a bottle cost 100, which is the rate
		// behind the closing value printed below.
		insert(item, 1, "RU01", "OLD RUM", 750, 120.0, 1200.0);
		insert(item, 2, "RU02", "DARK RUM", 375, 70.0, 600.0);
		String stock = "INSERT INTO INVENTORY_STOCK (INV_ID, GODOWN_ID, BATCH_NO, OPENING_STOCK, OPENING_VALUE, "
				+ "CLOSING_STOCK) VALUES (?, 1, ?, ?, ?, ?)";
		insert(stock, 1, "B1", 100.0, 10000.0, 100.0);
		insert(stock, 2, "B2", 24.0, 1200.0, 24.0);
		String line = "INSERT INTO INV_VOUCHER_ITEM (VCH_TYPE, VCH_CAT, LONGDATE, GODOWN_ID, IO_TYPE, "
				+ "ITEM_ID, QNTY_IN_BTLS, TOTAL_AMOUNT) VALUES (?, ?, ?, 1, ?, 1, ?, ?)";
		insert(line, "PURCHASE", "PURCHASE", 1000L, "I", 50.0, 5000.0);
		insert(line, "SALE", "SALE", 2000L, "O", 30.0, 3600.0);
		insert(line, "SALE", "SALE", 2500L, "O", 6.0, 720.0);
		insert(line, "BREAKAGE", "LOSS", 3000L, "TL", 2.0, 200.0);

		new Stock_Reconciler().reconcile(1L);

		System.out.println("Inventory list:");
		for (ViewInventory v : new InventoryListLoader().getItemList()) {
			System.out.println("  " + v.getCode() + " " + v.getName() + " " + v.getPacking() + "ml, batch "
					+ v.getBatchNo() + ", closing stock " + v.getClosingStock());
		}
		// With 30 and 6 sold, the printout expects 112 bottles and 112 × 100 = 11200. number reads
		// the column as a long, so a fractional figure would be cut to its whole part.
		System.out.println("RU01 closing stock 100 + 50 - 36 - 2 = "
				+ number("SELECT CLOSING_STOCK FROM INVENTORY_STOCK WHERE INV_ID = ? AND GODOWN_ID = ?", 1L, 1L)
				+ ", closing value at 1200 / 12 a bottle = "
				+ number("SELECT CLOSING_VALUE FROM INVENTORY_STOCK WHERE INV_ID = ? AND GODOWN_ID = ?", 1L, 1L));
		System.out.println("Sales from 0 to 5000:");
		// Gives one line per item that has SALE lines, so only RU01, with 36 bottles for 3600 +
		// 720 = 4320.
		for (InvVoucher v : new StockIO_ItemSummary().getSaleSummary(0L, 5000L)) {
			System.out.println("  " + v.getCode() + " " + v.getItemName() + ": " + v.getQntyInBtls()
					+ " bottles for " + v.getTotalAmount());
		}
	}

	private static void insert(String sql, Object... values) {
		DbUpdater db = new DbUpdater().setQuery(sql);
		for (Object value : values) {
			db.bindParam(value);
		}
		db.execute();
	}

	/** The whole number in the first column of the first row. */
	private static long number(String sql, Object... values) {
		DbLoader db = new DbLoader();
		db.setQuery(sql);
		for (Object value : values) {
			db.bindParam(value);
		}
		return db.getCount();
	}
}
