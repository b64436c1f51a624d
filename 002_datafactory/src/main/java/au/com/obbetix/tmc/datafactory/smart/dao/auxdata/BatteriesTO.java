/*
 * Carries one battery record of five String fields through plain setters and getters, and reset()
 * clears them all to null. Nothing is converted or checked, so null and empty values pass through
 * exactly as set.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * BatteriesTO
 */
public class BatteriesTO {

    private String catalogueCode;
    /**
     * The two OE part number fields are separate and independent: setting one never touches the
     * other, and either may be null while the other holds a value.
     */
    private String oePartNumber1;
    private String oePartNumber2;
    private String batteriesPart;
    private String description;

    public void reset() {
        catalogueCode = null;
        oePartNumber1 = null;
        oePartNumber2 = null;
        batteriesPart = null;
        description = null;
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public String getOePartNumber1() {
        return oePartNumber1;
    }

    public void setOePartNumber1(String oePartNumber1) {
        this.oePartNumber1 = oePartNumber1;
    }

    public String getOePartNumber2() {
        return oePartNumber2;
    }

    public void setOePartNumber2(String oePartNumber2) {
        this.oePartNumber2 = oePartNumber2;
    }

    public String getBatteriesPart() {
        return batteriesPart;
    }

    public void setBatteriesPart(String batteriesPart) {
        this.batteriesPart = batteriesPart;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
