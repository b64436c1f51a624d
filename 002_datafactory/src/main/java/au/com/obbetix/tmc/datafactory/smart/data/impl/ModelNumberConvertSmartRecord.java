/*
 * Holds one model-number conversion record of the "MNC" type as a SolrJ-bound bean whose six
 * String fields all form its key. getRecordId passes each field through Utils.notNull and appends
 * them in declaration order after the prefix, caching the result in recordId on the first call.
 * getMetaDocumenttype always returns "MNC". Setters that run after that first call leave the
 * cached id unchanged.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class ModelNumberConvertSmartRecord extends AbstractSmartRecord
{

    public static final String SMART_RECORD_TYPE_ID = "MNC";
    public static final String DEFAULT_DMD_REGION = "DMD";
    
    private static final long serialVersionUID = 1L;

    /**
     * WMI and VDS have upper-case field names, so their accessors are getWMI/setWMI and
     * getVDS/setVDS; for these two fields the Solr names match the Java names exactly.
     */
    @Field("WMI")
    private String WMI;
    @Field("ModelNumber")
    private String modelNumber;
    @Field("ModelYear")
    private String modelYear;
    @Field("ModelCode")
    private String modelCode;
    @Field("VDS")
    private String VDS;
    @Field("Production")
    private String production;

    public String getRecordId()
    {
        if( recordId == null )
        {
            StringBuilder id = new StringBuilder();
            // No separators are inserted, so WMI "W", modelNumber "N1", modelYear "Y", modelCode
            // "M", VDS "V" and production "P" give the id "MNCWN1YMVP".
            id.append( SMART_RECORD_TYPE_ID ).append( Utils.notNull( WMI ) )
                    .append( Utils.notNull( modelNumber ) ).append( Utils.notNull( modelYear ) )
                    .append( Utils.notNull( modelCode ) ).append( Utils.notNull( VDS ) )
                    .append( Utils.notNull( production ) );
            recordId = id.toString();
        }
        return recordId;
    }

    @Override
    public String getMetaDocumenttype()
    {
        return SMART_RECORD_TYPE_ID;
    }

    public String getWMI()
    {
        return WMI;
    }

    public void setWMI( String wmi )
    {
        WMI = wmi;
    }

    public String getModelNumber()
    {
        return modelNumber;
    }

    public void setModelNumber( String modelNumber )
    {
        this.modelNumber = modelNumber;
    }

    public String getModelYear()
    {
        return modelYear;
    }

    public void setModelYear( String modelYear )
    {
        this.modelYear = modelYear;
    }

    public String getModelCode()
    {
        return modelCode;
    }

    public void setModelCode( String modelCode )
    {
        this.modelCode = modelCode;
    }

    public String getVDS()
    {
        return VDS;
    }

    public void setVDS( String vds )
    {
        VDS = vds;
    }

    public String getProduction()
    {
        return production;
    }

    public void setProduction( String production )
    {
        this.production = production;
    }
}
