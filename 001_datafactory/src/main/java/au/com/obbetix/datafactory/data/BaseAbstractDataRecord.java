/*
 * Holds the Solr-bound fields that every record shares. The metadata constructor copies the
 * source's type, region, id and update time. The record id is built lazily by
 * initConstractableFields, which getRecordId and the storage builder's addRecord both call, so
 * subclasses must fill their key fields before either call.
 */
package au.com.obbetix.datafactory.data;

import au.com.obbetix.datafactory.common.Utils;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Base of every parsed record. The record id is the document type, the region and the key fields
 * that appendReconstructibleId gives, so a key-only record reaches the same document as the full
 * one.
 */
public abstract class BaseAbstractDataRecord implements IDataRecord, Serializable {

	private static final long serialVersionUID = 1L;

	@Field("id")
	protected String id;
	@Field("recordId")
	protected String recordId;
	@Field("meta_recordid")
	protected String metaRecordId;
	@Field("meta_sourcetype")
	protected String metaSourceType;
	@Field("meta_documenttype")
	protected String metaDocumentType;
	@Field("meta_sourceregion")
	protected String metaSourceRegion;
	@Field("meta_updated")
	protected long metaUpdated;

	protected BaseAbstractDataRecord() {
	}

	protected BaseAbstractDataRecord(MetaData metaData) {
		this.metaSourceType = metaData.getMetaSourceType();
		// The document type starts equal to the source type; any setMetaDocumentType call must
		// come before the id is built, because the id begins with it.
		this.metaDocumentType = metaData.getMetaSourceType();
		this.metaSourceRegion = metaData.getMetaSourceRegion();
		this.metaRecordId = metaData.getId();
		this.metaUpdated = metaData.getMetaUpdated();
	}

	protected abstract void appendReconstructibleId(StringBuilder id);

	public String getRecordId() {
		initConstractableFields();
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	/** Builds the record id unless one was set. */
	public void initConstractableFields() {
		// Once set, the id is kept: later changes to type, region or keys do not rebuild it.
		if (recordId != null) {
			return;
		}
		StringBuilder key = new StringBuilder();
		// A null type or region adds nothing; for example, type PART, region AUS and key 123 give
		// PARTAUS123.
		key.append(Utils.notNull(metaDocumentType)).append(Utils.notNull(metaSourceRegion));
		appendReconstructibleId(key);
		recordId = key.toString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Null here, so the storage builder records no affected catalogue unless a subclass overrides
	 * this.
	 */
	public String getCatalogueCode() {
		return null;
	}

	public long getMetaUpdated() {
		return metaUpdated;
	}

	public void setMetaUpdated(long metaUpdated) {
		this.metaUpdated = metaUpdated;
	}

	public boolean isAddFlag() {
		return true;
	}

	public String getMetaRecordId() {
		return metaRecordId;
	}

	public void setMetaRecordId(String metaRecordId) {
		this.metaRecordId = metaRecordId;
	}

	public String getMetaSourceType() {
		return metaSourceType;
	}

	public void setMetaSourceType(String metaSourceType) {
		this.metaSourceType = metaSourceType;
	}

	public String getMetaDocumentType() {
		return metaDocumentType;
	}

	public void setMetaDocumentType(String metaDocumentType) {
		this.metaDocumentType = metaDocumentType;
	}

	public String getMetaSourceRegion() {
		return metaSourceRegion;
	}

	public void setMetaSourceRegion(String metaSourceRegion) {
		this.metaSourceRegion = metaSourceRegion;
	}
}
