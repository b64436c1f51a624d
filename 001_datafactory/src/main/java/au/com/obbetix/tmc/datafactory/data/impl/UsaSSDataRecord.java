/*
 * Holds one row of part-number data as a Solr bean, keyed by record code, brand, old and new part
 * number, with quantity, change-sequence, core value and an int level carried alongside. Every
 * record reports itself as an add, and the id field inherited from the base class is read and
 * written directly.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class UsaSSDataRecord extends BaseAbstractDataRecord {

    private static final long serialVersionUID = 1L;

    @Field("RecordCode")
    private String recordCode;
    @Field("PartNumber")
    private String partNo;
    @Field("NewPartNo")
    private String newPartNo;
    @Field("IAndS")
    private String iAndS;
    @Field("QtyPerAssembly")
    private String qtyPerAssembly;
    @Field("ChgSeqCntr")
    private String chgSeqCntr;
    @Field("ChgSeqTot")
    private String chgSeqTot;
    @Field("DealerQup2")
    private String dealerQup2;
    @Field("CoreVal")
    private String coreVal;
    @Field("Brand")
    private String brand;

    @Field("level")
    private int level;

    /**
     * The no-argument form allows reflective creation, as SolrJ's bean binder does when reading
     * documents back.
     */
    public UsaSSDataRecord() {
    }

    public UsaSSDataRecord(MetaData metaData) {
        super(metaData);
    }

    public void appendReconstructibleId(StringBuilder id) {
        // The order is record code, brand, part number, new part number, with no separator: "S",
        // "AB", "111", "222" give "SAB111222". A null part adds "null", so a row with no new part
        // number ends in "null".
        id.append(recordCode).append(brand).append(partNo).append(newPartNo);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public boolean isAddFlag() {
        // Returns true regardless of the record's fields.
        return true;
    }

    @Override
    public void setId(String id) {
        // Assigns the inherited id directly rather than calling super.setId.
        this.id = id;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getNewPartNo() {
        return newPartNo;
    }

    public void setNewPartNo(String newPartNo) {
        this.newPartNo = newPartNo;
    }

    public String getIAndS() {
        return iAndS;
    }

    public void setIAndS(String andS) {
        // Assigns without "this." This works because the parameter is named andS and does not
        // shadow the field iAndS.
        iAndS = andS;
    }

    public String getQtyPerAssembly() {
        return qtyPerAssembly;
    }

    public void setQtyPerAssembly(String qtyPerAssembly) {
        this.qtyPerAssembly = qtyPerAssembly;
    }

    public String getChgSeqCntr() {
        return chgSeqCntr;
    }

    public void setChgSeqCntr(String chgSeqCntr) {
        this.chgSeqCntr = chgSeqCntr;
    }

    public String getChgSeqTot() {
        return chgSeqTot;
    }

    public void setChgSeqTot(String chgSeqTot) {
        this.chgSeqTot = chgSeqTot;
    }

    public String getDealerQup2() {
        return dealerQup2;
    }

    public void setDealerQup2(String dealerQup2) {
        this.dealerQup2 = dealerQup2;
    }

    public String getCoreVal() {
        return coreVal;
    }

    public void setCoreVal(String coreVal) {
        this.coreVal = coreVal;
    }

}
