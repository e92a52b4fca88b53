/*
 * Checks the voucher summaries and stock statements against the DbTest lines, dated 1000 to 3000
 * in godown 1, and against the stock rows. Each list is mapped to strings and sorted, so only
 * content is compared, not row order. Where order matters, as in getOpeningList(1), the list is
 * taken as it comes.
 */
package px.tipple.db.inv.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import px.tipple.DbTest;
import px.tipple.db.inv.statement.Stmt_Of_Category;
import px.tipple.db.inv.statement.Stmt_Of_Groups;
import px.tipple.db.inv.stockio.StockIO_ItemSummary;
import px.tipple.db.models.InvStock;
import px.tipple.db.models.pos.InvVoucher;

/** The voucher summaries and statements; LONGDATE bounds are checked where the lines fall on them. */
class StatementsTest extends DbTest {

	private final StockIO_ItemSummary summary = new StockIO_ItemSummary();
	private final StockIO_GodownStatementLoader godown = new StockIO_GodownStatementLoader();

	private static <T> List<String> show(List<T> rows, Function<T, String> line) {
		return rows.stream().map(line).sorted().toList();
	}

	private static String item(InvVoucher v) {
		return v.getCode() + " " + v.getItemName() + " " + v.getPacking() + " " + v.getQntyInBtls() + " " + v.getTotalAmount();
	}

	@Test
	void voucherSummariesSumPerItemOverAHalfOpenPeriod() {
		// Only SALE lines count: RU01's 30 at 2000 and WH02's 4 at 3000, each within 0 to 5000.
		assertEquals(List.of("RU01 OLD RUM 750 30.0 3600.0", "WH02 ROYAL WHISKY 375 4.0 320.0"),
				show(summary.getSaleSummary(0, 5000), StatementsTest::item));
		assertEquals(List.of("RU01 OLD RUM 750 50.0 5000.0"), show(summary.getPurchaseSummary(0, 5000), StatementsTest::item));
		// The proforma line counts here despite its null IO_TYPE.
		assertEquals(List.of("RU01 OLD RUM 750 5.0 600.0"), show(summary.getProformaSummary(0, 5000), StatementsTest::item));
		assertEquals(List.of("WH02 ROYAL WHISKY 375 1.0 80.0"), show(summary.getSRSummary(0, 5000), StatementsTest::item));
		// from included, to excluded
		assertEquals(List.of("RU01 OLD RUM 750 30.0 3600.0"), show(summary.getSummary(2000, 3000, "SALE"), StatementsTest::item));
	}

	@Test
	void categorySummaryMatchesTheVoucherCategory() {
		assertEquals(List.of("RU01 OLD RUM 750 30.0 3600.0", "WH02 ROYAL WHISKY 375 4.0 320.0"),
				show(summary.getSummaryByCategory(0, 5000, "RETAIL"), StatementsTest::item));
		// SALE is a voucher type while the lines' categories are RETAIL and others, so nothing
		// matches.
		assertEquals(List.of(), summary.getSummaryByCategory(0, 5000, "SALE"));
	}

	@Test
	void openingSumsTheStockMovedBeforeTheDate() {
		// RU01: 50 in, 30 out (the proforma moves nothing, the loss on 3000 is not before it); WH02: 1 in
		assertEquals(List.of("1 20.0", "2 1.0"), show(summary.getOpening(3000), v -> v.getItemId() + " " + v.getQntyInBtls()));
	}

	@Test
	void groupAndCategoryStatementsIncludeBothEnds() {
		// These loaders take the period as an array of from and to. WH02's sale at 3000 counts
		// here, whereas getSummary above leaves it out.
		long[] period = { 2000, 3000 };
		assertEquals(List.of("1 750 30.0", "2 375 4.0"), show(new Stmt_Of_Groups().loadByVoucher("SALE", period),
				v -> v.getGroupId() + " " + v.getPacking() + " " + v.getQntyInBtls()));
		// Category 1 is IMFL, which holds WH02, and category 2 is PREMIUM, which holds RU01, so
		// the pairs are reversed against the group list.
		assertEquals(List.of("1 375 4.0", "2 750 30.0"), show(new Stmt_Of_Category().loadByVoucher("SALE", period),
				v -> v.getCategoryId() + " " + v.getPacking() + " " + v.getQntyInBtls()));
	}

