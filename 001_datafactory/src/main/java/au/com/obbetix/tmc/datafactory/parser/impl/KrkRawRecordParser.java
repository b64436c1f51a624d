/*
 * Parses a raw byte record into a KrkDataRecord. A 77-byte record carries three 20-byte fields
 * (FrameEGTMNoFrom, FrameEGTMNoTo and PlantNoorComment) after the 17-byte key and then falls
 * through to parse that key. A 17-byte record holds the key alone, and any other length throws
 * RecordParseException. For SMARTSTORE repositories the source region is blanked first.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.KrkDataRecord;

public class KrkRawRecordParser extends RawRecordParser {

	private static final int LAST_FIELD_LENGTH = 20;
	/**
	 * 20 * 3 + 17 = 77, so the three 20-byte fields occupy offsets 17 to 76.
	 */
	private static final int MAX_RECORD_LENGTH = LAST_FIELD_LENGTH * 3 + 17;
	/**
	 * 58 is only handed to the restriction; the switch accepts 77 and 17 only.
	 */
	private static final int MIN_RECORD_LENGTH = 58;
	private static final int KEY_ONLY_RECORD_LENGTH = 17;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(
			MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public KrkRawRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength)
			throws RecordParseException {
		KrkDataRecord data = new KrkDataRecord(super.metaData);

		if (super.repositoryType.equals(RepositoryType.SMARTSTORE))
			data.setMetaSourceRegion("");

		switch (recordLength) {
		// No break: after the three trailing fields, execution continues into the key fields
		// below.
		case MAX_RECORD_LENGTH:
			data.setPlantNoorComment(parseString(array, 57, LAST_FIELD_LENGTH));
			data.setFrameEGTMNoTo(parseString(array, 37, LAST_FIELD_LENGTH));
			data.setFrameEGTMNoFrom(parseString(array, 17, LAST_FIELD_LENGTH));
		case KEY_ONLY_RECORD_LENGTH:
			// Key fields fill offsets 2 to 16; the sequence number at offset 14 with width 3 ends
			// at 17.
			data.setPrintSquenceNo(parseString(array, 14, 3));
			data.setDataID(parseString(array, 13, 1));
			data.setRevisionReferenceCode(parseString(array, 9, 4));
			data.setCatalogueCode(parseString(array, 3, 6));
			data.setAddAndDelCode(parseString(array, 2, 1));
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
