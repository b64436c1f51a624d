package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;

/**
 * Parses a text file whose lines are fixed-width records; each line is handed over with its own
 * length, and a null result skips the line.
 */
public abstract class TextFixedRecordParser extends AbstractRecordParser {

	protected TextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException;

	public void readSource(File source) throws Exception {
		readLines(source);
	}

	@Override
	protected IDataRecord parseLine(String line) throws RecordParseException {
		// The length is in characters after decoding, not bytes, and excludes the terminator.
		return parseTextFixedRecord(line, line.length());
	}

	/** Characters offset to offset + length, trimmed; never null, clamped to the line. */
	protected String parseString(String line, int offset, int length) {
		// Out-of-range requests give shorter or empty text: on "ABCDE", offset 3 length 5 gives
		// "DE", offset 9 gives "", and a negative length gives "".
		int from = Math.max(0, Math.min(offset, line.length()));
		int to = Math.max(from, Math.min(offset + length, line.length()));
		return line.substring(from, to).trim();
	}
}
