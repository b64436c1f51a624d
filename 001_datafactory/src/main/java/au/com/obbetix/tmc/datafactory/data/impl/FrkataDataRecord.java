/*
 * Holds a record of string values bound by SolrJ @Field annotations to Solr document fields, built
 * through the superclass with or without MetaData. The six values from the prefix through the two
 * division values are chained into the record's identity by appendReconstructibleId. Production
 * month, colour, trim, vehicle, option pattern, establish code, reversed VIN and model code travel
 * as data only. The remaining members are direct getters and setters.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class FrkataDataRecord extends AbstractDataRecord {

    private static final long serialVersionUID = 1L;

    @Field("FrameNoPrefix")
    private String frameNoPrefix;
    
    /**
     * The Java name drops "The" from the bound Solr name; binding follows the annotation string,
     * so accessors use the Java name while documents use ModelCodeAfterTheHyphen.
     */
    @Field("ModelCodeAfterTheHyphen")
    private String modelCodeAfterHyphen;
    
    @Field("FrameNo")
    private String frameNo;
    
    @Field("ModelYearCode")
    private String modelYearCode;
    
    @Field("Division1")
    private String division1;
    
    @Field("Division2")
    private String division2;
    
    @Field("ProductionMonth")
    private String productionMonth;
    
    @Field("ColourCode")
    private String colourCode;
    
    @Field("TrimCode")
    private String trimCode;
    
    @Field("VehicleCode")
    private String vehicleCode;
    
    @Field("OptionPatternNo")
    private String optionPatternNo;
    
    @Field("EstablishCode")
    private String establishCode;
    
    /**
     * Stored as given; nothing here derives it from, or checks it against, the other fields.
     */
    @Field("VinReverse")
    private String vinReverse;

    /**
     * Bound separately from the after-hyphen value and not part of the identity, so the two can
     * hold different strings without changing the id.
     */
    @Field("ModelCode")
    private String modelCode;

    public FrkataDataRecord() {
        super();
    }

    public FrkataDataRecord(final MetaData metaData) {
        super(metaData);
    }

    /**
     * Concatenates six fields in declaration order with no separator: prefix "A", after-hyphen
     * "B1", frame "22", year code "C", and divisions "D" and "E" add "AB122CDE". Nulls become the
     * text "null". A field not listed, such as the colour code, leaves the id unchanged.
     */
    @Override
    public void appendReconstructibleId(final StringBuilder id) {
        id.append(frameNoPrefix)
                .append(modelCodeAfterHyphen)
                .append(frameNo)
                .append(modelYearCode)
                .append(division1)
                .append(division2);
    }

    public String getFrameNoPrefix() {
        return frameNoPrefix;
    }

    public void setFrameNoPrefix(final String frameNoPrefix) {
        this.frameNoPrefix = frameNoPrefix;
    }

    public String getModelCodeAfterHyphen() {
        return modelCodeAfterHyphen;
    }

    public void setModelCodeAfterHyphen(final String modelCodeAfterHyphen) {
        this.modelCodeAfterHyphen = modelCodeAfterHyphen;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(final String frameNo) {
        this.frameNo = frameNo;
    }

    public String getModelYearCode() {
        return modelYearCode;
    }

    public void setModelYearCode(final String modelYearCode) {
        this.modelYearCode = modelYearCode;
    }

    public String getDivision1() {
        return division1;
    }

    public void setDivision1(final String division1) {
        this.division1 = division1;
    }

    public String getDivision2() {
        return division2;
    }

    public void setDivision2(final String division2) {
        this.division2 = division2;
    }

    public String getProductionMonth() {
        return productionMonth;
    }

    public void setProductionMonth(final String productionMonth) {
        this.productionMonth = productionMonth;
    }

    public String getColourCode() {
        return colourCode;
    }

    public void setColourCode(final String colourCode) {
        this.colourCode = colourCode;
    }

    public String getTrimCode() {
        return trimCode;
    }

    public void setTrimCode(final String trimCode) {
        this.trimCode = trimCode;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(final String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getOptionPatternNo() {
        return optionPatternNo;
    }

    public void setOptionPatternNo(final String optionPatternNo) {
        this.optionPatternNo = optionPatternNo;
    }

    public String getEstablishCode() {
        return establishCode;
    }

    public void setEstablishCode(final String establishCode) {
        this.establishCode = establishCode;
    }

    public String getVinReverse() {
        return vinReverse;
    }

    public void setVinReverse(final String vinReverse) {
        this.vinReverse = vinReverse;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(final String modelCode) {
        this.modelCode = modelCode;
    }

}
