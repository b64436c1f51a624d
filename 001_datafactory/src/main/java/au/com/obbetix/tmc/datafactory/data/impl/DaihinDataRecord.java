/*
 * Holds one row of thirteen annotated string fields as a SolrJ bean built on AbstractDataRecord.
 * level is an extra int with no @Field, so SolrJ neither writes nor reads it, and it exists only
 * on the in-memory object. The id uses salesAreaCode, partNumber and substitutedPartNumber only.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class DaihinDataRecord extends AbstractDataRecord {

    private static final long   serialVersionUID            	= 1;

    @Field("SalesAreaCode")
    private String  salesAreaCode;
    @Field("PartNumber")
    private String  partNumber;
    @Field("SubstitutedPartNumber")
    private String  substitutedPartNumber;
    @Field("PartTypeCode")
    private String  partTypeCode;
    @Field("EciNo")
    private String  eciNo;
    @Field("ProdDate")
    private String  prodDate;
    @Field("SdCode")
    private String  sdCode;
    @Field("SubstitutedType")
    private String  substitutedType;
    @Field("MainCodeForPluralSubstitutedPno")
    private String  mainCodeForPluralSubstitutedPno;
    @Field("SelectType")
    private String  selectType;
    @Field("SetMark")
    private String  setMark;
    /**
     * Quantity is kept as a String, so any numeric use has to parse it first and deal with null or
     * non-numeric text.
     */
    @Field("Quantity")
    private String  quantity;
    @Field("Comment")
    private String  comment;

    private int		level;
    
    /**
     * SolrJ's DocumentObjectBinder uses this no-argument constructor to create beans when reading
     * query results.
     */
    public DaihinDataRecord() {
        
        super();
    }
    
    public DaihinDataRecord(MetaData metaData) {
        
        super(metaData);
    }

	@Override
	public void appendReconstructibleId(StringBuilder id) {
		
		// Fields such as quantity or comment are outside the id, so two rows that differ only
		// there map to the same id. For example, salesAreaCode "S", partNumber "111" and
		// substitutedPartNumber "222" give "S111222".
		id.append(salesAreaCode).append(partNumber).append(substitutedPartNumber);
	}

    public int getLevel() {
		return level;
	}


	public void setLevel(int level) {
		this.level = level;
	}

    
    
    public String getSalesAreaCode() {
        return salesAreaCode;
    }
    
    public void setSalesAreaCode(String salesAreaCode) {
        this.salesAreaCode = salesAreaCode;
    }
    
    public String getPartNumber() {
        return partNumber;
    }
    
    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }
    
    public String getSubstitutedPartNumber() {
        return substitutedPartNumber;
    }
    
    public void setSubstitutedPartNumber(String substitutedPartNumber) {
        this.substitutedPartNumber = substitutedPartNumber;
    }
    
    public String getPartTypeCode() {
        return partTypeCode;
    }
    
    public void setPartTypeCode(String partTypeCode) {
        this.partTypeCode = partTypeCode;
    }
    
    public String getEciNo() {
        return eciNo;
    }
    
    public void setEciNo(String eciNo) {
        this.eciNo = eciNo;
    }
    
    public String getProdDate() {
        return prodDate;
    }
    
    public void setProdDate(String prodDate) {
        this.prodDate = prodDate;
    }
    
    public String getSdCode() {
        return sdCode;
    }
    
    public void setSdCode(String sdCode) {
        this.sdCode = sdCode;
    }
    
    public String getSubstitutedType() {
        return substitutedType;
    }
    
    public void setSubstitutedType(String substitutedType) {
        this.substitutedType = substitutedType;
    }
    
    public String getMainCodeForPluralSubstitutedPno() {
        return mainCodeForPluralSubstitutedPno;
    }
    
    public void setMainCodeForPluralSubstitutedPno(String mainCodeForPluralSubstitutedPno) {
        this.mainCodeForPluralSubstitutedPno = mainCodeForPluralSubstitutedPno;
    }
    
    public String getSelectType() {
        return selectType;
    }
    
    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }
    
    public String getSetMark() {
        return setMark;
    }
    
    public void setSetMark(String setMark) {
        this.setMark = setMark;
    }
    
    public String getQuantity() {
        return quantity;
    }
    
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
    
    public String getComment() {
        return comment;
    }
    
    public void setComment(String comment) {
        this.comment = comment;
    }
}
