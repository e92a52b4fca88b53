/*
 * Read-only carrier for voucher lines and their sums, filled by the library's row mapper, which
 * matches each column to the field of the same name without underscores, ignoring case. A summary
 * query fills only the columns it selects and the rest stay 0 or null, so a caller should read
 * only the fields its query returns.
 */
package px.tipple.db.models.pos;

/**
 * A voucher line of VIEW_INV_VOUCHER, VIEW_STOCK_IO or VIEW_STOCK_STATEMENT, or a sum over such
 * lines.
 */
public class InvVoucher {

	private long itemId;
	private String code;
	private String itemName;
	/**
	 * The category's name, such as IMFL, kept beside its id in categoryId.
	 */
	private String category;
	private long categoryId;
	private long groupId;
	private int packing;
	private String vchType;
	private String ioType;
	private String itemUnit;
	private String itemSubUnit;
	/**
	 * Sub-units per unit: 12 bottles a case in the samples.
	 */
	private int unitValue;
	private double qntyInBtls;
	private double qntyBl;
	private double qntyLpl;
	private double itemTotal;
	private double advLavyAmount;
	private double fees;
	private double vatAmount;
	private double treadDiscount;
	private double shippedAmount;
	private double mrpTotal;
	private double totalAmount;

	public long getItemId() {
		return itemId;
	}

	public String getCode() {
		return code;
	}

	public String getItemName() {
		return itemName;
	}

	public String getCategory() {
		return category;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public long getGroupId() {
		return groupId;
	}

	public int getPacking() {
		return packing;
	}

	public String getVchType() {
		return vchType;
	}

	public String getIoType() {
		return ioType;
	}

	public String getItemUnit() {
		return itemUnit;
	}

	public String getItemSubUnit() {
		return itemSubUnit;
	}

	public int getUnitValue() {
		return unitValue;
	}

	public double getQntyInBtls() {
		return qntyInBtls;
	}

	public double getQntyBl() {
		return qntyBl;
	}

	public double getQntyLpl() {
		return qntyLpl;
	}

	public double getItemTotal() {
		return itemTotal;
	}

	public double getAdvLavyAmount() {
		return advLavyAmount;
	}

	public double getFees() {
		return fees;
	}

	public double getVatAmount() {
		return vatAmount;
	}

	public double getTreadDiscount() {
		return treadDiscount;
	}

	public double getShippedAmount() {
		return shippedAmount;
	}

	public double getMrpTotal() {
		return mrpTotal;
	}

	public double getTotalAmount() {
		return totalAmount;
	}
}
