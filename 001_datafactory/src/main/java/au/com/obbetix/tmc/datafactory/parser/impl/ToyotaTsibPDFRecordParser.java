/*
 * Turns one text line of a Toyota TSIB bulletin PDF into stored search records. Each call to
 * parsePDFRecord first turns soft hyphens into "-" and joins spaced hyphens, then picks out words
 * shaped like part numbers. It writes one title record, then either one line record with no part
 * number or one line record per part number found, all through the inherited storage builder.
 * Records are stored as a side effect rather than returned. Record ids depend on a static counter
 * shared by every instance of the class.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.PDFDataRecord;
import au.com.obbetix.datafactory.data.PDFTitleDataRecord;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.PDFRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.helper.datafactory.util.Utils;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ToyotaTsibPDFRecordParser extends PDFRecordParser {

	private static final Logger logger = Logger
			.getLogger(ToyotaTsibPDFRecordParser.class);
	/**
	 * Shared by all instances and incremented before each id is built, so the first line parsed
	 * gets the suffix 2.
	 */
	private static int counter = 1;
	private static String PDF_IDENTIFIER = "-";
	private static String pdfFileLocation = "/Bulletins/TSIB/";

	public ToyotaTsibPDFRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	protected IDataRecord parsePDFRecord(String line, String title,
			int pageNumber, int pdfLineNumber) throws RecordParseException {

		// replace PDF \u00AD (&shy;) with -
		title = StringUtils.replaceChars(title, '\u00AD', '-');
		line = StringUtils.replaceChars(line, '\u00AD', '-');
		// Joining hyphens to their neighbours keeps a spaced part number such as "ABCDE - 12345"
		// in one token, "ABCDE-12345", for the tokenizer below.
		line = StringUtils.replace(line, " - ", "-");
		line = StringUtils.replace(line, " - ", "-");
		line = StringUtils.replace(line, "- ", "-");
		line = StringUtils.replace(line, " -", "-");
		line = StringUtils.replace(line, "--", "-");

		StringTokenizer extractWords = new StringTokenizer(line, " ");
		String partNumber = null;

		ArrayList<String> partNumberList = new ArrayList<String>();

		while (extractWords.hasMoreTokens()) {
			String eachWord = extractWords.nextToken().trim();
			// Full part numbers are 5, 5 and 2 characters with optional hyphens, e.g.
			// "ABCDE-12345-XY" is stored as "ABCDE12345XY"; partNumber keeps the last match, so it
			// is non-null exactly when the list is non-empty.
			if (eachWord.matches("[A-Z0-9]{5}-?[A-Z0-9]{5}-?[A-Z0-9]{2}")) {

				eachWord = StringUtils.replace(eachWord,
						ToyotaTsibPDFRecordParser.PDF_IDENTIFIER, "");

				partNumber = eachWord;
				partNumberList.add(partNumber);
			} else if (eachWord.matches("[A-Z0-9]{5}-?[A-Z0-9]{5,7}")) {

				// The shorter form is 5 characters then 5 to 7, e.g. "90915-YZZD1" becomes
				// "90915YZZD1"; a word that matched the first pattern never reaches this test.
				eachWord = StringUtils.replace(eachWord,
						ToyotaTsibPDFRecordParser.PDF_IDENTIFIER, "");
				partNumber = eachWord;
				partNumberList.add(partNumber);
			}
		}

		// removing the PDF identifier "-" from line for the display purpose in TMC Application
		line = StringUtils.replace(line, ToyotaTsibPDFRecordParser.PDF_IDENTIFIER,
				"");
		// Building record id
		counter++;
		// The id is "PDF", then the actual source name, then the counter, e.g. "PDF" + name + "7".
		StringBuilder recordId = new StringBuilder();
		recordId = recordId.append(TmcSourceType.PDF.name())
				.append(this.metaData.getActualMetaSourcename()).append(counter);

		// A title record is added on every call, so a file adds one per parsed line, each with the
		// same location and file name.
		PDFTitleDataRecord titleRecord = new PDFTitleDataRecord();
		titleRecord.setTitle(Utils.removeDuplicateWhiteSpace(title));
		titleRecord.setFileLocation(ToyotaTsibPDFRecordParser.pdfFileLocation
				+ this.metaData.getFrSourcedataType() + "/"
				+ this.metaData.getDirectoryName());
		titleRecord.setFileName(this.metaData.getActualMetaSourcename());
		titleRecord.setMetaSourceRegion(this.metaData.getFrFranchiseName());
		titleRecord
				.setMetaDocumentType("PDFTitle");
		// Any storage failure becomes a RecordParseException and ends this line before its data
		// records are written.
		try {
			super.getStorageBuilder().addRecord(titleRecord);
		} catch (Exception e) {
			throw new RecordParseException();
		}

		// With no part number the line is still stored once, with an empty part number, so its
		// text stays searchable.
		if (partNumber == null) {
			PDFDataRecord record = new PDFDataRecord();

			record.setMetaDocumentType(TmcSourceType.PDF.name());

			record.setRecordId(recordId.toString());
			record.setFileName(this.metaData.getActualMetaSourcename());
			record.setMetaSourceRegion(this.metaData.getFrFranchiseName());
			record.setPageNumber(pageNumber + "");
			record.setLineNumber(pdfLineNumber + "");
			record.setPdfSearchText(line);
			record.setPartNumber(StringUtils.trimToEmpty(partNumber));
			try {
				super.getStorageBuilder().addRecord(record);
			} catch (Exception e) {
				throw new RecordParseException();
			}
		} else {
			for (String partNumberElement : partNumberList) {
				PDFDataRecord record = new PDFDataRecord();

				record.setMetaDocumentType(TmcSourceType.PDF.name());
				// The builder is not reset inside the loop, so ids accumulate: parts A then B give
				// ids ending "7A" and then "7AB".
				recordId = recordId.append(StringUtils
						.trimToEmpty(partNumberElement));
				record.setRecordId(recordId.toString());
				record.setFileName(this.metaData.getActualMetaSourcename());
				record.setMetaSourceRegion(this.metaData.getFrFranchiseName());
				record.setPageNumber(pageNumber + "");
				record.setLineNumber(pdfLineNumber + "");
				record.setPdfSearchText(line);
				record.setPartNumber(StringUtils.trimToEmpty(partNumberElement));
				try {
					super.getStorageBuilder().addRecord(record);
				} catch (Exception e) {
					throw new RecordParseException();
				}
			}
		}

		// Returns null because every record for this line has already gone to storage.
		return null;
	}

	public static void main(String[] args) {
	}

}
