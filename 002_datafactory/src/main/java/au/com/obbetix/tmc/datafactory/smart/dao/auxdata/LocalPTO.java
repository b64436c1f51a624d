/*
 * Holds one record of eight String fields, exposed only through setters and getters. The fields
 * are an OE part number, a primary and a secondary substitution each with its own description, a
 * flag, notes and a catalogue code.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * LocalPTO.java
 */
public class LocalPTO {

    /**
     * This class has no reset(), so clearing an instance for reuse means calling every setter with
     * null or creating a new instance; fields start as null only on construction.
     */
    private String flag;
    private String oePartNumber;
    /**
     * The primary and secondary substitutions and their descriptions are four independent values;
     * setting a substitution neither sets nor clears its description.
     */
    private String primarySubstitution;
    private String primaryDescription;
    private String secondarySubstitution;
    private String secondaryDescription;
    private String notes;
    private String catalogueCode;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOePartNumber() {
        return oePartNumber;
    }

    public void setOePartNumber(String oePartNumber) {
        this.oePartNumber = oePartNumber;
    }

    public String getPrimarySubstitution() {
        return primarySubstitution;
    }

    public void setPrimarySubstitution(String primarySubstitution) {
        this.primarySubstitution = primarySubstitution;
    }

    public String getPrimaryDescription() {
        return primaryDescription;
    }

    public void setPrimaryDescription(String primaryDescription) {
        this.primaryDescription = primaryDescription;
    }

    public String getSecondarySubstitution() {
        return secondarySubstitution;
    }

    public void setSecondarySubstitution(String secondarySubstitution) {
        this.secondarySubstitution = secondarySubstitution;
    }

    public String getSecondaryDescription() {
        return secondaryDescription;
    }

    public void setSecondaryDescription(String secondaryDescription) {
        this.secondaryDescription = secondaryDescription;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

}
