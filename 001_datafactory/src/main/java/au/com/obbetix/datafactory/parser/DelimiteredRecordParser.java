package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;
import java.text.ParseException;

/**
 * Parses a text file of delimited lines; the subclass splits each line itself. Blank lines are
 * skipped, and a null result skips the line.
 */
public abstract class DelimiteredRecordParser extends AbstractRecordParser {

	protected DelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseDelimiteredRecord(String line) throws ParseException;

	public void readSource(File source) throws Exception {
		readLines(source);
	}

	@Override
	protected IDataRecord parseLine(String line) throws ParseException {
		// Whitespace-only lines count as blank. The untrimmed line is passed on, so leading spaces
		// stay part of the first value.
		return line.trim().isEmpty() ? null : parseDelimiteredRecord(line);
	}
}
