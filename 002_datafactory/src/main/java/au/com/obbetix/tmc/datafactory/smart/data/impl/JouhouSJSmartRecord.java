/*
 * Holds one record of the "SJ" type as a SolrJ-bound bean. SolrJ's bean mapping binds each
 * annotated String field to the indexed field named in its @Field annotation, and the getters and
 * setters only read and write those fields. getRecordId builds the document key once, from the
 * type prefix and eight of the fields, and caches it in the inherited recordId.
 * getMetaDocumenttype always reports "SJ". Because the key is cached, every field that feeds it
 * has to be set before the first getRecordId call; the characteristic codes, modelNoCode and
 * smartSourceType can change at any time without affecting the key.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class JouhouSJSmartRecord extends AbstractSmartRecord
{
    /**
     * Fixed serial version for Java serialization of this record; changing it makes instances
     * serialized earlier fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This type tag is used twice: it is returned as the document type and it is placed first in
     * the record id, so every id of this class starts with "SJ".
     */
    public static final String SMART_RECORD_TYPE_ID = "SJ";
    
    @Field("CatalogueCode")
    private String catalogueCode;
    @Field("WMIVDS")
    private String wmiVds;
    @Field("ModelCode")
    private String modelCode;
    /**
     * Production dates are kept as plain Strings with no parsing or ordering check, so a "from"
     * value later than the "to" value passes through unchanged; both values go into the record id
     * verbatim.
     */
    @Field("ProdDateFrom")
    private String prodDateFrom;
    @Field("ProdDateTo")
    private String prodDateTo;
    @Field("FrameNoPrefix")
    private String frameNoPrefix;
    @Field("VehicleCode")
    private String vehicleCode;
    /**
     * modelNoCode is indexed but, unlike the fields above it, takes no part in getRecordId, so two
     * records that differ only here get the same id.
     */
    @Field("ModelNoCode")
    private String modelNoCode;

    //Character Codes 1-23
    @Field("ModelCharacteristicCode1")
    private String modelCharacteristicCode1;
    /**
     * The numbered characteristic fields map one to one onto indexed fields with the same numeric
     * suffix, are never read by getRecordId and have no validation.
     */
    @Field("ModelCharacteristicCode2")
    private String modelCharacteristicCode2;
    @Field("ModelCharacteristicCode3")
    private String modelCharacteristicCode3;
    @Field("ModelCharacteristicCode4")
    private String modelCharacteristicCode4;
    @Field("ModelCharacteristicCode5")
    private String modelCharacteristicCode5;
    @Field("ModelCharacteristicCode6")
    private String modelCharacteristicCode6;
    @Field("ModelCharacteristicCode7")
    private String modelCharacteristicCode7;
    @Field("ModelCharacteristicCode8")
    private String modelCharacteristicCode8;
    @Field("ModelCharacteristicCode9")
    private String modelCharacteristicCode9;
    @Field("ModelCharacteristicCode10")
    private String modelCharacteristicCode10;
    @Field("ModelCharacteristicCode11")
    private String modelCharacteristicCode11;
    @Field("ModelCharacteristicCode12")
    private String modelCharacteristicCode12;
    @Field("ModelCharacteristicCode13")
    private String modelCharacteristicCode13;
    @Field("ModelCharacteristicCode14")
    private String modelCharacteristicCode14;
    @Field("ModelCharacteristicCode15")
    private String modelCharacteristicCode15;
    @Field("ModelCharacteristicCode16")
    private String modelCharacteristicCode16;
    @Field("ModelCharacteristicCode17")
    private String modelCharacteristicCode17;
    @Field("ModelCharacteristicCode18")
    private String modelCharacteristicCode18;
    @Field("ModelCharacteristicCode19")
    private String modelCharacteristicCode19;
    @Field("ModelCharacteristicCode20")
    private String modelCharacteristicCode20;
    @Field("ModelCharacteristicCode21")
    private String modelCharacteristicCode21;
    @Field("ModelCharacteristicCode22")
    private String modelCharacteristicCode22;
    @Field("ModelCharacteristicCode23")
    private String modelCharacteristicCode23;

    /**
     * bitPos is the last piece of the record id, appended after vehicleCode.
     */
    @Field("BitPos")
    private String bitPos;
    
    /**
     * Bound to the meta_sourcetype index field and left out of the record id.
     */
    @Field("meta_sourcetype")
    private String smartSourceType;
   
    /**
     * Returns the constant "SJ" whatever the field values are, so the document type never depends
     * on what has been set.
     */
    @Override
    public String getMetaDocumenttype()
    {
        return SMART_RECORD_TYPE_ID;
    }
    
    @Override
    public String getRecordId()
    {
        // The id is built only while recordId is still null, so the first call fixes it; setters
        // called afterwards change the indexed fields but not the returned id unless recordId is
        // cleared elsewhere.
        if(recordId == null)
        {
            // Plain String concatenation with no separators, in this order: prefix, catalogueCode,
            // wmiVds, modelCode, prodDateFrom, prodDateTo, frameNoPrefix, vehicleCode, bitPos. For
            // example catalogueCode "C1", wmiVds "W2", modelCode "M3", prodDateFrom "F",
            // prodDateTo "T", frameNoPrefix "P", vehicleCode "V" and bitPos "7" give
            // "SJC1W2M3FTPV7". A null field is written as the text "null", so with frameNoPrefix
            // unset the same record yields "SJC1W2M3FTnullV7".
            recordId = SMART_RECORD_TYPE_ID + catalogueCode + wmiVds + modelCode + prodDateFrom + prodDateTo + frameNoPrefix + vehicleCode + bitPos; 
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

    public String getWmiVds()
    {
        return wmiVds;
    }

    public void setWmiVds(String wmiVds)
    {
        this.wmiVds = wmiVds;
    }

    public String getModelCode()
    {
        return modelCode;
    }

    public void setModelCode(String modelCode)
    {
        this.modelCode = modelCode;
    }

    public String getProdDateFrom()
    {
        return prodDateFrom;
    }

    public void setProdDateFrom(String prodDateFrom)
    {
        this.prodDateFrom = prodDateFrom;
    }

    public String getProdDateTo()
    {
        return prodDateTo;
    }

    public void setProdDateTo(String prodDateTo)
    {
        this.prodDateTo = prodDateTo;
    }

    public String getFrameNoPrefix()
    {
        return frameNoPrefix;
    }

    public void setFrameNoPrefix(String frameNoPrefix)
    {
        this.frameNoPrefix = frameNoPrefix;
    }

    public String getVehicleCode()
    {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode)
    {
        this.vehicleCode = vehicleCode;
    }

    public String getModelNoCode()
    {
        return modelNoCode;
    }

    public void setModelNoCode(String modelNoCode)
    {
        this.modelNoCode = modelNoCode;
    }

    /**
     * The characteristic accessors from here to code 23 each read or write a single field and have
     * no effect on the cached record id, so they may be called before or after getRecordId.
     */
    public String getModelCharacteristicCode1()
    {
        return modelCharacteristicCode1;
    }

    public void setModelCharacteristicCode1(String modelCharacteristicCode1)
    {
        this.modelCharacteristicCode1 = modelCharacteristicCode1;
    }

    public String getModelCharacteristicCode2()
    {
        return modelCharacteristicCode2;
    }

    public void setModelCharacteristicCode2(String modelCharacteristicCode2)
    {
        this.modelCharacteristicCode2 = modelCharacteristicCode2;
    }

    public String getModelCharacteristicCode3()
    {
        return modelCharacteristicCode3;
    }

    public void setModelCharacteristicCode3(String modelCharacteristicCode3)
    {
        this.modelCharacteristicCode3 = modelCharacteristicCode3;
    }

    public String getModelCharacteristicCode4()
    {
        return modelCharacteristicCode4;
    }

    public void setModelCharacteristicCode4(String modelCharacteristicCode4)
    {
        this.modelCharacteristicCode4 = modelCharacteristicCode4;
    }

    public String getModelCharacteristicCode5()
    {
        return modelCharacteristicCode5;
    }

    public void setModelCharacteristicCode5(String modelCharacteristicCode5)
    {
        this.modelCharacteristicCode5 = modelCharacteristicCode5;
    }

    public String getModelCharacteristicCode6()
    {
        return modelCharacteristicCode6;
    }

    public void setModelCharacteristicCode6(String modelCharacteristicCode6)
    {
        this.modelCharacteristicCode6 = modelCharacteristicCode6;
    }

    public String getModelCharacteristicCode7()
    {
        return modelCharacteristicCode7;
    }

    public void setModelCharacteristicCode7(String modelCharacteristicCode7)
    {
        this.modelCharacteristicCode7 = modelCharacteristicCode7;
    }

    public String getModelCharacteristicCode8()
    {
        return modelCharacteristicCode8;
    }

    public void setModelCharacteristicCode8(String modelCharacteristicCode8)
    {
        this.modelCharacteristicCode8 = modelCharacteristicCode8;
    }

    public String getModelCharacteristicCode9()
    {
        return modelCharacteristicCode9;
    }

    public void setModelCharacteristicCode9(String modelCharacteristicCode9)
    {
        this.modelCharacteristicCode9 = modelCharacteristicCode9;
    }

    public String getModelCharacteristicCode10()
    {
        return modelCharacteristicCode10;
    }

    public void setModelCharacteristicCode10(String modelCharacteristicCode10)
    {
        this.modelCharacteristicCode10 = modelCharacteristicCode10;
    }

    public String getModelCharacteristicCode11()
    {
        return modelCharacteristicCode11;
    }

    public void setModelCharacteristicCode11(String modelCharacteristicCode11)
    {
        this.modelCharacteristicCode11 = modelCharacteristicCode11;
    }

    public String getModelCharacteristicCode12()
    {
        return modelCharacteristicCode12;
    }

    public void setModelCharacteristicCode12(String modelCharacteristicCode12)
    {
        this.modelCharacteristicCode12 = modelCharacteristicCode12;
    }

    public String getModelCharacteristicCode13()
    {
        return modelCharacteristicCode13;
    }

    public void setModelCharacteristicCode13(String modelCharacteristicCode13)
    {
        this.modelCharacteristicCode13 = modelCharacteristicCode13;
    }

    public String getModelCharacteristicCode14()
    {
        return modelCharacteristicCode14;
    }

    public void setModelCharacteristicCode14(String modelCharacteristicCode14)
    {
        this.modelCharacteristicCode14 = modelCharacteristicCode14;
    }

    public String getModelCharacteristicCode15()
    {
        return modelCharacteristicCode15;
    }

    public void setModelCharacteristicCode15(String modelCharacteristicCode15)
    {
        this.modelCharacteristicCode15 = modelCharacteristicCode15;
    }

    public String getModelCharacteristicCode16()
    {
        return modelCharacteristicCode16;
    }

    public void setModelCharacteristicCode16(String modelCharacteristicCode16)
    {
        this.modelCharacteristicCode16 = modelCharacteristicCode16;
    }

    public String getModelCharacteristicCode17()
    {
        return modelCharacteristicCode17;
    }

    public void setModelCharacteristicCode17(String modelCharacteristicCode17)
    {
        this.modelCharacteristicCode17 = modelCharacteristicCode17;
    }

    public String getModelCharacteristicCode18()
    {
        return modelCharacteristicCode18;
    }

    public void setModelCharacteristicCode18(String modelCharacteristicCode18)
    {
        this.modelCharacteristicCode18 = modelCharacteristicCode18;
    }

    public String getModelCharacteristicCode19()
    {
        return modelCharacteristicCode19;
    }

    public void setModelCharacteristicCode19(String modelCharacteristicCode19)
    {
        this.modelCharacteristicCode19 = modelCharacteristicCode19;
    }

    public String getModelCharacteristicCode20()
    {
        return modelCharacteristicCode20;
    }

    public void setModelCharacteristicCode20(String modelCharacteristicCode20)
    {
        this.modelCharacteristicCode20 = modelCharacteristicCode20;
    }

    public String getModelCharacteristicCode21()
    {
        return modelCharacteristicCode21;
    }

    public void setModelCharacteristicCode21(String modelCharacteristicCode21)
    {
        this.modelCharacteristicCode21 = modelCharacteristicCode21;
    }

    public String getModelCharacteristicCode22()
    {
        return modelCharacteristicCode22;
    }

    public void setModelCharacteristicCode22(String modelCharacteristicCode22)
    {
        this.modelCharacteristicCode22 = modelCharacteristicCode22;
    }

    public String getModelCharacteristicCode23()
    {
        return modelCharacteristicCode23;
    }

    public void setModelCharacteristicCode23(String modelCharacteristicCode23)
    {
        this.modelCharacteristicCode23 = modelCharacteristicCode23;
    }

    public String getBitPos()
    {
        return bitPos;
    }

    /**
     * bitPos feeds the record id, so setBitPos has to run before the first getRecordId call for
     * the new value to appear in it.
     */
    public void setBitPos(String bitPos)
    {
        this.bitPos = bitPos;
    }

    public String getSmartSourceType()
    {
        return smartSourceType;
    }

    /**
     * Stores the argument, named smartSourceName, into smartSourceType, which SolrJ binds to
     * meta_sourcetype; no null or format check is made.
     */
    public void setSmartSourceType(String smartSourceName)
    {
        this.smartSourceType = smartSourceName;
    }

}
