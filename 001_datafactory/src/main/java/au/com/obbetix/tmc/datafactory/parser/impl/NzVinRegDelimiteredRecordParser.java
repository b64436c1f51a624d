/*
 * Maps one two-field delimited line to a VIN/registration record. The VIN is stored both as read
 * and reversed, and each record gets an id from the base parser's generateId.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CsvDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.NzVinRegDataRecord;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;

public class NzVinRegDelimiteredRecordParser extends CsvDelimiteredRecordParser {
	
	private static final int RECORD_LENGTH = 2;

	public NzVinRegDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}
	
	public IDataRecord parseRecord(String[] line) throws ParseException {
		NzVinRegDataRecord record = new NzVinRegDataRecord(super.metaData);
		// Values are stored without stripping, so any surrounding spaces stay in the VIN and
		// registration.
		record.setVin(line[0]);
		record.setRego(line[1]);
		// The VIN is reversed character by character: 'AB12' is stored as '21BA'.
		record.setVinReverse(StringUtils.reverse(line[0]));
		record.setId(super.generateId());
		return record;
	}
	
	protected int getExpectedRecordLength() {
		return RECORD_LENGTH;
	}

}
