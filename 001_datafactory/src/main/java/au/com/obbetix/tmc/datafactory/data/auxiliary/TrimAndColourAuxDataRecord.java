package au.com.obbetix.tmc.datafactory.data.auxiliary;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.FrkataDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.UsaVINDataRecord;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

/**
 * The Class TrimAndColourAuxDataRecord.
 */
public class TrimAndColourAuxDataRecord implements IDataRecord, Serializable {
    
    /** The serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The record id. */
    @Field("recordId")
    private String recordId;
    
    /** The frame no prefix. */
    @Field("FrameNoPrefix")
    private String frameNoPrefix;
    
    /** The division1. */
    @Field("Division1")
    private String division1;
    
    /** The division2. */
    @Field("Division2")
    private String division2;
    
    /** The model code after hyphen. */
    @Field("ModelCodeAfterTheHyphen")
    private String modelCodeAfterHyphen;
    
    /** The colour code. */
    @Field("ColourCode")
    private String colourCode;
    
    /** The trim code. */
    @Field("TrimCode")
    private String trimCode;
    
    /** The production month */
    @Field("ProductionMonth")
    private String productionMonth;
    
    /** The meta source region. */
    @Field("meta_sourceregion")
    protected String metaSourceRegion;
    
    /** The katashiki code. */
    @Field("KatashikiCode")
    protected String katashikiCode;
    
    /** The WMI and VDS of the VIN. */
    @Field("WMIVDS")
    protected String wmiVds;

    /**
     * Creates the new TrimAndColourAuxDataRecord object
     */
    public TrimAndColourAuxDataRecord() {
    }

    /**
     * Instantiates a new trim and colour aux data record.
     *
     * @param frkataRecord the frkataRecord
     */
    public TrimAndColourAuxDataRecord(FrkataDataRecord frkataRecord) {
        // Copies only the frame-based fields; katashikiCode and wmiVds stay null, so they add
        // nothing to the record id.
        this.frameNoPrefix = frkataRecord.getFrameNoPrefix();
        this.division1 = frkataRecord.getDivision1();
        this.division2 = frkataRecord.getDivision2();
        this.modelCodeAfterHyphen = frkataRecord.getModelCodeAfterHyphen();
        this.colourCode = frkataRecord.getColourCode();
        this.trimCode = frkataRecord.getTrimCode();
        this.metaSourceRegion = frkataRecord.getMetaSourceRegion();
        this.productionMonth = frkataRecord.getProductionMonth();
    }

    /**
     * Creates the new TrimAndColourAuxDataRecord object
     *
     * @param usaVinRecord the usaVinRecord
     */
    public TrimAndColourAuxDataRecord(UsaVINDataRecord usaVinRecord) {
        // Maps the USA exterior colour to colourCode and the interior colour to trimCode, so both
        // sources fill the same two fields.
        this.katashikiCode = usaVinRecord.getKatashikiCode();
        this.colourCode = usaVinRecord.getExteriorColor();
        this.trimCode = usaVinRecord.getInteriorColor();
        // The region is always fixed to USA here, whatever the source record carries.
        this.metaSourceRegion = Region.USA.name();
        //VIN = WMI + VDS + VIS
        String vinVds = usaVinRecord.getVin().substring(3, 9);
        String vinWmi = usaVinRecord.getVin().substring(0, 3);
        // WMI comes before VDS, so the stored value is the first nine VIN characters in order,
        // e.g. "ABC123456".
        this.wmiVds = vinWmi + vinVds;
    }

    @Override
    public boolean isValid() {
        // A record holding only one of colour or trim still counts as valid; it is invalid only
        // when both are null.
        return colourCode != null || trimCode != null;
    }

    @Override
    public String getRecordId() {
        // The id is built once and cached, so later setter changes do not alter it unless
        // setRecordId(null) is called first.
        if (recordId == null) {
            StringBuilder recId = new StringBuilder();
            // The region, colour and trim are appended without trimToEmpty, so a null among them
            // adds the text "null" to the id.
            recId.append(metaSourceRegion);
            recId.append(StringUtils.trimToEmpty(frameNoPrefix));
            recId.append(StringUtils.trimToEmpty(division1));
            recId.append(StringUtils.trimToEmpty(division2));
            recId.append(StringUtils.trimToEmpty(modelCodeAfterHyphen));
            recId.append(colourCode);
            recId.append(trimCode);
            recId.append(StringUtils.trimToEmpty(productionMonth));
            recId.append(StringUtils.trimToEmpty(katashikiCode));
            recId.append(StringUtils.trimToEmpty(wmiVds));

            // The parts are joined with no separator, so different field splits can produce the
            // same id, e.g. "AB"+"C" and "A"+"BC".
            recordId = recId.toString();
        }
        return recordId;
    }

