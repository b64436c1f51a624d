/*
 * Holds the title, location, file name and revision of one PDF bulletin as SolrJ-bound fields, and
 * supplies the file-name part of the id that its base class builds.
 */
package au.com.obbetix.datafactory.data;

import au.com.obbetix.datafactory.common.Utils;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The title of one PDF bulletin; unless set, its record id is the document type, the region and
 * the file name without its extension.
 */
public class PDFTitleDataRecord extends BaseAbstractDataRecord implements Cloneable {

	private static final long serialVersionUID = 1L;

	@Field("Title")
	private String title;
	@Field("FileLocation")
	private String fileLocation;
	@Field("FileName")
	private String fileName;
	@Field("RevisionNo")
	private String revisionNo;

	public PDFTitleDataRecord() {
	}

	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		// The name goes through Utils.notNull before its extension is stripped, so a record with
		// no file name still adds a part; SB-101.pdf adds SB-101.
		id.append(Utils.ridOffFileExtension(Utils.notNull(fileName)));
	}

	@Override
	public PDFTitleDataRecord clone() {
		// A shallow copy: every field, strings included, is shared with the original. The checked
		// exception is rethrown unchecked because this class declares Cloneable.
		try {
			return (PDFTitleDataRecord) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFileLocation() {
		return fileLocation;
	}

	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getRevisionNo() {
		return revisionNo;
	}

	public void setRevisionNo(String revisionNo) {
		this.revisionNo = revisionNo;
	}
}
