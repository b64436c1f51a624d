/*
 * Decodes fixed-width byte records into BziDataRecord objects. The length passed in selects the
 * layout: a 46-byte record fills every field, a 17-byte record fills only the key fields, and any
 * other length throws. The same lengths are handed out through getRecordLengthRestriction.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.BziDataRecord;

public class BziRawRecordParser extends RawRecordParser {

	private static final int LAST_FIELD_LENGTH = 4;
	private static final int MAX_RECORD_LENGTH = 46;
	private static final int MIN_RECORD_LENGTH = 43;
	private static final int KEY_ONLY_RECORD_LENGTH = 17;
	
	private RecordLengthRestriction restriction = new RecordLengthRestriction(
			MIN_RECORD_LENGTH,
			MAX_RECORD_LENGTH,
			KEY_ONLY_RECORD_LENGTH);

	public BziRawRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public AbstractDataRecord parseRawRecord(byte[] rawRecord, int recordLength) throws RecordParseException {

		BziDataRecord record = new BziDataRecord(this.metaData);

		//Cases are in decreasing size to utilise the fall through effect, sub-optimal but readable
		switch (recordLength) {
		case MAX_RECORD_LENGTH:
			// This is the only field not read as a string: arr2int converts the bytes starting at
			// offset 42 to an int. The offset and length pairs of the string fields after it tile
			// bytes 17 to 41 (17+7=24, 24+6=30, 30+6=36, 36+6=42).
			record.setIllustrationNamePatternNo(Utils.arr2int(rawRecord, 42));
			record.setModelPatternNo(parseString(rawRecord, 36, 6));
			record.setApplicationPeriodTo(parseString(rawRecord, 30, 6));
			record.setApplicationPeriodFrom(parseString(rawRecord, 24, 6));
			record.setIllustrationNo(parseString(rawRecord, 17, 7));
		case KEY_ONLY_RECORD_LENGTH:
			// The key fields tile bytes 2 to 16 without gaps (2+1=3, 3+6=9, 9+4=13, 13+4=17),
			// which is why a 17-byte record is complete; bytes 0 and 1 are not read here.
			record.setSequenceNo(parseString(rawRecord, 13, 4));
			record.setFigNo(parseString(rawRecord, 9, 4));
			record.setCatalogueCode(parseString(rawRecord, 3, 6));
			record.setAddAndDelCode(parseString(rawRecord, 2, 1));
			break;
		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}

		record.setId(generateId());
		record.setLevel(1);//Default Level

		return record;

	}
	
	public RecordLengthRestriction getRecordLengthRestriction() {
		return this.restriction;
	}

}
