/*
 * Builds a HinclrDataRecord from either a 15-byte key-only record or a 40-byte record that adds a
 * 25-byte colour name, rejecting other lengths. The part number and add/delete code are read for
 * both forms. When the repository is SMARTSTORE, the record's source region is set to an empty
 * string before parsing.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.HinclrDataRecord;

public class HinclrRawRecordParser extends RawRecordParser {
	private static final int LAST_FIELD_LENGTH = 25;
	private static final int MAX_RECORD_LENGTH = 40;
	private static final int MIN_RECORD_LENGTH = 16;
	private static final int KEY_ONLY_RECORD_LENGTH = 15;

	public HinclrRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	/**
	 * Field initialisers run right after the super constructor call, so this is set before the
	 * constructor body even though it is declared below it.
	 */
	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	@Override
	public HinclrDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		HinclrDataRecord data = new HinclrDataRecord(super.metaData);
		
		if (super.repositoryType.equals(RepositoryType.SMARTSTORE)) {
			data.setMetaSourceRegion("");
		}
		
		switch (recordLength) {
		case KEY_ONLY_RECORD_LENGTH:
			break;

		case MAX_RECORD_LENGTH:
			data.setColourName(this.parseString(array, 15, LAST_FIELD_LENGTH));
			break;

		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}

		// Offsets 3 to 14 hold the part number, which is why a key-only record is exactly 15
		// bytes.
		data.setPartNumber(this.parseString(array, 3, 12));
		data.setAddAndDelCode(this.parseString(array, 2, 1));
		data.setId(this.generateId());
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return this.restriction;
	}
}
