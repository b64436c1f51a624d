/*
 * Holds a group record whose six string values are bound to Solr fields through @Field, alongside
 * public constants that give lowercase column names for the same six values. It extends
 * BaseAbstractDataRecord rather than the base the neighbouring records use. Its identity comes
 * from the category key, master key and group number.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class GroupDataRecord extends BaseAbstractDataRecord {

    /**
     * These column names differ from the Solr names in the annotations below, for example cat_key
     * against Cat_Key. The two naming sets are independent, so changing one does not change the
     * other.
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

    /**
     * The only constructor, so every instance needs MetaData when it is created.
     */
    public GroupDataRecord(final MetaData metaData) {
        super(metaData);
    }

    /**
     * Chains catKey, masterKey and groupNo with no separator. Description, model flag and language
     * are excluded, so records that differ only in language share an id.
     */
    @Override
    public void appendReconstructibleId(final StringBuilder id) {
        id.append(catKey)
                .append(masterKey)
                .append(groupNo);
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(final String catKey) {
        this.catKey = catKey;
    }

    public String getMasterKey() {
        return masterKey;
    }

    public void setMasterKey(final String masterKey) {
        this.masterKey = masterKey;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(final String groupNo) {
        this.groupNo = groupNo;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(final String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getModelFlag() {
        return modelFlag;
    }

    public void setModelFlag(final String modelFlag) {
        this.modelFlag = modelFlag;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

}
