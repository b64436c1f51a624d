/*
 * Wraps a single catalogue key String with a getter, a setter and a reset() that sets it back to
 * null.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * SuppPartCatalogueTO.java
 *
 * SuppPartCatalogue Table Transfer Object
 */
public class SuppPartCatalogueTO {

    private String catKey;

    public void reset() {
        catKey = null;
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

}
