package au.com.obbetix.datafactory.data;

import org.apache.solr.client.solrj.beans.Field;

/**
 * One line of a PDF bulletin with the part number found on it; unless set, its record id is the
 * document type, the region, the file name, page, line and part number.
 */
public class PDFDataRecord extends BaseAbstractDataRecord implements Cloneable {

	private static final long serialVersionUID = 1L;

	@Field("FileName")
	private String fileName;
	@Field("PageNumber")
	private String pageNumber;
	@Field("LineNumber")
	private String lineNumber;
	@Field("PartNumber")
	private String partNumber;
	@Field("PdfSearchText")
	private String pdfSearchText;

	public PDFDataRecord() {
	}

	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		id.append(fileName).append(pageNumber).append(lineNumber).append(partNumber);
	}

	@Override
	public PDFDataRecord clone() {
		try {
			// This is a shallow copy, so both records share the same String values.
			return (PDFDataRecord) super.clone();
		} catch (CloneNotSupportedException e) {
			// Object.clone throws this only for a class that is not Cloneable, so it is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPdfSearchText() {
		return pdfSearchText;
	}

	public void setPdfSearchText(String pdfSearchText) {
		this.pdfSearchText = pdfSearchText;
	}
}
