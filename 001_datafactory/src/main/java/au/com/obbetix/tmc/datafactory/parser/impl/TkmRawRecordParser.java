/*
 * Parses fixed-layout byte records into TkmDataRecords. Only a 31-byte record, which carries a
 * 20-byte characteristic group name at offset 11, or an 11-byte key-only record is accepted; any
 * other length raises RecordParseException. The language comes from the last two characters of the
 * source file name and is used both to decode the group name and as the record's language. For
 * SMARTSTORE repositories the region is blanked and the name is also stored in a language-specific
 * field.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.TkmDataRecord;

import org.apache.log4j.Logger;

public class TkmRawRecordParser extends RawRecordParser {

	private static final int MAX_RECORD_LENGTH = 31;
	private static final int LAST_FIELD_LENGTH = 20;
	private static final int MIN_RECORD_LENGTH = 12;
	private static final int KEY_ONLY_RECORD_LENGTH = 11;

	private static final Logger logger = Logger.getLogger(TkmRawRecordParser.class);
	/**
	 * Length limits returned by getRecordLengthRestriction; parseRawRecord itself accepts only the
	 * 31- and 11-byte cases.
	 */
	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public TkmRawRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] rawRecord, int length) throws RecordParseException {
		TkmDataRecord tkmDataRecord = new TkmDataRecord(super.metaData);
		//Region is left empty for SmartStore
		if (super.repositoryType.equals(RepositoryType.SMARTSTORE)) {
			tkmDataRecord.setMetaSourceRegion("");
		}

		String language = Utils.convertLanguageCodeToIso(getLanguageCode());
		//Switch on field length which by extension is also responsible for setting parsed parameters
		switch (length) {
			//Expected full record. Parse the characteristic group name
			case MAX_RECORD_LENGTH: {
				// The plain parse is the value kept if the language-aware decoding below throws;
				// that failure is only logged.
				String chGrpName = Utils.parseString(rawRecord, 11, LAST_FIELD_LENGTH);
					try {
						chGrpName = Utils.byteToLanguage(rawRecord, 11, LAST_FIELD_LENGTH,language);
						if (super.repositoryType != null && super.repositoryType.equals(RepositoryType.SMARTSTORE))
						{							
							Utils.setLanguageSpecificField(tkmDataRecord, language, chGrpName);							
						}						
					} catch (Exception e) {
						logger.warn("Error during encoding CharacteristicGroupName: " + chGrpName + ";" + e.getMessage());
					}
					tkmDataRecord.setCharacteristicGroupName(chGrpName);
					break;
				}

			//Expected only master key and catalogue info
			case KEY_ONLY_RECORD_LENGTH: {
				break;
			}
			default: {
				throw new RecordParseException("Wrong length: " + length);
			}
		}

		//Set other fields
		tkmDataRecord.setCharacteristicGroupNo(parseString(rawRecord, 9, 2));
		// Both lengths share these offsets: byte 2 is the add/delete code, bytes 3–8 the catalogue
		// code and bytes 9–10 the group number, so an 11-byte record ends right after the group
		// number.
		tkmDataRecord.setCatalogueCode(parseString(rawRecord, 3, 6));
		tkmDataRecord.setAddAndDelCode(parseString(rawRecord, 2, 1));
		tkmDataRecord.setId(generateId());
		tkmDataRecord.setLanguage(language);
		return tkmDataRecord;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return restriction;
	}
	
	public String getLanguageCode()
	{
		// If the stripped name is "partsEN", languageCode is "EN"; a stripped name under two
		// characters makes substring throw StringIndexOutOfBoundsException.
		String metaSourcename = Utils.ridOffFileExtension(metaData.getMetaSourcename());
		//the language code is the last two characters of the source name before its extension
		String languageCode = metaSourcename.substring(metaSourcename.length()-2,metaSourcename.length());
		return languageCode;
	}

}
