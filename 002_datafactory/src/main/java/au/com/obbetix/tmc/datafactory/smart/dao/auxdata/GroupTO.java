/*
 * Represents one group row as six String fields exposed through setters and getters. reset() nulls
 * every field so a reused instance starts empty, and values are neither trimmed nor validated.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 *  GroupTO.java
 *
 *  Group Table Transfer Object
 */
public class GroupTO {

    private String catKey;
    private String masterKey;
    /**
     * The group number is text, not an int, so leading zeros are kept as set: a value set as "01"
     * is returned as "01", not 1, and "01" and "1" are unequal strings.
     */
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
