/*
 * Holds one parts-list row for a figure as a SolrJ bean, with each field bound by its @Field name.
 * getMetaDocumenttype returns "PS". getRecordId joins that tag with the catalogue code, figure
 * number, sequence number, part number and illustration number, and caches the result in the
 * inherited recordId.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class HardwarePartsSmartRecord extends AbstractSmartRecord {

	public static final String SMART_RECORD_TYPE_ID = "PS";

	@Field("CatalogueCode")
	private String catalogueCode;
	
	@Field("FigNo")
	private String figNo;
	
	@Field("IllustrationNo")
	private String illustrationNo;
	
	@Field("SequenceNo")
	private String sequenceNo;
	
	@Field("PartNumber")
	private String partNumber;
	
	/**
	 * The Java field partDescription is stored in the Solr field ApplicableModelRemark, not under
	 * a matching name.
	 */
	@Field("ApplicableModelRemark")
	private String partDescription;
	
	@Field("Quantity")
	private String quantity;
	
	private static final long serialVersionUID = 1L;

	public String getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getFigNo() {
		return figNo;
	}

	public void setFigNo(String figNo) {
		this.figNo = figNo;
	}

	public String getIllustrationNo() {
		return illustrationNo;
	}

	public void setIllustrationNo(String illustrationNo) {
		this.illustrationNo = illustrationNo;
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

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	/**
	 * For example, catalogue "A1", figure "10", sequence "3", part "P99" and illustration "7" give
	 * "PSA1103P997". The parts are joined by plain string concatenation, so a null becomes "null",
	 * and the id is fixed at the first call.
	 */
	@Override
	public String getRecordId() {
		if (recordId == null) {
			recordId = SMART_RECORD_TYPE_ID + catalogueCode + figNo + sequenceNo + partNumber + illustrationNo;
		}
		return recordId;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}
	
}
