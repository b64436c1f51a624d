/*
 * Decodes 15-byte option records from raw bytes into an option code, option pattern number,
 * vehicle code and add/delete code, with an id from generateId. Any other length throws
 * RecordParseException. A string of the whole record is built first and passed to each parseString
 * call along with the bytes.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.SiyoptDataRecord;

public class SiyoptRawRecordParser extends RawRecordParser {
	
	private static final int LAST_FIELD_LENGTH = 4;
	private static final int MAX_RECORD_LENGTH = 11 + LAST_FIELD_LENGTH; // 15
	private static final int MIN_RECORD_LENGTH = 4 + 4 + 4; 					 // 12
	/**
	 * Equal to MAX_RECORD_LENGTH, so the single accepted length, 15, is also the key-only length
	 * given to the restriction.
	 */
	private static final int KEY_ONLY_RECORD_LENGTH = MAX_RECORD_LENGTH;		 // 15
	
	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public SiyoptRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}
	
	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		SiyoptDataRecord data = new SiyoptDataRecord(super.metaData);
		if(super.repositoryType.equals(RepositoryType.SMARTSTORE)) {
			data.setMetaSourceRegion("");
		}

		// Uses the platform default charset and covers only the first recordLength bytes.
		String allData = new String(array, 0, recordLength);
		
		switch (recordLength) {
			case MAX_RECORD_LENGTH: // ASCII String
				// The fields sit at fixed offsets: option code in bytes 11 to 14, pattern number
				// in 7 to 10, vehicle code in 3 to 6, and add/delete code in byte 2.
				data.setOptionCode(parseString(array, allData, 11, LAST_FIELD_LENGTH));
				data.setOptionPatternNo(parseString(array, allData, 7, 4));
				data.setVehicleCode(parseString(array, allData, 3, 4));
				data.setAddAndDelCode(parseString(array, allData, 2, 1));

				data.setId(generateId());
				return data;
			default:
				throw new RecordParseException("Wrong length: " + recordLength);
		}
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
		// A name whose stem has ten characters gives substring(8, 10).
		String languageCode = metaSourcename.substring((Utils.ridOffFileExtension(metaSourcename).length() - 2), Utils.ridOffFileExtension(metaSourcename).length());
		return languageCode;
	}	
}
