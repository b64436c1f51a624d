/*
 * Holds one row of section data as a mutable bean of twelve String fields, each bound through
 * SolrJ's @Field to a Solr document field named in the annotation. The MetaData given to the
 * constructor goes straight to BaseAbstractDataRecord. appendReconstructibleId adds the catalogue
 * key, group number and section number to the StringBuilder it is handed. Public constants give
 * separate column names for the same twelve values; they are not tied to the annotation names, so
 * each pair has to be kept in step by hand. Setters do no checking, so any field may hold null or
 * an empty string.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * C:\TMC_FF_files_for_SS3\toyota\TOYOTA\<uch location>\PC\MASTER\000101\SECTION.TXT <br>
 * <br>
 * <ul>
 * <li>Cat_Key = String
 * <li>GroupNo = String
 * <li>SectionNo = String
 * <li>SectionDesc = String
 * <li>IllustrationNo = String
 * <li>Remarks = String
 * <li>ModelFlag = String
 * <li>SectionFormat = String
 * <li>NoteFlag = String
 * <li>ModelBit = String
 * <li>Market = String
 * <li>ApplicableModel = String
 * <li>TStamp = String
 * </ul>
 * <dt>Solr field mappings</dt>
 * <dd><b>Cat_Key</b> = <i>Cat_Key</i>
 * <dd><b>GroupNo</b> = <i>GroupNo</i>
 * <dd><b>SectionNo</b> = <i>SectionNo</i>
 * <dd><b>SectionDesc</b> = <i>SectionDesc</i>
 * <dd><b>IllustrationNo</b> = <i>IllustrationNo</i>
 * <dd><b>Remarks</b> = <i>Remarks</i>
 * <dd><b>ModelFlag</b> = <i>ModelFlag</i>
 * <dd><b>SectionFormat</b> = <i>SectionFormat</i>
 * <dd><b>NoteFlag</b> = <i>NoteFlag</i>
 * <dd><b>ModelBit</b> = <i>ModelBit</i>
 * <dd><b>Market</b> = <i>Market</i>
 * <dd><b>ApplicableModel</b> = <i>ApplicableModel</i>
 * <dd><b>TStamp</b> = <i>TStamp</i>
 */

public class SectionDataRecord extends BaseAbstractDataRecord {

    public static final String CAT_KEY_COLUMN_NAME = "cat_key";
    public static final String GROUP_NO_COLUMN_NAME = "group_no";
    public static final String SECTION_NO_COLUMN_NAME = "section_no";
    public static final String SECTION_DESC_COLUMN_NAME = "section_desc";
    /**
     * Unlike most of the neighbouring constants, this one and APPLICABLE_MODEL_COLUMN_NAME are not
     * snake case, so they must be copied exactly rather than derived from a pattern.
     */
    public static final String ILLUSTRATION_NO_COLUMN_NAME = "illustrationNo";
    public static final String REMARKS_COLUMN_NAME = "remarks";
    /**
     * MODEL_FLAG, NOTE_FLAG and MODEL_BIT lack the _COLUMN_NAME suffix the other constants carry,
     * though their values name columns in the same way.
     */
    public static final String MODEL_FLAG = "model_flag";
    public static final String SECTION_FORMAT_COLUMN_NAME = "section_format";
    public static final String NOTE_FLAG = "note_flag";
    public static final String MODEL_BIT = "model_bit";
    public static final String MARKET_COLUMN_NAME = "market";
    public static final String APPLICABLE_MODEL_COLUMN_NAME = "ApplicableModel";

    /**
     * Fixed so that Java serialization uses this value instead of computing one from the class
     * shape, which would change whenever a field is added or removed.
     */
    private static final long serialVersionUID = 1L;

    @Field("Cat_Key")
    private String catKey;
    
    @Field("GroupNo")
    private String groupNo;
    
    @Field("SectionNo")
    private String sectionNo;

    @Field("SectionDesc")
    private String sectionDesc;

    @Field("IllustrationNo")
    private String illustrationNo;

    @Field("Remarks")
    private String remarks;
    
    @Field("ModelFlag")
    private String modelFlag;
    
    @Field("SectionFormat")
    private String sectionFormat;
    
    @Field("NoteFlag")
    private String noteFlag;
    
    @Field("ModelBit")
    private String modelBit;

    @Field("Market")
    private String market;

    @Field("ApplicableModel")
    private String applicableModel;

    
    /**
     * This is the only constructor, so every instance is built with a MetaData, and there is no
     * no-argument form.
     */
    public SectionDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Appends catKey, groupNo and sectionNo in that order with no separator, so "C1", "05" and
     * "120" add "C105120". StringBuilder appends a null field as the text "null". The description,
     * flags, market and model fields play no part, so two rows that differ only in those give the
     * same id text.
     */
    @Override
    public void appendReconstructibleId(StringBuilder id) {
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
