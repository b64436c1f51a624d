/*
 * Holds three String values bound to Solr fields and extends LanguagesDataRecord. The inherited
 * addAndDelCode is printed first in toString. The id joins abbreviation and language.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.LanguagesDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class RyakugDataRecord extends LanguagesDataRecord
{
	private static final long serialVersionUID = 1L;

	@Field("Abbreviation")
	private String abbreviation;

	@Field("MeaningOfAbbreviation")
	private String meaningOfAbbreviation;

	/**
	 * This class keeps its own language field and overrides getLanguage to return it, so callers
	 * of the superclass method get the value set here.
	 */
	@Field("Language")
	private String language;

	public RyakugDataRecord(MetaData metaData)
	{
		super(metaData);
	}
	
	/**
	 * The no-argument constructor supports reflective creation such as SolrJ bean binding and does
	 * not go through the MetaData constructor.
	 */
	public RyakugDataRecord()
	{
		
	}

	@Override
	protected void appendReconstructibleId(StringBuilder id)
	{
		id.append(abbreviation).append(language);
	}

	/**
	 * Produces one comma-and-space separated line in the order addAndDelCode, abbreviation,
	 * meaningOfAbbreviation, language. Each null String prints as "null".
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append(addAndDelCode);
		sb.append(", ");
		sb.append(abbreviation);
		sb.append(", ");
		sb.append(meaningOfAbbreviation);
		sb.append(", ");
		sb.append(language);

		return sb.toString();
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getAbbreviation()
	{
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation)
	{
		this.abbreviation = abbreviation;
	}

	public String getMeaningOfAbbreviation()
	{
		return meaningOfAbbreviation;
	}

	public void setMeaningOfAbbreviation(String meaningOfAbbreviation)
	{
		this.meaningOfAbbreviation = meaningOfAbbreviation;
	}

	@Override
	public String getLanguage()
	{
		return language;
	}
}
