/*
 * Holds one part row as twenty-five String fields, covering catalogue key, group, section and key
 * numbers, part number, description, quantity, from/to and revision range values, model bits, trim
 * and colour numbers, market and language. Each field has its own setter and getter, and nothing
 * is parsed or checked, so numeric-looking values such as quantity or sequence keep their text
 * form, including leading zeros and null. reset() clears all twenty-five fields together.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Accessors follow field order except for colorNumber1, whose pair sits at the end of the class,
 * while reset() clears it in field order between trimNumber1 and trimNumber2.
 */
public class PartTO {

    private String catKey;
    private String groupNo;
    private String sectionNo;
    private String keyNo;
    private String keySuffix;
    private String partNo;
    private String partDesc;
    private String remarks;
    private String modelFlag;
    /**
     * qty1 is a String, so a quantity is never converted here: a value set as "2" comes back as
     * "2". Summing quantities needs parsing by the caller, where Integer.parseInt would throw on
     * null or non-numeric text.
     */
    private String qty1;
    private String seqNo;
    private String noteFlag;
    /**
     * partFrom/partTo and revRefFrom/revRefTo are two from/to pairs held as separate Strings. The
     * class does not check that a from value comes before its to value, and either end may be
     * null.
     */
    private String partFrom;
    private String partTo;
    private String counter;
    private String revRefFrom;
    private String revRefTo;
    /**
     * modelBit and the two applicableModelBit fields are distinct values; setting one never
     * updates another.
     */
    private String modelBit;
    private String trimNumber1;
    private String colorNumber1;
    private String trimNumber2;
    private String market;
    private String applicableModelBit1;
    private String applicableModelBit2;
    private String lang;

    /**
     * Sets each of the twenty-five fields to null. A field added to the class must also be added
     * here, or it would keep its previous value across a reset.
     */
    public void reset() {
        catKey = null;
        groupNo = null;
        sectionNo = null;
        keyNo = null;
        keySuffix = null;
        partNo = null;
        partDesc = null;
        remarks = null;
        modelFlag = null;
        qty1 = null;
        seqNo = null;
        noteFlag = null;
        partFrom = null;
        partTo = null;
        counter = null;
        revRefFrom = null;
        revRefTo = null;
        modelBit = null;
        trimNumber1 = null;
        colorNumber1 = null;
        trimNumber2 = null;
        market = null;
        applicableModelBit1 = null;
        applicableModelBit2 = null;
        lang = null;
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

    public String getKeyNo() {
        return keyNo;
    }

    public void setKeyNo(String keyNo) {
        this.keyNo = keyNo;
    }

    public String getKeySuffix() {
        return keySuffix;
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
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

    public String getQty1() {
        return qty1;
    }

    public void setQty1(String qty1) {
        this.qty1 = qty1;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getNoteFlag() {
        return noteFlag;
    }

    public void setNoteFlag(String noteFlag) {
        this.noteFlag = noteFlag;
    }

    public String getPartFrom() {
        return partFrom;
    }

    public void setPartFrom(String partFrom) {
        this.partFrom = partFrom;
    }

    public String getPartTo() {
        return partTo;
    }

    public void setPartTo(String partTo) {
        this.partTo = partTo;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getRevRefFrom() {
        return revRefFrom;
    }

    public void setRevRefFrom(String revRefFrom) {
        this.revRefFrom = revRefFrom;
    }

    public String getRevRefTo() {
        return revRefTo;
    }

    public void setRevRefTo(String revRefTo) {
        this.revRefTo = revRefTo;
    }

    public String getModelBit() {
        return modelBit;
    }

    public void setModelBit(String modelBit) {
        this.modelBit = modelBit;
    }

    public String getTrimNumber1() {
        return trimNumber1;
    }

    public void setTrimNumber1(String trimNumber1) {
        this.trimNumber1 = trimNumber1;
    }

    public String getTrimNumber2() {
        return trimNumber2;
    }

    public void setTrimNumber2(String trimNumber2) {
        this.trimNumber2 = trimNumber2;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getApplicableModelBit1() {
        return applicableModelBit1;
    }

    public void setApplicableModelBit1(String applicableModelBit1) {
        this.applicableModelBit1 = applicableModelBit1;
    }

    public String getApplicableModelBit2() {
        return applicableModelBit2;
    }

    public void setApplicableModelBit2(String applicableModelBit2) {
        this.applicableModelBit2 = applicableModelBit2;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getColorNumber1() {
        return colorNumber1;
    }

    public void setColorNumber1(String colorNumber1) {
        this.colorNumber1 = colorNumber1;
    }

}
