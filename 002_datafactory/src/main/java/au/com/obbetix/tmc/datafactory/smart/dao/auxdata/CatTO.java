/*
 * Holds one catalogue title record as five String fields with getters, setters and a reset() that
 * nulls them all. Values are stored and returned exactly as given.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 *   CatTO.java
 *
 *   The Catalogue Title Table Transfer Object.
 */
public class CatTO {

    private String catKey;
    private String catalogueCode;
    private String catDesc;
    /**
     * catFrom and catTo are kept as unrelated text, so nothing here checks that the from value
     * precedes the to value or that either one is present.
     */
    private String catFrom;
    private String catTo;

    public void reset() {
        catKey = null;
        catalogueCode = null;
        catDesc = null;
        catFrom = null;
        catTo = null;
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getCatDesc() {
        return catDesc;
    }

    public void setCatDesc(String catDesc) {
        this.catDesc = catDesc;
    }

    public String getCatFrom() {
        return catFrom;
    }

    public void setCatFrom(String catFrom) {
        this.catFrom = catFrom;
    }

    public String getCatTo() {
        return catTo;
    }

    public void setCatTo(String catTo) {
        this.catTo = catTo;
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

}
