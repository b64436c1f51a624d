/*
 * Turns one fixed-width byte record into an HbkDataRecord, accepting only a 14-byte key-only form
 * or a 66-byte full form and rejecting any other length with RecordParseException. Both forms
 * share the key fields at offsets 2 to 13, which are read after the switch. The full form also
 * carries a sequence number and a note decoded as Japanese. Each returned record gets a fresh id
 * from generateId.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Language;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.HbkDataRecord;

import org.apache.log4j.Logger;

public class HbkRawRecordParser extends RawRecordParser {
	private static final int LAST_FIELD_LENGTH = 50;
	private static final int MAX_RECORD_LENGTH = 66;
	private static final int MIN_RECORD_LENGTH = 17;
	private static final int KEY_ONLY_RECORD_LENGTH = 14;

	private static final Logger logger = Logger.getLogger(HbkRawRecordParser.class);

	/**
	 * Bounds handed to callers through getRecordLengthRestriction are 17 to 66 bytes, with 14 as
	 * the key-only length, but parseRawRecord itself accepts only 14 and 66.
	 */
	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public HbkRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		HbkDataRecord data = new HbkDataRecord(super.metaData);
		switch (recordLength) {
		case KEY_ONLY_RECORD_LENGTH:
			break;

		case MAX_RECORD_LENGTH:
			String description = "";
			try
			{
				// Bytes 16 to 65 fill the rest of a 66-byte record. If decoding throws, a warning
				// is logged and the note stays empty, so the record is still built instead of
				// failing.
				description = Utils.byteToLanguage(array, 16, LAST_FIELD_LENGTH, Language.Japanese.getIsoCode()).trim();
			}
			catch(Exception e)
			{
				logger.warn("Error during encoding aplicableModelsNote: " + description + ";" + e.getMessage());
			}
			data.setApplicableModelsNote(description);
			data.setSequenceNo(this.parseString(array, 14, 2));
			break;

		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}

		data.setDataCode(this.parseString(array, 13, 1));
		// Read from offset 9, between the catalogue code (3 to 8) and the data code (13).
		data.setApplicablePartNumberModelsNo(Utils.arr2int(array, 9));
		data.setCatalogueCode(this.parseString(array, 3, 6));
		data.setAddAndDelCode(this.parseString(array, 2, 1));
		data.setId(this.generateId());
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return this.restriction;
	}
}
