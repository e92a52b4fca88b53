/*
 * Fetches a single ViewInventory row or a count through DbModel and DbLoader. Each method builds
 * its own query object, binds parameters in placeholder order and returns get() or a count test.
 */
package px.tipple.db.inv.master;

import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbModel;

import px.tipple.db.models.ViewInventory;

public class InventoryLoader {

    /**
     * Parameters are bound in the order item id, godown id, batch number, so the placeholders in
     * the shared query constant must follow that order.
     */
    public ViewInventory getInventory(long invId, long godownId, String batchNo) {

        DbModel<ViewInventory> db = new DbModel<>(ViewInventory.class);
        db.setQuery(ViewInventory.QUERY_LOAD_BY_INV_ID_GODWN_ID_BATCH_NO);
        db.bindParam(invId);
        db.bindParam(godownId);
        db.bindParam(batchNo);

        return db.get();
    }

    public ViewInventory getInventory(long invId, String batchNo) {
        String QUERY = "SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ? AND BATCH_NO = ? ";
        DbModel<ViewInventory> db = new DbModel<>(ViewInventory.class);
        db.setQuery(QUERY);
        db.bindParam(invId);
        db.bindParam(batchNo);
        return db.get();
    }

    /**
     * Only INV_ID is filtered, so all of an item's rows in VIEW_INVENTORY match. Which of them
     * get() returns is decided by DbModel.
     */
    public ViewInventory getInventory(long invId) {
        String QUERY = "SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ? ";
        DbModel<ViewInventory> db = new DbModel<>(ViewInventory.class);
        db.setQuery(QUERY);
        db.bindParam(invId);
        return db.get();
    }

    public ViewInventory getInventoryByCode(String itemCode) {
        String QUERY = "SELECT * FROM VIEW_INVENTORY WHERE CODE = ? ";
        DbModel<ViewInventory> db = new DbModel<>(ViewInventory.class);
        db.setQuery(QUERY);
        db.bindParam(itemCode);
        return db.get();
    }

    public ViewInventory getOpeningBatch(long inventoryId) {

        DbModel<ViewInventory> db = new DbModel<>(ViewInventory.class);
        db.setQuery(ViewInventory.QUERY_LOAD_OPENING_BATCH);
        db.bindParam(inventoryId);
        return db.get();
    }

    /**
     * Returns true when one or more VIEW_INVENTORY rows carry this exact code, and false when the
     * count is 0.
     */
    public boolean barcodeExists(String itemCode) {
        final String Q = "SELECT COUNT (*) AS TOTAL FROM VIEW_INVENTORY WHERE CODE = ? ";
        DbLoader db = new DbLoader();
        db.setQuery(Q);
        db.bindParam(itemCode);
        return db.getCount() > 0;
    }

    ViewInventory vInventory = new ViewInventory();
}
