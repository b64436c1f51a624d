/*
 * Holds one figure-title row as a SolrJ bean that extends SmartLanguagesDataRecord, with fields
 * bound by their @Field names. getRecordId builds the id from the "FIG" tag, an optional catalogue
 * code, the figure number and the language, and caches it in the inherited recordId. The remaining
 * methods are accessors.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.SmartLanguagesDataRecord;

import org.apache.solr.client.solrj.beans.Field;

public class FigSmartRecord extends SmartLanguagesDataRecord {

	private static final long serialVersionUID = 1L;

	public static final String SMART_RECORD_TYPE_ID = "FIG";

	@Field("FigNo")
	private String figNo;
	
	@Field("FigTitle")
	private String figTitle;
	
	@Field("Language")
	private String languageCode;
	
	@Field("meta_sourcetype")
	private String smartSourceType;
	
	@Field("CatalogueCode")
	private String catalogueCode;
	
	/**
	 * Kept separately from the single catalogueCode field; getRecordId uses only catalogueCode,
	 * never this list.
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
	 * catalogueCode is appended only when it is non-null, so a record without one gets an id of
	 * the tag followed directly by the figure-number and language parts. Those two parts go
	 * through Utils.notNull instead of plain concatenation. Set all three fields before the first
	 * call, because the cached id is not rebuilt.
	 */
	@Override
	public String getRecordId() {
		if (recordId == null) {
			StringBuilder id = new StringBuilder();
			id.append(SMART_RECORD_TYPE_ID);
			if (catalogueCode != null) {
				id.append(catalogueCode);
			}
			id.append(Utils.notNull(figNo)).append(Utils.notNull(languageCode));
			recordId = id.toString();
		}
		return recordId;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getFigNo() {
		return figNo;
	}

	public void setFigNo(String figNo) {
		this.figNo = figNo;
	}

	public String getFigTitle() {
		return figTitle;
	}

	public void setFigTitle(String figTitle) {
		this.figTitle = figTitle;
	}

	public String getSmartSourceType() {
		return smartSourceType;
	}

	public void setSmartSourceType(String smartSourceName) {
		this.smartSourceType = smartSourceName;
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}	
	
}
