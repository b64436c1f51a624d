/*
 * Holds one record's string values, each bound by a SolrJ @Field annotation to the named field of
 * a Solr document, so the binder can copy values between this bean and a document either way. The
 * prefix, product year and group together form the record's identity through
 * appendReconstructibleId. The twelve per-month starting values and the model year are carried as
 * data only. Construction goes through the superclass, with or without MetaData, and every other
 * member is a plain getter or setter over one field.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class FramnoDataRecord extends AbstractDataRecord {
    
    /**
     * Version stamp for Java serialization; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The stored name comes from the annotation string, not the Java field name, so renaming this
     * field leaves the Solr mapping unchanged, while editing the string changes which document
     * field it binds to.
     */
    @Field("FrameNoPrefix")
    private String frameNoPrefix;
    
    @Field("ProductYear")
    private String productYear;
    
    @Field("FrameNoGroup")
    private String frameNoGroup;

    /**
     * One field per calendar month, each kept as a string exactly as supplied; nothing here orders
     * or checks the months numerically against each other.
     */
    @Field("StartingFrameNoForJan")
    private String startingFrameNoForJan;

    @Field("StartingFrameNoForFeb")
    private String startingFrameNoForFeb;

    @Field("StartingFrameNoForMar")
    private String startingFrameNoForMar;

    @Field("StartingFrameNoForApr")
    private String startingFrameNoForApr;

    @Field("StartingFrameNoForMay")
    private String startingFrameNoForMay;

    @Field("StartingFrameNoForJun")
    private String startingFrameNoForJun;

    @Field("StartingFrameNoForJul")
    private String startingFrameNoForJul;

    @Field("StartingFrameNoForAug")
    private String startingFrameNoForAug;

    @Field("StartingFrameNoForSep")
    private String startingFrameNoForSep;

    @Field("StartingFrameNoForOct")
    private String startingFrameNoForOct;

    @Field("StartingFrameNoForNov")
    private String startingFrameNoForNov;

    @Field("StartingFrameNoForDec")
    private String startingFrameNoForDec;
    
    /**
     * Bound like the other fields but left out of the identity built below.
     */
    @Field("ModelYear")
    private String modelYear;
    
    public FramnoDataRecord() {
        super();
    }
    
    /**
     * Passes MetaData straight to the superclass; this class keeps no reference of its own to it.
     */
    public FramnoDataRecord(final MetaData metaData) {
        super(metaData);
    }

    /**
     * Appends prefix, product year and group to the caller's builder in that order with no
     * separator, so prefix "K", year "07" and group "3" add "K073". StringBuilder appends a null
     * field as the text "null". The month values and model year never affect the result, so two
     * records that differ only there produce the same id.
     */
    @Override
    public void appendReconstructibleId(final StringBuilder id) {
        id.append(frameNoPrefix)
                .append(productYear)
                .append(frameNoGroup);
    }

    public String getFrameNoPrefix() {
        return frameNoPrefix;
    }

    public void setFrameNoPrefix(final String frameNoPrefix) {
        this.frameNoPrefix = frameNoPrefix;
    }

    public String getProductYear() {
        return productYear;
    }

    public void setProductYear(final String productYear) {
        this.productYear = productYear;
    }

    public String getFrameNoGroup() {
        return frameNoGroup;
    }

    public void setFrameNoGroup(final String frameNoGroup) {
        this.frameNoGroup = frameNoGroup;
    }

    /**
     * The accessors below read and write the month fields directly, with no copying, trimming or
     * validation.
     */
    public String getStartingFrameNoForJan() {
        return startingFrameNoForJan;
    }

    public void setStartingFrameNoForJan(final String startingFrameNoforJan) {
        this.startingFrameNoForJan = startingFrameNoforJan;
    }

    public String getStartingFrameNoForFeb() {
        return startingFrameNoForFeb;
    }

    public void setStartingFrameNoForFeb(final String startingFrameNoforFeb) {
        this.startingFrameNoForFeb = startingFrameNoforFeb;
    }

    public String getStartingFrameNoForMar() {
        return startingFrameNoForMar;
    }

    public void setStartingFrameNoForMar(final String startingFrameNoforMar) {
        this.startingFrameNoForMar = startingFrameNoforMar;
    }

    public String getStartingFrameNoForApr() {
        return startingFrameNoForApr;
    }

    public void setStartingFrameNoForApr(final String startingFrameNoforApr) {
        this.startingFrameNoForApr = startingFrameNoforApr;
    }

    public String getStartingFrameNoForMay() {
        return startingFrameNoForMay;
    }

    public void setStartingFrameNoForMay(final String startingFrameNoforMay) {
        this.startingFrameNoForMay = startingFrameNoforMay;
    }

    public String getStartingFrameNoForJun() {
        return startingFrameNoForJun;
    }

    public void setStartingFrameNoForJun(final String startingFrameNoforJun) {
        this.startingFrameNoForJun = startingFrameNoforJun;
    }

    public String getStartingFrameNoForJul() {
        return startingFrameNoForJul;
    }

    public void setStartingFrameNoForJul(final String startingFrameNoforJul) {
        this.startingFrameNoForJul = startingFrameNoforJul;
    }

    public String getStartingFrameNoForAug() {
        return startingFrameNoForAug;
    }

    public void setStartingFrameNoForAug(final String startingFrameNoforAug) {
        this.startingFrameNoForAug = startingFrameNoforAug;
    }

    public String getStartingFrameNoForSep() {
        return startingFrameNoForSep;
    }

    public void setStartingFrameNoForSep(final String startingFrameNoforSep) {
        this.startingFrameNoForSep = startingFrameNoforSep;
    }

    public String getStartingFrameNoForOct() {
        return startingFrameNoForOct;
    }

    public void setStartingFrameNoForOct(final String startingFrameNoforOct) {
        this.startingFrameNoForOct = startingFrameNoforOct;
    }

    public String getStartingFrameNoForNov() {
        return startingFrameNoForNov;
    }

    public void setStartingFrameNoForNov(final String startingFrameNoforNov) {
        this.startingFrameNoForNov = startingFrameNoforNov;
    }

    public String getStartingFrameNoForDec() {
        return startingFrameNoForDec;
    }

    public void setStartingFrameNoForDec(final String startingFrameNoforDec) {
        this.startingFrameNoForDec = startingFrameNoforDec;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(final String modelYear) {
        this.modelYear = modelYear;
    }

}
