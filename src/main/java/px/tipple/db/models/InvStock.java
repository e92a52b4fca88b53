/*
 * Carries one item's stock figures as the library's row mapper fills them. Each column sets the
 * field whose name matches once underscores are dropped and case is ignored, so OPENING_STOCK
 * fills openingStock. With no setters, only that mapping fills the object, and a missing or null
 * column leaves the field at 0 or null.
 */
package px.tipple.db.models;

/**
 * A row of VIEW_STOCK, or of a sum over its rows.
 */
public class InvStock {

	private long invId;
	private String name;
	private long groupId;
	private String groupName;
	private long categoryId;
	private String categoryName;
	/**
	 * Bottle size in millilitres, which Example prints with "ml"; 750 for the sample rum.
	 */
	private int packing;
	private double mrpValue;
	private double openingStock;
	private double openingValue;
	private double inwardStock;
	private double inwardValue;
	private double outwardStock;
	private double outwardValue;

	public long getInvId() {
		return invId;
	}

	public String getName() {
		return name;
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

	public int getPacking() {
		return packing;
	}

	public double getMrpValue() {
		return mrpValue;
	}

	public double getOpeningStock() {
		return openingStock;
	}

	public double getOpeningValue() {
		return openingValue;
	}

	public double getInwardStock() {
		return inwardStock;
	}

	public double getInwardValue() {
		return inwardValue;
	}

	public double getOutwardStock() {
		return outwardStock;
	}

	public double getOutwardValue() {
		return outwardValue;
	}
}
