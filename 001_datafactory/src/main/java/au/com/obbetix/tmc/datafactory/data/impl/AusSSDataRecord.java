package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The Class AusSSDataRecord.
 */
public class AusSSDataRecord extends BaseAbstractDataRecord {
    
    /** The Constant CAT_KEY_COLUMN_NAME. */
    public static final String CAT_KEY_COLUMN_NAME = "cat_key";
    
    /** The Constant PART_NUMBER_COLUMN_NAME. */
    public static final String PART_NUMBER_COLUMN_NAME = "part_number";
    
    /** The Constant PART_NAME_CODE_COLUMN_NAME. */
    public static final String PART_NAME_CODE_COLUMN_NAME = "part_name_code";
    
    /** The Constant SUPER_SOURCE_COLUMN_NAME. */
    public static final String SUPER_SOURCE_COLUMN_NAME = "source";
    
    /** The Constant SUP_TYPE_COLUMN_NAME. */
    public static final String SUP_TYPE_COLUMN_NAME = "sup_type";
    
    /** The Constant SUPER_1_COLUMN_NAME. */
    public static final String SUPER_1_COLUMN_NAME = "super_1";
    
    /** The Constant QTY_1_COLUMN_NAME. */
    public static final String QTY_1_COLUMN_NAME = "qty_1";
    
    /** The Constant SUPER_2_COLUMN_NAME. */
    public static final String SUPER_2_COLUMN_NAME = "super_2";
    
    /** The Constant QTY_2_COLUMN_NAME. */
    public static final String QTY_2_COLUMN_NAME = "qty_2";
    
    /** The Constant SUPER_3_COLUMN_NAME. */
    public static final String SUPER_3_COLUMN_NAME = "super_3";
    
    /** The Constant QTY_3_COLUMN_NAME. */
    public static final String QTY_3_COLUMN_NAME = "qty_3";
    
    /** The Constant SUPER_4_COLUMN_NAME. */
    public static final String SUPER_4_COLUMN_NAME = "super_4";
    
    /** The Constant QTY_4_COLUMN_NAME. */
    public static final String QTY_4_COLUMN_NAME = "qty_4";
    
    /** The Constant PROD_DATE_FROM_COLUMN_NAME. */
    public static final String PROD_DATE_FROM_COLUMN_NAME = "prod_from";
    
    /** The Constant PROD_DATE_TO_COLUMN_NAME. */
    public static final String PROD_DATE_TO_COLUMN_NAME = "prod_to";
    
    /** The Constant CODE_FROM_COLUMN_NAME. */
    public static final String CODE_FROM_COLUMN_NAME = "code_from";


    /** The serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The cat key. */
    @Field("Cat_Key")
    private String catKey;

    /** The part number. */
    @Field("PartNumber")
    private String partNumber;

    /** The part name code. */
    @Field("PartNameCode")
    private String partNameCode;

    /** The source. */
    @Field("SuperSource")
    private String source;

    /** The sup type. */
    @Field("SupType")
    private String supType;

    /** The super 1. */
    @Field("Super1")
    private String super1;

    /** The qty 1. */
    @Field("Qty1")
    private String qty1;

    /** The super 2. */
    @Field("Super2")
    private String super2;

    /** The qty 2. */
    @Field("Qty2")
    private String qty2;

    /** The super 3. */
    @Field("Super3")
    private String super3;

    /** The qty 3. */
    @Field("Qty3")
    private String qty3;

    /** The super 4. */
    @Field("Super4")
    private String super4;

    /** The qty 4. */
    @Field("Qty4")
    private String qty4;

    /** The prod date from. */
    @Field("ProdDateFrom")
    private String prodDateFrom;

    /** The prod date to. */
    @Field("ProdDateTo")
    private String prodDateTo;

    /** The code from. */
    @Field("CodeFrom")
    private String codeFrom;
    
    /** The level. */
    private int level;

    /**
     * Instantiates a new aus ss data record.
     */
    public AusSSDataRecord() {
        // The level field is not annotated with @Field, so it is not mapped to a Solr field.
        super();
    }

    /**
     * Instantiates a new aus ss data record.
     *
     * @param metaData the meta data
     */
    public AusSSDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Append reconstructible id.
     *
     * @param id the id
     */
    @Override
    public void appendReconstructibleId(StringBuilder id) {
        // The id joins seven fields with no separator: catKey, partNumber, partNameCode, source,
        // supType, prodDateFrom and prodDateTo. The super and qty pairs and codeFrom are left out,
        // so two rows that differ only in those share an id. A null field adds the text "null".
        id.append(catKey).append(partNumber).append(partNameCode).append(source).append(supType).append(prodDateFrom).append(prodDateTo);
    }

    /**
     * Gets the level.
     *
     * @return the level
     */
    public int getLevel() {
        return level;
    }    
    
