/*
 * Turns a 134-byte fixed-width record into an HnbDataRecord with seventeen fields read from offset
 * 2 onward; any other length throws RecordParseException. After the fields and id are set, a blank
 * application-period-to value is replaced with the default "999999". The key-only length equals
 * the full length, so no shorter form is parsed, and the restriction's minimum of 131 is not a
 * length this method accepts.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.HnbDataRecord;

public class HnbRawRecordParser extends RawRecordParser {
	private static final int LAST_FIELD_LENGTH = 4;
	private static final int MAX_RECORD_LENGTH = 134;
	private static final int MIN_RECORD_LENGTH = 131;
	private static final String DEFAULT_APPLICATION_PERIOD_TO = "999999";
	private static final int KEY_ONLY_RECORD_LENGTH = MAX_RECORD_LENGTH;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public HnbRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		HnbDataRecord data = new HnbDataRecord(super.metaData);
		switch (recordLength) {
		case MAX_RECORD_LENGTH:
			// Fields are set from the end of the record backwards; this integer starts at offset
			// 130, right after the less-option code at 129.
			data.setApplicablePartNumberModelsNo(Utils.arr2int(array, 130));
			data.setLessOptionCode(this.parseString(array, 129, 1));
			data.setEstablishCode(this.parseString(array, 128, 1));
			data.setColourNumber(this.parseString(array, 83, 45));
			data.setTrimNumber(this.parseString(array, 63, 20));
			data.setRevisionReferenceCodeTo(this.parseString(array, 59, 4));
			data.setRevisionReferenceCodeFrom(this.parseString(array, 55, 4));
			data.setModelPatternNo(this.parseString(array, 49, 6));
			data.setOptionPatternNo(this.parseString(array, 45, 4));
			// Offsets 39 to 44; the from value below uses 33 to 38.
			data.setApplicationPeriodTo(this.parseString(array, 39, 6));
			data.setApplicationPeriodFrom(this.parseString(array, 33, 6));
			data.setQuantity(this.parseString(array, 31, 2));
			data.setPartNumber(this.parseString(array, 19, 12));
			data.setVehicleCode(this.parseString(array, 15, 4));
			data.setPartNameCode(this.parseString(array, 9, 6));
			data.setCatalogueCode(this.parseString(array, 3, 6));
			data.setAddAndDelCode(this.parseString(array, 2, 1));
			data.setId(this.generateId());
			// Must run after setApplicationPeriodTo above, because it inspects the value just
			// parsed.
			DefaultApplicationPeriodTo(data);
			break;

		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return this.restriction;
	}

	/**
	 * Replaces a null, empty or all-blank value; other strings are kept as they are.
	 */
	private void DefaultApplicationPeriodTo(HnbDataRecord data) {
		String applicationPeriodTo = data.getApplicationPeriodTo();
		// Six spaces trim to an empty string and get the default, while a value such as "123456"
		// is left unchanged.
		if (applicationPeriodTo == null || applicationPeriodTo.trim().isEmpty()) {
			data.setApplicationPeriodTo(DEFAULT_APPLICATION_PERIOD_TO);
		}
	}
}
