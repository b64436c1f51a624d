/*
 * Holds one part lookup record of the "PL" type as a SolrJ-bound bean. getRecordId builds the key
 * from the prefix plus partNumber, flagType and additionalInfo, each passed through Utils.notNull,
 * and caches it in recordId. substitutedType is indexed but is not in the key, so changing it
 * never changes the id.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class PartLookupSmartRecord extends AbstractSmartRecord
{
    public static final String SMART_RECORD_TYPE_ID = "PL";

    private static final long serialVersionUID = 1L;

    @Field("PartNumber")
    private String partNumber;
    @Field("FlagType")
    private String flagType;
    @Field("AdditionalInfo")
    private String additionalInfo;
    @Field("SubstitutedType")
    private String substitutedType;

    public String getRecordId()
    {
        if( recordId == null )
        {
            StringBuilder id = new StringBuilder();
            // The id is built only once. For example, partNumber "12345", flagType "F" and
            // additionalInfo "A" give "PL12345FA", and later setter calls don't alter it.
            id.append( SMART_RECORD_TYPE_ID ).append( Utils.notNull( partNumber ) )
                    .append( Utils.notNull( flagType ) ).append( Utils.notNull( additionalInfo ) );
            recordId = id.toString();
        }
        return recordId;
    }

    @Override
    public String getMetaDocumenttype()
    {
        return SMART_RECORD_TYPE_ID;
    }

    public String getPartNumber()
    {
        return partNumber;
    }

    /**
     * setPartNumber, setFlagType and setAdditionalInfo need to run before the first getRecordId
     * call, because the id is cached at that point.
     */
    public void setPartNumber( String partNumber )
    {
        this.partNumber = partNumber;
    }

    public String getFlagType()
    {
        return flagType;
    }

    public void setFlagType( String flagType )
    {
        this.flagType = flagType;
    }

    public String getAdditionalInfo()
    {
        return additionalInfo;
    }

    public void setAdditionalInfo( String additionalInfo )
    {
        this.additionalInfo = additionalInfo;
    }

    public String getSubstitutedType()
    {
        return substitutedType;
    }

    public void setSubstitutedType( String substitutedType )
    {
        this.substitutedType = substitutedType;
    }
}
