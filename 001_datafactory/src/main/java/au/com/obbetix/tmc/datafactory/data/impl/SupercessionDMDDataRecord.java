/*
 * Holds one supersession row: a part identified by catalogue key, part number and part name code,
 * plus a source, a type, four Super values each paired with a Qty, a production date range and a
 * from-code. Sixteen String fields bind to Solr through SolrJ's @Field, and there is a matching
 * public column-name constant for each one. The id built in appendReconstructibleId uses the
 * identifying and date fields but none of the Super, Qty or from-code fields.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * C:\TMC_FF_files_for_SS3\toyota\TOYOTA\<uch location>\PC\MASTER\000101\SUPER_DMD.TXT <br>
 * <br>
 * <ul>
 * <li>Cat_Key = String
 * <li>PartNumber = String
 * <li>PartNameCode = String
 * <li>SuperSource = String
 * <li>SupType = String
 * <li>Super1 = String
 * <li>Qty1 = String
 * <li>Super2 = String
 * <li>Qty2 = String
 * <li>Super3 = String
 * <li>Qty3 = String
 * <li>Super4 = String
 * <li>Qty4 = String
 * <li>ProdDateFrom = String
 * <li>ProdDateTo = String
 * <li>CodeFrom = String
 * <li>TStamp = String
 * </ul>
 * <dt>Solr field mappings</dt>
 * <dd><b>Cat_Key</b> = <i>Cat_Key</i>
 * <dd><b>PartNumber</b> = <i>PartNumber</i>
 * <dd><b>PartNameCode</b> = <i>PartNameCode</i>
 * <dd><b>SuperSource</b> = <i>SuperSource</i>
 * <dd><b>SupType</b> = <i>SupType</i>
 * <dd><b>Super1</b> = <i>Super1</i>
 * <dd><b>Qty1</b> = <i>Qty1</i>
 * <dd><b>Super2</b> = <i>Super2</i>
 * <dd><b>Qty2</b> = <i>Qty2</i>
 * <dd><b>Super3</b> = <i>Super3</i>
 * <dd><b>Qty3</b> = <i>Qty3</i>
 * <dd><b>Super4</b> = <i>Super4</i>
 * <dd><b>Qty4</b> = <i>Qty4</i>
 * <dd><b>ProdDateFrom</b> = <i>ProdDateFrom</i>
 * <dd><b>ProdDateTo</b> = <i>ProdDateTo</i>
 * <dd><b>CodeFrom</b> = <i>CodeFrom</i>
 */

public class SupercessionDMDDataRecord extends BaseAbstractDataRecord {

    public static final String CAT_KEY_COLUMN_NAME = "cat_key";
    public static final String PART_NUMBER_COLUMN_NAME = "part_number";
    public static final String PART_NAME_CODE_COLUMN_NAME = "part_name_code";
    /**
     * The Java field for this value is named source, the constant value is "source", and the Solr
     * field is "SuperSource", so the same value goes by three different names.
     */
    public static final String SUPER_SOURCE_COLUMN_NAME = "source";
    public static final String SUP_TYPE_COLUMN_NAME = "sup_type";
    /**
     * The Super and Qty constants come in numbered pairs from 1 to 4, matching the field pairs
     * below; the setters accept any combination of filled and empty slots.
     */
    public static final String SUPER_1_COLUMN_NAME = "super_1";
    public static final String QTY_1_COLUMN_NAME = "qty_1";
    public static final String SUPER_2_COLUMN_NAME = "super_2";
    public static final String QTY_2_COLUMN_NAME = "qty_2";
    public static final String SUPER_3_COLUMN_NAME = "super_3";
    public static final String QTY_3_COLUMN_NAME = "qty_3";
    public static final String SUPER_4_COLUMN_NAME = "super_4";
    public static final String QTY_4_COLUMN_NAME = "qty_4";
    public static final String PROD_DATE_FROM_COLUMN_NAME = "prod_from";
    public static final String PROD_DATE_TO_COLUMN_NAME = "prod_to";
    public static final String CODE_FROM_COLUMN_NAME = "code_from";

    
    private static final long serialVersionUID = 1L;
    
    @Field("Cat_Key")
    private String catKey;
    
    @Field("PartNumber")
    private String partNumber;
    
    @Field("PartNameCode")
    private String partNameCode;
    
    /**
     * Bound to the Solr field SuperSource, but the getter and setter are getSource and setSource,
     * so bean-property tools see a property named source.
     */
    @Field("SuperSource")
    private String source;

    @Field("SupType")
    private String supType;

    /**
     * The four Super/Qty slots are separate fields rather than a list, so a fifth pair would need
     * new fields, getters, setters, constants and Solr fields.
     */
    @Field("Super1")
    private String super1;

    /**
     * Quantities are Strings, kept exactly as set, with any padding, and no numeric check is made.
     */
    @Field("Qty1")
    private String qty1;
    
    @Field("Super2")
    private String super2;
    
    @Field("Qty2")
    private String qty2;
    
    @Field("Super3")
    private String super3;
    
    @Field("Qty3")
    private String qty3;
    
    @Field("Super4")
    private String super4;
    
    @Field("Qty4")
    private String qty4;
    
    @Field("ProdDateFrom")
    private String prodDateFrom;
    
    @Field("ProdDateTo")
    private String prodDateTo;
    
    /**
     * codeFrom is not part of the id, so changing it leaves the id built from this record
     * unchanged.
     */
    @Field("CodeFrom")
    private String codeFrom;

    
    /**
     * This is the only constructor, and it hands MetaData to BaseAbstractDataRecord unchanged.
     */
    public SupercessionDMDDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Appends seven fields in order: catKey, partNumber, partNameCode, source, supType,
     * prodDateFrom, prodDateTo. With "K1", "04152", "A", "S", "1", "200001", "200512" the buffer
     * gains "K104152AS1200001200512". Two rows that differ only in their Super, Qty or codeFrom
     * values give the same id text, and a null field adds "null".
     */
    @Override
    public void appendReconstructibleId(StringBuilder id) {
        id.append(catKey).append(partNumber).append(partNameCode).append(source).append(supType)
                .append(prodDateFrom).append(prodDateTo);
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartNameCode() {
        return partNameCode;
    }

    public void setPartNameCode(String partNameCode) {
        this.partNameCode = partNameCode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSupType() {
        return supType;
    }

    public void setSupType(String supType) {
        this.supType = supType;
    }

    public String getSuper1() {
        return super1;
    }

    public void setSuper1(String super1) {
        this.super1 = super1;
    }

    public String getQty1() {
        return qty1;
    }

    public void setQty1(String qty1) {
        this.qty1 = qty1;
    }

    public String getSuper2() {
        return super2;
    }

    public void setSuper2(String super2) {
        this.super2 = super2;
    }

    public String getQty2() {
        return qty2;
    }

    public void setQty2(String qty2) {
        this.qty2 = qty2;
    }

    public String getSuper3() {
        return super3;
    }

    public void setSuper3(String super3) {
        this.super3 = super3;
    }

    public String getQty3() {
        return qty3;
    }

    public void setQty3(String qty3) {
        this.qty3 = qty3;
    }

    public String getSuper4() {
        return super4;
    }

    public void setSuper4(String super4) {
        this.super4 = super4;
    }

    public String getQty4() {
        return qty4;
    }

    public void setQty4(String qty4) {
        this.qty4 = qty4;
    }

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

    public String getCodeFrom() {
        return codeFrom;
    }

    public void setCodeFrom(String codeFrom) {
        this.codeFrom = codeFrom;
    }
}
