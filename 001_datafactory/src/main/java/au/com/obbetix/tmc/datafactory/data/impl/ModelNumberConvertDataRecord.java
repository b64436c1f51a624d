/*
 * Holds six String values bound to Solr fields by SolrJ @Field names, and here each Solr name
 * equals its column constant. All six values feed the reconstructible id, in declaration order.
 * The constructor only passes MetaData to the base record.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class ModelNumberConvertDataRecord extends BaseAbstractDataRecord
{
	public static final String WMI_COLUMN_NAME = "WMI";
	public static final String MODEL_NUMBER_COLUMN_NAME = "ModelNumber";
	public static final String MODEL_YEAR_COLUMN_NAME = "ModelYear";
	public static final String MODEL_CODE_COLUMN_NAME = "ModelCode";
	public static final String VDS_COLUMN_NAME = "VDS";
	public static final String PRODUCTION_COLUMN_NAME = "Production";
	
	private static final long serialVersionUID = 1L;

	@Field("WMI")
	private String WMI;
	
	@Field("ModelNumber")
	private String modelNumber;
	
	@Field("ModelYear")
	private String modelYear;
	
	@Field("ModelCode")
	private String modelCode;
	
	@Field("VDS")
	private String VDS;
	
	@Field("Production")
	private String production;

	public ModelNumberConvertDataRecord(MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Appends all six values with no separators. For example, WMI "ABC", modelNumber "123",
	 * modelYear "10", modelCode "X", VDS "D" and production "P" give "ABC12310XDP". A null field
	 * is written as "null".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(WMI).append(modelNumber).append(modelYear).append(modelCode).append(VDS).append(production);
	}

	public String getWMI()
	{
		return WMI;
	}

	public void setWMI(String WMI)
	{
		this.WMI = WMI;
	}

	public String getModelNumber()
	{
		return modelNumber;
	}

	public void setModelNumber(String modelNumber)
	{
		this.modelNumber = modelNumber;
	}

	public String getModelYear()
	{
		return modelYear;
	}

	public void setModelYear(String modelYear)
	{
		this.modelYear = modelYear;
	}

	public String getModelCode()
	{
		return modelCode;
	}

	public void setModelCode(String modelCode)
	{
		this.modelCode = modelCode;
	}

	public String getVDS()
	{
		return VDS;
	}

	public void setVDS(String VDS)
	{
		this.VDS = VDS;
	}

	public String getProduction()
	{
		return production;
	}

	public void setProduction(String production)
	{
		this.production = production;
	}
}
