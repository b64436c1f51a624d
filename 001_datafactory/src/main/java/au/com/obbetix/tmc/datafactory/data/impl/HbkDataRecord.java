/*
 * Holds a record bound to Solr fields via @Field, with one numeric value among its string fields.
 * Its identity joins the catalogue code, the numeric models value, the data code and the sequence
 * number. toString renders the inherited addAndDelCode followed by all five of the class's own
 * fields.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class HbkDataRecord extends AbstractDataRecord {

    private static final long serialVersionUID = 1L;

    @Field("CatalogueCode")
    private String catalogueCode;

    /**
     * A primitive long, so an unset value is 0 rather than null and appears as "0" in both the id
     * and toString.
     */
    @Field("ApplicablePartNumberModelsNo")
    private long applicablePartNumberModelsNo;

    @Field("DataCode")
    private String dataCode;

    @Field("SequenceNo")
    private String sequenceNo;

    @Field("ApplicableModelsNote")
    private String applicableModelsNote;

    public HbkDataRecord() {
        super();
    }

    public HbkDataRecord(final MetaData metaData) {
        super(metaData);
    }

    /**
     * The long is appended as decimal text, so catalogue "C1", value 12, data code "D" and
     * sequence "005" give "C112D005", with no separators. Null strings append as "null". The
     * models note is left out of the id.
     */
    @Override
    public void appendReconstructibleId(final StringBuilder id) {
        id.append(catalogueCode)
                .append(applicablePartNumberModelsNo)
                .append(dataCode)
                .append(sequenceNo);
    }

    /**
     * Lists the inherited addAndDelCode first, then the fields in declaration order, separated by
     * a comma and space. The output includes the note that the id omits.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(addAndDelCode);
        sb.append(", ");
        sb.append(catalogueCode);
        sb.append(", ");
        sb.append(applicablePartNumberModelsNo);
        sb.append(", ");
        sb.append(dataCode);
        sb.append(", ");
        sb.append(sequenceNo);
        sb.append(", ");
        sb.append(applicableModelsNote);

        return sb.toString();
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(final String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public long getApplicablePartNumberModelsNo() {
        return applicablePartNumberModelsNo;
    }

    public void setApplicablePartNumberModelsNo(final long applicablePartNumberModelsNo) {
        this.applicablePartNumberModelsNo = applicablePartNumberModelsNo;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(final String dataCode) {
        this.dataCode = dataCode;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(final String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getApplicableModelsNote() {
        return applicableModelsNote;
    }

    public void setApplicableModelsNote(final String applicableModelsNote) {
        this.applicableModelsNote = applicableModelsNote;
    }

}
