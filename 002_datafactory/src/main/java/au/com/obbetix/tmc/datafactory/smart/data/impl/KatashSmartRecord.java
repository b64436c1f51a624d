/*
 * Holds one record of the "PRICE" type as a SolrJ-bound bean with four indexed String fields and
 * plain accessors. getRecordId joins the type prefix, the inherited sourceRegion and all four
 * fields into a key that it caches in recordId on first use. getMetaDocumenttype always returns
 * "PRICE".
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class KatashSmartRecord extends AbstractSmartRecord
{
    public static final String SMART_RECORD_TYPE_ID = "PRICE";
    
    private static final long serialVersionUID = 1L;
    
    @Field("CatCode")
    private String catCode;
    @Field("ModelYear")
    private String modelYear;
    @Field("ProductYear")
    private String productYear;
    @Field("ProductionMonth")
    private String productionMonth;

    @Override
    public String getRecordId()
    {
        if(recordId == null)
        {
            // The parts are joined with no separators, and a null part appears as "null". For
            // example, sourceRegion "R", catCode "C1", modelYear "Y", productYear "P" and
            // productionMonth "06" give "PRICERC1YP06".
            recordId = SMART_RECORD_TYPE_ID + sourceRegion + catCode + modelYear + productYear + productionMonth; 
        }
        return recordId;        
    }

    public String getCatCode()
    {
        return catCode;
    }

    public void setCatCode(String catCode)
    {
        this.catCode = catCode;
    }

    public String getModelYear()
    {
        return modelYear;
    }

    public void setModelYear(String modelYear)
    {
        this.modelYear = modelYear;
    }

    public String getProductYear()
    {
        return productYear;
    }

    public void setProductYear(String productYear)
    {
        this.productYear = productYear;
    }

    public String getProductionMonth()
    {
        return productionMonth;
    }

    public void setProductionMonth(String productionMonth)
    {
        this.productionMonth = productionMonth;
    }

    @Override
    public String getMetaDocumenttype()
    {
        return SMART_RECORD_TYPE_ID;
    }

}