	@Test
	void godownStatements() {
		// category name, then item name, then larger packing first
		assertEquals(List.of("2 ROYAL WHISKY IMFL 375 80.0 24.0", "1 OLD RUM PREMIUM 750 120.0 100.0"),
				godown.getOpeningList(1).stream().map(s -> s.getInvId() + " " + line(s)).toList());
		// Lines from 2000 to 3000 inclusive, per item and voucher type. The proforma at 2000 is
		// absent because it has no IO_TYPE.
		assertEquals(List.of("1 BREAKAGE 2.0", "1 SALE 30.0", "2 SALE 4.0", "2 SALE RETURN 1.0"),
				show(godown.statementSummary(2000, 3000), v -> v.getItemId() + " " + v.getVchType() + " " + v.getQntyInBtls()));
		// Per item and IO type across the whole period; the proforma again falls out.
		assertEquals(List.of("RU01 OLD RUM PREMIUM CASE BTL 12 I 50.0 5000.0", "RU01 OLD RUM PREMIUM CASE BTL 12 O 30.0 3600.0",
				"RU01 OLD RUM PREMIUM CASE BTL 12 TL 2.0 200.0", "WH02 ROYAL WHISKY IMFL CASE BTL 12 I 1.0 80.0",
				"WH02 ROYAL WHISKY IMFL CASE BTL 12 O 4.0 320.0"),
				show(godown.transactionSummary(0, 5000), v -> v.getCode() + " " + v.getItemName() + " " + v.getCategory() + " "
						+ v.getItemUnit() + " " + v.getItemSubUnit() + " " + v.getUnitValue() + " " + v.getIoType() + " "
						+ v.getQntyInBtls() + " " + v.getTotalAmount()));
		// Given 2500L, the loader sums lines dated before that point, per item and IO type. WH02's
		// return at 2500 is not before it, so it is left out.
		assertEquals(List.of("1 I 50.0", "1 O 30.0"),
				show(godown.getOpeningList(2500L), v -> v.getItemId() + " " + v.getIoType() + " " + v.getQntyInBtls()));
	}

	private static String line(InvStock s) {
		return s.getName() + " " + s.getCategoryName() + " " + s.getPacking() + " " + s.getMrpValue() + " " + s.getOpeningStock();
	}

	@Test
	void stockSummariesSumPerCategoryAndPerGroup() {
		// Every stock row gets the same movements, so RU01's two rows count double: inward 10,
		// outward 6, and opening 100 + 20 = 120 at 100 a bottle.
		sql("UPDATE INVENTORY_STOCK SET INWARD_STOCK = ?, INWARD_VALUE = ?, OUTWARD_STOCK = ?, OUTWARD_VALUE = ?", 5.0, 500.0, 3.0, 300.0);
		Function<InvStock, String> figures = s -> s.getPacking() + " " + s.getOpeningStock() + " " + s.getOpeningValue() + " "
				+ s.getInwardStock() + " " + s.getInwardValue() + " " + s.getOutwardStock() + " " + s.getOutwardValue();
		StockList list = new StockList();
		// Category 2 and group 1 both hold only RU01, so their figures match.
		assertEquals(List.of("1 IMFL 375 24.0 2400.0 5.0 500.0 3.0 300.0", "2 PREMIUM 750 120.0 12000.0 10.0 1000.0 6.0 600.0"),
				show(list.getCategorySummary(), s -> s.getCategoryId() + " " + s.getCategoryName() + " " + figures.apply(s)));
		assertEquals(List.of("1 RUM 750 120.0 12000.0 10.0 1000.0 6.0 600.0", "2 WHISKY 375 24.0 2400.0 5.0 500.0 3.0 300.0"),
				show(list.getGroupsSummary(), s -> s.getGroupId() + " " + s.getGroupName() + " " + figures.apply(s)));
	}
}
