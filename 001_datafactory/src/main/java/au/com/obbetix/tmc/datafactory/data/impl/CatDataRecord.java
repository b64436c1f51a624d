/*
 * Holds seventeen string attributes of one row as a SolrJ bean. Each attribute is bound through
 * @Field to a Solr document field and has a public constant holding a column-name string. The id
 * rests on catKey alone, because appendReconstructibleId appends only that value, so every other
 * field can change without changing the id. Each getter and setter reads or writes one field
 * directly with no checks, so nulls and empty strings pass through unchanged.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class CatDataRecord extends BaseAbstractDataRecord {

    private static final long   serialVersionUID      = 1;
    
    public static final String  CAT_KEY_COLUMN_NAME       = "cat_key";
    public static final String  ILLUS_KEY_COLUMN_NAME     = "illus_key";
    public static final String  CAT_ID_COLUMN_NAME        = "cat_id";
    public static final String  CAT_DESC_COLUMN_NAME      = "cat_desc";
    public static final String  CAT_FROM_COLUMN_NAME      = "cat_from";
    public static final String  CAT_TO_COLUMN_NAME        = "cat_to";
    public static final String  CLASS_ID_COLUMN_NAME      = "class_id";
    public static final String  COUNTRY_CODE_COLUMN_NAME  = "country_code";
    public static final String  DISK_NO_COLUMN_NAME       = "disk_no";
    public static final String  MAKER_TYPE_COLUMN_NAME    = "maker_type";
    public static final String  MC_CAT_ID_COLUMN_NAME     = "mc_catid";
    public static final String  LOCAL_COLUMN_NAME         = "local";
    public static final String  CATEGORY_COLUMN_NAME      = "category";
    public static final String  CAT_REGION_COLUMN_NAME    = "region";
    public static final String  DISPLAY_NAME_COLUMN_NAME  = "DisplayName";
    public static final String  CAT_FAMILY_COLUMN_NAME    = "cat_family";
	public static final String CAT_SOURCE_COLUMN_NAME = "source";
    
    @Field("Cat_Key")
    private String    catKey;
    @Field("IllusKey")
    private String    illusKey; 
    @Field("CatId")
    private String    catId;
    @Field("CatDesc")
    private String    catDesc;
    @Field("CatFrom")
    private String    catFrom;
    @Field("CatTo")
    private String    catTo;
    @Field("ClassId")
    private String    classId;
    @Field("CountryCode")
    private String    countryCode;
    @Field("DiskNo")
    private String    diskNo;
    @Field("MakerType")
    private String    makerType;
    @Field("MCCatId")
    private String    MCCatId;
    @Field("Local")
    private String    local;
    @Field("Category")
    private String    category;
    @Field("CatRegion")
    private String    catRegion;
    @Field("DisplayName")
    private String    displayName;
    @Field("CatFamily")
    private String    catFamily;
	@Field("CatSource")
	private String	  catSource;

    /**
     * SolrJ's DocumentObjectBinder creates beans through a no-argument constructor when it
     * converts query results, so this constructor lets results be bound back into CatDataRecord.
     */
    public CatDataRecord() {

        super();
    }
    
    public CatDataRecord(MetaData p_metaData) {

        super(p_metaData);
    }

	@Override
	public void appendReconstructibleId(StringBuilder id) {
		
		// A null catKey appends the text "null", so every record without a key gets the same id,
		// "null".
		id.append(catKey);
	}

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String p_catKey) {
        catKey = p_catKey;
    }

    public String getIllusKey() {
        return illusKey;
    }

    public void setIllusKey(String p_illusKey) {
        illusKey = p_illusKey;
    }
    
    public String getCatId() {
        return catId;
    }
    
    public void setCatId(String p_catId) {
        catId = p_catId;
    }
    
    public String getCatDesc() {
        return catDesc;
    }
    
    public void setCatDesc(String p_catDesc) {
        catDesc = p_catDesc;
    }
    
    public String getCatFrom() {
        return catFrom;
    }
    
    public void setCatFrom(String p_catFrom) {
        catFrom = p_catFrom;
    }
    
    public String getCatTo() {
        return catTo;
    }
    
    public void setCatTo(String p_catTo) {
        catTo = p_catTo;
    }
    
    public String getclassId() {
        return classId;
    }
    
    public void setClassId(String p_classId) {
        classId = p_classId;
    }
    
    public String getCountryCode() {
        return countryCode;
    }
    
    public void setCountryCode(String p_countryCode) {
        countryCode = p_countryCode;
    }
    
    public String getDiskNo() {
        return diskNo;
    }
    
    public void setDiskNo(String p_diskNo) {
        diskNo = p_diskNo;
    }

    public String getMakerType() {
        return makerType;
    }
    
    public void setMakerType(String p_makerType) {
        makerType = p_makerType;
    }

    public String getMCCatId() {
        return MCCatId;
    }
    
    public void setMCCatId(String p_MCCatId) {
        MCCatId = p_MCCatId;
    }
    
    public String getLocal() {
        return local;
    }
    
    public void setLocal(String p_local) {
        local = p_local;
    }
    
    public String getCategory() {
        return category;
    }
    
    public void setCategory(String p_category) {
        category = p_category;
    }
    
    public String getCatRegion() {
        return catRegion;
    }
    
    public void setCatRegion(String p_catRegion) {
        catRegion = p_catRegion;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public void setDisplayName(String p_displayName) {
        displayName = p_displayName;
    }
    
    public String getCatFamily() {
        return catFamily;
    }
    
    public void setCatFamily(String p_catFamily) {
        catFamily = p_catFamily;
    }
    
	/**
	 * This field is bound to the Solr field "CatSource", while its column constant is "source".
	 */
	public String getCatSource() {
		return catSource;
	}

	public void setCatSource(String catSource) {
		this.catSource = catSource;
	}
}
