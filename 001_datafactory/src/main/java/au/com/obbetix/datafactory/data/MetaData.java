/*
 * Describes one imported source file as a document of its own, bound to repository fields through
 * SolrJ @Field names. The constructor fills the parts that every file of a source shares and
 * stamps the current time; callers then set the file-specific names, path and date. The record id
 * is built from type, region and file name the first time getRecordId finds it null, so the setter
 * for the name must run before that first call.
 */
package au.com.obbetix.datafactory.data;

import au.com.obbetix.datafactory.common.Utils;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Describes one source file. It is posted as a META_DATA document beside the file's records and
 * read back by stage 2 by source type.
 */
public class MetaData implements IRecord, Serializable {

	private static final long serialVersionUID = 1L;

	public static final String DOCUMENT_TYPE = "META_DATA";

	/**
	 * A separate document field from recordId; nothing in this class derives one from the other.
	 */
	@Field("id")
	private String id;
	@Field("recordId")
	private String recordId;
	/**
	 * Fixed to META_DATA with no setter, so every instance stores the same document type.
	 */
	@Field("meta_documenttype")
	private String metaDocumentType = DOCUMENT_TYPE;
	@Field("meta_sourcetype")
	private String metaSourceType;
	@Field("meta_sourceregion")
	private String metaSourceRegion;
	@Field("meta_sourcename")
	private String metaSourcename;
	@Field("meta_actualsourcename")
	private String actualMetaSourcename;
	@Field("meta_directoryname")
	private String directoryName;
	@Field("meta_sourcedatatype")
	private String frSourcedataType;
	@Field("meta_franchise")
	private String frFranchiseName;
	@Field("meta_fullsourcepath")
	private String fullSourcePath;
	@Field("meta_filedate")
	private String fileDate;
	@Field("meta_updated")
	private long metaUpdated;

	public MetaData() {
	}

	/**
	 * The region is copied into both metaSourceRegion and frFranchiseName, and the source
	 * directory becomes frSourcedataType. metaUpdated is milliseconds since the epoch at
	 * construction.
	 */
	public MetaData(SourceTypeMetaData sourceTypeMetaData) {
		this.metaSourceType = sourceTypeMetaData.getSourceType();
		this.metaSourceRegion = sourceTypeMetaData.getSourceRegion();
		this.frSourcedataType = sourceTypeMetaData.getSourceDirectory();
		this.frFranchiseName = sourceTypeMetaData.getSourceRegion();
		this.metaUpdated = System.currentTimeMillis();
	}

	/** One document per source type, region and file name, so a re-import replaces it. */
	public String getRecordId() {
		// Built only when absent: an id set or built earlier is kept even if the source name
		// changes afterwards.
		if (recordId == null) {
			initConstractableFields();
		}
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void initConstractableFields() {
		// The parts are joined with no separator, each passed through Utils.notNull; type PRICE,
		// region USA and name price.txt give META_DATAPRICEUSAprice.txt.
		recordId = DOCUMENT_TYPE + Utils.notNull(metaSourceType) + Utils.notNull(metaSourceRegion)
				+ Utils.notNull(metaSourcename);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMetaDocumentType() {
		return metaDocumentType;
	}

	public String getMetaSourceType() {
		return metaSourceType;
	}

	public String getMetaSourceRegion() {
		return metaSourceRegion;
	}

	public String getMetaSourcename() {
		return metaSourcename;
	}

	public void setMetaSourcename(String metaSourcename) {
		this.metaSourcename = metaSourcename;
	}

	public String getActualMetaSourcename() {
		return actualMetaSourcename;
	}

	public void setActualMetaSourcename(String actualMetaSourcename) {
		this.actualMetaSourcename = actualMetaSourcename;
	}

	public String getDirectoryName() {
		return directoryName;
	}

	public void setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
	}

	public String getFrSourcedataType() {
		return frSourcedataType;
	}

	public String getFrFranchiseName() {
		return frFranchiseName;
	}

	public String getFullSourcePath() {
		return fullSourcePath;
	}

	public void setFullSourcePath(String fullSourcePath) {
		this.fullSourcePath = fullSourcePath;
	}

	/** The source file's last change, as yyyyMMddHHmmss. */
	public String getFileDate() {
		return fileDate;
	}

	public void setFileDate(String fileDate) {
		this.fileDate = fileDate;
	}

	public long getMetaUpdated() {
		return metaUpdated;
	}
}
