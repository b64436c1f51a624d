/*
 * Parses an 18-byte raw record into a KptDataRecord holding model number, model pattern number,
 * catalogue code and add/delete code. The bytes are also turned into a String once, and that
 * String is passed with the array to each parseString call. Only the 18-byte length is accepted;
 * any other length, including the 16-byte minimum given to the restriction, throws
 * RecordParseException.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.KptDataRecord;

import org.apache.commons.lang.StringUtils;

public class KptRawRecordParser extends RawRecordParser {

	private static final int LAST_FIELD_LENGTH = 3;
	/**
	 * 3 + 15 = 18, where the model number (offset 15, width 3) ends; the key-only length below
	 * works out to the same 18.
	 */
	private static final int MAX_RECORD_LENGTH = LAST_FIELD_LENGTH + 15;
	private static final int MIN_RECORD_LENGTH = LAST_FIELD_LENGTH + 13;
	private static final int KEY_ONLY_RECORD_LENGTH = LAST_FIELD_LENGTH + 15;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(
			MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public KptRawRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength)
			throws RecordParseException {
		KptDataRecord data = new KptDataRecord(super.metaData);
		// Built with the platform default charset from exactly recordLength bytes, so any bytes
		// past the record in the array are ignored.
		String allData = new String(array, 0, recordLength);

		switch (recordLength) {
		case MAX_RECORD_LENGTH:
			// Only the model number is trimmed, and a null result becomes an empty string.
			data.setModelNo(StringUtils.trimToEmpty(parseString(array, allData, 15,
					LAST_FIELD_LENGTH)));
			data.setModelPatternNo(parseString(array, allData, 9, 6));
			data.setCatalogueCode(parseString(array, allData, 3, 6));
			data.setAddAndDelCode(parseString(array, allData, 2, 1));
			data.setId(generateId());
			break;
		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return restriction;
	}
}