    /**
     * Sets the level.
     *
     * @param level the new level
     */
    public void setLevel(int level) {
        this.level = level;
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
	 * Gets the part number.
	 *
	 * @return the part number
	 */
	public String getPartNumber() {
		return partNumber;
	}

	/**
	 * Sets the part number.
	 *
	 * @param partNumber the new part number
	 */
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	/**
	 * Gets the part name code.
	 *
	 * @return the part name code
	 */
	public String getPartNameCode() {
		return partNameCode;
	}

	/**
	 * Sets the part name code.
	 *
	 * @param partDescription the new part name code
	 */
	public void setPartNameCode(String partDescription) {
		// Stores its argument in partNameCode even though the parameter is named partDescription.
		this.partNameCode = partDescription;
	}

	/**
	 * Gets the source.
	 *
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Sets the source.
	 *
	 * @param source the new source
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Gets the sup type.
	 *
	 * @return the sup type
	 */
	public String getSupType() {
		return supType;
	}

	/**
	 * Sets the sup type.
	 *
	 * @param supType the new sup type
	 */
	public void setSupType(String supType) {
		this.supType = supType;
	}

	/**
	 * Gets the super 1.
	 *
	 * @return the super 1
	 */
	public String getSuper1() {
		return super1;
	}

	/**
	 * Sets the super 1.
	 *
	 * @param super1 the new super 1
	 */
	public void setSuper1(String super1) {
		this.super1 = super1;
	}

	/**
	 * Gets the qty 1.
	 *
	 * @return the qty 1
	 */
	public String getQty1() {
		return qty1;
	}

	/**
	 * Sets the qty 1.
	 *
	 * @param qty1 the new qty 1
	 */
	public void setQty1(String qty1) {
		this.qty1 = qty1;
	}

	/**
	 * Gets the super 2.
	 *
	 * @return the super 2
	 */
	public String getSuper2() {
		return super2;
	}

	/**
	 * Sets the super 2.
	 *
	 * @param super2 the new super 2
	 */
	public void setSuper2(String super2) {
		this.super2 = super2;
	}

	/**
	 * Gets the qty 2.
	 *
	 * @return the qty 2
	 */
	public String getQty2() {
		return qty2;
	}

	/**
	 * Sets the qty 2.
	 *
	 * @param qty2 the new qty 2
	 */
	public void setQty2(String qty2) {
		this.qty2 = qty2;
	}

	/**
	 * Gets the super 3.
	 *
	 * @return the super 3
	 */
	public String getSuper3() {
		return super3;
	}

	/**
	 * Sets the super 3.
	 *
	 * @param super3 the new super 3
	 */
	public void setSuper3(String super3) {
		this.super3 = super3;
	}

	/**
	 * Gets the qty 3.
	 *
	 * @return the qty 3
	 */
	public String getQty3() {
		return qty3;
	}

	/**
	 * Sets the qty 3.
	 *
	 * @param qty3 the new qty 3
	 */
	public void setQty3(String qty3) {
		this.qty3 = qty3;
	}

	/**
	 * Gets the super 4.
	 *
	 * @return the super 4
	 */
	public String getSuper4() {
		return super4;
	}

	/**
	 * Sets the super 4.
	 *
	 * @param super4 the new super 4
	 */
	public void setSuper4(String super4) {
		this.super4 = super4;
	}

	/**
	 * Gets the qty 4.
	 *
	 * @return the qty 4
	 */
	public String getQty4() {
		return qty4;
	}

	/**
	 * Sets the qty 4.
	 *
	 * @param qty4 the new qty 4
	 */
	public void setQty4(String qty4) {
		this.qty4 = qty4;
	}

	/**
	 * Gets the prod date from.
	 *
	 * @return the prod date from
	 */
	public String getProdDateFrom() {
		return prodDateFrom;
	}

	/**
	 * Sets the prod date from.
	 *
	 * @param prodDateFrom the new prod date from
	 */
	public void setProdDateFrom(String prodDateFrom) {
		this.prodDateFrom = prodDateFrom;
	}

	/**
	 * Gets the prod date to.
	 *
	 * @return the prod date to
	 */
	public String getProdDateTo() {
		return prodDateTo;
	}

	/**
	 * Sets the prod date to.
	 *
	 * @param prodDateTo the new prod date to
	 */
	public void setProdDateTo(String prodDateTo) {
		this.prodDateTo = prodDateTo;
	}

	/**
	 * Gets the code from.
	 *
	 * @return the code from
	 */
	public String getCodeFrom() {
		return codeFrom;
	}

	/**
	 * Sets the code from.
	 *
	 * @param codeFrom the new code from
	 */
	public void setCodeFrom(String codeFrom) {
		this.codeFrom = codeFrom;
	}

}
