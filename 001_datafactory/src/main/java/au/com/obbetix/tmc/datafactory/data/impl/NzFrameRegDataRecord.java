/*
 * Pairs two String values, bound to the Solr fields "FrameNo" and "Rego", and builds its
 * reconstructible id from both of them.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class NzFrameRegDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	@Field("FrameNo")
	private String frameNo;

	@Field("Rego")
	private String rego;

	public NzFrameRegDataRecord(MetaData metaData)
	{
		super(metaData);
	}
	
	/**
	 * The no-argument constructor lets reflective creation, such as SolrJ binding query results to
	 * beans, build the record without going through the MetaData constructor.
	 */
	public NzFrameRegDataRecord()
	{
		
	}

	/**
	 * Example: frameNo "F1" and rego "R2" give "F1R2".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(frameNo).append(rego);
	}

	public String getFrameNo()
	{
		return frameNo;
	}

	public void setFrameNo(String frameNo)
	{
		this.frameNo = frameNo;
	}

	public String getRego()
	{
		return rego;
	}

	public void setRego(String rego)
	{
		this.rego = rego;
	}
}
