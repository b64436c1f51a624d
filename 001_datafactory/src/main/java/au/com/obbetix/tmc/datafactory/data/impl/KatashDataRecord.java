/*
 * Holds one parsed row of five string columns, each bound to a document field through SolrJ's
 * @Field, and extends BaseAbstractDataRecord rather than the AbstractDataRecord the other record
 * classes here use. appendReconstructibleId writes four of the columns into a caller's builder;
 * the class declares no equals or hashCode of its own.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Represents a row record for the KATASH file type.
 */
public class KatashDataRecord extends BaseAbstractDataRecord{
	private static final long serialVersionUID = 1L;
	
	
	@Field("CatalogueCode")
	private String catalogueCode;
	@Field("ModelYear")
	private String modelYear;
	@Field("ProductYear")
	private String productYear;
	@Field("ProductionMonth")
	private String productionMonth;
	/**
	 * junk is stored and bound like the rest but never enters the id.
	 */
	@Field("Junk")
	private String junk;
	

	public KatashDataRecord() {
		super();
	}

	public KatashDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	/**
	 * Appends the catalogue code, model year, product year and production month
	 * to reconstruct the id.
	 */
	public void appendReconstructibleId(StringBuilder id){
		// Values go in back to back with no separator, and a null column appends the text null.
		id.append(this.catalogueCode).append(this.modelYear).append(this.productYear).append(this.productionMonth);
	}


	public String getCatalogueCode() {
		return catalogueCode;
	}


	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}


	public String getModelYear() {
		return modelYear;
	}


	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}


	public String getProductYear() {
		return productYear;
	}


	public void setProductYear(String productYear) {
		this.productYear = productYear;
	}


	public String getProductionMonth() {
		return productionMonth;
	}


	public void setProductionMonth(String productionMonth) {
		this.productionMonth = productionMonth;
	}


	public String getJunk() {
		return junk;
	}


	public void setJunk(String junk) {
		this.junk = junk;
	}

}
