/*
 * Holds eight String values as a SolrJ-bindable bean, with a single constructor that passes its
 * MetaData straight to the base record. The SolrJ binder uses each field's @Field name as the Solr
 * document field name. The record's identity comes only from idUnique, which
 * appendReconstructibleId writes into a builder the caller supplies. The other fields are plain
 * get/set pairs with no checks, so null or empty values are stored as given.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class LocalPDataRecord extends BaseAbstractDataRecord
{
	public static final String ID_UNIQUE_COLUMN_NAME = "ID";
	public static final String FLAG_COLUMN_NAME = "Flag";
	public static final String OE_PART_NUMBER_COLUMN_NAME = "OE Part Number";
	public static final String PRIMARY_SUBSTITUTION_COLUMN_NAME = "Primary Substitution";
	public static final String PRIMARY_DESCRIPTION_COLUMN_NAME = "Primary Description";
	public static final String SECONDARY_SUBSTITUTION_COLUMN_NAME = "Secondary Substitution";
	public static final String SECONDARY_DESCRIPTION_COLUMN_NAME = "Secondary Description";
	public static final String NOTES_COLUMN_NAME = "Notes";
	
	private static final long serialVersionUID = 1L;

	/**
	 * The Solr field name is "idUnique" while the matching column constant is "ID". This value
	 * alone feeds the reconstructible id.
	 */
	@Field("idUnique")
	private String idUnique;
	
	@Field("Flag")
	private String flag;
	
	@Field("OePartNumber")
	private String oePartNumber;
	
	@Field("PrimarySubstitution")
	private String primarySubstitution;
	
	@Field("PrimaryDescription")
	private String primaryDescription;
	
	@Field("SecondarySubstitution")
	private String secondarySubstitution;
	
	@Field("SecondaryDescription")
	private String secondaryDescription;
	
	@Field("Notes")
	private String notes;
	
	public LocalPDataRecord(MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Appends idUnique as it is, with no prefix or separator. A null idUnique is written as the
	 * text "null", because StringBuilder.append(String) writes that for null.
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(idUnique);
	}

	public String getFlag()
	{
		return flag;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public String getOePartNumber()
	{
		return oePartNumber;
	}

	public void setOePartNumber(String oePartNumber)
	{
		this.oePartNumber = oePartNumber;
	}

	public String getPrimarySubstitution()
	{
		return primarySubstitution;
	}

	public void setPrimarySubstitution(String primarySubstitution)
	{
		this.primarySubstitution = primarySubstitution;
	}

	public String getPrimaryDescription()
	{
		return primaryDescription;
	}

	public void setPrimaryDescription(String primaryDescription)
	{
		this.primaryDescription = primaryDescription;
	}

	public String getSecondarySubstitution()
	{
		return secondarySubstitution;
	}

	public void setSecondarySubstitution(String secondarySubstitution)
	{
		this.secondarySubstitution = secondarySubstitution;
	}

	public String getSecondaryDescription()
	{
		return secondaryDescription;
	}

	public void setSecondaryDescription(String secondaryDescription)
	{
		this.secondaryDescription = secondaryDescription;
	}

	public String getNotes()
	{
		return notes;
	}

	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	public String getIdUnique()
	{
		return idUnique;
	}

	public void setIdUnique(String idUnique)
	{
		this.idUnique = idUnique;
	}
}
