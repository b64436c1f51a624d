/*
 * Maps an accessory code row to a SmartStore document through SolrJ @Field annotations and builds
 * the record id from a fixed prefix and several field values. The id is cached in the inherited
 * recordId field the first time it is requested, so every field used in it has to be set before
 * getRecordId is first called, because later setter calls do not change an id already built.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class AccessoryCodeSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	public static final String SMART_RECORD_TYPE_ID = "AC";
	public static final String DEFAULT_DMD_REGION = "DMD";

	@Field("CatalogueCode")
	private String catalogueCode;
	/**
	 * The Java name and the stored name differ here: accessoryCode is bound to "OptionCode", and
	 * specCode below is bound to "SpecCodes".
	 */
	@Field("OptionCode")
	private String accessoryCode;
	@Field("AccessoryName")
	private String accessoryName;
	@Field("Description")
	private String description;
	@Field("ModelLine")
	private String modelLine;
	@Field("SequenceNo")
	private String sequenceNo;
	@Field("SpecCodes")
	private String specCode;
	@Field("AccessoryContent")
	private String accessoryContent;
	@Field("Po")
	private String po;
	@Field("Except")
	private String except;
	@Field("OnlyFor")
	private String onlyFor;
	@Field("Language")
	private String language;
	@Field("ModelYear")
	private String modelYear;

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	/**
	 * The values are joined in a fixed order with no separator. For example, accessoryCode A1,
	 * description Mat, accessoryName Floor, catalogueCode CAT, sequenceNo 01, specCode S, language
	 * EN and modelYear 2020 give ACA1MatFloorCAT01SEN2020.
	 */
	@Override
	public String getRecordId() {

		if (recordId == null) {

			StringBuilder id = new StringBuilder();
			// description, accessoryName, sequenceNo and specCode pass through Utils.notNull, but
			// catalogueCode and language are appended directly, and StringBuilder writes a null
			// String as the text null.
			id.append(SMART_RECORD_TYPE_ID).append(accessoryCode)
					.append(Utils.notNull(description))
					.append(Utils.notNull(accessoryName)).append(catalogueCode)
					.append(Utils.notNull(sequenceNo))
					.append(Utils.notNull(specCode)).append(language);
			// modelYear is left out when it is null, so a record without a year gets an id with no
			// year suffix.
			if (modelYear != null) {
				id.append(modelYear);
			}

			recordId = id.toString();
		}

		return recordId;
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getModelYear() {
		return modelYear;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}

	public String getAccessoryCode() {
		return accessoryCode;
	}

	public void setAccessoryCode(String accessoryCode) {
		this.accessoryCode = accessoryCode;
	}

	public String getAccessoryName() {
		return accessoryName;
	}

	public void setAccessoryName(String accessoryName) {
		this.accessoryName = accessoryName;
	}

	public String getModelLine() {
		return modelLine;
	}

	public void setModelLine(String modelLine) {
		this.modelLine = modelLine;
	}

	public String getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public String getSpecCode() {
		return specCode;
	}

	public void setSpecCode(String specCode) {
		this.specCode = specCode;
	}

	public String getAccessoryContent() {
		return accessoryContent;
	}

	public void setAccessoryContent(String accessoryContent) {
		this.accessoryContent = accessoryContent;
	}

	public String getPo() {
		return po;
	}

	public void setPo(String po) {
		this.po = po;
	}

	public String getExcept() {
		return except;
	}

	public void setExcept(String except) {
		this.except = except;
	}

	public String getOnlyFor() {
		return onlyFor;
	}

	public void setOnlyFor(String onlyFor) {
		this.onlyFor = onlyFor;
	}

}
