/*
 * Tracks, per region and Smartstore document type, the source-file descriptors a build last used,
 * stored as a SolrJ-bound document. Unlike MetaData, the record id is rebuilt on every getRecordId
 * call, so it always reflects the current document type, region and version type.
 */
package au.com.obbetix.datafactory.data;

import au.com.obbetix.datafactory.common.Utils;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Which source files a Smartstore document type was last built from, per region. Its record id is
 * the document type, the region and the version document type, e.g. VERSIONUSAUSAPRICE.
 */
public class VersionRecord implements IRecord, Serializable {

	private static final long serialVersionUID = 1L;

	public static final String DOCUMENT_TYPE = "VERSION";

	@Field("recordId")
	private String recordId;
	@Field("meta_documenttype")
	private String metaDocumentType = DOCUMENT_TYPE;
	@Field("meta_sourceregion")
	private String metaSourceRegion;
	@Field("VersionDocType")
	private String versionDocType;
	@Field("VersionDescriptors")
	private String[] versionDescriptors;

	public VersionRecord() {
	}

	/**
	 * Region and descriptors still need setting before the record is written; until then the
	 * region adds to the id only what Utils.notNull makes of null.
	 */
	public VersionRecord(String versionDocType) {
		this.versionDocType = versionDocType;
	}

	public String getRecordId() {
		// Recomputed on each call, so a value given to setRecordId is replaced the next time the
		// id is read.
		initConstractableFields();
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void initConstractableFields() {
		// No separators: document type VERSION, region EUR and version type PART give
		// VERSIONEURPART.
		recordId = Utils.notNull(metaDocumentType) + Utils.notNull(metaSourceRegion) + Utils.notNull(versionDocType);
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

	public String getVersionDocType() {
		return versionDocType;
	}

	public void setVersionDocType(String versionDocType) {
		this.versionDocType = versionDocType;
	}

	public String[] getVersionDescriptors() {
		return versionDescriptors;
	}

	public void setVersionDescriptors(String[] versionDescriptors) {
		this.versionDescriptors = versionDescriptors;
	}
}
