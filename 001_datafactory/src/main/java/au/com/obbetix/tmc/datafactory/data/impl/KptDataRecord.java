/*
 * Holds one parsed row of three string columns bound to document fields through SolrJ's @Field. It
 * overrides the protected appendReconstructibleId of AbstractDataRecord to supply all three
 * columns as the id, and overrides toString for a readable line. No equals or hashCode is declared
 * here.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * 
 * Represents a row record for the KPT file type.
 *
 */
public class KptDataRecord extends AbstractDataRecord {

	private static final long serialVersionUID = 1L;
	
	@Field("CatalogueCode")
	private String catalogueCode;
	@Field("ModelPatternNo")
	private String modelPatternNo;
	@Field("ModelNo")
	private String modelNo;
	

	public KptDataRecord() {
		super();
	}


	public KptDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	
	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		// Order is catalogue code, pattern number, then model number, with no separator; a null
		// column appends null.
		id.append(this.catalogueCode).append(this.modelPatternNo).append(this.modelNo);
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// addAndDelCode comes from the superclass and leads the comma-space separated line.
		sb.append(this.addAndDelCode);sb.append(", ");
		sb.append(this.catalogueCode);sb.append(", ");
		sb.append(this.modelPatternNo);sb.append(", ");
		sb.append(this.modelNo);
		return sb.toString();
	}



	public String getCatalogueCode() {
		return catalogueCode;
	}



	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}



	public String getModelNo() {
		return modelNo;
	}



	public void setModelNo(String modelNo) {
		this.modelNo = modelNo;
	}



	public String getModelPatternNo() {
		return modelPatternNo;
	}



	public void setModelPatternNo(String modelPatternNo) {
		this.modelPatternNo = modelPatternNo;
	}
	
	

}
