/*
 * Holds three String values bound to Solr fields, with an id built from vin alone. Changes to rego
 * and vinReverse do not affect the record's identity.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class NzVinRegDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	@Field("VIN")
	private String vin;
	
	@Field("Rego")
	private String rego;
	
	/**
	 * vinReverse has its own setter, and nothing in this class derives it from vin or checks the
	 * two against each other.
	 */
	@Field("VinReverse")
	private String vinReverse;
	
	public NzVinRegDataRecord(MetaData metaData)
	{
		super(metaData);
	}
	
	/**
	 * The no-argument constructor supports reflective creation such as SolrJ bean binding and does
	 * not go through the MetaData constructor.
	 */
	public NzVinRegDataRecord()
	{
		
	}

	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(vin);
	}
	
	public String getVin()
	{
		return vin;
	}

	public void setVin(String vin)
	{
		this.vin = vin;
	}

	public String getRego()
	{
		return rego;
	}

	public void setRego(String rego)
	{
		this.rego = rego;
	}

	public String getVinReverse()
	{
		return vinReverse;
	}

	public void setVinReverse(String vinReverse)
	{
		this.vinReverse = vinReverse;
	}
}
