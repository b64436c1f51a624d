/*
 * Maps one model code row to a Solr bean through its @Field names, with every value kept as a
 * string. The reconstructible id is built from the catalogue key, the model code and the sixteen
 * columns, in that order. The accessors are plain get/set pairs, apart from the spelling of the
 * catalogue key getter.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * One row of the DMD model code table: a catalogue's model code with its sixteen characteristic
 * columns. Stage 2 reads the columns by reflection, as getCol1 to getCol16.
 */
public class ModelCodeDataRecord extends BaseAbstractDataRecord {

    private static final long serialVersionUID = 1L;

    @Field("Cat_Key")
    private String catKey;
    @Field("ModelCode")
    private String modelCode;
    @Field("ProdDateFrom")
    private String prodDateFrom;
    @Field("ProdDateTo")
    private String prodDateTo;
    @Field("Col1")
    private String col1;
    @Field("Col2")
    private String col2;
    @Field("Col3")
    private String col3;
    @Field("Col4")
    private String col4;
    @Field("Col5")
    private String col5;
    @Field("Col6")
    private String col6;
    @Field("Col7")
    private String col7;
    @Field("Col8")
    private String col8;
    @Field("Col9")
    private String col9;
    @Field("Col10")
    private String col10;
    @Field("Col11")
    private String col11;
    @Field("Col12")
    private String col12;
    @Field("Col13")
    private String col13;
    @Field("Col14")
    private String col14;
    @Field("Col15")
    private String col15;
    @Field("Col16")
    private String col16;
    /**
     * Update and every field after it are stored with the record but never enter the id.
     */
    @Field("Update")
    private String update;
    @Field("VINPrefix")
    private String vinPrefix;
    @Field("FramePrefix")
    private String framePrefix;
    @Field("BitPos")
    private String bitPos;
    @Field("ApplicableModelBitNo")
    private String applicableModelBitNo;

    /**
     * The no-argument constructor serves SolrJ getBeans; the metaData one hands the source file's
     * metadata to the base record when a row is imported.
     */
    public ModelCodeDataRecord() {
    }

    public ModelCodeDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Appends eighteen values with no separator, catKey first and col16 last. With catKey K,
     * modelCode M, col1 1 and all other columns null, the text starts KM1 and continues with
     * fifteen nulls. Changing the order or the set of fields changes every id.
     */
    @Override
    protected void appendReconstructibleId(StringBuilder id) {
        id.append(catKey).append(modelCode).append(col1).append(col2).append(col3).append(col4).append(col5).append(col6).append(col7).append(col8).append(col9).append(col10).append(col11).append(col12).append(col13).append(col14).append(col15).append(col16);
    }

    /**
     * Spelled getcatKey with a lower-case c, while setCatKey keeps the capital; code that finds
     * this getter by name must use that spelling.
     */
    public String getcatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     * The production dates are plain strings and take no part in the id, so two rows that differ
     * only in their dates share an id.
     */
    public String getProdDateFrom() {
        return prodDateFrom;
    }

    public void setProdDateFrom(String prodDateFrom) {
        this.prodDateFrom = prodDateFrom;
    }

    public String getProdDateTo() {
        return prodDateTo;
    }

    public void setProdDateTo(String prodDateTo) {
        this.prodDateTo = prodDateTo;
    }

    /**
     * getCol1 to getCol16 are found through names built from the column number, so renaming any of
     * them breaks that reader without a compile error.
     */
    public String getCol1() {
        return col1;
    }

    public void setCol1(String col1) {
        this.col1 = col1;
    }

    public String getCol2() {
        return col2;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }

    public String getCol3() {
        return col3;
    }

    public void setCol3(String col3) {
        this.col3 = col3;
    }

    public String getCol4() {
        return col4;
    }

    public void setCol4(String col4) {
        this.col4 = col4;
    }

    public String getCol5() {
        return col5;
    }

    public void setCol5(String col5) {
        this.col5 = col5;
    }

    public String getCol6() {
        return col6;
    }

    public void setCol6(String col6) {
        this.col6 = col6;
    }

    public String getCol7() {
        return col7;
    }

    public void setCol7(String col7) {
        this.col7 = col7;
    }

    public String getCol8() {
        return col8;
    }

    public void setCol8(String col8) {
        this.col8 = col8;
    }

    public String getCol9() {
        return col9;
    }

    public void setCol9(String col9) {
        this.col9 = col9;
    }

    public String getCol10() {
        return col10;
    }

    public void setCol10(String col10) {
        this.col10 = col10;
    }

    public String getCol11() {
        return col11;
    }

    public void setCol11(String col11) {
        this.col11 = col11;
    }

    public String getCol12() {
        return col12;
    }

    public void setCol12(String col12) {
        this.col12 = col12;
    }

    public String getCol13() {
        return col13;
    }

    public void setCol13(String col13) {
        this.col13 = col13;
    }

    public String getCol14() {
        return col14;
    }

    public void setCol14(String col14) {
        this.col14 = col14;
    }

    public String getCol15() {
        return col15;
    }

    public void setCol15(String col15) {
        this.col15 = col15;
    }

    public String getCol16() {
        return col16;
    }

    /**
     * Last of the sixteen columns, and the last value appended to the id.
     */
    public void setCol16(String col16) {
        this.col16 = col16;
    }

    /**
     * Returns the text the row held; nothing here parses it into a date or a flag.
     */
    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    /**
     * The accessors spell VINPrefix in capitals while the field is vinPrefix; SolrJ binds through
     * the annotation on the field, so the accessor spelling does not change what is stored.
     */
    public String getVINPrefix() {
        return vinPrefix;
    }

    public void setVINPrefix(String vinPrefix) {
        this.vinPrefix = vinPrefix;
    }

    public String getFramePrefix() {
        return framePrefix;
    }

    public void setFramePrefix(String framePrefix) {
        this.framePrefix = framePrefix;
    }

    /**
     * The bit position and the applicable model bit number are kept as strings, and callers
     * convert them when they need numbers.
     */
    public String getBitPos() {
        return bitPos;
    }

    public void setBitPos(String bitPos) {
        this.bitPos = bitPos;
    }

    public String getApplicableModelBitNo() {
        return applicableModelBitNo;
    }

    /**
     * A plain setter like the rest: no field is validated, so nulls and empty strings pass
     * straight through to Solr.
     */
    public void setApplicableModelBitNo(String applicableModelBitNo) {
        this.applicableModelBitNo = applicableModelBitNo;
    }
}
