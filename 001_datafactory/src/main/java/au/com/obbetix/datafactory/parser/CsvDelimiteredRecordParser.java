package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.common.CSVReader;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.text.ParseException;

/**
 * Parses comma-separated lines, where a value may be enclosed in double quotes (a doubled quote
 * inside stands for one). A line with fewer values than the subclass expects is refused.
 */
public abstract class CsvDelimiteredRecordParser extends DelimiteredRecordParser {

	protected CsvDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseRecord(String[] line) throws ParseException;

	protected abstract int getExpectedRecordLength();

	@Override
	public IDataRecord parseDelimiteredRecord(String line) throws ParseException {
		String[] values = CSVReader.split(line).toArray(new String[0]);
		// Extra values are accepted; only too few refuse the line, e.g. 4 values where 5 are
		// expected.
		if (values.length < getExpectedRecordLength()) {
			throw new ParseException("Expected " + getExpectedRecordLength() + " values, found " + values.length + ": " + line, 0);
		}
		return parseRecord(values);
	}
}
