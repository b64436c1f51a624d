/*
 * Holds one catalogue feature-characteristic row as a SolrJ bean, with fields mapped by their
 * @Field names. Its id joins the "FL" tag with the catalogue code, characteristic code, group
 * number and language. The id is computed once and kept in the inherited recordId, and the other
 * methods only get and set fields.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class FeatureDetailsSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	public static final String SMART_RECORD_TYPE_ID = "FL";
	
	@Field("CatalogueCode")
	private String catalogueCode;
	
	@Field("CharacteristicGroupNo")
	private String characteristicGroupNo;
	
	@Field("CharacteristicCode")
	private String characteristicCode;
	
	@Field("CharacteristicCodeMeaning")
	private String characteristicCodeMeaning;
	
	/**
	 * The Java field languageCode is stored in the Solr field named Language.
	 */
	@Field("Language")
	private String languageCode;
	
	@Field("CharacteristicGroupName")
	private String characteristicGroupName;
	
	@Field("BitPos")
	private String bitPos;

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getCharacteristicGroupNo() {
		return characteristicGroupNo;
	}

	public void setCharacteristicGroupNo(String characteristicGroupNo) {
		this.characteristicGroupNo = characteristicGroupNo;
	}

	public String getCharacteristicCode() {
		return characteristicCode;
	}

	public void setCharacteristicCode(String characteristicCode) {
		this.characteristicCode = characteristicCode;
	}

	public String getCharacteristicCodeMeaning() {
		return characteristicCodeMeaning;
	}

	public void setCharacteristicCodeMeaning(String characteristicCodeMeaning) {
		this.characteristicCodeMeaning = characteristicCodeMeaning;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getCharacteristicGroupName() {
		return characteristicGroupName;
	}

	public void setCharacteristicGroupName(String characteristicGroupName) {
		this.characteristicGroupName = characteristicGroupName;
	}

	public String getBitPos() {
		return bitPos;
	}

	public void setBitPos(String bitPos) {
		this.bitPos = bitPos;
	}

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	/**
	 * The parts are joined in the order catalogueCode, characteristicCode, characteristicGroupNo,
	 * languageCode, with no separator; this is not the order the fields are declared. For example,
	 * "A1", "X", "02" and "EN" give "FLA1X02EN". A null part becomes the text "null", and all four
	 * parts must be set before the first call because the id is cached.
	 */
	@Override
	public String getRecordId() {
		if (recordId == null) {
			recordId = SMART_RECORD_TYPE_ID + catalogueCode + characteristicCode + characteristicGroupNo + languageCode;
		}
		return recordId;
	}

}
