package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * <p>For storing the TMCID Cat data within a solr document.</p>
 */
public class TmcCDataRecord extends BaseAbstractDataRecord {
    
    private static final long serialVersionUID=1L;
    
    /**
     * Primitive fields such as this one default to 0 when not set, and that 0 is stored in Solr
     * like a real value.
     */
    @Field("version")
    private long version;
    @Field("catName")
    private String catName;
    @Field("catMenuStr")
    private String catMenuStr;
    @Field("catNumber")
    private int catNumber;
    @Field("catRef")
    private String catRef;
    @Field("catModelStrs")
    private String catModelStrs;
    @Field("catModelStrsShort")
    private String catModelStrsShort;
    @Field("catSearchableModels")
    private String catSearchableModels;
    @Field("pubDateFrom")
    private int pubDateFrom;
    @Field("pubDateTo")
    private int pubDateTo;
    @Field("menuCategory")
    private int menuCategory;
    @Field("catFranchise")
    private int catFranchise;
    @Field("catDataType")
    private int catDataType;
    @Field("catIsFinal")
    private int catIsFinal;
    @Field("catNoModels")
    private int catNoModels;
    @Field("helpFileRef")
    private int helpFileRef;
    @Field("catalogueStyle")
    private int catalogueStyle;
    @Field("Family")
    private String family;
    @Field("spare")
    private String spare;
    
    /**
     * Default TmcCDataRecord constructor.
     */
    public TmcCDataRecord() {
        super();
    }

    /**
     * Specified metadata constructor TmcCDataRecord.
     */
    public TmcCDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * @return the version
     */
    public long getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(long version) {
        this.version=version;
    }

    /**
     * @return the catName
     */
    public String getCatName() {
        return catName;
    }

    /**
     * @param catName the catName to set
     */
    public void setCatName(String catName) {
        this.catName=catName;
    }

    /**
     * @return the catMenuStr
     */
    public String getCatMenuStr() {
        return catMenuStr;
    }

    /**
     * @param catMenuStr the catMenuStr to set
     */
    public void setCatMenuStr(String catMenuStr) {
        this.catMenuStr=catMenuStr;
    }

    /**
     * @return the catNumber
     */
    public int getCatNumber() {
        return catNumber;
    }

    /**
     * @param catNumber the catNumber to set
     */
    public void setCatNumber(int catNumber) {
        this.catNumber=catNumber;
    }

    /**
     * @return the catRef
     */
    public String getCatRef() {
        return catRef;
    }

    /**
     * @param catRef the catRef to set
     */
    public void setCatRef(String catRef) {
        this.catRef=catRef;
    }

    /**
     * @return the catModelStrs
     */
    public String getCatModelStrs() {
        return catModelStrs;
    }

    /**
     * @param catModelStrs the catModelStrs to set
     */
    public void setCatModelStrs(String catModelStrs) {
        this.catModelStrs=catModelStrs;
    }

    /**
     * @return the catModelStrsShort
     */
    public String getCatModelStrsShort() {
        return catModelStrsShort;
    }

    /**
     * @param catModelStrsShort the catModelStrsShort to set
     */
    public void setCatModelStrsShort(String catModelStrsShort) {
        this.catModelStrsShort=catModelStrsShort;
    }

    /**
     * @return the catSearchableModels
     */
    public String getCatSearchableModels() {
        return catSearchableModels;
    }

    /**
     * @param catSearchableModels the catSearchableModels to set
     */
    public void setCatSearchableModels(String catSearchableModels) {
        this.catSearchableModels=catSearchableModels;
    }

    /**
     * @return the menuCategory
     */
    public int getMenuCategory() {
        return menuCategory;
    }

    /**
     * @param menuCategory the menuCategory to set
     */
    public void setMenuCategory(int menuCategory) {
        this.menuCategory=menuCategory;
    }

    /**
     * @return the catFranchise
     */
    public int getCatFranchise() {
        return catFranchise;
    }

    /**
     * @param catFranchise the catFranchise to set
     */
    public void setCatFranchise(int catFranchise) {
        this.catFranchise=catFranchise;
    }

    /**
     * @return the catDataType
     */
    public int getCatDataType() {
        return catDataType;
    }

    /**
     * @param catDataType the catDataType to set
     */
    public void setCatDataType(int catDataType) {
        this.catDataType=catDataType;
    }

    /**
     * @return the catIsFinal
     */
    public int getCatIsFinal() {
        return catIsFinal;
    }

    /**
     * @param catIsFinal the catIsFinal to set
     */
    public void setCatIsFinal(int catIsFinal) {
        this.catIsFinal=catIsFinal;
    }

    /**
     * @return the catNoModels
     */
    public int getCatNoModels() {
        return catNoModels;
    }

    /**
     * @param catNoModels the catNoModels to set
     */
    public void setCatNoModels(int catNoModels) {
        this.catNoModels=catNoModels;
    }

    /**
     * @return the helpFileRef
     */
    public int getHelpFileRef() {
        return helpFileRef;
    }

    /**
     * @param helpFileRef the helpFileRef to set
     */
    public void setHelpFileRef(int helpFileRef) {
        this.helpFileRef=helpFileRef;
    }

    /**
     * @return the catalogueStyle
     */
    public int getCatalogueStyle() {
        return catalogueStyle;
    }

    /**
     * @param catalogueStyle the catalogueStyle to set
     */
    public void setCatalogueStyle(int catalogueStyle) {
        this.catalogueStyle=catalogueStyle;
    }

    /**
     * @return the family
     */
    public String getFamily() {
        return family;
    }

    /**
     * @param family the family to set
     */
    public void setFamily(String family) {
        this.family=family;
    }

    /**
     * @return the spare
     */
    public String getSpare() {
        return spare;
    }

    /**
     * @param spare the spare to set
     */
    public void setSpare(String spare) {
        this.spare=spare;
    }

    /**
     * @see au.com.obbetix.datafactory.data.BaseAbstractDataRecord#appendReconstructibleId(java.lang.StringBuilder)
     */
    protected void appendReconstructibleId(StringBuilder id) {
        // The id is only the catalogue number, so two records with the same catNumber share an id
        // whatever their other fields; an unset catNumber gives the id "0".
        id.append(catNumber);
    }
    
    /**
     * @return the pubDateFrom
     */
    public int getPubDateFrom() {
        return pubDateFrom;
    }

    /**
     * @param pubDateFrom the pubDateFrom to set
     */
    public void setPubDateFrom(int pubDateFrom) {
        this.pubDateFrom=pubDateFrom;
    }

    /**
     * @return the pubDateTo
     */
    public int getPubDateTo() {
        return pubDateTo;
    }

    /**
     * @param pubDateTo the pubDateTo to set
     */
    public void setPubDateTo(int pubDateTo) {
        this.pubDateTo=pubDateTo;
    }

}
