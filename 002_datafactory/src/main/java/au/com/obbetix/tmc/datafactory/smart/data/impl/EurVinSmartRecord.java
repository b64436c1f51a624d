/*
 * Holds one vehicle row keyed by VIN as a SolrJ bean, with each field bound to the Solr field
 * named in its @Field annotation. getMetaDocumenttype returns the fixed tag "EURVIN", and
 * getRecordId puts that tag in front of the VIN, caching the result in the inherited recordId. All
 * the other methods are plain accessors.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class EurVinSmartRecord extends AbstractSmartRecord {
	
	private static final long serialVersionUID = 1L;

	public static final String SMART_RECORD_TYPE_ID = "EURVIN";

	@Field("VIN")
	private String vin;
	
	@Field("ModelCode")
	private String modelCode;
	
	@Field("FramePrefix")
	private String framePrefix;
	
	@Field("ProdDate")
	private String prodDate;
	
	@Field("ColorCode")
	private String colorCode;
	
	@Field("TrimCode")
	private String trimCode;
	
	@Field("EngineCode")
	private String engineCode;
	
	@Field("DistributorCode")
	private String distributorCode;
	
	@Field("CountryCode")
	private String countryCode;
	
	@Field("PlantCode")
	private String plantCode;
	
	@Field("SpecCodes")
	private String specCodes;
	
	@Field("SSN")
	private String ssn;
	
	/**
	 * Filled only through setVinReverse. Nothing in this class derives it from vin, so the two
	 * stay in step only if the caller sets both.
	 */
	@Field("VinReverse")
	private String vinReverse;
	
	@Field("Rego")
	private String rego;

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	/**
	 * Computed once, so VIN "JT1234" gives "EURVINJT1234". The cached value ignores later setVin
	 * calls, so the VIN must be set before the first call. A null VIN at that point gives
	 * "EURVINnull".
	 */
	@Override
	public String getRecordId() {
		if (recordId == null) {
			recordId = SMART_RECORD_TYPE_ID + vin;
		}
		return recordId;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getFramePrefix() {
		return framePrefix;
	}

	public void setFramePrefix(String framePrefix) {
		this.framePrefix = framePrefix;
	}

	public String getProdDate() {
		return prodDate;
	}

	public void setProdDate(String prodDate) {
		this.prodDate = prodDate;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public String getTrimCode() {
		return trimCode;
	}

	public void setTrimCode(String trimCode) {
		this.trimCode = trimCode;
	}

	public String getEngineCode() {
		return engineCode;
	}

	public void setEngineCode(String engineCode) {
		this.engineCode = engineCode;
	}

	public String getDistributorCode() {
		return distributorCode;
	}

	public void setDistributorCode(String distributorCode) {
		this.distributorCode = distributorCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getPlantCode() {
		return plantCode;
	}

	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}

	public String getSpecCodes() {
		return specCodes;
	}

	public void setSpecCodes(String specCodes) {
		this.specCodes = specCodes;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getVinReverse() {
		return vinReverse;
	}

	public void setVinReverse(String vinReverse) {
		this.vinReverse = vinReverse;
	}

	public String getRego() {
		return rego;
	}

	public void setRego(String rego) {
		this.rego = rego;
	}
	
}
