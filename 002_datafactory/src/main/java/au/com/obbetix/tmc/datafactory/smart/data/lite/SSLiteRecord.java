/*
 * Holds one supersession for Solr. SolrJ's bean binding maps each @Field member to the Solr field
 * named in its annotation, so documents read and written through this class use those names, not
 * the Java ones. Every value, the quantity included, is held as text.
 */
package au.com.obbetix.tmc.datafactory.smart.data.lite;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Solr-bound supersession of a part number: the part that substitutes it, how, and in what
 * quantity.
 */
public class SSLiteRecord implements Serializable
{
	/**
	 * Fixed explicitly, so Java serialization does not derive a version number from the shape of
	 * the class.
	 */
	private static final long serialVersionUID = 1L;

	@Field("PartNumber")
	protected String partNumber;
	@Field("SubstitutedPartNumber")
	protected String substitutedPartNumber;
	@Field("SubstitutedType")
	protected String substitutedType;
	@Field("Quantity")
	protected String quantity;
	/**
	 * Stores the document type under meta_documenttype, the field that queries filter on to pick
	 * one record kind out of the index.
	 */
	@Field("meta_documenttype")
	protected String metaDocumentType;

	public String getPartNumber() { return partNumber; }
	public void setPartNumber(String partNumber) { this.partNumber = partNumber; }

	public String getSubstitutedPartNumber() { return substitutedPartNumber; }
	public void setSubstitutedPartNumber(String substitutedPartNumber) { this.substitutedPartNumber = substitutedPartNumber; }

	public String getSubstitutedType() { return substitutedType; }
	public void setSubstitutedType(String substitutedType) { this.substitutedType = substitutedType; }

	public String getQuantity() { return quantity; }
	public void setQuantity(String quantity) { this.quantity = quantity; }

	public String getMetaDocumentType() { return metaDocumentType; }
	public void setMetaDocumentType(String metaDocumentType) { this.metaDocumentType = metaDocumentType; }
}
