/*
 * Holds one supersession entry as a SolrJ bean: a part number, a new part number, brand,
 * supersession, quantity and type codes. Its id is the SS tag, then sourceRegion, then all seven
 * data fields. It is built once and cached in the inherited recordId, so every one of them must be
 * set before the first getRecordId call.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class SuperSessionSmartRecord extends AbstractSmartRecord
{
	public static final String	SMART_RECORD_TYPE_ID	= "SS";
	private static final long	serialVersionUID		= 1L;
	// Required Fields.
	@Field("PartNumber")
	private String				partNo;
	@Field("NewPartNo")
	private String				newPartNo;
	@Field("Brand")
	private String				brand;
	@Field("Supersession")
	private String				supersession;

	// Optional Fields.
	@Field("Quantity")
	private String				quantity;

	@Field("SourceType")
	private String				sourceType;
	@Field("SubstitutedType")
	private String				substitutedType;

	// ///////////////////////////////
	// Methods..
	// ///////////////////////////////

	public String getRecordId()
	{
		if (recordId == null)
		{
			// Only brand, sourceType and substitutedType pass through Utils.notNull; sourceRegion,
			// partNo, newPartNo, quantity and supersession are concatenated as they are, so a null
			// among them becomes the text "null". No separators are added, e.g. AU, brand B, part
			// P1, new part P2 and quantity 1 start the id as SSAUBP1P21.
			recordId = SMART_RECORD_TYPE_ID + sourceRegion + Utils.notNull(brand) + partNo + newPartNo + quantity
					+ Utils.notNull(sourceType) + supersession + Utils.notNull(substitutedType);
		}
		return recordId;
	}

	public String getSubstitutedType()
	{
		return substitutedType;
	}

	public void setSubstitutedType(String substitutedType)
	{
		this.substitutedType = substitutedType;
	}

	public String getSourceType()
	{
		return sourceType;
	}

	public void setSourceType(String sourceType)
	{
		this.sourceType = sourceType;
	}

	public String getQuantity()
	{
		return quantity;
	}

	public void setQuantity(String quantity)
	{
		this.quantity = quantity;
	}

	public String getMetaDocumenttype()
	{
		return SMART_RECORD_TYPE_ID;
	}

	// Getters and Setters

	public String getPartNo()
	{
		return partNo;
	}

	public void setPartNo(String partNo)
	{
		this.partNo = partNo;
	}

	public String getNewPartNo()
	{
		return newPartNo;
	}

	public void setNewPartNo(String newPartNo)
	{
		this.newPartNo = newPartNo;
	}

	public String getBrand()
	{
		return brand;
	}

	public void setBrand(String brand)
	{
		this.brand = brand;
	}

	public String getSupersession()
	{
		return supersession;
	}

	public void setSupersession(String supersession)
	{
		this.supersession = supersession;
	}

	public String getSourceRegion()
	{
		return sourceRegion;
	}

	/**
	 * Overrides the inherited setter and assigns the inherited sourceRegion, which the id uses
	 * right after the SS tag.
	 */
	@Override
	public void setSourceRegion(String fr_market)
	{
		this.sourceRegion = fr_market;
	}
}
