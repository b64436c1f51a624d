/*
 * Holds one supplementary group row: catalogue key, master key, group number, group description,
 * model flag and language, each a String bound through SolrJ's @Field to the same-named Solr
 * field. The id joins the catalogue key, master key, group number and language, so the same group
 * can appear once for each language. The description and model flag stay outside the id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * C:\TMC_FF_files_for_SS3\toyota\TOYOTA\ALL\ALL\MASTER\SHARED\SPG.TXT <br>
 * <br>
 * 
 * <ul>
 * <li>Cat_Key = String
 * <li>MasterKey = String
 * <li>GroupNo = String
 * <li>GroupDesc = String
 * <li>ModelFlag = String
 * <li>Language = String
 * <li>TStamp = String
 * </ul>
 * <dt>Solr field mappings</dt>
 * <dd><b>Cat_Key</b> = <i>Cat_Key</i>
 * <dd><b>MasterKey</b> = <i>MasterKey</i>
 * <dd><b>GroupNo</b> = <i>GroupNo</i>
 * <dd><b>GroupDesc</b> = <i>GroupDesc</i>
 * <dd><b>ModelFlag</b> = <i>ModelFlag</i>
 * <dd><b>Language</b> = <i>Language</i>
 * <dd><b>TStamp</b> = <i>TStamp</i>
 */

public class SuppGroupDataRecord extends BaseAbstractDataRecord {

    /**
     * These constants use snake case or short forms such as lang, where the Solr names are
     * capitalised, for example master_key against MasterKey.
     */
    public static final String CAT_KEY_COLUMN_NAME = "cat_key";
    public static final String MASTER_KEY_COLUMN_NAME = "master_key";
    public static final String GROUP_NO_COLUMN_NAME = "group_no";
    public static final String GROUP_DESC_COLUMN_NAME = "group_desc";
    public static final String MODEL_FLAG_COLUMN_NAME = "model_flag";
    public static final String LANGUAGE_COLUMN_NAME = "lang";

    private static final long serialVersionUID = 1L;

    @Field("Cat_Key")
    private String catKey;
    
    @Field("MasterKey")
    private String masterKey;
    
    @Field("GroupNo")
    private String groupNo;
    
    @Field("GroupDesc")
    private String groupDesc;
    
    @Field("ModelFlag")
    private String modelFlag;
    
    @Field("Language")
    private String language;

    public SuppGroupDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * With catKey "C1", masterKey "M9", groupNo "05" and language "EN" the buffer gains
     * "C1M905EN". Null fields add "null", and groupDesc and modelFlag are left out.
     */
    @Override
    public void appendReconstructibleId(StringBuilder id) {
        id.append(catKey).append(masterKey).append(groupNo).append(language);
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getMasterKey() {
        return masterKey;
    }

    public void setMasterKey(String masterKey) {
        this.masterKey = masterKey;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getModelFlag() {
        return modelFlag;
    }

    public void setModelFlag(String modelFlag) {
        this.modelFlag = modelFlag;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
