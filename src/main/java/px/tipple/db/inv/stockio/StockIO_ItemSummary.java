/*
 * Produces per-item totals of quantities and amounts from VIEW_INV_VOUCHER over a date range,
 * filtered either by voucher type or by voucher category. It also gives per-item opening stock
 * before a date from VIEW_STOCK_STATEMENT. The four named getters each fix a voucher type string
 * and delegate to getSummary. Every query is built and bound afresh on each call, so its result
 * depends only on the arguments and the database.
 */
package px.tipple.db.inv.stockio;

import com.peasx.desktop.db2.query.DbList;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucher;

public class StockIO_ItemSummary {
	
	public StockIO_ItemSummary() {
		
	}
	
	public ArrayList<InvVoucher> getSaleSummary(long fromDate, long toDate) {
		// The type strings are compared with VCH_TYPE exactly as written, so a spelling change
		// here matches no rows instead of raising an error.
		return getSummary(fromDate, toDate, "SALE");
	}
	public ArrayList<InvVoucher> getPurchaseSummary(long fromDate, long toDate) {
		return getSummary(fromDate, toDate, "PURCHASE");
	}
	
	public ArrayList<InvVoucher> getProformaSummary(long fromDate, long toDate) {
		return getSummary(fromDate, toDate, "PROFORMA");
	}
	
	
	public ArrayList<InvVoucher> getSRSummary(long fromDate, long toDate) {
		// The space inside this type string is part of the value compared against VCH_TYPE.
		return getSummary(fromDate, toDate, "SALE RETURN");
	}

	/**
	 * The end date is exclusive here, unlike the inclusive loaders. getOpening(fromDate) covers dates
	 * before fromDate and this covers fromDate up to toDate, so no date counts twice.
	 */
	public ArrayList<InvVoucher> getSummary(long fromDate, long toDate, String vchType) {
		
		ioList = new ArrayList<>();
		
		String Q = "SELECT ITEM_ID, CODE, ITEM_NAME, PACKING, "
				+ " SUM(QNTY_IN_BTLS) AS QNTY_IN_BTLS, "
				+ " SUM(QNTY_BL) AS QNTY_BL, "
				+ " SUM(QNTY_LPL) AS QNTY_LPL, "
				+ " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
				+ " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
				+ " SUM(FEES) AS FEES, "
				+ " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
				+ " SUM(TREAD_DISCOUNT) AS TREAD_DISCOUNT, "
				+ " SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT, "
				+ " SUM(MRP_TOTAL) AS MRP_TOTAL, "
				+ " SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT "
				+ " FROM VIEW_INV_VOUCHER WHERE VCH_TYPE = ? AND ( LONGDATE >= ? AND LONGDATE < ? ) "
				+ " GROUP BY ITEM_ID, CODE, ITEM_NAME, PACKING ";
		
		DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
		db.setQuery(Q);
		db.bindParam(vchType);
		db.bindParam(fromDate);
		db.bindParam(toDate);
		
		return db.getAll();
	}
	
	/**
	 * Uses the same columns and exclusive end date as getSummary but filters on VCH_CAT. Rows of
	 * any VCH_TYPE whose VCH_CAT matches are summed together.
	 */
	public ArrayList<InvVoucher> getSummaryByCategory(long fromDate, long toDate, String vchCategory) {
		
		ioList = new ArrayList<>();
		
		String Q = "SELECT ITEM_ID, CODE, ITEM_NAME, PACKING, "
				+ " SUM(QNTY_IN_BTLS) AS QNTY_IN_BTLS, "
				+ " SUM(QNTY_BL) AS QNTY_BL, "
				+ " SUM(QNTY_LPL) AS QNTY_LPL, "
				+ " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
				+ " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
				+ " SUM(FEES) AS FEES, "
				+ " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
				+ " SUM(TREAD_DISCOUNT) AS TREAD_DISCOUNT, "
				+ " SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT, "
				+ " SUM(MRP_TOTAL) AS MRP_TOTAL, "
				+ " SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT "
				+ " FROM VIEW_INV_VOUCHER WHERE VCH_CAT = ? AND ( LONGDATE >= ? AND LONGDATE < ? ) "
				+ " GROUP BY ITEM_ID, CODE, ITEM_NAME, PACKING ";
		
		DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
		db.setQuery(Q);
		db.bindParam(vchCategory);
		db.bindParam(fromDate);
		db.bindParam(toDate);
		
		return db.getAll();
	}
	
	/**
	 * Sums STOCK per item over rows dated strictly before toDate. The total is aliased as
	 * QNTY_IN_BTLS, so it fills the same InvVoucher field as the period summaries.
	 */
	public ArrayList<InvVoucher> getOpening(long toDate) {
		
		String Q = "SELECT ITEM_ID,  SUM(STOCK) AS QNTY_IN_BTLS"
				+ " FROM VIEW_STOCK_STATEMENT WHERE LONGDATE < ?"
				+ " GROUP BY ITEM_ID ";
		
		DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
		db.setQuery(Q);
		db.bindParam(toDate);
		
		return db.getAll();
	}

	
	private long itemId = 0;
	ArrayList<InvVoucher> ioList = new ArrayList<>();
	String query = "";
	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;

}
