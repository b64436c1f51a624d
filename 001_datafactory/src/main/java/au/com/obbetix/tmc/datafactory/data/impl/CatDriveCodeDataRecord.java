/*
 * Pairs a catKey with a driveCode as a SolrJ bean bound to the Solr fields "Cat_Key" and
 * "DriveCode". Its id is catKey followed by driveCode with no separator, so "K1" and "D" give
 * "K1D".
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class CatDriveCodeDataRecord extends BaseAbstractDataRecord {

    private static final long serialVersionUID = 1;
    
    public static final String CAT_KEY_COLUMN_NAME = "cat_key";
    /**
     * This is the same "abbrev_code" column string that CatCountryCodeDataRecord uses for its
     * country code.
     */
    public static final String DRIVE_CODE_COLUMN_NAME = "abbrev_code";

    @Field("Cat_Key")
    private String catKey;
    @Field("DriveCode")
    private String driveCode;
 
    public CatDriveCodeDataRecord(MetaData p_metaData) {
        super(p_metaData);
    }
    
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		
		id.append(catKey).append(driveCode);
	}
    
    public String getCatKey() {
        return catKey;
    }
    
    public void setCatKey(String p_catKey) {
        catKey = p_catKey;
    }
    
    public String getDriveCode() {
        return driveCode;
    }
    
    public void setDriveCode(String p_driveCode) {
        driveCode = p_driveCode;
    }
}
