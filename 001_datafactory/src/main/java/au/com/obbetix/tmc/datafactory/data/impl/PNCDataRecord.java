/*
 * Holds three String values bound to Solr fields, and the record is identified by keyNo followed
 * by language. partDesc is stored but is not part of the id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class PNCDataRecord extends BaseAbstractDataRecord
{
	/**
	 * Column constants use the lower-case names "key_no", "lang" and "part_desc", while the
	 * matching Solr names are "KeyNo", "Language" and "PartDesc".
	 */
	public static final String KEY_NO_COLUMN_NAME = "key_no";
	public static final String LANGUAGE_COLUMN_NAME = "lang";
	public static final String PART_DESC_COLUMN_NAME = "part_desc";

	private static final long serialVersionUID = 1L;

	@Field("KeyNo")
	private String keyNo;

	@Field("Language")
	private String language;

	@Field("PartDesc")
	private String partDesc;

	public PNCDataRecord(MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Example: keyNo "K1" and language "EN" give "K1EN". A null value is written as "null".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(keyNo).append(language);
	}

	public String getKeyNo()
	{
		return keyNo;
	}

	public void setKeyNo(String keyNo)
	{
		this.keyNo = keyNo;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getPartDesc()
	{
		return partDesc;
	}

	public void setPartDesc(String partDesc)
	{
		this.partDesc = partDesc;
	}
}
