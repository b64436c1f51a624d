/*
 * Maps a vehicle row keyed by VIN to a SmartStore document, binding each field to a stored name
 * through SolrJ @Field. The record id depends on the VIN alone and is cached in the inherited
 * recordId field on first use, so the VIN has to be set before getRecordId is called.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * SmartStore object that is associated with an Australian VIN number.
 * 
 */
public class AusVinSmartRecord extends AbstractSmartRecord {

	public static final String SMART_RECORD_TYPE_ID = "AUSVIN";
	public static final String DEFAULT_REGION = "AUS";

	private static final long serialVersionUID = 1L;

	@Field("VIN")
	private String vin;
	@Field("ModelCode")
	private String modelCode;
	@Field("Rego")
	private String rego;
	/**
	 * localModelCode and valid use the same stored names as SmartStoreFields.NAME_LOCAL_MODEL_CODE
	 * and NAME_VALID.
	 */
	@Field("LocalModelCode")
	private String localModelCode;
	@Field("ProdDate")
	private String prodDate;
	@Field("Valid")
	private String valid;
	@Field("ColorCode")
	private String colorCode;
	@Field("TrimCode")
	private String trimCode;
	/**
	 * Nothing in this class derives vinReverse from vin; the field holds only what setVinReverse
	 * was given, so callers have to keep the two in step.
	 */
	@Field("VinReverse")
	private String vinReverse;

	/**
	 * For example, vin ABC123 yields AUSVINABC123, and a later setVin call does not change an id
	 * that has already been built.
	 */
	@Override
	public String getRecordId() {

		if (recordId == null) {

			StringBuilder id = new StringBuilder();
			id.append(SMART_RECORD_TYPE_ID).append(Utils.notNull(vin));

			recordId = id.toString();
		}

		return recordId;

	}

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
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

	public String getRego() {
		return rego;
	}

	public void setRego(String rego) {
		this.rego = rego;
	}

	public String getLocalModelCode() {
		return localModelCode;
	}

	public void setLocalModelCode(String localModelCode) {
		this.localModelCode = localModelCode;
	}

	public String getProdDate() {
		return prodDate;
	}

	public void setProdDate(String prodDate) {
		this.prodDate = prodDate;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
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

	public String getVinReverse() {
		return vinReverse;
	}

	public void setVinReverse(String vinReverse) {
		this.vinReverse = vinReverse;
	}

}
