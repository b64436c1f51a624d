/*
 * Holds one price row as a Solr bean, each annotated String field bound to the Solr field named in
 * its @Field. Besides its own getters and setters, it exposes base-class state directly by reading
 * and writing the inherited id, metaUpdated, metaRecordId, metaSourceType and metaSourceRegion
 * fields, and it reports every record as an add. Its identity text is built from record code, part
 * number and brand.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class UsaPriceDataRecord extends BaseAbstractDataRecord {
    private static final long serialVersionUID = 1L;

    @Field("RecordCode")
    private String recordCode;
    @Field("PartNumber")
    private String partNumber;
    /**
     * Java names differ from the Solr names here: desc maps to Description, and clazz maps to
     * Class because class is a reserved word.
     */
    @Field("Description")
    private String desc;
    @Field("Class")
    private String clazz;
    @Field("Acc")
    private String acc;
    @Field("DealerPrice")
    private String dealerPrice;
    @Field("SugWholesale")
    private String sugWholesale;
    @Field("SugRetail")
    private String sugRetail;
    @Field("DealerQup1")
    private String dealerQup1;
    @Field("CoreVal")
    private String coreVal;
    @Field("DiscPGMCD")
    private String discPGMCD;
    @Field("Brand")
    private String brand;
    @Field("Location_Ref")
    private String locationRef;

    /**
     * The no-argument form allows reflective creation, as SolrJ's bean binder does when reading
     * documents back.
     */
    public UsaPriceDataRecord() {
    }

    public UsaPriceDataRecord(MetaData metaData) {
        super(metaData);
    }

    protected void appendReconstructibleId(StringBuilder id) {
        // Parts are joined with no separator, e.g. record code "P", part number "12345" and brand
        // "AB" give "P12345AB"; a null part adds the text "null".
        id.append(recordCode).append(partNumber).append(brand);
    }

    public String getLocationRef() {
        return locationRef;
    }

    public void setLocationRef(String locationRef) {
        this.locationRef = locationRef;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getId() {
        return id;
    }

    public long getMetaUpdated() {
        return metaUpdated;
    }

    public boolean isAddFlag() {
        // Returns true whatever the record's state; no field of this class affects the answer.
        return true;
    }

    public void setMetaRecordId(String metaDataId) {
        // The parameter name differs from the field, but the value lands in the inherited
        // metaRecordId.
        this.metaRecordId = metaDataId;
    }

    public String getMetaSourceType() {
        return metaSourceType;
    }

    public void setMetaSourceType(String metaSourceType) {
        this.metaSourceType = metaSourceType;
    }

    public String getMetaSourceRegion() {
        return metaSourceRegion;
    }

    @Override
    public void setMetaSourceRegion(String metaSourceRegion) {
        // Overrides the base setter and only assigns the inherited field; the base version is not
        // called.
        this.metaSourceRegion = metaSourceRegion;
    }

    public String getMetaRecordId() {
        return metaRecordId;
    }

    @Override
    public void setId(String id) {
        // The inherited id is assigned directly, and super.setId is not called.
        this.id = id;
    }

    public void setMetaUpdated(long metaUpdated) {
        this.metaUpdated = metaUpdated;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNo) {
        // The parameter partNo is stored in partNumber, the field bound to Solr's PartNumber.
        this.partNumber = partNo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getDealerPrice() {
        return dealerPrice;
    }

    public void setDealerPrice(String dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    public String getSugWholesale() {
        return sugWholesale;
    }

    public void setSugWholesale(String sugWholesale) {
        this.sugWholesale = sugWholesale;
    }

    public String getSugRetail() {
        return sugRetail;
    }

    public void setSugRetail(String sugRetail) {
        this.sugRetail = sugRetail;
    }

    public String getDealerQup1() {
        return dealerQup1;
    }

    public void setDealerQup1(String dealerQup1) {
        this.dealerQup1 = dealerQup1;
    }

    public String getCoreVal() {
        return coreVal;
    }

    public void setCoreVal(String coreVal) {
        this.coreVal = coreVal;
    }

    public String getDiscPGMCD() {
        return discPGMCD;
    }

    public void setDiscPGMCD(String discPGMCD) {
        this.discPGMCD = discPGMCD;
    }

}
