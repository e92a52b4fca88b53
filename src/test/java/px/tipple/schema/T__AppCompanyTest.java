/*
 * Checks that SchemaCreator builds APP_COMPANY with one column per T__AppCompany constant, by
 * counting its columns in Derby's system catalog. It then writes and reads a row through those
 * constant names.
 */
package px.tipple.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import px.tipple.DbTest;
import px.tipple.schema.tables.xtra.T__AppCompany;

class T__AppCompanyTest extends DbTest {

	@Test
	void appCompanyHasAColumnForEachConstantAndIdIsItsKey() throws Exception {
		assertEquals(String.valueOf(T__AppCompany.class.getFields().length),
				row("SELECT COUNT(*) FROM SYS.SYSCOLUMNS C JOIN SYS.SYSTABLES T ON C.REFERENCEID = T.TABLEID "
						+ "WHERE T.TABLENAME = ?", "APP_COMPANY"));
		String insert = "INSERT INTO APP_COMPANY (" + T__AppCompany.ID + ", " + T__AppCompany.COMPANY_NAME + ", "
				+ T__AppCompany.VALID_TILL + ") VALUES (?, ?, ?)";
		sql(insert, "C1", "TIPPLE WINES", 1700000000000L);
		assertEquals("TIPPLE WINES 1700000000000", row("SELECT COMPANY_NAME, VALID_TILL FROM APP_COMPANY WHERE ID = ?", "C1"));
		// A second row with ID C1 fails as a duplicate key, which the library raises as
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> sql(insert, "C1", "OTHER", 0L));
	}
}
