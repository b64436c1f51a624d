/*
 * Holds one supplementary part row as a mutable bean of twenty-five String fields. They cover its
 * catalogue position (catalogue key, group, section, key number and suffix, sequence number), the
 * part itself, quantity, flags, from/to pairs, trim and colour numbers, market, applicable model
 * bits and language. Each field binds to a Solr field through SolrJ's @Field, and there is a
 * public column-name constant for each one. MetaData passes straight to BaseAbstractDataRecord,
 * and appendReconstructibleId adds four of the fields to the id buffer.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * C:\TMC_FF_files_for_SS3\toyota\TOYOTA\<uch location>\PC\MASTER\SUPPURAD.TXT <br>
 * <br>
 * The table is currently a BaseAbstractRecord but key values below may not generate a true unique id. The keyValue
 * is used for Update decision making and also these fields will be used in the reconstruction of the composite id.
 * <ul>
 * <li>Cat_Key = String
 * <li>GroupNo = String
 * <li>SectionNo = String
 * <li>KeyNo = String
 * <li>KeySuffix = String
 * <li>PartNumber = String
 * <li>PartDesc = String
 * <li>Remarks = String
 * <li>ModelFlag = String
 * <li>Qty1 = String
 * <li>SeqNo = String
 * <li>NoteFlag = String
 * <li>PartFrom = String
 * <li>PartTo = String
 * <li>Counter = String
 * <li>RevRefFrom = String
 * <li>RevRefTo = String
 * <li>ModelBit = String
 * <li>TrimNumber1 = String
 * <li>ColorNumber1 = String
 * <li>TrimNumber2 = String
 * <li>Market = String
 * <li>ApplicableModelBit1 = String
 * <li>ApplicableModelBit2 = String
 * <li>Language = String
 * <li>TStamp = String
 * </ul>
 * <dt>Solr field mappings</dt>
 * <dd><b>Cat_Key</b> = <i>Cat_Key</i>
 * <dd><b>GroupNo</b> = <i>GroupNo</i>
 * <dd><b>SectionNo</b> = <i>SectionNo</i>
 * <dd><b>KeyNo</b> = <i>KeyNo</i>
 * <dd><b>KeySuffix</b> = <i>KeySuffix</i>
 * <dd><b>PartNumber</b> = <i>PartNumber</i>
 * <dd><b>PartDesc</b> = <i>PartDesc</i>
 * <dd><b>Remarks</b> = <i>Remarks</i>
 * <dd><b>ModelFlag</b> = <i>ModelFlag</i>
 * <dd><b>Qty1</b> = <i>Qty1</i>
 * <dd><b>SeqNo</b> = <i>SeqNo</i>
 * <dd><b>NoteFlag</b> = <i>NoteFlag</i>
 * <dd><b>PartFrom</b> = <i>PartFrom</i>
 * <dd><b>PartTo</b> = <i>PartTo</i>
 * <dd><b>Counter</b> = <i>Counter</i>
 * <dd><b>RevRefFrom</b> = <i>RevRefFrom</i>
 * <dd><b>RevRefTo</b> = <i>RevRefTo</i>
 * <dd><b>ModelBit</b> = <i>ModelBit</i>
 * <dd><b>TrimNumber1</b> = <i>TrimNumber1</i>
 * <dd><b>ColorNumber1</b> = <i>ColorNumber1</i>
 * <dd><b>TrimNumber2</b> = <i>TrimNumber2</i>
 * <dd><b>Market</b> = <i>Market</i>
 * <dd><b>ApplicableModelBit1</b> = <i>ApplicableModelBit1</i>
 * <dd><b>ApplicableModelBit2</b> = <i>ApplicableModelBit2</i>
 * <dd><b>Language</b> = <i>Language</i>
 * <dd><b>TStamp</b> = <i>TStamp</i>
 */

public class SuppPartDataRecord extends BaseAbstractDataRecord {

    /**
     * Most of these constants are snake case, but COUNTER, TRIM_NUMBER_1, COLOR_NUMBER_1 and
     * TRIM_NUMBER_2 keep the Solr capitalisation, and the applicable model bit names are all lower
     * case with no underscores, so each value must be copied exactly.
     */
    public static final String CAT_KEY_COLUMN_NAME = "cat_key";
    public static final String GROUP_NO_COLUMN_NAME = "group_no";
    public static final String SECTION_NO_COLUMN_NAME = "section_no";
    public static final String KEY_NO_COLUMN_NAME = "key_no";
    public static final String KEY_SUFFIX_COLUMN_NAME = "key_suffix";
    /**
     * This record uses part_no for the Solr name PartNumber, while SupercessionDMDDataRecord uses
     * part_number for the same Solr name, so column constants cannot be swapped between records.
     */
    public static final String PART_NUMBER_COLUMN_NAME = "part_no";
    public static final String PART_DESC_COLUMN_NAME = "part_desc";
    public static final String REMARKS_COLUMN_NAME = "remarks";
    public static final String MODEL_FLAG_COLUMN_NAME = "model_flag";
    public static final String QTY_1_COLUMN_NAME = "qty1";
    public static final String SEQ_NO_COLUMN_NAME = "seq_no";
    public static final String NOTE_FLAG_COLUMN_NAME = "note_flag";
    public static final String PART_FROM_COLUMN_NAME = "part_from";
    public static final String PART_TO_COLUMN_NAME = "part_to";
    public static final String COUNTER_COLUMN_NAME = "Counter";
    public static final String REV_REF_FROM_COLUMN_NAME = "rev_ref_from";
    public static final String REV_REF_TO_COLUMN_NAME = "rev_ref_to";
    public static final String MODEL_BIT_COLUMN_NAME = "model_bit";
    public static final String TRIM_NUMBER_1_COLUMN_NAME = "TrimNumber1";
    public static final String COLOR_NUMBER_1_COLUMN_NAME = "ColorNumber1";
    public static final String TRIM_NUMBER_2_COLUMN_NAME = "TrimNumber2";
    public static final String MARKET_COLUMN_NAME = "market";
    public static final String APPLICABLE_MODEL_BIT_1_COLUMN_NAME = "applicablemodelbit1";
    public static final String APPLICABLE_MODEL_BIT_2_COLUMN_NAME = "applicablemodelbit2";
    public static final String LANGUAGE_COLUMN_NAME = "lang";

