/*
 * Solr bean for one supersession row: a part number and its new part number, plus brand,
 * supersession text, quantity, source type and substituted type, all held as strings. It defines
 * no equals or hashCode, so instances compare by identity in collections.
 */
package au.com.obbetix.tmc.datafactory.smart.data.lite.bs;

import org.apache.solr.client.solrj.beans.Field;

public class SuperSessionLiteSmartRecord
{
	/**
	 * The Java name partNo differs from the Solr field name PartNumber. The annotation, not the
	 * field name, decides the mapping.
	 */
	@Field("PartNumber")
	private String partNo;
	@Field("NewPartNo")
	private String newPartNo;
	@Field("Brand")
	private String brand;
	@Field("Supersession")
	private String supersession;
	/**
	 * Held as text, so binding it from a document does no numeric conversion.
	 */
	@Field("Quantity")
	private String quantity;
	@Field("SourceType")
	private String sourceType;
	@Field("SubstitutedType")
	private String substitutedType;
	
	public String getPartNo() { return partNo; }	
	public void setPartNo(String partNo) { this.partNo = partNo; }

	public String getNewPartNo() { return newPartNo; }
	public void setNewPartNo(String newPartNo) { this.newPartNo = newPartNo; }

	public String getBrand() { return brand; }	
	public void setBrand(String brand) { this.brand = brand; }
	
	public String getSupersession() { return supersession; }
	public void setSupersession(String supersession) { this.supersession = supersession; }
	
	public String getQuantity() { return quantity; }
	public void setQuantity(String quantity) { this.quantity = quantity; }
	
	public String getSourceType() { return sourceType; }
	public void setSourceType(String sourceType) { this.sourceType = sourceType; }
	
	public String getSubstitutedType() { return substitutedType; }
	public void setSubstitutedType(String substitutedType)
	{ this.substitutedType = substitutedType; }
}
