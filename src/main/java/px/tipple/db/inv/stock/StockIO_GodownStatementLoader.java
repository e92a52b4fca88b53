/*
 * Runs read-only stock queries and keeps no state between calls, so they can run in any order.
 * Each one builds an SQL string, binds its arguments through a DbList in the same order as the ?
 * marks, and returns every mapped row. The queries give opening stock for one godown, per-item
 * totals by voucher or IO type over an inclusive date range, and raw movements before a date.
 */
package px.tipple.db.inv.stock;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.tipple.db.models.InvStock;
import px.tipple.db.models.StockIO;
import px.tipple.db.models.pos.InvVoucher;

public class StockIO_GodownStatementLoader extends StockIO {
	
	public StockIO_GodownStatementLoader() {
		
	}
	
	
	/**
	 * An int argument selects this overload and a long selects the date-based one below. Passing a
	 * godown id held in a long variable would therefore run the other query.
	 */
	public ArrayList<InvStock> getOpeningList(int godown) {

		String QUERY_LOAD_ALL_SUMMARY = "SELECT  INV_ID, NAME, CATEGORY_NAME, PACKING, MRP_VALUE,  "
				+ "SUM(OPENING_STOCK) AS OPENING_STOCK "
				+ " FROM VIEW_STOCK "

				+ " WHERE GODOWN_ID = ? " 
				+ " GROUP BY  INV_ID, NAME, CATEGORY_NAME, PACKING, MRP_VALUE "
				+ " ORDER BY CATEGORY_NAME ASC, NAME ASC, PACKING DESC";

		DbList<InvStock> db = new DbList<>(InvStock.class);
		db.setQuery(QUERY_LOAD_ALL_SUMMARY);
		db.bindParam(godown);

		return db.getAll();
	}

	public ArrayList<InvVoucher> 	statementSummary(long fromDate, long toDate) {

		String query = "SELECT ITEM_ID, VCH_TYPE , "
				+ " SUM(QNTY_IN_BTLS) AS QNTY_IN_BTLS FROM VIEW_STOCK_IO WHERE LONGDATE >= ? AND LONGDATE <= ? "
				+ " GROUP BY ITEM_ID, VCH_TYPE ";
		
		

		DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
		db.setQuery(query);
		db.bindParam(fromDate);
		db.bindParam(toDate);

		return db.getAll();

	}

	public ArrayList<InvVoucher> transactionSummary(long fromDate, long toDate) {

		String query = "SELECT ITEM_ID, CODE, ITEM_NAME, CATEGORY, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, "
				+ " SUM(QNTY_IN_BTLS) AS QNTY_IN_BTLS, SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT "
				+ " FROM VIEW_STOCK_IO WHERE LONGDATE >= ? AND LONGDATE <= ? "
				+ " GROUP BY ITEM_ID, CODE, ITEM_NAME, CATEGORY, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE ";
		
		

		DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
		db.setQuery(query);
		db.bindParam(fromDate);
		db.bindParam(toDate);

		return db.getAll();

	}

	/**
	 * Returns unsummed rows, one per movement dated strictly before toDate. Any per-item total has
	 * to be formed from these rows by adding QNTY_IN_BTLS per ITEM_ID and IO_TYPE.
	 */
	public ArrayList<InvVoucher> getOpeningList(long toDate) {

		String query = "SELECT ITEM_ID, QNTY_IN_BTLS, IO_TYPE FROM VIEW_STOCK_IO WHERE LONGDATE < ? ";

		DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
		db.setQuery(query);
		db.bindParam(toDate);

		return db.getAll();

	}
	

}
