/*
 * Holds one parsed row of seven string columns bound to document fields through SolrJ's @Field.
 * Only catalogue code, revision reference code, data ID and print sequence number form the id
 * written by the overridden appendReconstructibleId. The frame range and plant-or-comment column
 * are carried along but left out of it. toString prints the inherited addAndDelCode followed by
 * all seven columns, and no equals or hashCode is declared here.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * 
 * Represents a row record for the KRK file type.
 *
 */
public class KrkDataRecord extends AbstractDataRecord {

	private static final long serialVersionUID = 1L;
	
	
	@Field("CatalogueCode")
	private String catalogueCode;
	@Field("RevisionReferenceCode")
	private String revisionReferenceCode; 
	@Field("DataID")
	private String dataID; 
	/**
	 * The binder matches the annotation string PrintSquenceNo literally, so changing its spelling
	 * changes which document field is read and written.
	 */
	@Field("PrintSquenceNo")
	private String printSquenceNo; 
	/**
	 * Frame range bounds are kept as raw text; nothing here compares or parses them.
	 */
	@Field("FrameEGTMNoFrom")
	private String frameEGTMNoFrom;
	@Field("FrameEGTMNoTo")
	private String frameEGTMNoTo; 
	@Field("PlantNoorComment")
	private String plantNoorComment;

	
	public KrkDataRecord() {
		super();
	}

	
	public KrkDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	


	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		// Four columns are joined without separators in declaration order, and null values append
		// as null.
		id.append(this.catalogueCode).append(this.revisionReferenceCode).append(this.dataID).append(this.printSquenceNo);
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Comma-space separated, starting with the inherited addAndDelCode.
		sb.append(this.addAndDelCode);sb.append(", ");
		sb.append(this.catalogueCode);sb.append(", ");
		sb.append(this.revisionReferenceCode);sb.append(", ");
		sb.append(this.dataID);sb.append(", ");
		sb.append(this.printSquenceNo);sb.append(", ");
		sb.append(this.frameEGTMNoFrom);sb.append(", ");
		sb.append(this.frameEGTMNoTo);sb.append(", ");
		sb.append(this.plantNoorComment);
		return sb.toString();
	}


	public String getCatalogueCode() {
		return catalogueCode;
	}


	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}


	public String getRevisionReferenceCode() {
		return revisionReferenceCode;
	}


	public void setRevisionReferenceCode(String revisionReferenceCode) {
		this.revisionReferenceCode = revisionReferenceCode;
	}


	public String getDataID() {
		return dataID;
	}


	public void setDataID(String dataID) {
		this.dataID = dataID;
	}


	public String getPrintSquenceNo() {
		return printSquenceNo;
	}


	public void setPrintSquenceNo(String printSquenceNo) {
		this.printSquenceNo = printSquenceNo;
	}


	public String getFrameEGTMNoFrom() {
		return frameEGTMNoFrom;
	}


	public void setFrameEGTMNoFrom(String frameEGTMNoFrom) {
		this.frameEGTMNoFrom = frameEGTMNoFrom;
	}


	public String getFrameEGTMNoTo() {
		return frameEGTMNoTo;
	}


	public void setFrameEGTMNoTo(String frameEGTMNoTo) {
		this.frameEGTMNoTo = frameEGTMNoTo;
	}


	public String getPlantNoorComment() {
		return plantNoorComment;
	}


	public void setPlantNoorComment(String plantNoorComment) {
		this.plantNoorComment = plantNoorComment;
	}
	

}
