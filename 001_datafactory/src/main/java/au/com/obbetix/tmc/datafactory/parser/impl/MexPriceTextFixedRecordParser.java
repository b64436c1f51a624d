/*
 * Parses 115-character fixed-width text lines into UsaPriceDataRecord objects tagged with location
 * MX and brand Toyota. Only lines whose first character is 2 yield a record. Other 115-character
 * lines return null, and lines of any other length throw RecordParseException.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.UsaPriceDataRecord;

public class MexPriceTextFixedRecordParser extends TextFixedRecordParser {

	private static final int MAX_RECORD_LENGTH = 115;
	private static final String LOCATION_REF = "MX";

	public MexPriceTextFixedRecordParser(MetaData metaData,
			String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseTextFixedRecord(String line, int recordLength)
			throws RecordParseException {
		UsaPriceDataRecord record = new UsaPriceDataRecord(super.metaData);

		switch (recordLength) {
		case MAX_RECORD_LENGTH:
			// The record code is checked only after the length has matched, so a wrong-length line
			// throws even when it is not a type 2 line.
			if ("2".equals(parseString(line, 0, 1))) {
				record.setRecordCode(parseString(line, 0, 1));
				record.setPartNumber(parseString(line, 1, 15));
				// Some positions between fields are never read, namely 16 to 30 and the single
				// characters at 54, 68, 82 and 101.
				record.setDesc(parseString(line, 31, 20));
				record.setClazz(parseString(line, 51, 2));
				record.setAcc(parseString(line, 53, 1));
				record.setDealerPrice(parseString(line, 55, 13));
				record.setSugWholesale(parseString(line, 69, 13));
				record.setSugRetail(parseString(line, 83, 13));
				record.setDealerQup1(parseString(line, 96, 5));
				record.setCoreVal(parseString(line, 102, 7));
				record.setDiscPGMCD(parseString(line, 109, 2));
				record.setLocationRef(LOCATION_REF);
				record.setBrand("Toyota");
				record.setId(super.generateId());
			} else {
				// Null is returned instead of an exception, so a line with another record code
				// does not fail parsing here.
				record = null;
			}
			break;
		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}
		return record;
	}

}
