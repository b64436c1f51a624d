/*
 * Carries one part price row mapped to Solr fields by the @Field annotations. The fields are part
 * number, category, retail and cost prices as doubles, currency, tax, discount, language,
 * description, brand and location reference. The record's id is formed from brand, part number and
 * location reference only. Rows that differ only in price, category or text therefore share an id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * EurPriceDataRecord
 *
 * <p>EurPriceDataRecord transfer object encapsulates the details of a part that is found in the EUR
 * Parts Price database.</p>
 */

public class EurPriceDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * The Java name differs from the Solr name here: primaryCode is bound to PartNumber, partsDesc
	 * to Description and countryCode to Location_Ref. The binding follows the annotation, so
	 * renaming the Java field does not change the Solr field.
	 */
	@Field("PartNumber")
	private String primaryCode;

	@Field("PartsCategory")
	private String partsCategory;

	/**
	 * As a primitive double this starts at 0.0 and can never hold null, unlike the string fields.
	 */
	@Field("RetailPricex1000")
	private double retailPricex1000;

	@Field("CostPricex1000")
	private double costPricex1000;

	@Field("Currency")
	private String currency;

	@Field("TaxCode")
	private String taxCode;

	@Field("DiscountCode")
	private String discountCode;

	@Field("Language")
	private String language;

	@Field("Description")
	private String partsDesc;

	@Field("Brand")
	private String brand;

	@Field("Location_Ref")
	private String countryCode;

	/**
	 * Constructs a new EurPriceDataRecord object.
	 */
	public EurPriceDataRecord() {
		super();
	}

	/**
	 * Passes the MetaData up to the superclass; the no-argument constructor above leaves that to
	 * the superclass default.
	 */
	public EurPriceDataRecord(MetaData metaData) {
		super(metaData);
	}

	
	/**
	 * The three values are joined with + before the append, so any null becomes the text "null".
	 * For example, brand null, part "P1" and location "L1" append "nullP1L1". The order is always
	 * brand, part number, location reference, with no separator.
	 */
	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		id.append(brand+primaryCode+countryCode);

	}

	public String getPrimaryCode() {
		return primaryCode;
	}

	public void setPrimaryCode(String primaryCode) {
		this.primaryCode = primaryCode;
	}

	public String getPartsCategory() {
		return partsCategory;
	}

	public void setPartsCategory(String partsCategory) {
		this.partsCategory = partsCategory;
	}

	public double getRetailPricex1000() {
		return retailPricex1000;
	}

	public void setRetailPricex1000(double retailPricex1000) {
		this.retailPricex1000 = retailPricex1000;
	}

	public double getCostPricex1000() {
		return costPricex1000;
	}

	public void setCostPricex1000(double costPricex1000) {
		this.costPricex1000 = costPricex1000;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	public String getDiscountCode() {
		return discountCode;
	}

	public void setDiscountCode(String discountCode) {
		this.discountCode = discountCode;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getPartsDesc() {
		return partsDesc;
	}

	public void setPartsDesc(String partsDesc) {
		this.partsDesc = partsDesc;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	
}
