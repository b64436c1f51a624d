/*
 * Decodes fixed-length abbreviation records from raw bytes. A 23-byte record holds only the key
 * fields, and a 129-byte record adds a 106-byte description decoded in the file's language, which
 * the constructor derives from the source name. Any other length throws RecordParseException. Both
 * accepted lengths then get the abbreviation, add/delete code, id and language.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.RyakugDataRecord;

import org.apache.log4j.Logger;

public class RyakugRawRecordParser extends RawRecordParser {
	
	private static final int LAST_FIELD_LENGTH = 106;
	/**
	 * 23 key bytes plus the description make 129 bytes, the only length besides
	 * KEY_ONLY_RECORD_LENGTH that parseRawRecord accepts.
	 */
	private static final int MAX_RECORD_LENGTH = 23 + LAST_FIELD_LENGTH;
	private static final int MIN_RECORD_LENGTH = 24;
	/**
	 * 23 bytes: a key-only record ends here, and in a full record the description starts at this
	 * offset.
	 */
	private static final int KEY_ONLY_RECORD_LENGTH = MIN_RECORD_LENGTH - 1;
	private static final Logger logger = Logger.getLogger(RyakugRawRecordParser.class);
	private String language;
	
	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public RyakugRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
		// The language of this parser's source file, taken from the file name.
		language = Utils.convertLanguageCodeToIso(getLanguageCode());
	}
	
	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		RyakugDataRecord data = new RyakugDataRecord(super.metaData);
		if(super.repositoryType.equals(RepositoryType.SMARTSTORE)) {
			data.setMetaSourceRegion("");
		}
		
		switch (recordLength) {
			
			case KEY_ONLY_RECORD_LENGTH: // ASCII String
				break;
			case MAX_RECORD_LENGTH: // Character String
				String description = "";
				// The description comes from bytes 23 to 128. If decoding throws, it stays empty;
				// if only setLanguageSpecificField throws, it keeps the decoded text. Either way
				// it is stored after the warning.
				try{
					// The description follows the key fields
					description = Utils.byteToLanguage(array, KEY_ONLY_RECORD_LENGTH, LAST_FIELD_LENGTH, language).trim();
					if(super.repositoryType != null && super.repositoryType.equals(RepositoryType.SMARTSTORE)) {
						Utils.setLanguageSpecificField(data, language, description); // Set generic field
					}
				}
				catch(Exception ex) {
					logger.warn("Error during encoding MeaningOfAbbreviation: " + description + ";" + ex.getMessage());
				}
				data.setMeaningOfAbbreviation(description);
				break;
			default:
				throw new RecordParseException("Wrong length: " + recordLength);
		}

		
		// These key fields are read for both accepted lengths: the abbreviation from bytes 3 to 22
		// and the add/delete code from byte 2.
		data.setAbbreviation(parseString(array, 3, 20));
		data.setAddAndDelCode(parseString(array, 2, 1));
		
		data.setId(generateId());
		data.setLanguage(language);
		
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return restriction;
	}
	
	/**
	 * Return language code, the last two characters of the meta source name without its extension
	 */
	public String getLanguageCode()
	{
		String metaSourcename = metaData.getMetaSourcename();
		// Takes the last two characters of the name without its extension, indexed into the full
		// name. A stem of eight characters gives substring(6, 8).
		String languageCode = metaSourcename.substring((Utils.ridOffFileExtension(metaSourcename).length() - 2), Utils.ridOffFileExtension(metaSourcename).length());
		return languageCode;
	}	
}
