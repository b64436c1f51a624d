/*
 * Holds one PNC entry, a key number with its part description and language, as three String
 * fields. It has accessors and a reset() that nulls all three.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * PncTO.java
 *
 * The PNC (part name code) Table Transfer Object.
 */
public class PncTO {

    private String keyNo;
    private String partDesc;
    private String lang;

    public void reset() {
        keyNo = null;
        partDesc = null;
        lang = null;
    }

    public String getKeyNo() {
        return keyNo;
    }

    public void setKeyNo(String keyNo) {
        this.keyNo = keyNo;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

}
