package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

/**
 * Unlike the other records, this one extends AbstractDataRecord and overrides equals and hashCode
 * using catalogueCode, figNo and sequenceNo.
 */
public class BziDataRecord extends AbstractDataRecord {
    
    /** The serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The catalogueCode. */
    @Field("CatalogueCode")
    private String catalogueCode;

    /** The figNo. */
    @Field("FigNo")
    private String figNo;

    /** The sequenceNo. */
    @Field("SequenceNo")
    private String sequenceNo;

    /** The illustrationNo. */
    @Field("IllustrationNo")
    private String illustrationNo;

    /** The applicationPeriodFrom. */
    @Field("ApplicationPeriodFrom")
    private String applicationPeriodFrom;

    /** The applicationPeriodTo. */
    @Field("ApplicationPeriodTo")
    private String applicationPeriodTo;

    /** The modelPatternNo. */
    @Field("ModelPatternNo")
    private String modelPatternNo;

    /** The illustrationNamePatternNo. */
    @Field("IllustrationNamePatternNo")
    private long illustrationNamePatternNo;
    
    /** The level. */
    @Field("level")
    private int level;
    
    /**
     *  Creates a <tt>BziDataRecord </tt>
     */
    public BziDataRecord() {
        super();
    }

    /**
     * Instantiates a new bzi data record.
     *
     * @param metaData the meta data
     */
    public BziDataRecord(MetaData metaData) {
        super(metaData);
    }
    

    @Override
    public void appendReconstructibleId(StringBuilder id) {
        // Uses the same three fields as equals, in the same order, with no separator.
        id.append(catalogueCode).append(figNo).append(sequenceNo);
    }

    /**
     * Gets the catalogue code.
     *
     * @return the catalogue code
     */
    public String getCatalogueCode() {
        return catalogueCode;
    }

    /**
     * Sets the catalogue code.
     *
     * @param catalogueCode the new catalogue code
     */
    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    /**
     * Gets the fig no.
     *
     * @return the fig no
     */
    public String getFigNo() {
        return figNo;
    }

    /**
     * Sets the fig no.
     *
     * @param figNo the new fig no
     */
    public void setFigNo(String figNo) {
        this.figNo = figNo;
    }

    /**
     * Gets the sequence no.
     *
     * @return the sequence no
     */
    public String getSequenceNo() {
        return sequenceNo;
    }

    /**
     * Sets the sequence no.
     *
     * @param sequenceNo the new sequence no
     */
    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    /**
     * Gets the illustration no.
     *
     * @return the illustration no
     */
    public String getIllustrationNo() {
        return illustrationNo;
    }

    /**
     * Sets the illustration no.
     *
     * @param illustrationNo the new illustration no
     */
    public void setIllustrationNo(String illustrationNo) {
        this.illustrationNo = illustrationNo;
    }

    /**
     * Gets the application period from.
     *
     * @return the application period from
     */
    public String getApplicationPeriodFrom() {
        return applicationPeriodFrom;
    }

    /**
     * Sets the application period from.
     *
     * @param applicationPeriodFrom the new application period from
     */
    public void setApplicationPeriodFrom(String applicationPeriodFrom) {
        this.applicationPeriodFrom = applicationPeriodFrom;
    }

    /**
     * Gets the application period to.
     *
     * @return the application period to
     */
    public String getApplicationPeriodTo() {
        return applicationPeriodTo;
    }

    /**
     * Sets the application period to.
     *
     * @param applicationPeriodTo the new application period to
     */
    public void setApplicationPeriodTo(String applicationPeriodTo) {
        this.applicationPeriodTo = applicationPeriodTo;
    }

    /**
     * Gets the model pattern no.
     *
     * @return the model pattern no
     */
    public String getModelPatternNo() {
        return modelPatternNo;
    }

    /**
     * Sets the model pattern no.
     *
     * @param modelPatternNo the new model pattern no
     */
    public void setModelPatternNo(String modelPatternNo) {
        this.modelPatternNo = modelPatternNo;
    }

    /**
     * Gets the illustration name pattern no.
     *
     * @return the illustration name pattern no
     */
    public long getIllustrationNamePatternNo() {
        return illustrationNamePatternNo;
    }

    /**
     * Sets the illustration name pattern no.
     *
     * @param illustrationNamePatternNo the new illustration name pattern no
     */
    public void setIllustrationNamePatternNo(long illustrationNamePatternNo) {
        this.illustrationNamePatternNo = illustrationNamePatternNo;
    }
    
   /**
     * Gets the level.
     *
     * @return the level
     */
    public int getLevel() {
        return level;
    }

    /**
     * Sets the level.
     *
     * @param level the new level
     */
    public void setLevel(int level) {
        this.level = level;
    }
    
    /**
     * The instanceof test lets subclasses compare equal to this class; a null obj fails that test,
     * so the extra null check adds nothing.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof BziDataRecord) {
            BziDataRecord rec = (BziDataRecord) obj;
            // The comparison is exact and null-safe: two null fields are equal, but values that
            // differ only in surrounding spaces are not.
            return (StringUtils.equals(rec.getCatalogueCode(), getCatalogueCode()) &&
                    StringUtils.equals(rec.getFigNo(), getFigNo()) &&
                    StringUtils.equals(rec.getSequenceNo(), getSequenceNo()));
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        StringBuilder hashCode = new StringBuilder();
        // Trims the fields and turns null into empty before hashing, so null and "" hash the same.
        // Values equal under equals therefore always get the same hash.
        hashCode.append(StringUtils.trimToEmpty(getCatalogueCode())).append(StringUtils.trimToEmpty(getFigNo())).append(StringUtils.trimToEmpty(getSequenceNo()));
        return hashCode.toString().hashCode();
    }

}
