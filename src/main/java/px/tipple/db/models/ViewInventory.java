package px.tipple.db.models;

/**
 * A row of VIEW_INVENTORY: an item with one of its stock rows (item, godown and batch).
 */
public class ViewInventory {

	public static final String QUERY_LOAD_BY_CATEGORY_ID = "SELECT * FROM VIEW_INVENTORY WHERE CATEGORY_ID = ? ";

	/** Placeholders in the order item, godown, batch. */
	public static final String QUERY_LOAD_BY_INV_ID_GODWN_ID_BATCH_NO = "SELECT * FROM VIEW_INVENTORY "
			+ "WHERE INV_ID = ? AND GODOWN_ID = ? AND BATCH_NO = ? ";

	/** The stock row the item was first entered with; none while the item has no stock row. */
	public static final String QUERY_LOAD_OPENING_BATCH = "SELECT * FROM VIEW_INVENTORY "
			+ "WHERE INV_ID = ? AND STOCK_ID IS NOT NULL ORDER BY STOCK_ID ";

	private long invId;
	private String code;
	private String name;
	private int packing;
	private String unit;
	private String subUnit;
	private int subUnitValue;
	private long groupId;
	private String groupName;
	private long categoryId;
	private String categoryName;
	private long godownId;
	private String batchNo;
	private double mrp;
	private double costWithTax;
	private double closingStock;
	private long stockId;

	public long getInvId() {
		return invId;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public int getPacking() {
		return packing;
	}

	public String getUnit() {
		return unit;
	}

	public String getSubUnit() {
		return subUnit;
	}

	public int getSubUnitValue() {
		return subUnitValue;
	}

	public long getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public long getGodownId() {
		return godownId;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public double getMrp() {
		return mrp;
	}

	public double getCostWithTax() {
		return costWithTax;
	}

	public double getClosingStock() {
		return closingStock;
	}

	public long getStockId() {
		return stockId;
	}
}
