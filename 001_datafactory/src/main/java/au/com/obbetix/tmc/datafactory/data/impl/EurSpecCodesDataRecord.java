/*
 * Maps one spec-code row to a Solr bean through the @Field names, with every value kept as a
 * string. The reconstructible id takes the SSN, spec digit, spec sign and from-date; the two
 * descriptions and the to-date stay out of it, so rows that differ only in those fields share an
 * id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A European spec code: the meaning of one spec digit and sign of an SSN, over a date range.
 */
public class EurSpecCodesDataRecord extends BaseAbstractDataRecord {

    private static final long serialVersionUID = 1L;

    @Field("SSN")
    private String ssn;
    @Field("SpecDigit")
    private String specDigit;
    @Field("SpecDigitDesc")
    private String specDigitDesc;
    @Field("SpecSign")
    private String specSign;
    @Field("SpecSignDesc")
    private String specSignDesc;
    @Field("FromDate")
    private String fromDate;
    @Field("ToDate")
    private String toDate;

    /**
     * The no-argument constructor serves SolrJ bean binding; the metaData one passes the source
     * file's metadata to the base record.
     */
    public EurSpecCodesDataRecord() {
    }

    public EurSpecCodesDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Appends the four values with no separator: SSN 123, digit 4, sign A and from-date F give
     * 1234AF, and a null value appends the text null.
     */
    @Override
    protected void appendReconstructibleId(StringBuilder id) {
        id.append(ssn).append(specDigit).append(specSign).append(fromDate);
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getSpecDigit() {
        return specDigit;
    }

    public void setSpecDigit(String specDigit) {
        this.specDigit = specDigit;
    }

    public String getSpecDigitDesc() {
        return specDigitDesc;
    }

    public void setSpecDigitDesc(String specDigitDesc) {
        this.specDigitDesc = specDigitDesc;
    }

    public String getSpecSign() {
        return specSign;
    }

    public void setSpecSign(String specSign) {
        this.specSign = specSign;
    }

    public String getSpecSignDesc() {
        return specSignDesc;
    }

    public void setSpecSignDesc(String specSignDesc) {
        this.specSignDesc = specSignDesc;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
