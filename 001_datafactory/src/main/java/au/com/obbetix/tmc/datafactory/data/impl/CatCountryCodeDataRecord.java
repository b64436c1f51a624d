/*
 * Pairs a catKey with a countryCode as a SolrJ bean bound to the Solr fields "Cat_Key" and
 * "CountryCode". Its id is the two values joined with no separator, and only a MetaData
 * constructor is declared.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class CatCountryCodeDataRecord extends BaseAbstractDataRecord {

    private static final long serialVersionUID = 1;
    
    public static final String CAT_KEY_COLUMN_NAME = "cat_key";
    /**
     * The country code uses the column string "abbrev_code", which is the same string
     * CatDriveCodeDataRecord uses for its drive code.
     */
    public static final String COUNTRY_CODE_COLUMN_NAME = "abbrev_code";

	@Field("Cat_Key")
    private String catKey;
	@Field("CountryCode")
    private String countryCode;
	
	public CatCountryCodeDataRecord(MetaData p_metaData) {
		super(p_metaData);
	}
	
	@Override
    public void appendReconstructibleId(StringBuilder id) {
		id.append(catKey).append(countryCode);
	}

	public String getCatKey() {
		return catKey;
	}
	
	public void setCatKey(String catKey) {
		this.catKey = catKey;
	}
	
	public String getCountryCode() {
		return countryCode;
	}
	
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
