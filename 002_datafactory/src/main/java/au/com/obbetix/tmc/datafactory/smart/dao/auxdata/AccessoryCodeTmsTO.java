/*
 * Holds one accessory code record as eleven independent String fields, each written and read only
 * through its own setter and getter. No value is parsed, validated, trimmed or derived, so
 * whatever text a caller sets, including null or an empty string, comes back unchanged from the
 * matching getter. reset() returns every field to null, the same state a newly constructed
 * instance has.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * AccessoryCodeTmsTO.java
 *
 * Accessory Code TMS Transfer Object
 */
public class AccessoryCodeTmsTO {

    private String catCode;
    private String modelYear;
    private String modelLine;
    private String accessoryCode;
    /**
     * Kept as text rather than a number, so nothing here checks that it is numeric, and sorting by
     * it compares characters rather than values unless the caller parses it.
     */
    private String seqNo;
    private String specCode;
    private String accessoryName;
    private String accessoryContent;
    private String po;
    private String except;
    private String onlyFor;

    /**
     * Sets all eleven fields to null in one call, so an instance filled from one record can be
     * cleared before it is filled from the next, and a field the next record leaves unset does not
     * keep the old value.
     */
    public void reset() {
        catCode = null;
        modelYear = null;
        modelLine = null;
        accessoryCode = null;
        seqNo = null;
        specCode = null;
        accessoryName = null;
        accessoryContent = null;
        po = null;
        except = null;
        onlyFor = null;
    }

    public String getCatCode() {
        return catCode;
    }

    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public String getModelLine() {
        return modelLine;
    }

    public void setModelLine(String modelLine) {
        this.modelLine = modelLine;
    }

    public String getAccessoryCode() {
        return accessoryCode;
    }

    public void setAccessoryCode(String accessoryCode) {
        this.accessoryCode = accessoryCode;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getAccessoryName() {
        return accessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        this.accessoryName = accessoryName;
    }

    public String getAccessoryContent() {
        return accessoryContent;
    }

    public void setAccessoryContent(String accessoryContent) {
        this.accessoryContent = accessoryContent;
    }

    public String getPo() {
        return po;
    }

    public void setPo(String po) {
        this.po = po;
    }

    public String getExcept() {
        return except;
    }

    public void setExcept(String except) {
        this.except = except;
    }

    public String getOnlyFor() {
        return onlyFor;
    }

    public void setOnlyFor(String onlyFor) {
        this.onlyFor = onlyFor;
    }

}
