package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The Class BodyCodeDataRecord.
 */
public class BodyCodeDataRecord extends BaseAbstractDataRecord {
    
    /** The Constant CAT_KEY_COLUMN_NAME. */
    public static final String CAT_KEY_COLUMN_NAME = "cat_key";
    
    /** The Constant BODY_CODE_COLUMN_NAME. */
    public static final String BODY_CODE_COLUMN_NAME = "BodyCode";
    
    /** The Constant DESCRIPTION_COLUMN_NAME. */
    public static final String DESCRIPTION_COLUMN_NAME = "Description";
    
    /** The Constant UPPER_CODE_COLUMN_NAME. */
    public static final String UPPER_CODE_COLUMN_NAME = "UpperCode";
    
    /** The Constant UPPER_DESC_COLUMN_NAME. */
    public static final String UPPER_DESC_COLUMN_NAME = "UpperDescription";
    
    /** The Constant LOWER_CODE_COLUMN_NAME. */
    public static final String LOWER_CODE_COLUMN_NAME = "LowerCode";
    
    /** The Constant LOWER_DESC_COLUMN_NAME. */
    public static final String LOWER_DESC_COLUMN_NAME = "LowerDescription";
    
    /** The Constant CAT_FAMILY_COLUMN_NAME. */
    public static final String CAT_FAMILY_COLUMN_NAME = "cat_family";


    /** The serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The cat key. */
    @Field("Cat_Key")
    private String catKey;

    /** The body code. */
    @Field("BodyCode")
    private String bodyCode;

    /** The description. */
    @Field("Description")
    private String description;

    /** The upper code. */
    @Field("UpperCode")
    private String upperCode;

    /** The upper desc. */
    @Field("UpperDesc")
    private String upperDesc;

    /** The lower code. */
    @Field("LowerCode")
    private String lowerCode;

    /** The lower desc. */
    @Field("LowerDesc")
    private String lowerDesc;

    /** The cat family. */
    @Field("CatFamily")
    private String catFamily;


    /**
     * Instantiates a new body code data record.
     *
     * @param metaData the meta data
     */
    public BodyCodeDataRecord(MetaData metaData) {
        // The only constructor needs MetaData.
        super(metaData);
    }

    /**
     * Append reconstructible id.
     *
     * @param id the id
     */
    @Override
    public void appendReconstructibleId(StringBuilder id) {
        // The id is catKey followed by bodyCode with no separator. The descriptions, the upper and
        // lower codes and catFamily do not take part, so they can change without changing the id.
        // A null field adds the text "null".
        id.append(catKey).append(bodyCode);
    }

    /**
     * Gets the cat key.
     *
     * @return the cat key
     */
    public String getCatKey() {
        return catKey;
    }

    /**
     * Sets the cat key.
     *
     * @param catKey the new cat key
     */
    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    /**
     * Gets the body code.
     *
     * @return the body code
     */
    public String getBodyCode() {
        return bodyCode;
    }

    /**
     * Sets the body code.
     *
     * @param bodyCode the new body code
     */
    public void setBodyCode(String bodyCode) {
        this.bodyCode = bodyCode;
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     *
     * @param description the new description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets the upper code.
     *
     * @return the upper code
     */
    public String getUpperCode() {
        return upperCode;
    }

    /**
     * Sets the upper code.
     *
     * @param upperCode the new upper code
     */
    public void setUpperCode(String upperCode) {
        this.upperCode = upperCode;
    }

    /**
     * Gets the upper desc.
     *
     * @return the upper desc
     */
    public String getUpperDesc() {
        return upperDesc;
    }

    /**
     * Sets the upper desc.
     *
     * @param upperDesc the new upper desc
     */
    public void setUpperDesc(String upperDesc) {
        this.upperDesc = upperDesc;
    }

    /**
     * Gets the lower code.
     *
     * @return the lower code
     */
    public String getLowerCode() {
        return lowerCode;
    }

    /**
     * Sets the lower code.
     *
     * @param lowerCode the new lower code
     */
    public void setLowerCode(String lowerCode) {
        this.lowerCode = lowerCode;
    }

    /**
     * Gets the lower desc.
     *
     * @return the lower desc
     */
    public String getLowerDesc() {
        return lowerDesc;
    }

    /**
     * Sets the lower desc.
     *
     * @param lowerDesc the new lower desc
     */
    public void setLowerDesc(String lowerDesc) {
        this.lowerDesc = lowerDesc;
    }

    /**
     * Gets the cat family.
     *
     * @return the cat family
     */
    public String getCatFamily() {
        return catFamily;
    }

    /**
     * Sets the cat family.
     *
     * @param catFamily the new cat family
     */
    public void setCatFamily(String catFamily) {
        this.catFamily = catFamily;
    }
    
}
