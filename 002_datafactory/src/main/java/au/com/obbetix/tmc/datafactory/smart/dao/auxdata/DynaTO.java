/*
 * Carries one part record holding an OE part and a local part, plus a description and a remark, as
 * five String fields. Plain accessors read and write them, and reset() sets each one back to null.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * DynaTO.java
 *
 * The Dyna Part Table Transfer Object.
 */
public class DynaTO {

    private String catCode;
    /**
     * oePart and localPart are stored independently; the class does not link, look up or validate
     * one against the other.
     */
    private String oePart;
    private String localPart;
    private String description;
    private String remark;

    public void reset() {
        catCode = null;
        oePart = null;
        localPart = null;
        description = null;
        remark = null;
    }

    public String getCatCode() {
        return catCode;
    }

    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    public String getOePart() {
        return oePart;
    }

    public void setOePart(String oePart) {
        this.oePart = oePart;
    }

    public String getLocalPart() {
        return localPart;
    }

    public void setLocalPart(String localPart) {
        this.localPart = localPart;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
