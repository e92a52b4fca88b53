/*
 * Loads lists of ViewInventory rows through DbList. Each method builds a fresh DbList for
 * ViewInventory, sets a query, binds any parameters and returns getAll(). Most queries group by
 * item and batch and sum CLOSING_STOCK. The result is one row per item and batch, with stock
 * totalled over every godown the grouping folds together. When a godown filter is given, the total
 * covers only that godown.
 */
package px.tipple.db.inv.master;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.tipple.db.models.ViewInventory;

public class InventoryListLoader {

	/**
	 * Returns VIEW_INVENTORY rows as stored, with no grouping or summing.
	 */
	public ArrayList<ViewInventory> allItems() {
		String query = "SELECT * FROM VIEW_INVENTORY";

		DbList<ViewInventory> db = new DbList<>(ViewInventory.class);
		db.setQuery(query);
		return db.getAll();
	}

	public ArrayList<ViewInventory> getItemList() {
		DbList<ViewInventory> db = new DbList<>(ViewInventory.class);

		db.setQuery(LOAD_ALL);

		return db.getAll();
	}

	public ArrayList<ViewInventory> getloadByGodown(long godownId) {
		DbList<ViewInventory> db = new DbList<>(ViewInventory.class);

		db.setQuery(LOAD_ALL_BY_GODOWN);
		// Parameter indexes here start at 1. LoadAllByCategory uses the form with no index, which
		// binds in call order.
		db.bindParam(1, godownId);

		return db.getAll();
	}

	/**
	 * Reads VIEW_STOCK rather than VIEW_INVENTORY and leaves the batch out of the grouping, so
	 * each item gets one row with stock summed over all its batches in the godown. MRP_VALUE is
	 * aliased to MRP.
	 */
	public ArrayList<ViewInventory> getloadByGodownAsSample(long godownId) {
		final String QUERY = "SELECT INV_ID, CODE, NAME,  PACKING, CATEGORY_ID, CATEGORY_NAME,  MRP_VALUE AS MRP, SUM(CLOSING_STOCK) AS CLOSING_STOCK FROM VIEW_STOCK "
				+ " WHERE GODOWN_ID = ? "
				+ " GROUP BY INV_ID, CODE, NAME, PACKING, CATEGORY_ID, CATEGORY_NAME,  MRP_VALUE "
				+ " ORDER BY CATEGORY_NAME ASC, NAME ASC, PACKING DESC";

		DbList<ViewInventory> db = new DbList<>(ViewInventory.class);

		db.setQuery(QUERY);
		db.bindParam(1, godownId);

		return db.getAll();
	}

	public ArrayList<ViewInventory> LoadAllByCategory(long CategoryId) {
		DbList<ViewInventory> db = new DbList<>(ViewInventory.class);

		db.setQuery(ViewInventory.QUERY_LOAD_BY_CATEGORY_ID);
		db.bindParam(CategoryId);

		return db.getAll();
	}

	/**
	 * CODE is matched as a prefix and NAME anywhere in the text. An empty string becomes "%" and
	 * "%%", which match every non-null code or name. A null argument becomes the literal text
	 * "null" through Java string concatenation.
	 */
	public ArrayList<ViewInventory> searchList(String str) {
		DbList<ViewInventory> db = new DbList<>(ViewInventory.class);

		db.setQuery(SEARCH);
		db.bindParam(1, str + "%");
		db.bindParam(2, "%" + str + "%");

		return db.getAll();
	}

	String LOAD_ALL = "SELECT INV_ID, CODE, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP, SUM(CLOSING_STOCK) AS CLOSING_STOCK FROM VIEW_INVENTORY "
			+ "GROUP BY INV_ID, CODE, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP ";

	String LOAD_ALL_BY_GODOWN = "SELECT INV_ID, CODE, NAME,  PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP, SUM(CLOSING_STOCK) AS CLOSING_STOCK FROM VIEW_INVENTORY "
			+ "WHERE GODOWN_ID = ? "
			+ " GROUP BY INV_ID, CODE, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP "
			+ " ORDER BY CATEGORY_NAME ASC, PACKING DESC";

	String SEARCH = "SELECT INV_ID, CODE, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP, SUM(CLOSING_STOCK) AS CLOSING_STOCK FROM VIEW_INVENTORY "
			+ "WHERE CODE LIKE ? OR NAME LIKE ? "
			+ "GROUP BY INV_ID, CODE, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME,  BATCH_NO, MRP ";

}
