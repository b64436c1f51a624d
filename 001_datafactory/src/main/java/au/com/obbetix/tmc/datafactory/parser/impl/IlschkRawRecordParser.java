/*
 * Builds an IlschkDataRecord from either a 6-byte key-only record or a 206-byte record carrying
 * 200 bytes of illustration comments, rejecting other lengths with RecordParseException. The
 * comment number and add/delete code are read for both forms. Every record is tagged with the
 * language derived once in the constructor from the source file name.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.IlschkDataRecord;

public class IlschkRawRecordParser extends RawRecordParser {
	private static final int LAST_FIELD_LENGTH = 200;
	private static final int MAX_RECORD_LENGTH = 206;
	private static final int MIN_RECORD_LENGTH = 7;
	private static final int KEY_ONLY_RECORD_LENGTH = 6;

	/**
	 * The language of this parser's source file, taken from the file name.
	 */
	private String language;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public IlschkRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
		// Runs after super so metaData is available. A stripped name shorter than two characters
		// makes getLanguageCode throw StringIndexOutOfBoundsException.
		language = Utils.convertLanguageCodeToIso(getLanguageCode());
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		IlschkDataRecord data = new IlschkDataRecord(super.metaData);
		switch (recordLength) {
		case KEY_ONLY_RECORD_LENGTH:
			break;

		case MAX_RECORD_LENGTH:
			// Offsets 6 to 205 are read with parseString. Unlike the language field, the text is
			// not decoded with the file language.
			data.setIllustComments(this.parseString(array, 6, LAST_FIELD_LENGTH));
			break;

		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}

		// Offsets 3 to 5, which is why a key-only record is 6 bytes.
		data.setIllustCommentNo(this.parseString(array, 3, 3));
		data.setAddAndDelCode(this.parseString(array, 2, 1));
		data.setId(this.generateId());
		data.setLanguage(language);
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return this.restriction;
	}

	// function to get language code from metadata file name
	public String getLanguageCode() {
		String metaSourcename = metaData.getMetaSourcename();

		// The indexes come from the stripped name but are applied to the full name, so the
		// stripped name must be its prefix. For example, "CHKJA.txt" stripped to "CHKJA" gives
		// "JA".
		String languageCode = metaSourcename.substring(Utils.ridOffFileExtension(metaSourcename).length() - 2,
				Utils.ridOffFileExtension(metaSourcename).length());

		return languageCode;
	}
}
