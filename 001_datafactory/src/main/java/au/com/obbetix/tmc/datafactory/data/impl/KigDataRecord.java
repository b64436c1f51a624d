/*
 * Holds one parsed row of five string columns bound to document fields via SolrJ's @Field, under
 * LanguagesDataRecord. The same four columns (catalogue code, characteristic group number,
 * characteristic code and language) drive appendReconstructibleId, equals and hashCode, so
 * characteristicCodeMeaning is payload only. toString lists the inherited addAndDelCode first,
 * then all five columns.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.LanguagesDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

/**
 * 
 * Represents a row record for the KIG file type.
 *
 */
public class KigDataRecord extends LanguagesDataRecord {

	private static final long serialVersionUID = 1L;
	
	@Field("CatalogueCode")
	private String catalogueCode;
	@Field("CharacteristicGroupNo")
	private String characteristicGroupNo;
	@Field("CharacteristicCode")
	private String characteristicCode;
	@Field("CharacteristicCodeMeaning")
	private String characteristicCodeMeaning;
	/**
	 * Bound to the Language document field and reached through setLanguage and getLanguage, not
	 * through accessors named after languageCode.
	 */
	@Field("Language")
	private String languageCode;
	

	public KigDataRecord() {
		super();
	}


	public KigDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	
	/**
	 * Contains the catalogue code, characteristic group number and code and language code
	 * to reconstruct the id.
	 */
	public void appendReconstructibleId(StringBuilder id){
		// Joined with no separator; a null column appends the text null.
		id.append(this.catalogueCode).append(this.characteristicGroupNo).append(this.characteristicCode).append(this.languageCode);
	}
	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Output is comma-space separated, and null values print as null.
		sb.append(this.addAndDelCode);sb.append(", ");
		sb.append(this.catalogueCode);sb.append(", ");
		sb.append(this.characteristicGroupNo);sb.append(", ");
		sb.append(this.characteristicCode);sb.append(", ");
		sb.append(this.characteristicCodeMeaning);sb.append(", ");
		sb.append(this.languageCode);
		return sb.toString();
	}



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
	
	
	public void setLanguage(String languageCode){
		this.languageCode = languageCode;
	}
	
	public String getLanguage(){
		return this.languageCode;
	}
	
	
	@Override
	public boolean equals(Object obj) {
		// Null-safe exact comparison via StringUtils.equals: two nulls match, null and empty
		// differ, and case and whitespace count.
		if (obj != null && obj instanceof KigDataRecord){
			KigDataRecord rec = (KigDataRecord)obj;
			return StringUtils.equals(rec.getCatalogueCode(), this.getCatalogueCode()) &&
					StringUtils.equals(rec.getCharacteristicGroupNo(), this.getCharacteristicGroupNo()) &&
					StringUtils.equals(rec.getCharacteristicCode(), this.getCharacteristicCode()) &&
					StringUtils.equals(rec.getLanguage(), this.getLanguage());
		}
		// Null or any object that is not a KigDataRecord is unequal.
		return false;
	}
	
	@Override
	public int hashCode() {
		StringBuilder hashCode = new StringBuilder();
		// trimToEmpty makes null, empty and blank columns add nothing and strips outer spaces;
		// equal records still hash alike because their raw values are identical.
		hashCode.append(StringUtils.trimToEmpty(this.getCatalogueCode())).
		append(StringUtils.trimToEmpty(this.getCharacteristicGroupNo())).
		append(StringUtils.trimToEmpty(this.getCharacteristicCode())).
		append(StringUtils.trimToEmpty(this.getLanguage()));
		// Without separators, group AB with code C and group A with code BC hash alike though they
		// are unequal.
		return hashCode.toString().hashCode();
	}

}
