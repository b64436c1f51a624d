package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;

/**
 * Hands the whole text of a PDF to the subclass at once: pages end with a form feed, lines with a
 * new line.
 */
public abstract class PDFFullRecordParser extends AbstractRecordParser {

	protected PDFFullRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseRecord(String completeFileContent) throws RecordParseException;

	public void readSource(File source) throws Exception {
		try {
			// Only a RecordParseException refuses the file; I/O and PDF errors propagate to the
			// caller.
			post(parseRecord(PDFText.text(source)));
		} catch (RecordParseException e) {
			refused("file", e);
		}
	}
}
