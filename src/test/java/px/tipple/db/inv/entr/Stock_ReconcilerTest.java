/*
 * Checks reconcile against the DbTest sample by reading the sums of an item's stock rows in one
 * godown after each call. The expected strings come from the sample's voucher lines in godown 1
 * and its cost of 1200 for a case of 12.
 */
package px.tipple.db.inv.entr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import px.tipple.DbTest;

class Stock_ReconcilerTest extends DbTest {

	/**
	 * Aggregating shows a duplicate row as a count of 2, and shows the reconciled flag as Y once
	 * it is set.
	 */
	private static final String FIGURES = "SELECT COUNT(*), MAX(BATCH_NO), SUM(INWARD_STOCK), SUM(INWARD_VALUE), "
			+ "SUM(OUTWARD_STOCK), SUM(OUTWARD_VALUE), SUM(LOST_STOCK), SUM(LOST_VALUE), SUM(CLOSING_STOCK), "
			+ "SUM(CLOSING_VALUE), MAX(IS_RECONCILED) FROM INVENTORY_STOCK WHERE INV_ID = ? AND GODOWN_ID = ?";

	private final Stock_Reconciler reconciler = new Stock_Reconciler();

	@Test
	void reconcileRebuildsTheStockRowFromItsMovements() throws Exception {
		reconciler.reconcile(1, 1);
		// closing 100 + 50 in - 2 lost - 30 out, valued at 1200 / 12 a bottle; the proforma moves nothing
		assertEquals("1 B1 50.0 5000.0 30.0 3600.0 2.0 200.0 118.0 11800.0 Y", row(FIGURES, 1, 1));
	}

	@Test
	void aMissingGodownRowIsMadeOnceWithTheOpeningBatch() throws Exception {
		reconciler.reconcile(2, 2);
		// The second call must find the row the first one made, so the count stays 1. B2 is WH02's
		// batch in godown 1.
		reconciler.reconcile(2, 2);
		assertEquals("1 B2 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 Y", row(FIGURES, 2, 2));
	}

	@Test
	void reconcileOfAnItemCoversGodownsOneAndTwoOnly() throws Exception {
		// A godown 3 row with inward 9 set by hand must stay as it was, with its flag unset.
		stock(1, 3, "B1", 7);
		sql("UPDATE INVENTORY_STOCK SET INWARD_STOCK = ? WHERE GODOWN_ID = ?", 9.0, 3);
		reconciler.reconcile(1);
		assertEquals("1 B1 50.0 5000.0 30.0 3600.0 2.0 200.0 118.0 11800.0 Y", row(FIGURES, 1, 1));
		assertEquals("1 B1 0.0 0.0 0.0 0.0 0.0 0.0 20.0 2000.0 Y", row(FIGURES, 1, 2));
		assertEquals("1 B1 9.0 0.0 0.0 0.0 0.0 0.0 7.0 0.0 null", row(FIGURES, 1, 3));
	}

	@Test
	void aFailingStatementStopsReconcileBeforeTheFlagIsSet() throws Exception {
		// two batches in one godown: the closing value's subquery finds two rows and fails
		stock(1, 1, "B9", 5);
		assertThrows(IllegalStateException.class, () -> reconciler.reconcile(1, 1));
		assertEquals("null", row("SELECT MAX(IS_RECONCILED) FROM INVENTORY_STOCK"));
	}
}
