/*
 * Recomputes the stored stock figures of one item per godown from its movement records.
 * reconcile(itemId, godownId) runs six parameterised UPDATEs that refill the inward, outward and
 * lost quantities and values from VIEW_STOCK_IO, then derives closing stock, then closing value,
 * and last sets the reconciled flag. Each step reads columns the one before it wrote, so the order
 * matters. All writes go through a fresh DbUpdater per statement. The batch-wise query strings at
 * the end are fields that reconcile() never executes.
 */
package px.tipple.db.inv.entr;

import com.peasx.desktop.db2.query.DbUpdater;

public class Stock_Reconciler {

    /**
     * Reconciles the item in godown ids 1 and 2 in turn and in no other godown, printing a
     * progress line before each.
     */
    public void reconcile(long itemId) {
        System.out.println("Recinciling itemId : " + itemId + " in Godown " + 1);
        reconcile(itemId, 1L);
        System.out.println("Recinciling itemId : " + itemId + " in Godown " + 2);
        reconcile(itemId, 2L);
    }

    public void reconcile(long itemId, long godownId) {
        final String in = "UPDATE INVENTORY_STOCK STK SET "
                + "INWARD_STOCK = (SELECT COALESCE(SUM(QNTY_IN_BTLS), 0) FROM VIEW_STOCK_IO IO WHERE "
                + "IO.ITEM_ID = ? AND IO.GODOWN_ID = ? AND IO.IO_TYPE = ? ) "
                + " WHERE STK.INV_ID = ? AND STK.GODOWN_ID = ? ";
        // These six statements share one shape and differ only in the target column and the summed
        // field: QNTY_IN_BTLS for quantities, TOTAL_AMOUNT for values. COALESCE turns an empty
        // movement set into 0 rather than NULL, so the closing arithmetic later never yields NULL
        // from a missing movement type.
        final String inV = "UPDATE INVENTORY_STOCK STK SET "
                + "INWARD_VALUE = (SELECT COALESCE(SUM(TOTAL_AMOUNT), 0) FROM VIEW_STOCK_IO IO WHERE "
                + "IO.ITEM_ID = ? AND IO.GODOWN_ID = ? AND IO.IO_TYPE = ? ) "
                + " WHERE STK.INV_ID = ? AND STK.GODOWN_ID = ? ";
        final String out = "UPDATE INVENTORY_STOCK STK SET "
                + "OUTWARD_STOCK = (SELECT COALESCE(SUM(QNTY_IN_BTLS), 0) FROM VIEW_STOCK_IO IO WHERE "
                + "IO.ITEM_ID = ? AND IO.GODOWN_ID = ? AND IO.IO_TYPE = ? ) "
                + " WHERE STK.INV_ID = ? AND STK.GODOWN_ID = ? ";
        final String outV = "UPDATE INVENTORY_STOCK STK SET "
                + "OUTWARD_VALUE = (SELECT COALESCE(SUM(TOTAL_AMOUNT), 0) FROM VIEW_STOCK_IO IO WHERE "
                + "IO.ITEM_ID = ? AND IO.GODOWN_ID = ? AND IO.IO_TYPE = ? ) "
                + " WHERE STK.INV_ID = ? AND STK.GODOWN_ID = ? ";
        final String lost = "UPDATE INVENTORY_STOCK STK SET "
                + "LOST_STOCK = (SELECT COALESCE(SUM(QNTY_IN_BTLS), 0) FROM VIEW_STOCK_IO IO WHERE "
                + "IO.ITEM_ID = ? AND IO.GODOWN_ID = ? AND IO.IO_TYPE = ? ) "
                + " WHERE STK.INV_ID = ? AND STK.GODOWN_ID = ? ";
        final String lostV = "UPDATE INVENTORY_STOCK STK SET "
                + "LOST_VALUE = (SELECT COALESCE(SUM(TOTAL_AMOUNT), 0) FROM VIEW_STOCK_IO IO WHERE "
                + "IO.ITEM_ID = ? AND IO.GODOWN_ID = ? AND IO.IO_TYPE = ? ) "
                + " WHERE STK.INV_ID = ? AND STK.GODOWN_ID = ? ";

        // Called before any UPDATE. Every UPDATE below changes only existing INVENTORY_STOCK rows
        // whose INV_ID and GODOWN_ID match, and with no such row each one affects zero rows.
        checkItem(itemId, godownId);
        // IO type "I" feeds inward, "O" outward and "TL" lost. The quantity columns must all be
        // filled before updateClosing reads them.
        runQuery(in, itemId, godownId, "I");
        runQuery(out, itemId, godownId, "O");
        runQuery(lost, itemId, godownId, "TL");

        runQuery(inV, itemId, godownId, "I");
        runQuery(outV, itemId, godownId, "O");
        runQuery(lostV, itemId, godownId, "TL");

        // The closing stock is computed from the quantities just written, and the closing value is
        // then priced from that closing stock, so these two calls keep this order.
        updateClosing(itemId, godownId);
        updateClosingValue(itemId, godownId);
        markReconciled(itemId, godownId);

    }

