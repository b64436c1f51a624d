package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The Class AccessoryCodeDataRecord.
 */
public class AccessoryCodeDataRecord extends BaseAbstractDataRecord {

	/** The Constant CAT_KEY_COLUMN_NAME. */
	public static final String CAT_KEY_COLUMN_NAME = "cat_key";
	
	/** The Constant ACCESSORY_CODE_COLUMN_NAME. */
	public static final String ACCESSORY_CODE_COLUMN_NAME = "AccessoryCode";
	
	/** The Constant DESCRIPTION_COLUMN_NAME. */
	public static final String DESCRIPTION_COLUMN_NAME = "Description";
	
	/** The Constant MODEL_YEAR_COLUMN_NAME. */
	public static final String MODEL_YEAR_COLUMN_NAME = "ModelYear";
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The cat key. */
	@Field("Cat_Key")
	private String catKey;

	/** The accessory code. */
	@Field("AccessoryCode")
	private String accessoryCode;

	/** The description. */
	@Field("Description")
	private String description;

	/** The model year. */
	@Field("ModelYear")
	private String modelYear;


    /**
     * Instantiates a new accessory code data record.
     *
     * @param metaData the meta data
     */
    public AccessoryCodeDataRecord(MetaData metaData) {
        // The only constructor needs MetaData; there is no no-argument form.
        super(metaData);
    }

    /**
     * The id is catKey, then accessoryCode, then modelYear, with no separator; a null field
     * appends the text "null". The description is not part of the id.
     */
    @Override
    public void appendReconstructibleId(StringBuilder id) {
        // Changing this order or set of fields changes every id produced, so existing stored ids
        // would no longer match.
        id.append(catKey).append(accessoryCode).append(modelYear);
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
     * Gets the accessory code.
     *
     * @return the accessory code
     */
    public String getAccessoryCode() {
        return accessoryCode;
    }

    /**
     * Sets the accessory code.
     *
     * @param accessoryCode the new accessory code
     */
    public void setAccessoryCode(String accessoryCode) {
        this.accessoryCode = accessoryCode;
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
     * @param accessoryDesc the new description
     */
    public void setDescription(String accessoryDesc) {
        this.description = accessoryDesc;
    }

    /**
     * Gets the model year.
     *
     * @return the model year
     */
    public String getModelYear() {
        return modelYear;
    }

    /**
     * Sets the model year.
     *
     * @param modelYear the new model year
     */
    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

}
