/*
 * Holds one part-name row per language as a SolrJ bean that extends SmartLanguagesDataRecord, with
 * fields bound by their @Field names. Its id joins the "HINMEI" tag with the part name code,
 * language and source type, each passed through Utils.notNull. The id is cached in the inherited
 * recordId on first use.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.SmartLanguagesDataRecord;

import org.apache.solr.client.solrj.beans.Field;

public class HinmeiSmartRecord extends SmartLanguagesDataRecord {

	private static final long serialVersionUID = 1L;

	public static final String SMART_RECORD_TYPE_ID = "HINMEI";
	
	@Field("PartName")
	private String partName;
	
	@Field("PartNameCode")
	private String partNameCode;
	
	@Field("Language")
	private String language;
	
	@Field("meta_sourcetype")
	private String smartSourceType;
	
	/**
	 * Not part of the id, so records that differ only in their catalogue codes share one id.
	 */
	@Field("CatalogueCodes")
	private String catalogueCodes;
	
	public String getCatalogueCodes() {
		return catalogueCodes;
	}

	public void setCatalogueCodes(String catalogueCodes) {
		this.catalogueCodes = catalogueCodes;
	}

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	/**
	 * FigSmartRecord and CatalogListSmartRecord also carry meta_sourcetype but leave it out of
	 * their ids; here the source type is part of the key. The same part name code and language
	 * from two source types therefore give two ids. Set all three fields before the first call,
	 * because the cached id is not rebuilt.
	 */
	@Override
	public String getRecordId() {
		if (recordId == null) {
			StringBuilder id = new StringBuilder();
			id.append(SMART_RECORD_TYPE_ID);
			id.append(Utils.notNull(partNameCode)).append(Utils.notNull(language)).append(Utils.notNull(smartSourceType));
			recordId = id.toString();
		}
		return recordId;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public String getPartNameCode() {
		return partNameCode;
	}

	public void setPartNameCode(String partNameCode) {
		this.partNameCode = partNameCode;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getSmartSourceType() {
		return smartSourceType;
	}

	/**
	 * The parameter is named smartSourceName, but it fills smartSourceType, which is bound to
	 * meta_sourcetype and feeds the id.
	 */
	public void setSmartSourceType(String smartSourceName) {
		this.smartSourceType = smartSourceName;
	}

}
