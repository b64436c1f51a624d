/*
 * Maps an accessory note to a SmartStore document, holding a part number and its long description,
 * each bound to a stored field name by SolrJ @Field.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class AccessoryNotesSmartRecord extends AbstractSmartRecord {

	public static final String SMART_RECORD_TYPE_ID = "ACCNOTES";
	public static final String DEFAULT_DMD_REGION = "DMD";

	private static final long serialVersionUID = 1L;

	@Field("PartNumber")
	private String partNumber;

	@Field("LongDescription")
	private String longDescription;

	/**
	 * The id is the ACCNOTES prefix followed by the part number; for example, part 12345 gives
	 * ACCNOTES12345, so notes for the same part number share one id. The id is built only while
	 * recordId is still null.
	 */
	@Override
	public String getRecordId() {

		if (recordId == null) {

			StringBuilder id = new StringBuilder();
			id.append(SMART_RECORD_TYPE_ID).append(Utils.notNull(partNumber));

			recordId = id.toString();
		}

		return recordId;

	}

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

}
