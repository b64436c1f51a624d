/*
 * Parses a raw byte record into a KigDataRecord whose language comes from the meta source file
 * name. A 91-byte record adds a 70-byte characteristic code meaning, decoded in that language,
 * before falling through to the 21-byte key layout. A 21-byte record gets only the key fields, and
 * every other length throws RecordParseException. A failure while decoding the meaning is logged
 * rather than thrown, so the record is still produced.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.KigDataRecord;

import org.apache.log4j.Logger;

public class KigRawRecordParser extends RawRecordParser {

	private static final Logger logger = Logger.getLogger(KigRawRecordParser.class);

	private static final int LAST_FIELD_LENGTH = 70;
	/**
	 * 70 + 21 = 91, so the meaning runs from offset 21 to the record's end.
	 */
	private static final int MAX_RECORD_LENGTH = LAST_FIELD_LENGTH + 21;
	private static final int MIN_RECORD_LENGTH = 22;
	private static final int KEY_ONLY_RECORD_LENGTH = 21;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(
			MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public KigRawRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength)
			throws RecordParseException {
		KigDataRecord data = new KigDataRecord(super.metaData);

		// Computed before the switch because both layouts store it via setLanguage, and the full
		// layout also uses it to decode the meaning.
		String language = Utils.convertLanguageCodeToIso(getLanguageCode());

		if (super.repositoryType.equals(RepositoryType.SMARTSTORE))
			data.setMetaSourceRegion("");

		switch (recordLength) {
		case MAX_RECORD_LENGTH:
			String description = "";
			// If byteToLanguage throws, description stays empty; if only setLanguageSpecificField
			// throws, the already trimmed text is kept. Either way the meaning is set below and
			// parsing goes on.
			try {
				description = Utils.byteToLanguage(array, 21, LAST_FIELD_LENGTH, language).trim();
				if (super.repositoryType != null
						&& super.repositoryType.equals(RepositoryType.SMARTSTORE)) {
					Utils.setLanguageSpecificField(data, language, description);
				}
			} catch (Exception e) {
				logger.warn("Error during encoding CharacteristicCodeMeaning: " + description
						+ ";" + e.getMessage());
			}
			data.setCharacteristicCodeMeaning(description);
		// Reached by fall-through from the 91-byte case as well as directly for 21-byte records.
		case KEY_ONLY_RECORD_LENGTH:
			data.setCharacteristicCode(parseString(array, 11, 10));
			data.setCharacteristicGroupNo(parseString(array, 9, 2));
			data.setCatalogueCode(parseString(array, 3, 6));
			data.setAddAndDelCode(parseString(array, 2, 1));
			data.setId(generateId());
			data.setLanguage(language);
			break;
		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return restriction;
	}

	/**
	 * Takes the last two characters of the meta source name before its extension; a shorter name
	 * throws StringIndexOutOfBoundsException.
	 */
	public String getLanguageCode() {
		String metaSourcename = Utils.ridOffFileExtension(metaData.getMetaSourcename());
		// For a base name of ABCDE this yields DE.
		String languageCode = metaSourcename.substring(metaSourcename.length() - 2,
				metaSourcename.length());
		return languageCode;
	}

}
