/*
 * Holds one price level record of the "PRICELEVEL" type as a SolrJ-bound bean with ten String
 * fields. Only locationRef and priceLevel form its key: getRecordId concatenates them after the
 * prefix once and caches the result in recordId. getMetaDocumenttype always returns "PRICELEVEL".
 * The other fields, such as the price field names, positions, discount codes and tax codes, are
 * stored and indexed but do not affect the id.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class PriceLevelSmartRecord extends AbstractSmartRecord
{
    public static final String SMART_RECORD_TYPE_ID = "PRICELEVEL";

    private static final long serialVersionUID = 1L;

    @Field("LocationRef")
    private String locationRef;
    @Field("PriceLevel")
    private String priceLevel;
    @Field("PriceLevelLex")
    private String priceLevelLex;
    /**
     * sortOrder and priceFieldPosition are Strings, so this class does no numeric parsing or range
     * check on them; any ordering read from them is by text unless a caller converts the values.
     */
    @Field("SortOrder")
    private String sortOrder;
    @Field("PriceFieldName")
    private String priceFieldName;
    @Field("CountryName")
    private String countryName;
    /**
     * discountCodes, taxCodes and priceFields are each held as one String; the class neither
     * splits nor validates their contents.
     */
    @Field("DiscountCodes")
    private String discountCodes;
    @Field("TaxCodes")
    private String taxCodes;
    @Field("PriceFields")
    private String priceFields;
    @Field("PriceFieldPosition")
    private String priceFieldPosition;

    public String getRecordId()
    {
        if( recordId == null )
        {    
            // Plain concatenation without separators, so locationRef "L1" and priceLevel "3" give
            // "PRICELEVELL13", and a null part becomes "null". Because the check runs only while
            // recordId is null, both fields have to be set before the first call.
            recordId = SMART_RECORD_TYPE_ID + locationRef + priceLevel;
        }
        return recordId;
    }

    @Override
    public String getMetaDocumenttype()
    {
        return SMART_RECORD_TYPE_ID;
    }

    public String getPriceFieldPosition()
    {
        return priceFieldPosition;
    }

    public void setPriceFieldPosition( String priceFieldPosition )
    {
        this.priceFieldPosition = priceFieldPosition;
    }

    public String getLocationRef()
    {
        return locationRef;
    }

    public void setLocationRef( String locationRef )
    {
        this.locationRef = locationRef;
    }

    public String getPriceLevel()
    {
        return priceLevel;
    }

    public void setPriceLevel( String priceLevel )
    {
        this.priceLevel = priceLevel;
    }

    public String getPriceLevelLex()
    {
        return priceLevelLex;
    }

    public void setPriceLevelLex( String priceLevelLex )
    {
        this.priceLevelLex = priceLevelLex;
    }

    public String getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder( String sortOrder )
    {
        this.sortOrder = sortOrder;
    }

    public String getPriceFieldName()
    {
        return priceFieldName;
    }

    public void setPriceFieldName( String priceFieldName )
    {
        this.priceFieldName = priceFieldName;
    }

    public String getCountryName()
    {
        return countryName;
    }

    public void setCountryName( String countryName )
    {
        this.countryName = countryName;
    }

    public String getDiscountCodes()
    {
        return discountCodes;
    }

    public void setDiscountCodes( String discountCodes )
    {
        this.discountCodes = discountCodes;
    }

    public String getTaxCodes()
    {
        return taxCodes;
    }

    public void setTaxCodes( String taxCodes )
    {
        this.taxCodes = taxCodes;
    }

    public String getPriceFields()
    {
        return priceFields;
    }

    public void setPriceFields( String priceFields )
    {
        this.priceFields = priceFields;
    }

}
