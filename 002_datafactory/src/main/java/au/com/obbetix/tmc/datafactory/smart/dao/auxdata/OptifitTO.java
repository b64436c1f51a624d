/*
 * Holds one Optifit part record as three String fields: an OE part, an Optifit part and a
 * description. It has getters, setters and a reset() that sets all three back to null, and values
 * are returned exactly as set.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * OptifitTO.java
 *
 * The Optifit Part Table Transfer Object.
 */
public class OptifitTO {

    private String oePart;
    private String optifitPart;
    private String description;

    public void reset() {
        oePart = null;
        optifitPart = null;
        description = null;
    }

    public String getOePart() {
        return oePart;
    }

    public void setOePart(String oePart) {
        this.oePart = oePart;
    }

    public String getOptifitPart() {
        return optifitPart;
    }

    public void setOptifitPart(String optifitPart) {
        this.optifitPart = optifitPart;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
