/*
 * Keeps one location's code list under a document type chosen at run time. smartRecordType, set
 * before the record is added, supplies both the document type and the first part of the id, so a
 * location's tax and discount lists get distinct ids.
 */
package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The list of codes, such as tax or discount codes, used by one location's prices; the codes are
 * joined by '|'.
 */
public class CodesSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	@Field("LocationRef")
	private String locationRef;
	@Field("Codes")
	private String codes;
	private String smartRecordType;

	@Override
	public String getRecordId() {
		if (recordId == null) {
			recordId = Utils.notNull(smartRecordType) + Utils.notNull(sourceRegion) + Utils.notNull(locationRef);
		}
		return recordId;
	}

	@Override
	public String getMetaDocumenttype() {
		return smartRecordType;
	}

	public String getLocationRef() {
		return locationRef;
	}

	public void setLocationRef(String locationRef) {
		this.locationRef = locationRef;
	}

	public String getCodes() {
		return codes;
	}

	public void setCodes(String codes) {
		this.codes = codes;
	}

	public void setSmartRecordType(String smartRecordType) {
		this.smartRecordType = smartRecordType;
	}
}
