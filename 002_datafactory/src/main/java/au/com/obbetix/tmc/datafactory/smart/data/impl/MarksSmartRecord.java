/*
 * Holds one "MARKS" record (an abbreviation with its description, per catalogue, language and
 * optional model year) as a SolrJ-bound bean. getRecordId builds the key once and caches it in
 * recordId. getMetaDocumenttype always returns "MARKS". description is indexed but is not part of
 * the key.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class MarksSmartRecord extends AbstractSmartRecord
{
    private static final long serialVersionUID = 1L;
    
    public static final String SMART_RECORD_TYPE_ID = "MARKS";
    
    public static final String DEFAULT_DMD_REGION = "DMD";
    
    @Field ("CatalogueCode")
    private String catalogueCode;
    @Field ("Abbreviation")
    private String abbreviation;
    @Field ("Description")
    private String description;
    @Field ("Language")
    private String language;
    @Field ("ModelYear")
    private String modelYear;
    
    @Override
    public String getMetaDocumenttype()
    {
        return SMART_RECORD_TYPE_ID;
    }

    @Override
    public String getRecordId()
    {
        if(recordId == null)
        {
            // The order is prefix, abbreviation, catalogueCode, language, then modelYear.
            // StringBuilder.append writes a null String as "null", and only modelYear is guarded
            // against that.
            StringBuilder id = new StringBuilder();
            id.append(SMART_RECORD_TYPE_ID).append(abbreviation).append(catalogueCode).append(language);
            // A missing modelYear is simply left out: abbreviation "AB", catalogueCode "C1" and
            // language "EN" give "MARKSABC1EN", and with modelYear "X9" the id becomes
            // "MARKSABC1ENX9".
            if(modelYear != null) 
            {
                id.append(modelYear);
            }
            recordId = id.toString();
        }
        return recordId;
    }

    public String getCatalogueCode()
    {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode)
    {
        this.catalogueCode = catalogueCode;
    }

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getModelYear()
    {
        return modelYear;
    }

    public void setModelYear(String modelYear)
    {
        this.modelYear = modelYear;
    }
}
