package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.IllustTextDataRecord;

/**
 * There is no key-only length, so only 13-byte records are accepted.
 */
public class IllustTextRawRecordParser extends RawRecordParser {
	private static final int LAST_FIELD_LENGTH = 12;
	private static final int MAX_RECORD_LENGTH = 13;
	private static final int MIN_RECORD_LENGTH = 2;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH);

	private String illustrationNo;
	private boolean deleteFlag = true;

	/**
	 * The illustration number is taken from the source file name without its extension.
	 * 
	 * @param metaData
	 * @param parentDirectory
	 * @param sourceProcessMonitor
	 * @throws Exception
	 */
	public IllustTextRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) throws Exception {
		super(metaData, parentDirectory, sourceProcessMonitor);
		// Every record from this source is tagged with the file's base name as the illustration
		// number.
		illustrationNo = Utils.ridOffFileExtension(super.metaData.getMetaSourcename());

		if (doMonitoring)
			getSourceProcessMonitor().addUpdatedIllustration(metaData.getMetaSourceRegion(), illustrationNo);
	}

	@Override
	public IDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		// existing records of this illustration are deleted once, before the first record is parsed
		if (deleteFlag) {
			String query = "meta_documenttype:ILLUSTTEXT IllustrationNo:" + illustrationNo;
			try {

				// Deletes this illustration's ILLUSTTEXT documents. The flag is cleared only after the query
				// succeeds, so a failed delete is retried on the next record.
				super.getStorageBuilder().sendHotDeleteQuery(query);

				deleteFlag = false;

			} catch (Exception e) {
				// The delete failure is rethrown as a parse error, and the record is never built.
				throw new RecordParseException(e.getLocalizedMessage());
			}
		}
		IllustTextDataRecord data = new IllustTextDataRecord(super.metaData);
		switch (recordLength) {

		case MAX_RECORD_LENGTH:
			// Byte 0 is the code and bytes 1 to 12 are the text.
			data.setText(this.parseString(array, 1, LAST_FIELD_LENGTH));
			data.setCode(this.parseString(array, 0, 1));
			data.setIllustrationNo(illustrationNo);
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

	/**
	 * Skips the initial delete query.
	 */
	public void enableTestMode() {
		deleteFlag = false;
	}

}
