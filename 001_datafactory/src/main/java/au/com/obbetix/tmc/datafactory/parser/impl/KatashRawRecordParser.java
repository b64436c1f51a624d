/*
 * Splits a raw byte record into a KatashDataRecord: catalogue code, model year, product year and
 * production month from the first 12 bytes, then the rest minus the final byte as one junk field.
 * No length is checked, and getRecordLengthRestriction returns null.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.KatashDataRecord;

public class KatashRawRecordParser extends RawRecordParser {

	public KatashRawRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public KatashDataRecord parseRawRecord(byte[] array, int recordLength)
			throws RecordParseException {
		KatashDataRecord data = new KatashDataRecord(super.metaData);

		// For the SMARTSTORE repository the source region is blanked before any field is filled.
		if (super.repositoryType.equals(RepositoryType.SMARTSTORE))
			data.setMetaSourceRegion("");

		data.setCatalogueCode(parseString(array, 0, 6));
		data.setModelYear(parseString(array, 6, 2));
		data.setProductYear(parseString(array, 8, 2));
		data.setProductionMonth(parseString(array, 10, 2));
		// For a 30-byte record this takes 30 - 1 - 12 = 17 bytes, offsets 12 to 28, leaving the
		// last byte out.
		data.setJunk(parseString(array, 12, recordLength - 1 - 12));
		data.setId(generateId());
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return null;
	}
}
