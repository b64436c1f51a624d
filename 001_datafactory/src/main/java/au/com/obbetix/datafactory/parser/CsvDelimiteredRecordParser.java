package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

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
		String[] values = split(line);
		if (values.length < getExpectedRecordLength()) {
			throw new ParseException("Expected " + getExpectedRecordLength() + " values, found " + values.length + ": " + line, 0);
		}
		return parseRecord(values);
	}

	static String[] split(String line) {
		List<String> values = new ArrayList<String>();
		StringBuilder value = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					value.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					value.append(c);
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == ',') {
				values.add(value.toString());
				value.setLength(0);
			} else {
				value.append(c);
			}
		}
		values.add(value.toString());
		return values.toArray(new String[values.size()]);
	}
}
