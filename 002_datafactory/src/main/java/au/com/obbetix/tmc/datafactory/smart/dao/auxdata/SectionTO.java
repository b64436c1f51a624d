/*
 * Stores one section title row as twelve String fields: catalogue key, group and section numbers,
 * description, illustration number, remarks, model flag and bit, section format, note flag, market
 * and applicable model. Each field is set and read through its own accessor pair with no parsing
 * or validation, and reset() clears all twelve to null.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * SectionTO.java
 *
 * The Section Title Table Transfer Object.
 */
public class SectionTO {

    private String catKey;
    /**
     * groupNo and sectionNo are text, so a section is identified by the exact strings set: "01"
     * and "1" are different values to any caller that compares them with equals.
     */
    private String groupNo;
    private String sectionNo;
    private String sectionDesc;
    /**
     * illustrationNo is stored as given and not checked against anything; it is null until a value
     * is set.
     */
    private String illustrationNo;
    private String remarks;
    private String modelFlag;
    private String sectionFormat;
    private String noteFlag;
    private String modelBit;
    private String market;
    private String applicableModel;

    /**
     * Nulls every field in declaration order. A new field needs a line here as well, or a reused
     * instance would carry that field over from its previous row.
     */
    public void reset() {
        catKey = null;
        groupNo = null;
        sectionNo = null;
        sectionDesc = null;
        illustrationNo = null;
        remarks = null;
        modelFlag = null;
        sectionFormat = null;
        noteFlag = null;
        modelBit = null;
        market = null;
        applicableModel = null;
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getSectionNo() {
        return sectionNo;
    }

    public void setSectionNo(String sectionNo) {
        this.sectionNo = sectionNo;
    }

    public String getSectionDesc() {
        return sectionDesc;
    }

    public void setSectionDesc(String sectionDesc) {
        this.sectionDesc = sectionDesc;
    }

    public String getIllustrationNo() {
        return illustrationNo;
    }

    public void setIllustrationNo(String illustrationNo) {
        this.illustrationNo = illustrationNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getModelFlag() {
        return modelFlag;
    }

    public void setModelFlag(String modelFlag) {
        this.modelFlag = modelFlag;
    }

    public String getSectionFormat() {
        return sectionFormat;
    }

    public void setSectionFormat(String sectionFormat) {
        this.sectionFormat = sectionFormat;
    }

    public String getNoteFlag() {
        return noteFlag;
    }

    public void setNoteFlag(String noteFlag) {
        this.noteFlag = noteFlag;
    }

    public String getModelBit() {
        return modelBit;
    }

    public void setModelBit(String modelBit) {
        this.modelBit = modelBit;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getApplicableModel() {
        return applicableModel;
    }

    public void setApplicableModel(String applicableModel) {
        this.applicableModel = applicableModel;
    }

}
