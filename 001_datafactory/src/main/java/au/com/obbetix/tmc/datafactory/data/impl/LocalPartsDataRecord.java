/*
 * Holds five String values bound to Solr fields through SolrJ @Field names, with a constructor
 * that hands its MetaData to the base record. The reconstructible id is built from four of the
 * fields and leaves out localPartDesc. Two rows that differ only in description therefore produce
 * the same id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class LocalPartsDataRecord extends BaseAbstractDataRecord
{
	public static final String JAP_PART_NO_COLUMN_NAME = "jap_part_no";
	public static final String LOCAL_PART_NO_COLUMN_NAME = "local_part_no";
	public static final String MARKET_COLUMN_NAME = "Market";
	public static final String BATCH_COLUMN_NAME = "batch";
	public static final String LOCAL_PART_DESC_COLUMN_NAME = "description";

	private static final long serialVersionUID = 1L;

	@Field("JapPartNo")
	private String japPartNo;

	@Field("LocalPartNo")
	private String localPartNo;

	@Field("Market")
	private String market;

	@Field("Batch")
	private String batch;

	@Field("LocalPartDesc")
	private String localPartDesc;

	public LocalPartsDataRecord(MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Concatenates the four values with no separator: japPartNo "A1", localPartNo "B2", market
	 * "AU" and batch "7" give "A1B2AU7". Any null field is written as "null".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(japPartNo).append(localPartNo).append(market).append(batch);
	}

	public String getJapPartNo()
	{
		return japPartNo;
	}

	public void setJapPartNo(String japPartNo)
	{
		this.japPartNo = japPartNo;
	}

	public String getLocalPartNo()
	{
		return localPartNo;
	}

	public void setLocalPartNo(String localPartNo)
	{
		this.localPartNo = localPartNo;
	}

	public String getMarket()
	{
		return market;
	}

	public void setMarket(String market)
	{
		this.market = market;
	}

	public String getBatch()
	{
		return batch;
	}

	public void setBatch(String batch)
	{
		this.batch = batch;
	}

	public String getLocalPartDesc()
	{
		return localPartDesc;
	}

	public void setLocalPartDesc(String localPartDesc)
	{
		this.localPartDesc = localPartDesc;
	}
}
