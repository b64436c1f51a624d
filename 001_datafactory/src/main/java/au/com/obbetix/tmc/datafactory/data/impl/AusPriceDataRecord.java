package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A price record whose id is built from brand, part number and location ref.
 */
public class AusPriceDataRecord extends BaseAbstractDataRecord {

	/** The PART_NO contstant.  */
	public static final String PART_NO = "part_no";

	/** The PRICE1 contstant.  */
    public static final String PRICE1 = "price1";

	/** The PRICE2 contstant.  */
    public static final String PRICE2 = "price2";

	/** The PART_TYPE contstant.  */
    public static final String PART_TYPE = "part_type";

	/** The DISC_CODE contstant.  */
    public static final String DISC_CODE = "disc_code";

	/** The LOCATION_REF contstant.  */
    public static final String LOCATION_REF = "AU";
    
    /** The serialVersionUID.  */
    private static final long serialVersionUID = 1L;
	
	/** The part number. */
	@Field("PartNumber")
	private String partNumber;

	/** The price1. */
	@Field("Price1")
	private double price1;

	/** The price2. */
	@Field("Price2")
	private double price2;

	/** The discount code. */
	@Field("DiscountCode")
	private String discountCode;

	/** The part type. */
	@Field("PartTypeCode")
	private String partType;

	/** The location ref. */
	@Field("Location_Ref")
	private String locationRef;

	/** The brand. */
	@Field("Brand")
	private String brand;


        /**
         * Creates a new AusPriceDataRecord instance.
         */
        public AusPriceDataRecord() {
            super();
        }

        /**
         * Instantiates a new aus price data record.
         *
         * @param metaData the meta data
         */
        public AusPriceDataRecord(MetaData metaData) {
            super(metaData);
        }

        /**
         * Appends a reconstructible ID for the price data based on the brand, part number and location ref.
         *
         * @param id the base id, to which the id fields will be appended
         */
        @Override
        public void appendReconstructibleId(StringBuilder id) {
            // Only partNumber goes through Utils.notNull; a null brand or locationRef adds the
            // text "null". The prices, discount code and part type are not part of the id, so
            // records differing only in them share an id.
            id.append(brand + Utils.notNull(partNumber) + locationRef);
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
         * Gets the price1.
         *
         * @return the price1
         */
        public double getPrice1() {
            return price1;
        }

        /**
         * Sets the price1.
         *
         * @param price1 the new price1
         */
        public void setPrice1(double price1) {
            this.price1 = price1;
        }

        /**
         * Gets the price2.
         *
         * @return the price2
         */
        public double getPrice2() {
            return price2;
        }

        /**
         * Sets the price2.
         *
         * @param price2 the new price2
         */
        public void setPrice2(double price2) {
            this.price2 = price2;
        }

        /**
         * Gets the discount code.
         *
         * @return the discount code
         */
        public String getDiscountCode() {
            return discountCode;
        }

        /**
         * Sets the discount code.
         *
         * @param discountCode the new discount code
         */
        public void setDiscountCode(String discountCode) {
            this.discountCode = discountCode;
        }

        /**
         * Gets the part type.
         *
         * @return the part type
         */
        public String getPartType() {
            return partType;
        }

        /**
         * Sets the part type.
         *
         * @param partType the new part type
         */
        public void setPartType(String partType) {
            this.partType = partType;
        }

        /**
         * Gets the location ref.
         *
         * @return the location ref
         */
        public String getLocationRef() {
            return locationRef;
        }

        /**
         * Sets the location ref.
         *
         * @param locationRef the new location ref
         */
        public void setLocationRef(String locationRef) {
            this.locationRef = locationRef;
        }

        /**
         * Gets the brand.
         *
         * @return the brand
         */
        public String getBrand() {
            return brand;
        }

        /**
         * Sets the brand.
         *
         * @param brand the new brand
         */
        public void setBrand(String brand) {
            this.brand = brand;
        }
        
}
