package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Class to represent the SuppSectionCatalogue entity.
 * 
 */
public class SuppSectionCatalogueTO {

	/**
	 * Holds only the catalogue key, so reset returns the object to its freshly constructed state.
	 */
	private String catKey;

	/**
	 * Sets catKey back to null so the instance can be reused for another row.
	 */
	public void reset() {

		this.catKey = null;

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

}
