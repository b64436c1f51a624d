package au.com.obbetix.helper.datafactory.smart;

/**
 * Smartstore document types of the price code lists.
 */
public enum SmartDocumentType {
	/**
	 * Each constant names one Smartstore document type.
	 */
	TAXCODES, DISCOUNTCODES
}
