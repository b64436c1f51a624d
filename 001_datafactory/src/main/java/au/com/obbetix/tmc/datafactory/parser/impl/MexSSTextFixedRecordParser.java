/*
 * Parses fixed-width text lines into UsaSSDataRecord objects with brand Toyota, keeping only lines
 * that start with record code 6 and are 115 characters long. A type 6 line of the wrong length is
 * logged and returns null instead of throwing. Lines with any other code return null without
 * logging.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.UsaSSDataRecord;

import org.apache.log4j.Logger;

public class MexSSTextFixedRecordParser extends TextFixedRecordParser {

	private static final Logger LOG = Logger.getLogger(UsaVINTextFixedRecordParser.class);
	
	private static final int MAX_RECORD_LENGTH = 115;

	public MexSSTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException {
		UsaSSDataRecord record = new UsaSSDataRecord(super.metaData);

		// The code is checked before the length, so lines that do not start with 6 are dropped
		// silently whatever their length.
		if ("6".equals(parseString(line, 0, 1))) {
			if (recordLength == MAX_RECORD_LENGTH) {
				record.setRecordCode(parseString(line, 0, 1));
				record.setPartNo(parseString(line, 1, 15));
				record.setNewPartNo(parseString(line, 16, 15));
				// Characters 31 to 70 are not read; parsing resumes at 71 with the
				// single-character IAndS field.
				record.setIAndS(parseString(line, 71, 1));
				record.setQtyPerAssembly(parseString(line, 72, 3));
				record.setChgSeqCntr(parseString(line, 75, 3));
				record.setChgSeqTot(parseString(line, 78, 3));
				record.setDealerQup2(parseString(line, 81, 5));
				// Position 86, between DealerQup2 (81 to 85) and CoreVal, is skipped.
				record.setCoreVal(parseString(line, 87, 7));
				record.setBrand("Toyota");
				record.setId(super.generateId());
			} else {
				LOG.error("Wrong length: " + recordLength + ": Record is skipped -> " + line);
				record = null;
			}
		} else {
			record = null;
		}

		return record;
	}
}
