/*
 * Holds one record of sixteen values, fifteen Strings and one long, each bound by its @Field
 * annotation to a Solr document field of the same capitalised name. The inherited id logic calls
 * appendReconstructibleId, which builds the id from all sixteen values. equals and hashCode use
 * the same sixteen values, so two records count as one only when every value matches. toString
 * gives a comma-separated dump led by the inherited addAndDelCode. Setters store values exactly as
 * given, with no trimming or checks, so any normalisation has to happen before they are called.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

public class HnbDataRecord extends AbstractDataRecord {

	private static final long serialVersionUID = 1L;
	
    //Catalogue Code
    @Field("CatalogueCode")
	private String catalogueCode;
	
    //PART NAME CODE
    @Field("PartNameCode")
	private String partNameCode;
    
    //VEHICLE CODE
    @Field("VehicleCode")
	private String vehicleCode;
	
    //PART NUMBER
    @Field("PartNumber")
	private String partNumber;
    
    //QUANTITY
    @Field("Quantity")
	private String quantity;
	
    //APPLICATION PERIOD(FROM)
    @Field("ApplicationPeriodFrom")
	private String applicationPeriodFrom;
	
    //APPLICATION PERIOD(TO)
    @Field("ApplicationPeriodTo")
	private String applicationPeriodTo;
	
    //OPTION PATTERN NO.
    @Field("OptionPatternNo")
	private String optionPatternNo;
	
    //MODEL PATTERN NO. 
    @Field("ModelPatternNo")
	private String modelPatternNo;
	
    //REVISION REFERENCE CODE(FROM)
    @Field("RevisionReferenceCodeFrom")
	private String revisionReferenceCodeFrom;
	
    //REVISION REFERENCE CODE(TO)
    @Field("RevisionReferenceCodeTo")
	private String revisionReferenceCodeTo;
	
    //TRIM NUMBER
    @Field("TrimNumber")
	private String trimNumber;
	
    //COLOUR NUMBER
    @Field("ColourNumber")
	private String colourNumber;
	
    //ESTABLISH CODE
    @Field("EstablishCode")
	private String establishCode;
	
    //LESS-OPTION CODE
    @Field("LessOptionCode")
	private String lessOptionCode;
	
    //APPLICABLE PART NUMBER MODELS NO.
    @Field("ApplicablePartNumberModelsNo")
	private long applicablePartNumberModelsNo;
	
	/**
	 * No-argument constructor for bean binders such as Solr's DocumentObjectBinder, which create
	 * the object before filling its annotated fields; this path passes no MetaData to the
	 * superclass.
	 */
	public HnbDataRecord() {}

	/**
	 * Hands the MetaData to the superclass; nothing in this class reads it.
	 */
	public HnbDataRecord(MetaData metaData) {
		super(metaData);
	}

	/**
	 * Appends the sixteen values back to back with no separator, in declaration order. A null
	 * String is appended as the text "null" and the long as plain decimal, so catalogueCode "AB"
	 * with every other String null and applicablePartNumberModelsNo 0 gives "AB", then fourteen
	 * "null"s, then "0". Reordering, adding or removing an append changes the id of every existing
	 * record.
	 */
	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		id.append(catalogueCode)
		  .append(partNameCode)
		  .append(vehicleCode)
		  .append(partNumber)
		  .append(quantity)
		  .append(applicationPeriodFrom)
		  .append(applicationPeriodTo)
		  .append(optionPatternNo)
		  .append(modelPatternNo)
		  .append(revisionReferenceCodeFrom)
		  .append(revisionReferenceCodeTo)
		  .append(trimNumber)
		  .append(colourNumber)
		  .append(establishCode)
		  .append(lessOptionCode)
		  .append(applicablePartNumberModelsNo);
	}
	
	/**
	 * Values follow the inherited addAndDelCode in declaration order, each followed by ", ",
	 * including the last; null values print as "null".
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(addAndDelCode);
        sb.append(", ");
        sb.append(catalogueCode);
        sb.append(", ");
        sb.append(partNameCode);
        sb.append(", ");
        sb.append(vehicleCode);
        sb.append(", ");
        sb.append(partNumber);
        sb.append(", ");
        sb.append(quantity);
        sb.append(", ");
        sb.append(applicationPeriodFrom);
        sb.append(", ");
        sb.append(applicationPeriodTo);
        sb.append(", ");
        sb.append(optionPatternNo);
        sb.append(", ");
        sb.append(modelPatternNo);
        sb.append(", ");
        sb.append(revisionReferenceCodeFrom);
        sb.append(", ");
        sb.append(revisionReferenceCodeTo);
        sb.append(", ");
        sb.append(trimNumber);
        sb.append(", ");
        sb.append(colourNumber);
        sb.append(", ");
        sb.append(establishCode);
        sb.append(", ");
        sb.append(lessOptionCode);
        sb.append(", ");
        sb.append(applicablePartNumberModelsNo);
        sb.append(", ");
        return sb.toString();
	}
	
	/**
	 * The getters and setters below pass values straight through; equals and hashCode read the
	 * fields through these getters rather than directly.
	 */
	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getPartNameCode() {
		return partNameCode;
	}

	public void setPartNameCode(String partNameCode) {
		this.partNameCode = partNameCode;
	}

	public String getVehicleCode() {
		return vehicleCode;
	}

	public void setVehicleCode(String vehicleCode) {
		this.vehicleCode = vehicleCode;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getApplicationPeriodFrom() {
		return applicationPeriodFrom;
	}

	public void setApplicationPeriodFrom(String applicationPeriodFrom) {
		this.applicationPeriodFrom = applicationPeriodFrom;
	}

	public String getApplicationPeriodTo() {
		return applicationPeriodTo;
	}

	public void setApplicationPeriodTo(String applicationPeriodTo) {
		this.applicationPeriodTo = applicationPeriodTo;
	}

	public String getOptionPatternNo() {
		return optionPatternNo;
	}

	public void setOptionPatternNo(String optionPatternNo) {
		this.optionPatternNo = optionPatternNo;
	}

	public String getModelPatternNo() {
		return modelPatternNo;
	}

	public void setModelPatternNo(String modelPatternNo) {
		this.modelPatternNo = modelPatternNo;
	}

	public String getRevisionReferenceCodeFrom() {
		return revisionReferenceCodeFrom;
	}

	public void setRevisionReferenceCodeFrom(String revisionReferenceCodeFrom) {
		this.revisionReferenceCodeFrom = revisionReferenceCodeFrom;
	}

	public String getRevisionReferenceCodeTo() {
		return revisionReferenceCodeTo;
	}

	public void setRevisionReferenceCodeTo(String revisionReferenceCodeTo) {
		this.revisionReferenceCodeTo = revisionReferenceCodeTo;
	}

	public String getTrimNumber() {
		return trimNumber;
	}

	public void setTrimNumber(String trimNumber) {
		this.trimNumber = trimNumber;
	}

	public String getColourNumber() {
		return colourNumber;
	}

	public void setColourNumber(String colourNumber) {
		this.colourNumber = colourNumber;
	}

	public String getEstablishCode() {
		return establishCode;
	}

	public void setEstablishCode(String establishCode) {
		this.establishCode = establishCode;
	}

	public String getLessOptionCode() {
		return lessOptionCode;
	}

	public void setLessOptionCode(String lessOptionCode) {
		this.lessOptionCode = lessOptionCode;
	}

	/**
	 * applicablePartNumberModelsNo is the only numeric field, so a record that never had it set
	 * reads 0, and that 0 also feeds the id, equals and hashCode.
	 */
	public long getApplicablePartNumberModelsNo() {
		return applicablePartNumberModelsNo;
	}

	public void setApplicablePartNumberModelsNo(long applicablePartNumberModelsNo) {
		this.applicablePartNumberModelsNo = applicablePartNumberModelsNo;
	}

    /**
     * A null argument or any object that is not an HnbDataRecord gives false; instanceof lets
     * subclasses through.
     */
    @Override
    public boolean equals(final Object obj) {
        if (null != obj) {
            if (obj instanceof HnbDataRecord) {
                final HnbDataRecord rec = (HnbDataRecord)obj;
                // StringUtils.equals treats two nulls as equal and compares case-sensitively
                // without trimming, so "A" and "A " differ here even though hashCode treats them
                // alike; the long is compared with ==.
                return StringUtils.equals(rec.getCatalogueCode(), getCatalogueCode())
                        && StringUtils.equals(rec.getPartNameCode(), getPartNameCode())
                        && StringUtils.equals(rec.getVehicleCode(), getVehicleCode())
                        && StringUtils.equals(rec.getPartNumber(), getPartNumber())
                        && StringUtils.equals(rec.getQuantity(), getQuantity())
                        && StringUtils.equals(rec.getApplicationPeriodFrom(), getApplicationPeriodFrom())
                        && StringUtils.equals(rec.getApplicationPeriodTo(), getApplicationPeriodTo())
                        && StringUtils.equals(rec.getOptionPatternNo(), getOptionPatternNo())
                        && StringUtils.equals(rec.getModelPatternNo(), getModelPatternNo())
                        && StringUtils.equals(rec.getRevisionReferenceCodeFrom(), getRevisionReferenceCodeFrom())
                        && StringUtils.equals(rec.getRevisionReferenceCodeTo(), getRevisionReferenceCodeTo())
                        && StringUtils.equals(rec.getTrimNumber(), getTrimNumber())
                        && StringUtils.equals(rec.getColourNumber(), getColourNumber())
                        && StringUtils.equals(rec.getEstablishCode(), getEstablishCode())
                        && StringUtils.equals(rec.getLessOptionCode(), getLessOptionCode())
                        && rec.getApplicablePartNumberModelsNo() == getApplicablePartNumberModelsNo();
            }
        }
        return false;
    }

    /**
     * Builds one string from the same sixteen values as equals, with each String trimmed and a
     * null turned into "", then returns that string's hash. Equal records always hash alike,
     * because equal values trim alike. Unequal records can still collide: a null partNameCode
     * against an empty one, or catalogueCode "A" with partNameCode "BC" against "AB" with "C".
     */
    @Override
    public int hashCode() {
        final StringBuilder hashCode = new StringBuilder();
        hashCode.append(StringUtils.trimToEmpty(getCatalogueCode()))
                  .append(StringUtils.trimToEmpty(getPartNameCode()))
                  .append(StringUtils.trimToEmpty(getVehicleCode()))
                  .append(StringUtils.trimToEmpty(getPartNumber()))
                  .append(StringUtils.trimToEmpty(getQuantity()))
                  .append(StringUtils.trimToEmpty(getApplicationPeriodFrom()))
                  .append(StringUtils.trimToEmpty(getApplicationPeriodTo()))
                  .append(StringUtils.trimToEmpty(getOptionPatternNo()))
                  .append(StringUtils.trimToEmpty(getModelPatternNo()))
                  .append(StringUtils.trimToEmpty(getRevisionReferenceCodeFrom()))
                  .append(StringUtils.trimToEmpty(getRevisionReferenceCodeTo()))
                  .append(StringUtils.trimToEmpty(getTrimNumber()))
                  .append(StringUtils.trimToEmpty(getColourNumber()))
                  .append(StringUtils.trimToEmpty(getEstablishCode()))
                  .append(StringUtils.trimToEmpty(getLessOptionCode()))
                  .append(getApplicablePartNumberModelsNo());
        
        return hashCode.toString().hashCode();
    }

}
