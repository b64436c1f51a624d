package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.PDFTitleDataRecord;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.PDFTitleParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.helper.datafactory.util.Utils;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Builds the title of an accessory PDF from its leading text lines and stores a title record for
 * every line it is given.
 */
public class AccPdfLinkPDFTitleParser extends PDFTitleParser  {

	/**
	 * The logger is keyed to ToyotaTsibPDFRecordParser, so this class's output appears under that
	 * logger name.
	 */
	private static final Logger logger = Logger.getLogger(ToyotaTsibPDFRecordParser.class); 
	private static String pdfFileLocation = "/Bulletins/Fitment/TMCAccessoryPDFS/";
	/**
	 * The stop flag and the title belong to each instance, so every parser keeps its own
	 * document's title.
	 */
	private boolean stop = false;
	private String title = "";	 

	public AccPdfLinkPDFTitleParser(
			MetaData metaData, 
			String parentDirectoryName, 
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	/**
	 * Called once per text line. Each call stores a record holding the title gathered so far, so a
	 * document yields one record per line it contains. The method always returns null because the
	 * record goes straight to storage.
	 */
	protected IDataRecord parsePDFTitle(String line) throws RecordParseException {

		// Collect title lines until the first table heading line
		if (!stop) {
			String lineUpper = StringUtils.upperCase(line);
			// The match is by substring and ignores case, so a line such as "DEPARTMENT" also ends
			// the title. Once stop is set, later lines never reach the title.
			if (lineUpper.contains("PAGE") || lineUpper.contains("SUPPLIER") || lineUpper.contains("PART") || lineUpper.contains("DESCRIPTION") || lineUpper.contains("HARDWARE")) {
				stop = true;
			} else {
				// The leading space keeps words from separate lines apart (a trailing one would be
				// trimmed below). Doubled spaces are collapsed below.
				title += " " + line;
			}
		}

		PDFTitleDataRecord titleRecord = new PDFTitleDataRecord();

		// Soft hyphens become plain hyphens
		title = Utils.removeDuplicateWhiteSpace(StringUtils.replaceChars(title, (char)173, '-'));
		titleRecord.setTitle(Utils.removeDuplicateWhiteSpace(title));
		titleRecord.setFileLocation(pdfFileLocation);
		titleRecord.setFileName(metaData.getActualMetaSourcename());
		titleRecord.setMetaSourceRegion(metaData.getFrFranchiseName());
		titleRecord.setMetaDocumentType("ACCPDFLINK");

		// Add the record to storage
		try {
			this.getStorageBuilder().addRecord(titleRecord);
		} catch (Exception e) {
			// The original exception is dropped here, and only a bare RecordParseException reaches
			// the caller.
			throw new RecordParseException();
		}

		return null;

	}

}
