package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Class used to represent the long description noted for a part number.
 */
public class AccessoryNotesTO {

	/**
	 * Both fields start null and reset() nulls them again, so a getter returns null for any column
	 * the current row did not set.
	 */
	private String partNumber;
	private String longDescription;

	/**
	 * Clears every field, so a reused instance carries nothing of the previous row.
	 */
	public void reset() {
		this.partNumber = null;
		this.longDescription = null;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}
}
