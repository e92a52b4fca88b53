/*
 * Checks the inventory list and single-item loaders against the DbTest sample, in which RU01 has
 * stock rows in godowns 1 and 2, WH02 has one and BE03 has none. Lists are compared as code, batch
 * and closing stock.
 */
package px.tipple.db.inv.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import px.tipple.DbTest;
import px.tipple.db.models.ViewInventory;

class InventoryLoadersTest extends DbTest {

	private final InventoryListLoader lists = new InventoryListLoader();
	private final InventoryLoader loader = new InventoryLoader();

	private static List<String> show(List<ViewInventory> rows) {
		return rows.stream().map(v -> v.getCode() + " " + v.getBatchNo() + " " + v.getClosingStock()).toList();
	}

	@Test
	void inventoryListsSumAndGroupTheirRows() {
		// One row per stock row, plus one for BE03, which has none: 3 + 1 = 4.
		assertEquals(4, lists.allItems().size());
		// Per item, RU01 sums 100 + 20 = 120, and BE03 comes back with no batch and 0.
		assertEquals(List.of("BE03 null 0.0", "RU01 B1 120.0", "WH02 B2 24.0"),
				show(lists.getItemList()).stream().sorted().toList());
		// category name first, then larger packing first
		assertEquals(List.of("WH02 B2 24.0", "RU01 B1 100.0"), show(lists.getloadByGodown(1)));
		sql("INSERT INTO INVENTORY_STOCK (INV_ID, GODOWN_ID, BATCH_NO, CLOSING_STOCK) VALUES (?, ?, ?, ?)", 1, 1, "B9", 6.0);
		List<ViewInventory> sample = lists.getloadByGodownAsSample(1);
		// A second batch makes the per-item godown sample sum 100 + 6 = 106, with the batch left
		// null.
		assertEquals(List.of("WH02 null 24.0", "RU01 null 106.0"), show(sample));
		assertEquals(120.0, sample.get(1).getMrp());
		// RU01 appears once for each of its stock rows: godown 1 B1, godown 2 B1 and the added B9.
		assertEquals(List.of("BE03", "RU01", "RU01", "RU01"),
				lists.LoadAllByCategory(2).stream().map(ViewInventory::getCode).sorted().toList());
	}

	@Test
	void searchMatchesCodeFromItsStartAndNameAnywhere() {
		assertEquals(List.of("RU01 B1 120.0"), show(lists.searchList("RU")));
		assertEquals(List.of("WH02 B2 24.0"), show(lists.searchList("YAL")));
		// "01" occurs in RU01 only after its start, so it matches nothing.
		assertEquals(List.of(), show(lists.searchList("01")));
	}

	@Test
	void lookupGivesOneRowOrNone() {
		assertEquals(List.of("RU01 B1 20.0"), show(List.of(loader.getInventory(1, 2, "B1"))));
		assertEquals(1, loader.getInventory(1, "B1").getInvId());
		assertEquals("WH02", loader.getInventory(2).getCode());
		assertEquals(2, loader.getInventoryByCode("WH02").getInvId());
		// The opening batch is RU01's first-entered stock row, the one in godown 1.
		assertEquals(1, loader.getOpeningBatch(1).getGodownId());
		assertEquals("B1", loader.getOpeningBatch(1).getBatchNo());

		assertNull(loader.getInventory(1, 1, "B2"));
		assertNull(loader.getInventory(2, "B1"));
		assertNull(loader.getInventory(9));
		assertNull(loader.getInventoryByCode("XX"));
		assertNull(loader.getOpeningBatch(3));
	}

	@Test
	void barcodeExistsOnceTheCodeIsEntered() {
		assertTrue(loader.barcodeExists("BE03"));
		// The code must match whole, so a prefix gives false.
		assertFalse(loader.barcodeExists("BE"));
	}
}
