/*
 * Decodes fixed-length catalogue records from raw bytes, where a longer record is a shorter one
 * with extra trailing fields. The switch enters at the matching length and falls through to fill
 * every field the record is long enough to hold. Lengths 9, 102, 103 and 104 are accepted, and the
 * catalogue and add/delete codes are read for all of them.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.ShameiDataRecord;

public class ShameiRawRecordParser extends RawRecordParser {
	
	private static final int LAST_FIELD_LENGTH = 1;
	private static final int MAX_RECORD_LENGTH = 103 + LAST_FIELD_LENGTH; // 104
	private static final int MIN_RECORD_LENGTH = 102;
	/**
	 * A 9-byte record ends right after the catalogue code at bytes 3 to 8.
	 */
	private static final int KEY_ONLY_RECORD_LENGTH = 9;
	
	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public ShameiRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}
	
	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		ShameiDataRecord data = new ShameiDataRecord(super.metaData);

		switch (recordLength) {
			
			case KEY_ONLY_RECORD_LENGTH:
				break;
			case MAX_RECORD_LENGTH: // ASCII 1 Byte
				// A 103-byte record enters at the next case instead. It sets the Lexus code from
				// byte 102, then the shared fields from bytes 9 to 101, and leaves this function
				// code unset.
				data.setOneVinOnePnFunctionCode(parseString(array, 103, LAST_FIELD_LENGTH));
				// Fall through
			case MAX_RECORD_LENGTH - 1: // ASCII 1 Byte
				data.setLexusCode(parseString(array, 102, 1));
				// Fall through
			case MAX_RECORD_LENGTH - 2:
				data.setPublicationDate(parseString(array, 96, 6)); // ASCII 6 Bytes
				data.setCdNo(parseString(array, 94, 2)); // ASCII 2 Bytes
				data.setProdDateTo(parseString(array, 88, 6)); // ASCII 6 Bytes
				data.setProdDateFrom(parseString(array, 82, 6)); // ASCII 6 Bytes
				data.setModels(parseString(array, 32, 50)); // ASCII 50 Bytes
				data.setModelName(parseString(array, 12, 20)); // ASCII 20 Bytes
				data.setModelHierachyNo(parseString(array, 9, 3)); // ASCII 3 Bytes
				break;
			default:
				throw new RecordParseException("Wrong length: " + recordLength);
		}

		data.setCatalogueCode(parseString(array, 3, 6)); // ASCII 6 Bytes
		data.setAddAndDelCode(parseString(array, 2, 1)); // ASCII 1 Byte
		data.setId(generateId());
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return restriction;
	}
}
