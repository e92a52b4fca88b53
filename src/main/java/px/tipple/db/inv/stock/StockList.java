/*
 * Totals opening, inward and outward stock and value across all of VIEW_STOCK, either per category
 * and packing or per group and packing. Neither query has a filter or bound parameters.
 */
package px.tipple.db.inv.stock;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.tipple.db.models.InvStock;

public class StockList {

	public StockList() {

	}

	public ArrayList<InvStock> getCategorySummary() {
		String query = "SELECT CATEGORY_ID, CATEGORY_NAME, PACKING, " + STOCK_SUM
				+ " FROM VIEW_STOCK  GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING ";

		DbList<InvStock> db = new DbList<>(InvStock.class);
		db.setQuery(query);

		return db.getAll();
	}

	public ArrayList<InvStock> getGroupsSummary() {
		String query = "SELECT GROUP_ID, GROUP_NAME, PACKING, " + STOCK_SUM
				+ " FROM VIEW_STOCK  GROUP BY GROUP_ID, GROUP_NAME, PACKING ";

		DbList<InvStock> db = new DbList<>(InvStock.class);
		db.setQuery(query);

		return db.getAll();
	}

	/**
	 * Shared list of aggregate columns, appended after the grouping columns in both queries. It
	 * has to stay a comma-separated list with no leading comma, because both callers already end
	 * with one.
	 */
	String STOCK_SUM = "SUM(OPENING_STOCK) AS OPENING_STOCK, SUM(OPENING_VALUE) AS OPENING_VALUE, "
			+ " SUM(INWARD_STOCK) AS INWARD_STOCK,  SUM(INWARD_VALUE) AS INWARD_VALUE, "
			+ " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK,  SUM(OUTWARD_STOCK) AS OUTWARD_STOCK,  SUM(OUTWARD_STOCK) AS OUTWARD_STOCK,  SUM(OUTWARD_VALUE) AS OUTWARD_VALUE  ";

}
