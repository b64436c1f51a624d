/*
 * Holds one row of ten string fields as a SolrJ bean built on AbstractDataRecord, unlike the Cat
 * records, which use BaseAbstractDataRecord and declare column-name constants. The first seven
 * fields, in declaration order, make up the id, and toString lists all ten.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class ChohinDataRecord extends AbstractDataRecord {

    private static final long   serialVersionUID      = 1;
    
    /**
     * Every field here is a String, including the dates and the flag, so no parsing or range check
     * happens when values are set or bound.
     */
    @Field("PartNumber")
    private String  partNumber;
    @Field("AuxiliaryCode")
    private String  auxiliaryCode;
    @Field("OeSupplyCode")
    private String  oeSupplyCode;
    @Field("SalesPoleCode")
    private String  salesPoleCode;
    @Field("InterchangeablePartNumber")
    private String  interchangeablePartNumber;
    @Field("InterchangeableAuxiliaryCode")
    private String  interchangeableAuxiliaryCode;
    @Field("ProdDateFrom")
    private String  prodDateFrom; 
    @Field("RecordNo")
    private String  recordNo;
    @Field("ProdDateTo")
    private String  prodDateTo;
    /**
     * invalidFlag is not part of the id and is not checked anywhere in this class; it is only
     * stored, returned and shown by toString.
     */
    @Field("InvalidFlag")
    private String  invalidFlag; 

    /**
     * SolrJ's DocumentObjectBinder uses the no-argument constructor to create beans from query
     * results.
     */
    public ChohinDataRecord() {
        
        super();
    }

    public ChohinDataRecord(MetaData p_metaData) {

        super(p_metaData);
    }

	/**
	 * The key fields, from the leading partNumber on; recordNo, prodDateTo and invalidFlag are not
	 * part of the id, so rows that differ only in those fields produce the same id.
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id) {

		// The values are appended back to back with no separator. For example, partNumber "A1",
		// auxiliaryCode "00" and prodDateFrom "D9", with the other four fields null, give
		// "A100nullnullnullnullD9".
		id.append(partNumber).append(auxiliaryCode).append(oeSupplyCode).append(salesPoleCode).append(interchangeablePartNumber)
		  .append(interchangeableAuxiliaryCode).append(prodDateFrom);
	}

    /**
     * Lists all ten fields in declaration order, each followed by ", ", so the string ends with a
     * trailing separator and nulls print as "null". For example, partNumber "12345" with every
     * other field null gives "12345, null, null, null, null, null, null, null, null, null, ".
     */
    public String toString() {
    	
        StringBuilder sb = new StringBuilder();
        sb.append(partNumber); sb.append(", ");
        sb.append(auxiliaryCode); sb.append(", ");
        sb.append(oeSupplyCode); sb.append(", ");
        sb.append(salesPoleCode); sb.append(", ");
        sb.append(interchangeablePartNumber); sb.append(", ");
        sb.append(interchangeableAuxiliaryCode); sb.append(", ");
        sb.append(prodDateFrom); sb.append(", ");
        sb.append(recordNo); sb.append(", ");
        sb.append(prodDateTo); sb.append(", ");
        sb.append(invalidFlag); sb.append(", ");
        return sb.toString();
    }
    
    public String getPartNumber() {
        return partNumber;
    }
    
    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }
    
    public String getAuxiliaryCode() {
        return auxiliaryCode;
    }
    
    public void setAuxiliaryCode(String auxiliaryCode) {
        this.auxiliaryCode = auxiliaryCode;
    }
    
    public String getOeSupplyCode() {
        return oeSupplyCode;
    }
    
    public void setOeSupplyCode(String oeSupplyCode) {
        this.oeSupplyCode = oeSupplyCode;
    }
    
    public String getSalesPoleCode() {
        return salesPoleCode;
    }
    
    public void setSalesPoleCode(String salesPoleCode) {
        this.salesPoleCode = salesPoleCode;
    }
    
    public String getInterchangeablePartNumber() {
        return interchangeablePartNumber;
    }
    
    public void setInterchangeablePartNumber(String interchangeablePartNumber) {
        this.interchangeablePartNumber = interchangeablePartNumber;
    }
    
    public String getInterchangeableAuxiliaryCode() {
        return interchangeableAuxiliaryCode;
    }
    
    public void setInterchangeableAuxiliaryCode(String interchangeableAuxiliaryCode) {
        this.interchangeableAuxiliaryCode = interchangeableAuxiliaryCode;
    }
    
    public String getProdDateFrom() {
        return prodDateFrom;
    }
    
    public void setProdDateFrom(String prodDateFrom) {
        this.prodDateFrom = prodDateFrom;
    }
    
    public String getRecordNo() {
        return recordNo;
    }
    
    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }
    
    public String getProdDateTo() {
        return prodDateTo;
    }
    
    public void setProdDateTo(String prodDateTo) {
        this.prodDateTo = prodDateTo;
    }
    
    public String getInvalidFlag() {
        return invalidFlag;
    }
    
    public void setInvalidFlag(String invalidFlag) {
        this.invalidFlag = invalidFlag;
    }
}
