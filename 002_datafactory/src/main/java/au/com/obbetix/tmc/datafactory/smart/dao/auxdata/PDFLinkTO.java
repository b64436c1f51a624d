package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Class used to represent the PDF linked to a part number.
 */
public class PDFLinkTO {

	/**
	 * Both fields start null and reset() nulls them again, so a reused instance never carries the
	 * previous row's link.
	 */
	private String partNumber;
	private String pdfLink;

	/**
	 * Clears every field, so a reused instance carries nothing of the previous row.
	 */
	public void reset() {
		this.partNumber = null;
		this.pdfLink = null;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPdfLink() {
		return pdfLink;
	}

	public void setPdfLink(String pdfLink) {
		this.pdfLink = pdfLink;
	}
}
