/*
 * Holds string constants that name the fields of stored SmartStore documents, so code that builds
 * or reads records can refer to one spelling of each name. Each value is a plain, case-sensitive
 * string, and most of them begin with a capital letter.
 */
package au.com.obbetix.tmc.datafactory.smart.data;

/**
 * Contains the SmartStore Fields
 * 
 */
public class SmartStoreFields {

	public static final String NAME_INTERPRETANTION_LINK = "InterpretationLink";
	public static final String NAME_CATALOGUE_NAME = "CatalogueName";
	public static final String NAME_APPLICABLE_MODEL_CODES = "ApplicableModelCodes";
	public static final String NAME_APPLICABLE_MODEL_REMARK = "ApplicableModelRemark";

	public static final String NAME_SUPERSESSION = "Supersession";

	public static final String NAME_CATALOGUE_CODES = "CatalogueCodes";
	/** Price level. */
	public static final String NAME_PRICE_LEVEL = "PriceLevel";
	/** Lex price level. */
	public static final String NAME_PRICE_LEVEL_LEX = "PriceLevelLex";
	/** Sort order. */
	public static final String NAME_SORT_ORDER = "SortOrder";
	/** Price field. */
	public static final String NAME_PRICE_FIELD_NAME = "PriceFieldName";
	public static final String NAME_CURRENCY = "Currency";
	public static final String NAME_COUNTRY_NAME = "CountryName";
	public static final String NAME_DISCOUNT_CODES = "DiscountCodes";
	public static final String NAME_TAX_CODES = "TaxCodes";
	public static final String NAME_PRICE_VALUES = "PriceValues";
	public static final String NAME_SUPERSESSION_VALUES = "SupersessionValues";
	public static final String NAME_PRICE_FIELDS = "PriceFields";
	public static final String NAME_SOURCE_TYPE = "SourceType";

	/** Price field position. */
	public static final String NAME_PRICE_FIELD_POSITION = "PriceFieldPosition";

	/**
	 * Unlike most names here, this value and NAME_PRICE_TYPE_CODE begin in lower case, and because
	 * string comparison is case-sensitive, "PartNote" would not match it.
	 */
	public static final String NAME_PART_NOTE = "partNote";

	public static final String NAME_PRICE_TYPE_CODE = "priceTypeCode";

	public static final String NAME_LOCAL_MODEL_CODE = "LocalModelCode";
	public static final String NAME_VALID = "Valid";

	public static final String NAME_UPDATE_FLAG = "UpdateFlag";

	public static final String NAME_VIN_KEY_CODE = "VinKeyCode";

	public static final String NAME_FLAG_TYPE = "FlagType";
	public static final String NAME_ADDITIONAL_INFO = "AdditionalInfo";

	public static final String NAME_PDF_LINK = "PDFLink";
}
