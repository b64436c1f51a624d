/*
 * Holds one row of a lookup table that Solr binds through the @Field names. It has string fields
 * for vehicle id, WMI, VDS, frame prefix, model code, begin and end dates, catalogue id and plant
 * code, with plain getters and setters. Only five of these fields form the record's identity,
 * which appendReconstructibleId builds.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class EurLookupDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("VehicleId")
	private String vehicleId;
	
	@Field("WMI")
	private String wmi;
	
	@Field("VDS")
	private String vds;
	
	@Field("FramePrefix")
	private String framePrefix;
	
	@Field("ModelCode")
	private String modelCode;
	
	@Field("BeginDate")
	private String beginDate;
	
	@Field("EndDate")
	private String endDate;
	
	@Field("CatId")
	private String catId;
	
	@Field("PlantCode")
	private String plantCode;
	
	/**
	 * This is the only constructor, so every instance needs a MetaData, which is handed to the
	 * superclass.
	 */
	public EurLookupDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	/**
	 * Appends wmi, vds, modelCode, beginDate and endDate in that order with no separator. For
	 * example, "W1", "V2", "M3", "B4" and "E5" give "W1V2M3B4E5", and a null field appends the
	 * text "null". Vehicle id, frame prefix, cat id and plant code never affect the id.
	 */
	@Override
	public void appendReconstructibleId(final StringBuilder id) {
		id.append(wmi).append(vds).append(modelCode).append(beginDate).append(endDate);
	}

	
	public String getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
	public String getWmi() {
		return wmi;
	}
	public void setWmi(String wmi) {
		this.wmi = wmi;
	}
	public String getVds() {
		return vds;
	}
	public void setVds(String vds) {
		this.vds = vds;
	}
	public String getFramePrefix() {
		return framePrefix;
	}
	public void setFramePrefix(String framePrefix) {
		this.framePrefix = framePrefix;
	}
	public String getModelCode() {
		return modelCode;
	}
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getCatId() {
		return catId;
	}
	public void setCatId(String catId) {
		this.catId = catId;
	}
	public String getPlantCode() {
		return plantCode;
	}
	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}
	
	
	

}
