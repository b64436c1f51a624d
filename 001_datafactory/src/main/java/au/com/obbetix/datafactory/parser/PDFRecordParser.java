package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;

/**
 * Parses a PDF line by line. The title is the document's Title property, else the first non-blank
 * line of the first page; page and line numbers start at 1, and blank lines are skipped.
 */
public abstract class PDFRecordParser extends AbstractRecordParser {

	protected PDFRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	protected abstract IDataRecord parsePDFRecord(String line, String title, int pageNumber, int pdfLineNumber) throws RecordParseException;

	public void readSource(File source) throws Exception {
		String[] pages = PDFText.pages(source);
		String title = PDFText.title(source);
		if (title == null || title.trim().isEmpty()) {
			// pages has at least one element, since split with limit -1 never returns an empty
			// array; firstLine may still give null for a blank first page.
			title = firstLine(pages[0]);
		}
		for (int page = 0; page < pages.length; page++) {
			String[] lines = pages[page].split(PDFText.LINE_END);
			for (int line = 0; line < lines.length; line++) {
				if (!lines[line].trim().isEmpty()) {
					try {
						post(parsePDFRecord(lines[line], title, page + 1, line + 1));
					} catch (RecordParseException e) {
						refused("page " + (page + 1) + " line " + (line + 1), e);
					}
				}
			}
		}
	}

	private static String firstLine(String page) {
		for (String line : page.split(PDFText.LINE_END)) {
			if (!line.trim().isEmpty()) {
				// Trimmed here, whereas lines handed to parsePDFRecord keep their spaces.
				return line.trim();
			}
		}
		return null;
	}
}
