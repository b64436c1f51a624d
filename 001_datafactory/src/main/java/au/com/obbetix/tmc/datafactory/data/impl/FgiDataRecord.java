/*
 * Holds a figure index row bound to Solr through @Field: catalogue code, figure number, part
 * number and part name code. Unlike the Eur records, it extends AbstractDataRecord. The inherited
 * addAndDelCode field is printed first by toString.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class FgiDataRecord extends AbstractDataRecord {

	private static final long serialVersionUID = 1L;
	
	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("PartNumber")
	private String figNo;
	
	@Field("PartNameCode")
	private String partNumber;
	
	@Field("FigNo")
	private String partNameCode;
	
	public FgiDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	/**
	 * Appends catalogueCode, partNumber and partNameCode in that order with no separator; figNo is
	 * not part of the id.
	 */
	@Override
	public void appendReconstructibleId(final StringBuilder id) {
		id.append(catalogueCode).append(partNumber).append(partNameCode);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		// Builds a comma-separated line of addAndDelCode, catalogueCode, partNumber, partNameCode
		// and figNo. For example, "A", "C1", "P2", "N3" and "F4" give "A, C1, P2, N3, F4", and
		// null values print as "null".
		StringBuilder sb = new StringBuilder();

		sb.append(addAndDelCode);
		sb.append(", ");
		sb.append(catalogueCode);
		sb.append(", ");
		sb.append(partNumber);
		sb.append(", ");
		sb.append(partNameCode);
		sb.append(", ");
		sb.append(figNo);

		return sb.toString();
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

}
