/*
 * Holds one vehicle row as a Solr bean, each annotated String field bound to the Solr field named
 * in its @Field, such as vin to VIN. Its identity text for the base record is the VIN alone, so
 * two rows with the same VIN but different colours, model codes or flags yield the same identity.
 * The fields are plain stored values, and no setter derives or checks any other field.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class UsaVINDataRecord extends BaseAbstractDataRecord {
    private static final long serialVersionUID = 1L;

    @Field("ModelYear")
    private String modelYear;
    @Field("VIN")
    private String vin;
    @Field("ModelNumber")
    private String modelNumber;
    @Field("ExteriorColor")
    private String exteriorColor;
    @Field("InteriorColor")
    private String interiorColor;
    @Field("Accessory")
    private String accessory;
    @Field("ExportFlag")
    private String exportFlag;
    @Field("KatashikiCode")
    private String katashikiCode;
    @Field("JapanModelCode")
    private String japanModelCode;
    @Field("AddOrChangeFlag")
    private String addOrChangeFlag;
    @Field("VinReverse")
    private String vinReverse;

    /**
     * The no-argument form allows reflective creation, as SolrJ's bean binder does when reading
     * documents back.
     */
    public UsaVINDataRecord() {
    }

    public UsaVINDataRecord(MetaData metaData) {
        super(metaData);
    }

    public void appendReconstructibleId(StringBuilder id) {
        // Only the VIN is appended, e.g. "ABC123" adds "ABC123"; a null VIN adds the text "null".
        id.append(vin);
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String VIN) {
        // Stores the value as given, with no trimming or case change, and leaves vinReverse
        // untouched; that field is set only through its own setter.
        this.vin = VIN;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getExteriorColor() {
        return exteriorColor;
    }

    public void setExteriorColor(String exteriorColor) {
        this.exteriorColor = exteriorColor;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public void setInteriorColor(String interiorColor) {
        this.interiorColor = interiorColor;
    }

    public String getAccessory() {
        return accessory;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getExportFlag() {
        return exportFlag;
    }

    public void setExportFlag(String exportFlag) {
        this.exportFlag = exportFlag;
    }

    public String getKatashikiCode() {
        return katashikiCode;
    }

    public void setKatashikiCode(String katashikiCode) {
        this.katashikiCode = katashikiCode;
    }

    public String getJapanModelCode() {
        return japanModelCode;
    }

    public void setJapanModelCode(String japanModelCode) {
        this.japanModelCode = japanModelCode;
    }

    public String getAddOrChangeFlag() {
        return addOrChangeFlag;
    }

    public void setAddOrChangeFlag(String addOrChangeFlag) {
        // addOrChangeFlag is an ordinary String field here. Nothing in this class reads it, and
        // its value does not enter the identity.
        this.addOrChangeFlag = addOrChangeFlag;
    }

    public String getVinReverse() {
        return vinReverse;
    }

    public void setVinReverse(String vinReverse) {
        this.vinReverse = vinReverse;
    }

}
