/*
 * Turns one two-field delimited line into a frame/registration record. The first field, with
 * surrounding whitespace stripped, becomes the frame number and the second becomes the
 * registration. Each record gets an id from the base parser's generateId.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CsvDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.NzFrameRegDataRecord;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;

public class NzFrameRegDelimiteredRecordParser extends CsvDelimiteredRecordParser {
	
	/**
	 * The field count this parser reports through getExpectedRecordLength; parseRecord reads
	 * indexes 0 and 1 only.
	 */
	private static final int RECORD_LENGTH = 2;

	public NzFrameRegDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public IDataRecord parseRecord(String[] line) throws ParseException {
		NzFrameRegDataRecord record = new NzFrameRegDataRecord(super.metaData);
		record.setFrameNo(StringUtils.strip(line[0]));
		record.setRego(StringUtils.strip(line[1]));
		record.setId(super.generateId());
		return record;
	}
	
	protected int getExpectedRecordLength() {
		return RECORD_LENGTH;
	}

}