    @Override
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String getCatalogueCode() {
        return null; //Not required.
    }

    /**
     * @return the frameNoPrefix
     */
    public String getFrameNoPrefix() {
        return frameNoPrefix;
    }

    /**
     * @param frameNoPrefix the frameNoPrefix to set
     */
    public void setFrameNoPrefix(String frameNoPrefix) {
        this.frameNoPrefix = frameNoPrefix;
    }

    /**
     * @return the division1
     */
    public String getDivision1() {
        return division1;
    }

    /**
     * @param division1 the division1 to set
     */
    public void setDivision1(String division1) {
        this.division1 = division1;
    }

    /**
     * @return the division2
     */
    public String getDivision2() {
        return division2;
    }

    /**
     * @param division2 the division2 to set
     */
    public void setDivision2(String division2) {
        this.division2 = division2;
    }

    /**
     * @return the modelCodeAfterHyphen
     */
    public String getModelCodeAfterHyphen() {
        return modelCodeAfterHyphen;
    }

    /**
     * @param modelCodeAfterHyphen the modelCodeAfterHyphen to set
     */
    public void setModelCodeAfterHyphen(String modelCodeAfterHyphen) {
        this.modelCodeAfterHyphen = modelCodeAfterHyphen;
    }

    /**
     * @return the colourCode
     */
    public String getColourCode() {
        return colourCode;
    }

    /**
     * @param colourCode the colourCode to set
     */
    public void setColourCode(String colourCode) {
        this.colourCode = colourCode;
    }

    /**
     * @return the trimCode
     */
    public String getTrimCode() {
        return trimCode;
    }

    /**
     * @param trimCode the trimCode to set
     */
    public void setTrimCode(String trimCode) {
        this.trimCode = trimCode;
    }

    @Override
    public int hashCode() {
        // Both hashCode and equals go through the cached id, so two records are equal exactly when
        // their ids match, and changing fields after the first call does not change either result.
        return getRecordId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TrimAndColourAuxDataRecord other = (TrimAndColourAuxDataRecord) obj;
        return getRecordId().equals(other.getRecordId());
    }

    @Override
    public void initConstractableFields() {
        // Forces the id to be built and cached now, so the stored recordId field is set before the
        // record is written.
        this.getRecordId();
    }

    @Override
    public String getMetaSourceRegion() {
        return metaSourceRegion;
    }

    @Override
    public void setMetaSourceRegion(String metaSourceRegion) {
        this.metaSourceRegion = metaSourceRegion;
    }

    @Override
    public String getId() {
        return null; //Not required.
    }

    @Override
    public long getMetaUpdated() {
        // Always reports zero and always flags the record as an add; setMetaRecordId ignores its
        // argument.
        return 0;
    }

    @Override
    public boolean isAddFlag() {
        return true;
    }

    @Override
    public void setMetaRecordId(String metaDataId) {
    }

    /**
     * @return the productionMonth
     */
    public String getProductionMonth() {
        return productionMonth;
    }

    /**
     * @param productionMonth the productionMonth to set
     */
    public void setProductionMonth(String productionMonth) {
        this.productionMonth = productionMonth;
    }

    /**
     * @return the katashikiCode
     */
    public String getKatashikiCode() {
        return katashikiCode;
    }


    /**
     * @param katashikiCode the katashikiCode to set
     */
    public void setKatashikiCode(String katashikiCode) {
        this.katashikiCode = katashikiCode;
    }

    /**
     * @return the wmiVds
     */
    public String getWmiVds() {
        return wmiVds;
    }


    /**
     * @param wmiVds the wmiVds to set
     */
    public void setWmiVds(String wmiVds) {
        this.wmiVds = wmiVds;
    }

}