    private void checkItem(long itemId, long godownId) {
        new Save_Stock().saveStockToGodown(itemId, godownId);
    }

    /**
     * Binds five positional parameters in the order the statements expect: item, godown and IO
     * type for the subquery, then item and godown for the outer WHERE that picks the
     * INVENTORY_STOCK row. The printed row count is 0 when no stock row matches.
     */
    private void runQuery(String query, long itemId, long godownId, String ioType) {
        DbUpdater upd = new DbUpdater();
        upd.setQuery(query);
        upd.bindParam(itemId);
        upd.bindParam(godownId);
        upd.bindParam(ioType);
        upd.bindParam(itemId);
        upd.bindParam(godownId);

        int rows = upd.execute();
        System.out.println(rows + " reconciled "
                + " godownId: " + godownId
                + " itemid: " + itemId
                + " iotype: " + ioType);
    }

    /**
     * Example: opening 10, inward 24, lost 2 and outward 12 give a closing stock of 10 + 24 - 2 -
     * 12 = 20.
     */
    private void updateClosing(long itemId, long godownId) {
        final String closing = "UPDATE INVENTORY_STOCK "
                + "SET CLOSING_STOCK =  "
                + "OPENING_STOCK + INWARD_STOCK - LOST_STOCK - OUTWARD_STOCK "
                + " WHERE INV_ID = ? AND GODOWN_ID = ? ";
        DbUpdater updater = new DbUpdater();
        updater.setQuery(closing);
        updater.bindParam(itemId);
        updater.bindParam(godownId);
        updater.execute();
    }

    /**
     * Prices the closing stock at cost per sub unit. For example, a closing stock of 20 with
     * COST_WITH_TAX 600 and SUB_UNIT_VALUE 12 gives 20 × (600 / 12) = 1000. The first two
     * parameters filter the VIEW_INVENTORY subquery and the last two pick the stock row.
     */
    private void updateClosingValue(long itemId, long godownId) {
        final String closing_value = "UPDATE INVENTORY_STOCK STK "
                + "SET CLOSING_VALUE = (SELECT IO.CLOSING_STOCK * (IO.COST_WITH_TAX / IO.SUB_UNIT_VALUE) FROM VIEW_INVENTORY IO WHERE "
                + "IO.INV_ID = ? "
                + " AND IO.GODOWN_ID = ?) "
                + "WHERE STK.INV_ID = ? "
                + " AND STK.GODOWN_ID = ? ";

        DbUpdater updater = new DbUpdater();
        updater.setQuery(closing_value);
        updater.bindParam(itemId);
        updater.bindParam(godownId);
        updater.bindParam(itemId);
        updater.bindParam(godownId);
        updater.execute();
    }

    /**
     * Runs last, so the flag is set only after every figure above has been rewritten.
     */
    private void markReconciled(long itemId, long godownId) {
        final String QUERY = "UPDATE INVENTORY_STOCK SET "
                + "IS_RECONCILED = 'Y' "
                + "WHERE  INV_ID = ? "
                + "AND  GODOWN_ID = ? ";

        new DbUpdater()
                .setQuery(QUERY)
                .bindParam(itemId)
                .bindParam(godownId)
                .execute();

    }

    // Batch-wise bulk update queries, not used by reconcile()
    String STOCK_INWARD = "UPDATE INVENTORY_STOCK STK "
            + "SET INWARD_STOCK = "
            + "(SELECT SUM(IO_QNTY_SUB_UNIT) FROM VIEW_STOCK_IO IO WHERE  "
            + "IO.ITEM_ID = STK.INV_ID  "
            + "AND IO.BATCH_NO = STK.BATCH_NO  "
            + "AND IO.GODOWN_ID = STK.GODOWN_ID AND IO.IO_TYPE = 'I') ";

