/*
 * Stores one catalogue abbreviation entry as five String fields set and read through accessors.
 * reset() returns each field to null, so the instance matches a freshly constructed one.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * CatAbbrevTO.java
 *
 * The catalogue specific abbreviations transfer object.
 */
public class CatAbbrevTO {

    private String catKey;
    private String abbrev;
    private String description;
    /**
     * Held as a String, so a column number is never parsed or range-checked here; a caller that
     * needs it as an index must convert it itself.
     */
    private String columnNo;
    private String language;

    public void reset() {
        catKey = null;
        abbrev = null;
        description = null;
        columnNo = null;
        language = null;
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getAbbrev() {
        return abbrev;
    }

    public void setAbbrev(String abbrev) {
        this.abbrev = abbrev;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColumnNo() {
        return columnNo;
    }

    public void setColumnNo(String columnNo) {
        this.columnNo = columnNo;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
