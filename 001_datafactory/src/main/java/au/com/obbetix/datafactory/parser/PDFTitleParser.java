/*
 * Splits a PDF's text at each line and page break and hands every piece, in order, to
 * parsePDFTitle; a returned record is posted, and a refused line is logged and counted.
 */
package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;

/**
 * Hands every text line of a PDF, in order, to the subclass, which works out the title.
 */
public abstract class PDFTitleParser extends AbstractRecordParser {

	protected PDFTitleParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	protected abstract IDataRecord parsePDFTitle(String line) throws RecordParseException;

	public void readSource(File source) throws Exception {
		// Blank pieces are passed on too, and lines are numbered across the whole file, not per
		// page.
		String[] lines = PDFText.text(source).split("[" + PDFText.LINE_END + PDFText.PAGE_END + "]");
		for (int line = 0; line < lines.length; line++) {
			try {
				post(parsePDFTitle(lines[line]));
			} catch (RecordParseException e) {
				refused("line " + (line + 1), e);
			}
		}
	}
}
