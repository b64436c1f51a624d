package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Class used to represent a trim code/description pair.
 * 
 */
public class TrimCodeTO {

	/**
	 * catKey scopes the trim code, so the same trimCode may appear under different catalogues with
	 * different descriptions.
	 */
	private String catKey;
	private String trimCode;
	private String description;

	/**
	 * Clears the key, code and description together so a reused instance never pairs a new code
	 * with an old description.
	 */
	public void reset() {

		this.catKey = null;
		this.trimCode = null;
		this.description = null;
	}

	/**
	 * @return the catKey
	 */
	public String getCatKey() {
		return catKey;
	}

	/**
	 * @param catKey
	 *            the catKey to set
	 */
	public void setCatKey(String catKey) {
		this.catKey = catKey;
	}

	/**
	 * @return the trimCode
	 */
	public String getTrimCode() {
		return trimCode;
	}

	/**
	 * @param trimCode
	 *            the trimCode to set
	 */
	public void setTrimCode(String trimCode) {
		this.trimCode = trimCode;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

}
