/*
 * Holds one price row as a SolrJ bean, where each @Field annotation gives the stored document
 * field name for its member. The record id is built once from the PRICE tag, the inherited
 * sourceRegion, the part number, the brand and the location reference, then cached in the
 * inherited recordId.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class PriceSmartRecord extends AbstractSmartRecord
{
	public static final String	SMART_RECORD_TYPE_ID	= "PRICE";
	private static final long	serialVersionUID		= 1L;

	/**
	 * Price type code constants; the Mexican code is two letters while the other three are three
	 * letters.
	 */
	public static final String	AUS_PRICE_TYPE_CODE		= "AUS";
	public static final String	EUR_PRICE_TYPE_CODE		= "EUR";
	public static final String	USA_PRICE_TYPE_CODE		= "USA";
	public static final String	MEX_PRICE_TYPE_CODE		= "MX";

	@Field("PartNumber")
	private String partNumber;
	@Field("PriceValues")
	private String priceValues;
	@Field("Location_Ref")
	private String locationRef;
	@Field("Brand")
	private String brand;
	@Field("priceTypeCode")
	private String priceTypeCode;

	// //////// Methods //////// //

	public String getRecordId()
	{
		// The id is computed only on the first call and then reused, so the key fields must be set
		// before then; later setter calls leave the id unchanged.
		if (recordId == null)
		{
			// Plain concatenation with no separators, so a null field appears as the text "null";
			// priceTypeCode and priceValues are not part of the id, e.g. region AU, part 123,
			// brand X and location L1 give PRICEAU123XL1.
			recordId = SMART_RECORD_TYPE_ID + sourceRegion + partNumber + brand + locationRef;
		}
		return recordId;
	}

	// Getters and Setters
	public String getBrand()
	{
		return brand;
	}

	public void setBrand(String brand)
	{
		this.brand = brand;
	}

	public String getMetaDocumenttype()
	{
		return SMART_RECORD_TYPE_ID;
	}

	public String getPartNumber()
	{
		return this.partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPriceValues()
	{
		return this.priceValues;
	}

	public void setPriceValues(String priceValues)
	{
		this.priceValues = priceValues;
	}

	public String getLocationRef()
	{
		return this.locationRef;
	}

	public void setLocationRef(String locationRef)
	{
		this.locationRef = locationRef;
	}

	public String getPriceTypeCode()
	{
		return priceTypeCode;
	}

	public void setPriceTypeCode(String priceTypeCode)
	{
		this.priceTypeCode = priceTypeCode;
	}
}
