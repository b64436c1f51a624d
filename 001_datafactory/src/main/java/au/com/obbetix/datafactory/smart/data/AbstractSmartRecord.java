package au.com.obbetix.datafactory.smart.data;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Base of the Smartstore documents. A subclass builds and caches its record id; setting it to null
 * has it built again from the current fields.
 */
public abstract class AbstractSmartRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The Solr field names are the annotation values, so renaming a Java field keeps the stored
	 * name.
	 */
	@Field("recordId")
	protected String recordId;
	@Field("meta_sourceregion")
	protected String sourceRegion;

	public abstract String getRecordId();

	public abstract String getMetaDocumenttype();

	/**
	 * Set to null after changing a field the id is built from, or the cached id stays.
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getSourceRegion() {
		return sourceRegion;
	}

	public void setSourceRegion(String sourceRegion) {
		this.sourceRegion = sourceRegion;
	}
}
