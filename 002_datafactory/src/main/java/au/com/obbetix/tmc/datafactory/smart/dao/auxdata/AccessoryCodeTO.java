package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Class used to represent an accessory code of a catalogue and model year, with its description.
 */
public class AccessoryCodeTO {

	/**
	 * Catalogue and model year together say where the accessory code applies.
	 */
	private String catKey;
	private String accessoryCode;
	private String description;
	private String modelYear;

	/**
	 * Clears every field, so a reused instance carries nothing of the previous row.
	 */
	public void reset() {
		this.catKey = null;
		this.accessoryCode = null;
		this.description = null;
		this.modelYear = null;
	}

	public String getCatKey() {
		return catKey;
	}

	public void setCatKey(String catKey) {
		this.catKey = catKey;
	}

	public String getAccessoryCode() {
		return accessoryCode;
	}

	public void setAccessoryCode(String accessoryCode) {
		this.accessoryCode = accessoryCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModelYear() {
		return modelYear;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}
}
