/*
 * Totals QNTY_IN_BTLS from VIEW_INV_VOUCHER for each group and packing, for one voucher type over
 * a date range, and returns one InvVoucher per group.
 */
package px.tipple.db.inv.statement;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.tipple.db.models.pos.InvVoucher;

public class Stmt_Of_Groups {
	
	public ArrayList<InvVoucher> loadByVoucher(String vchType, long[] period) {
		
		String query = "SELECT GROUP_ID, PACKING,  "
				+ "SUM (QNTY_IN_BTLS) AS QNTY_IN_BTLS "
				+ " FROM VIEW_INV_VOUCHER WHERE VCH_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
				+ " GROUP BY GROUP_ID, PACKING ";
		
		DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
		db.setQuery(query);
		db.bindParam(vchType);
		// Reading period[1] throws if the array has fewer than two entries. Both date bounds are
		// inclusive.
		db.bindParam(period[0]);
		db.bindParam(period[1]);
		
		return db.getAll();
	}

}
