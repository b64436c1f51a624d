/*
 * Maps one already-split CSV line of nine columns into an EurLookupDataRecord, one column per
 * field in column order, and tags it with a fresh id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CsvDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.EurLookupDataRecord;

import java.text.ParseException;

public class EurLookupDelimiteredRecordParser extends CsvDelimiteredRecordParser
{
    private static final int RECORD_LENGTH = 9;

    public EurLookupDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
    {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }

    /**
     * Indexes 0 through 8 are read directly, so a line with fewer than nine values throws
     * ArrayIndexOutOfBoundsException.
     */
    public IDataRecord parseRecord(String[] line) throws ParseException
    {
        EurLookupDataRecord record = new EurLookupDataRecord(metaData);
        record.setVehicleId(line[0]);
        record.setWmi(line[1]);
        record.setVds(line[2]);
        record.setFramePrefix(line[3]);
        record.setModelCode(line[4]);
        record.setBeginDate(line[5]);
        record.setEndDate(line[6]);
        record.setCatId(line[7]);
        record.setPlantCode(line[8]);
        record.setId(generateId());
        return record;
    }

	/**
	 * Nine, which matches the columns that parseRecord reads.
	 */
	protected int getExpectedRecordLength()
	{
		return RECORD_LENGTH;
	}
}
