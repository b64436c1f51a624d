package au.com.obbetix.datafactory.data;

/**
 * A record that can be written to a repository; recordId is its document key.
 */
public interface IRecord {

	/**
	 * Each implementation decides whether an id given to setRecordId survives or is rebuilt.
	 */
	String getRecordId();

	void setRecordId(String recordId);

	/** Builds the fields derived from others, such as recordId, before the record is written. */
	void initConstractableFields();
}