    String VALUE_INWARD = "UPDATE INVENTORY_STOCK STK "
            + "SET INWARD_VALUE = "
            + "(SELECT SUM(SHIPPED_AMOUNT) FROM VIEW_STOCK_IO IO WHERE  "
            + "IO.ITEM_ID = STK.INV_ID  "
            + "AND IO.BATCH_NO = STK.BATCH_NO  "
            + "AND IO.GODOWN_ID = STK.GODOWN_ID AND IO.IO_TYPE = 'I') ";

    String STOCK_OUTWARD = "UPDATE INVENTORY_STOCK STK "
            + "SET OUTWARD_STOCK = "
            + "(SELECT SUM(IO_QNTY_SUB_UNIT) FROM VIEW_STOCK_IO IO WHERE  "
            + "IO.ITEM_ID = STK.INV_ID  "
            + "AND IO.BATCH_NO = STK.BATCH_NO  "
            + "AND IO.GODOWN_ID = STK.GODOWN_ID AND IO.IO_TYPE = 'O') ";

    String VALUE_OUTWARD = "UPDATE INVENTORY_STOCK STK "
            + "SET OUTWARD_VALUE = "
            + "(SELECT SUM(SHIPPED_AMOUNT) FROM VIEW_STOCK_IO IO WHERE  "
            + "IO.ITEM_ID = STK.INV_ID  "
            + "AND IO.BATCH_NO = STK.BATCH_NO  "
            + "AND IO.GODOWN_ID = STK.GODOWN_ID AND IO.IO_TYPE = 'O') ";

    String STOCK_LOST = "UPDATE INVENTORY_STOCK STK "
            + "SET LOST_STOCK = (SELECT SUM(IO_QNTY_SUB_UNIT) FROM VIEW_STOCK_IO IO WHERE  "
            + "IO.ITEM_ID = STK.INV_ID  "
            + "AND IO.BATCH_NO = STK.BATCH_NO  "
            + "AND IO.GODOWN_ID = STK.GODOWN_ID "
            + "AND IO.IO_TYPE = 'TL') ";

    String VALUE_LOST = "UPDATE INVENTORY_STOCK STK "
            + "SET LOST_VALUE = (SELECT SUM(SHIPPED_AMOUNT) FROM VIEW_STOCK_IO IO WHERE  "
            + "IO.ITEM_ID = STK.INV_ID  "
            + "AND IO.BATCH_NO = STK.BATCH_NO  "
            + "AND IO.GODOWN_ID = STK.GODOWN_ID  "
            + "AND IO.IO_TYPE = 'TL') ";

    /**
     * SUM over zero matching rows yields NULL, which these three statements reset to 0. Each one
     * keys on the stock column alone and zeroes the value column together with it.
     */
    String REMOVE_NULL_IN = "UPDATE INVENTORY_STOCK SET "
            + "INWARD_STOCK = 0, "
            + "INWARD_VALUE = 0 "
            + "WHERE INWARD_STOCK IS NULL";

    String REMOVE_NULL_OUT = "UPDATE INVENTORY_STOCK SET "
            + "OUTWARD_STOCK = 0, "
            + "OUTWARD_VALUE = 0 "
            + "WHERE OUTWARD_STOCK IS NULL";

    String REMOVE_NULL_LOST = "UPDATE INVENTORY_STOCK SET "
            + "LOST_STOCK = 0, "
            + "LOST_VALUE = 0 "
            + "WHERE LOST_STOCK IS NULL";

    String STOCK_CLOSING = "UPDATE INVENTORY_STOCK "
            + "SET OPEINNG_STOCK = "
            + "CLOSING_STOCK + LOST_STOCK + OUTWARD_STOCK - INWARD_STOCK";

    String VALUE_CLOSING = "UPDATE INVENTORY_STOCK STK "
            + "SET CLOSING_VALUE = (SELECT IO.CLOSING_STOCK * (IO.COST_WITH_TAX / IO.SUB_UNIT_VALUE) FROM VIEW_INVENTORY IO WHERE "
            + "IO.INV_ID = STK.INV_ID  "
            + "AND IO.BATCH_NO = STK.BATCH_NO  "
            + "AND IO.GODOWN_ID = STK.GODOWN_ID  "
            + ") ";
}
