package px.tipple.db.inv.entr;

import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

import px.tipple.db.inv.master.InventoryLoader;
import px.tipple.db.models.ViewInventory;

public class Save_Stock {

	/**
	 * Gives the item a zeroed INVENTORY_STOCK row in the godown, with the BATCH_NO of its opening
	 * batch, when it has none there yet; a row that exists is left as it is.
	 */
	public void saveStockToGodown(long itemId, long godownId) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT COUNT(*) FROM INVENTORY_STOCK WHERE INV_ID = ? AND GODOWN_ID = ? ");
		db.bindParam(itemId);
		db.bindParam(godownId);
		if (db.getCount() > 0) {
			return;
		}
		ViewInventory opening = new InventoryLoader().getOpeningBatch(itemId);

		new DbUpdater()
				.setQuery("INSERT INTO INVENTORY_STOCK (INV_ID, GODOWN_ID, BATCH_NO) VALUES (?, ?, ?) ")
				.bindParam(itemId)
				.bindParam(godownId)
				.bindParam(opening == null ? null : opening.getBatchNo())
				.execute();
	}
}
