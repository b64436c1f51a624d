/*
 * Holds one part-name record of the "HINMEI" type for Solr indexing, extending the language-data
 * base record. Its id is the prefix plus partNameCode plus language, built once and cached in
 * recordId, so one part code can have one record per language. partName, catalogueCodes and
 * smartSourceName are stored but do not affect the id.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.SmartLanguagesDataRecord;

import org.apache.solr.client.solrj.beans.Field;

public class LocalPartDescriptionSmartRecord extends SmartLanguagesDataRecord
{
    private static final long serialVersionUID = 1L;

    public static final String SMART_RECORD_TYPE_ID = "HINMEI";
    
    public static final String DEFAULT_DMD_REGION = "DMD";

    @Field("PartName")    
    private String partName;
    @Field("PartNameCode")
    private String partNameCode;
    @Field("Language")
    private String language;
    
    @Field("meta_sourcename")
    private String smartSourceName;
    
    /**
     * catalogueCodes holds a single String; this class does not split or join the codes in it.
     */
    @Field("CatalogueCodes")
    private String catalogueCodes;
    
    public String getCatalogueCodes()
    {
        return catalogueCodes;
    }

    public void setCatalogueCodes(String catalogueCodes)
    {
        this.catalogueCodes = catalogueCodes;
    }

    /**
     * Public no-argument constructor that delegates to the base class; SolrJ bean binding creates
     * instances through a no-argument constructor.
     */
    public LocalPartDescriptionSmartRecord()
    {
        super();
    }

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
            // For example, partNameCode "P100" and language "EN" give "HINMEIP100EN"; a null
            // language is appended as "null".
            recordId = SMART_RECORD_TYPE_ID + partNameCode + language;
        }
        return recordId;
    }
    
    public String getPartName()
    {
        return partName;
    }

    public void setPartName(String partName)
    {
        this.partName = partName;
    }

    public String getPartNameCode()
    {
        return partNameCode;
    }

    public void setPartNameCode(String partNameCode)
    {
        this.partNameCode = partNameCode;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getSmartSourceName()
    {
        return smartSourceName;
    }

    public void setSmartSourceName(String smartSourceName)
    {
        this.smartSourceName = smartSourceName;
    }
}
