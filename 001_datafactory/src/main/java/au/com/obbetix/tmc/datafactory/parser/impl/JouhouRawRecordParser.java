/*
 * Turns one fixed-width byte record into a JouhouDataRecord, choosing the layout by the record's
 * length. A 189-byte record carries a model number code and 23 model characteristic codes after
 * the key fields, while a 61-byte record carries only the key fields. Any other length is rejected
 * with RecordParseException. The full layout falls through into the key-only case, so both layouts
 * share the key parsing and the id assignment. The same three length constants also build the
 * RecordLengthRestriction returned by getRecordLengthRestriction.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.JouhouDataRecord;

import org.apache.commons.lang.StringUtils;

public class JouhouRawRecordParser extends RawRecordParser {

	/**
	 * Width of characteristic codes 3 to 23; codes 1 and 2 use twice this width.
	 */
	private static final int LAST_FIELD_LENGTH = 5;
	/**
	 * 5 * 23 + 74 = 189, which is exactly where code 23 (offset 184, width 5) ends.
	 */
	private static final int MAX_RECORD_LENGTH = LAST_FIELD_LENGTH * 23 + 74;
	/**
	 * 5 * 23 + 70 = 185; it is only passed into the restriction, since the switch below accepts
	 * 189 and 61 alone.
	 */
	private static final int MIN_RECORD_LENGTH = LAST_FIELD_LENGTH * 23 + 70;
	/**
	 * Key fields span offsets 2 to 60, so the vehicle code at offset 57 with width 4 ends at
	 * exactly 61.
	 */
	private static final int KEY_ONLY_RECORD_LENGTH = 61;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(
			MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public JouhouRawRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength)
			throws RecordParseException {
		JouhouDataRecord data = new JouhouDataRecord(super.metaData);
		// There is no break after the full-length case, so execution continues into the key-only
		// case and a 189-byte record gets both its characteristic codes and the key fields.
		switch (recordLength) {
		case MAX_RECORD_LENGTH:
			data.setModelCharacteristicCode23(parseString(array, 184,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode22(parseString(array, 179,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode21(parseString(array, 174,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode20(parseString(array, 169,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode19(parseString(array, 164,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode18(parseString(array, 159,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode17(parseString(array, 154,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode16(parseString(array, 149,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode15(parseString(array, 144,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode14(parseString(array, 139,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode13(parseString(array, 134,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode12(parseString(array, 129,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode11(parseString(array, 124,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode10(parseString(array, 119,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode9(parseString(array, 114,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode8(parseString(array, 109,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode7(parseString(array, 104,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode6(parseString(array, 99,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode5(parseString(array, 94,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode4(parseString(array, 89,
					LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode3(parseString(array, 84,
					LAST_FIELD_LENGTH));
			// Codes 1 and 2 are 10 bytes each (64 to 73 and 74 to 83), which is why code 3 starts
			// at 84 rather than 69.
			data.setModelCharacteristicCode2(parseString(array, 74,
					2 * LAST_FIELD_LENGTH));
			data.setModelCharacteristicCode1(parseString(array, 64,
					2 * LAST_FIELD_LENGTH));
			data.setModelNoCode(parseString(array, 61, 3));
		case KEY_ONLY_RECORD_LENGTH:
			// Vehicle code and model code are trimmed to empty, unlike the other fields, so
			// padding is dropped and a null becomes an empty string.
			data.setVehicleCode(StringUtils.trimToEmpty(parseString(array, 57, 4)));
			data.setFrameNoPrefix(parseString(array, 50, 7));
			data.setProdDateTo(parseString(array, 44, 6));
			data.setProdDateFrom(parseString(array, 38, 6));
			data.setModelCode(StringUtils.trimToEmpty(parseString(array, 18, 20)));
			data.setWmiVds(parseString(array, 9, 9));
			data.setCatalogueCode(parseString(array, 3, 6));
			// Offsets 0 and 1 are never read; the add/delete code is the single byte at offset 2.
			data.setAddAndDelCode(parseString(array, 2, 1));
			// The id is set only for accepted lengths, after all other fields.
			data.setId(generateId());
			break;
		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return this.restriction;
	}
}
