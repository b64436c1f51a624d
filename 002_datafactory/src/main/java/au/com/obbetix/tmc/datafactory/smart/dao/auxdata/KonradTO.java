/*
 * Holds one Konrad part record as five String fields: an OE part, a Konrad part, a description and
 * two requirement values. Each field has accessors, and reset() nulls them all.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * KonradTO.java
 *
 * The Konrad Part Table Transfer Object.
 */
public class KonradTO {

    private String oePart;
    private String konradPart;
    private String description;
    /**
     * requiresVin and requiresCode are plain Strings rather than booleans, so this class gives
     * their content no meaning. A caller testing them must decide which text counts as set and
     * must allow for null.
     */
    private String requiresVin;
    private String requiresCode;

    public void reset() {
        oePart = null;
        konradPart = null;
        description = null;
        requiresVin = null;
        requiresCode = null;
    }

    public String getOePart() {
        return oePart;
    }

    public void setOePart(String oePart) {
        this.oePart = oePart;
    }

    public String getKonradPart() {
        return konradPart;
    }

    public void setKonradPart(String konradPart) {
        this.konradPart = konradPart;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRequiresVin() {
        return requiresVin;
    }

    public void setRequiresVin(String requiresVin) {
        this.requiresVin = requiresVin;
    }

    public String getRequiresCode() {
        return requiresCode;
    }

    public void setRequiresCode(String requiresCode) {
        this.requiresCode = requiresCode;
    }

}
