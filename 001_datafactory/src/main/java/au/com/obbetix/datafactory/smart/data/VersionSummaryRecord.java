/*
 * Keeps one summary per region: the record id is built from the document type and the source
 * region, so every summary of one region gets the same id.
 */
package au.com.obbetix.datafactory.smart.data;

import au.com.obbetix.datafactory.common.Utils;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The week of the data a region's Smartstore was built from, and the build's version.
 */
public class VersionSummaryRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	public static final String DOCUMENT_TYPE = "VERSIONSUMMARY";

	@Field("WeekOfYear")
	private String weekOfYear;
	@Field("WebtoolsVersion")
	private String webtoolsVersion;

	@Override
	public String getRecordId() {
		// The id is cached on the first call, so a region set afterwards leaves the old id in
		// place.
		if (recordId == null) {
			recordId = DOCUMENT_TYPE + Utils.notNull(sourceRegion);
		}
		return recordId;
	}

	@Override
	public String getMetaDocumenttype() {
		return DOCUMENT_TYPE;
	}

	public String getWeekOfYear() {
		return weekOfYear;
	}

	public void setWeekOfYear(String weekOfYear) {
		this.weekOfYear = weekOfYear;
	}

	public String getWebtoolsVersion() {
		return webtoolsVersion;
	}

	public void setWebtoolsVersion(String webtoolsVersion) {
		this.webtoolsVersion = webtoolsVersion;
	}
}
