/*
 * Holds one supplementary section row as a Solr bean: each annotated String field is bound to the
 * Solr document field named in its @Field, and the getter/setter pairs let loaders fill it and
 * readers use it. Its identity text for the base record is built from the category key, group
 * number and section number only, so the description, flags, market and model fields can change
 * without changing that identity. Instances are made only with a MetaData, which goes straight to
 * the base class.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class SuppSectionDataRecord extends BaseAbstractDataRecord {
    
    public static final String CAT_KEY_COLUMN_NAME="cat_key";
    public static final String GROUP_NO_COLUMN_NAME="group_no";
    public static final String SECTION_NO_COLUMN_NAME="section_no";
    public static final String SECTION_DESC_COLUMN_NAME="section_desc";
    public static final String ILLUSTRATION_NO_COLUMN_NAME="illustrationNo";
    public static final String REMARKS_COLUMN_NAME="remarks";
    public static final String MODEL_FLAG_COLUMN_NAME="model_flag";
    public static final String SECTION_FORMAT_COLUMN_NAME="section_format";
    public static final String NOTE_FLAG_COLUMN_NAME="note_flag";
    public static final String MODEL_BIT_COLUMN_NAME="model_bit";
    public static final String MARKET_COLUMN_NAME="market";
    public static final String APPLICABLE_MODEL_COLUMN_NAME="ApplicableModel";
    
    private static final long serialVersionUID = 1L;

    /**
     * Solr field names are case-sensitive strings. Renaming a Java field leaves the binding
     * intact, but changing an annotation value moves the data to a different Solr field.
     */
    @Field("Cat_Key") private String catKey;
    @Field("GroupNo") private String groupNo;
    @Field("SectionNo") private String sectionNo;
    @Field("SectionDesc") private String sectionDesc;
    @Field("IllustrationNo") private String illustrationNo;
    @Field("Remarks") private String remarks;
    @Field("ModelFlag") private String modelFlag;
    @Field("SectionFormat") private String sectionFormat;
    @Field("NoteFlag") private String noteFlag;
    @Field("ModelBit") private String modelBit;
    @Field("Market") private String market;
    @Field("ApplicableModel") private String applicableModel;
    
    /**
     * Constructor.
     */
    public SuppSectionDataRecord(MetaData metaData) {
        // The MetaData is handed to the base class unchanged; this class keeps no reference of its
        // own.
        super(metaData);
    }
    
    /* (non-Javadoc)
     * @see au.com.obbetix.datafactory.data.BaseAbstractDataRecord
     * #appendReconstructibleId(java.lang.StringBuilder)
     */
    public void appendReconstructibleId(StringBuilder id) {
        // Appends the three key parts with no separator, e.g. catKey "K1", groupNo "02", sectionNo
        // "005" adds "K102005"; StringBuilder appends a null part as the text "null".
        id.append(catKey).append(groupNo).append(sectionNo);
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getSectionNo() {
        return sectionNo;
    }

    public void setSectionNo(String sectionNo) {
        this.sectionNo = sectionNo;
    }

    public String getSectionDesc() {
        return sectionDesc;
    }

    public void setSectionDesc(String sectionDesc) {
        this.sectionDesc = sectionDesc;
    }

    public String getIllustrationNo() {
        return illustrationNo;
    }

    public void setIllustrationNo(String illustrationNo) {
        this.illustrationNo = illustrationNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getModelFlag() {
        return modelFlag;
    }

    public void setModelFlag(String modelFlag) {
        this.modelFlag = modelFlag;
    }

    public String getSectionFormat() {
        return sectionFormat;
    }

    public void setSectionFormat(String sectionFormat) {
        this.sectionFormat = sectionFormat;
    }

    public String getNoteFlag() {
        return noteFlag;
    }

    public void setNoteFlag(String noteFlag) {
        this.noteFlag = noteFlag;
    }

    public String getModelBit() {
        return modelBit;
    }

    public void setModelBit(String modelBit) {
        this.modelBit = modelBit;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getApplicableModel() {
        return applicableModel;
    }

    public void setApplicableModel(String applicableModel) {
        this.applicableModel = applicableModel;
    }
}
