package au.com.obbetix.datafactory.data;

/**
 * A record parsed from a source. The region accessors and isValid have defaults for records that
 * carry no region.
 */
public interface IDataRecord extends IRecord {

	default boolean isValid() {
		return true;
	}

	String getCatalogueCode();

	default String getMetaSourceRegion() {
		return null;
	}

	/**
	 * Does nothing, so a record without a region keeps returning null from getMetaSourceRegion.
	 */
	default void setMetaSourceRegion(String metaSourceRegion) {
	}

	String getId();

	long getMetaUpdated();

	boolean isAddFlag();

	void setMetaRecordId(String metaRecordId);
}
