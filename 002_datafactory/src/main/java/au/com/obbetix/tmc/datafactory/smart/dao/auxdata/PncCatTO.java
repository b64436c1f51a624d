package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * PncCatTO.java
 *
 * The PNC Catalogue Transfer Object - a bridge between catalogue key and the 
 * Part Table
 */
public class PncCatTO {

    /**
     * Holds only a key number and a catalogue id, both as strings.
     */
    private String keyNo;
    private String catId;

    /**
     * Nulls both fields for reuse.
     */
    public void reset() {
        keyNo = null;
        catId = null;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getKeyNo() {
        return keyNo;
    }

    public void setKeyNo(String keyNo) {
        this.keyNo = keyNo;
    }
}