    private static final long serialVersionUID = 1L;

    @Field("Cat_Key")
    private String catKey;
    
    @Field("GroupNo")
    private String groupNo;
    
    @Field("SectionNo")
    private String sectionNo;

    /**
     * keyNo and keySuffix are stored and bound to Solr but are not part of the id, which ends with
     * seqNo instead.
     */
    @Field("KeyNo")
    private String keyNo;
    
    @Field("KeySuffix")
    private String keySuffix;
    
    @Field("PartNumber")
    private String partNumber;
    
    @Field("PartDesc")
    private String partDesc;
    
    @Field("Remarks")
    private String remarks;
    
    @Field("ModelFlag")
    private String modelFlag;
    
    /**
     * The quantity is a String, kept as set with no numeric parsing.
     */
    @Field("Qty1")
    private String qty1;
    
    /**
     * seqNo is the fourth and last id component, the only id field that separates records within
     * one catalogue key, group and section.
     */
    @Field("SeqNo")
    private String seqNo;
    
    @Field("NoteFlag")
    private String noteFlag;

    /**
     * PartFrom/PartTo and RevRefFrom/RevRefTo are stored as independent strings, and no order
     * between a from value and its to value is checked.
     */
    @Field("PartFrom")
    private String partFrom;
    
    @Field("PartTo")
    private String partTo;

    @Field("Counter")
    private String counter;
    
    @Field("RevRefFrom")
    private String revRefFrom;
    
    @Field("RevRefTo")
    private String revRefTo;
    
    @Field("ModelBit")
    private String modelBit;
    
    @Field("TrimNumber1")
    private String trimNumber1;
    
    @Field("ColorNumber1")
    private String colorNumber1;
    
    @Field("TrimNumber2")
    private String trimNumber2;
    
    @Field("Market")
    private String market;
    
    @Field("ApplicableModelBit1")
    private String applicableModelBit1;
    
    @Field("ApplicableModelBit2")
    private String applicableModelBit2;

    /**
     * Language is outside the id, so rows that differ only by language give the same id text,
     * unlike SuppGroupDataRecord and SupPartDescDataRecord, which include it.
     */
    @Field("Language")
    private String language;

    /**
     * This is the only constructor, so every instance needs a MetaData.
     */
    public SuppPartDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Appends catKey, groupNo, sectionNo and seqNo with no separator, so "C1", "05", "120" and
     * "0003" give "C1051200003". Part number, key number, language and every other field stay out
     * of the id, and null fields add "null".
     */
    @Override
    public void appendReconstructibleId(StringBuilder id) {
        id.append(catKey).append(groupNo).append(sectionNo).append(seqNo);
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

    public String getKeyNo() {
        return keyNo;
    }

    public void setKeyNo(String keyNo) {
        this.keyNo = keyNo;
    }

    public String getKeySuffix() {
        return keySuffix;
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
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

    public String getQty1() {
        return qty1;
    }

    public void setQty1(String qty1) {
        this.qty1 = qty1;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getNoteFlag() {
        return noteFlag;
    }

    public void setNoteFlag(String noteFlag) {
        this.noteFlag = noteFlag;
    }

    public String getPartFrom() {
        return partFrom;
    }

    public void setPartFrom(String partFrom) {
        this.partFrom = partFrom;
    }

    public String getPartTo() {
        return partTo;
    }

    public void setPartTo(String partTo) {
        this.partTo = partTo;
    }

    /**
     * Counter is held as a String like every other field, and both its Solr name and its column
     * constant are "Counter".
     */
    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getRevRefFrom() {
        return revRefFrom;
    }

    public void setRevRefFrom(String revRefFrom) {
        this.revRefFrom = revRefFrom;
    }

    public String getRevRefTo() {
        return revRefTo;
    }

    public void setRevRefTo(String revRefTo) {
        this.revRefTo = revRefTo;
    }

    public String getModelBit() {
        return modelBit;
    }

    public void setModelBit(String modelBit) {
        this.modelBit = modelBit;
    }

    public String getTrimNumber1() {
        return trimNumber1;
    }

    public void setTrimNumber1(String trimNumber1) {
        this.trimNumber1 = trimNumber1;
    }

    public String getColorNumber1() {
        return colorNumber1;
    }

    public void setColorNumber1(String colorNumber1) {
        this.colorNumber1 = colorNumber1;
    }

    public String getTrimNumber2() {
        return trimNumber2;
    }

    public void setTrimNumber2(String trimNumber2) {
        this.trimNumber2 = trimNumber2;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    /**
     * ApplicableModelBit1 and ApplicableModelBit2 are two separate strings; this class neither
     * combines them nor reads them as bits.
     */
    public String getApplicableModelBit1() {
        return applicableModelBit1;
    }

    public void setApplicableModelBit1(String applicableModelBit1) {
        this.applicableModelBit1 = applicableModelBit1;
    }

    public String getApplicableModelBit2() {
        return applicableModelBit2;
    }

    public void setApplicableModelBit2(String applicableModelBit2) {
        this.applicableModelBit2 = applicableModelBit2;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
