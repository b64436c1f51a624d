/*
 * Turns a 19-byte fixed-width record into an HcdDataRecord holding add/delete code, catalogue
 * code, figure number and part name code, with an id from generateId; any other length throws
 * RecordParseException. The key-only length equals the full length, so there is no shorter form.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.HcdDataRecord;

public class HcdRawRecordParser extends RawRecordParser {
	private static final int LAST_FIELD_LENGTH = 6;
	private static final int MAX_RECORD_LENGTH = 19;
	private static final int MIN_RECORD_LENGTH = 14;
	private static final int KEY_ONLY_RECORD_LENGTH = MAX_RECORD_LENGTH;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public HcdRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		HcdDataRecord data = new HcdDataRecord(super.metaData);
		switch (recordLength) {
		case MAX_RECORD_LENGTH:
			// Layout is offset 2 for the add/delete code, 3 to 8 for the catalogue code, 9 to 12
			// for the figure number, and 13 to 18 for the part name code, which ends the record.
			data.setPartNameCode(this.parseString(array, 13, LAST_FIELD_LENGTH));
			data.setFigNo(this.parseString(array, 9, 4));
			data.setCatalogueCode(this.parseString(array, 3, 6));
			data.setAddAndDelCode(this.parseString(array, 2, 1));
			data.setId(this.generateId());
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
