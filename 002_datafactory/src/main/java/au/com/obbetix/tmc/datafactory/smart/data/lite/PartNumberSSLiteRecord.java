/*
 * Solr bean carrying a part number and its substituted type, filled from the PartNumber and
 * SubstitutedType fields of a document. It defines no equals or hashCode, so instances compare by
 * identity.
 */
package au.com.obbetix.tmc.datafactory.smart.data.lite;

import org.apache.solr.client.solrj.beans.Field;

public class PartNumberSSLiteRecord
{
	private static final long serialVersionUID = 1L;
	
	@Field("PartNumber")
	private String partNumber;
	@Field("SubstitutedType")
	private String substitutedType;

	public String getPartNumber() {	return partNumber; }
	public void setPartNumber(String partNumber) { this.partNumber = partNumber; }

	public String getSubstitutedType() { return substitutedType; }
	public void setSubstitutedType(String substitutedType)
	{ this.substitutedType = substitutedType; }
}
