/*
 * Holds one supp group row with the same six String fields as GroupTO: catalogue key, master key,
 * group number, group description, model flag and language. The fields are read and written
 * through accessors, and reset() nulls each one.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * SuppGroupTO.java
 *
 * Supp Group Table Transfer Object
 */
public class SuppGroupTO {

    private String catKey;
    /**
     * masterKey is a separate String from catKey; the class neither derives one from the other nor
     * checks that they agree.
     */
    private String masterKey;
    private String groupNo;
    private String groupDesc;
    private String modelFlag;
    private String lang;

    public void reset() {
        catKey = null;
        masterKey = null;
        groupNo = null;
        groupDesc = null;
        modelFlag = null;
        lang = null;
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getMasterKey() {
        return masterKey;
    }

    public void setMasterKey(String masterKey) {
        this.masterKey = masterKey;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getModelFlag() {
        return modelFlag;
    }

    public void setModelFlag(String modelFlag) {
        this.modelFlag = modelFlag;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

}
