/*
 * Builds a HinmeiDataRecord from either a 9-byte key-only record or a 69-byte record that adds a
 * 60-byte part name. The part name is decoded in the source file's language. That language is
 * worked out once in the constructor from the last two characters of the file name and stamped on
 * every record. Other lengths throw RecordParseException.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.HinmeiDataRecord;

import org.apache.log4j.Logger;

public class HinmeiRawRecordParser extends RawRecordParser {
	private static final Logger logger = Logger.getLogger(HinmeiRawRecordParser.class);

	private static final int LAST_FIELD_LENGTH = 60;
	private static final int MAX_RECORD_LENGTH = 69;
	private static final int MIN_RECORD_LENGTH = 10;
	private static final int KEY_ONLY_RECORD_LENGTH = 9;

	/**
	 * The language of this parser's source file, taken from the file name.
	 */
	private String language;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public HinmeiRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
		// Runs after super so metaData is available. getLanguageCode throws
		// StringIndexOutOfBoundsException if the name without its extension has fewer than two
		// characters.
		language = Utils.convertLanguageCodeToIso(getLanguageCode());
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		HinmeiDataRecord data = new HinmeiDataRecord(super.metaData);

		switch (recordLength) {
		case KEY_ONLY_RECORD_LENGTH:
			break;

		case MAX_RECORD_LENGTH:
			String partName = "";
			try {
				// Bytes 9 to 68 end the record. A decoding failure is logged and leaves the part
				// name empty, so the record is still returned.
				partName = Utils.byteToLanguage(array, 9, LAST_FIELD_LENGTH, language).trim();
			} catch (Exception e) {
				logger.warn("Error during encoding : " + data.getPartName() + ";" + e.getMessage());
			}
			data.setPartName(partName);
			break;

		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}

		// Offsets 3 to 8 hold the part name code, trimmed of padding.
		data.setPartNameCode(this.parseString(array, 3, 6).trim());
		data.setAddAndDelCode(this.parseString(array, 2, 1));
		data.setLanguage(language);
		data.setId(this.generateId());
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return this.restriction;
	}

	// function to get language code from metadata file name
	public String getLanguageCode() {
		String metaSourcename = metaData.getMetaSourcename();

		// The indexes come from the stripped name but are applied to the full name, so the
		// stripped name must be its prefix. For example, "PARTSEN.dat" stripped to "PARTSEN" gives
		// substring(5, 7), which is "EN".
		String languageCode = metaSourcename.substring(Utils.ridOffFileExtension(metaSourcename).length() - 2,
				Utils.ridOffFileExtension(metaSourcename).length());

		return languageCode;
	}
}
