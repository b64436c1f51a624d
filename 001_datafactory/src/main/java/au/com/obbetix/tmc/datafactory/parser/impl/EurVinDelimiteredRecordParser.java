/*
 * Maps one already-split CSV line into an EurVinDataRecord, copying seven of its thirteen columns
 * and adding a reversed VIN and a fresh id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CsvDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.EurVinDataRecord;

import java.text.ParseException;

import org.apache.commons.lang.ArrayUtils;

public class EurVinDelimiteredRecordParser extends CsvDelimiteredRecordParser
{
    private static final int RECORD_LENGTH = 13;

    public EurVinDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
    {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }

    public IDataRecord parseRecord(String[] line) throws ParseException
    {
        EurVinDataRecord record = new EurVinDataRecord(metaData);
        record.setVin(line[0]);
        record.setModelCode(line[1]);
        record.setFramePrefix(line[2]);
        record.setProdDate(line[3]);
        record.setColorCode(line[4]);
        // Column 5 is skipped, and columns 8 through 12 are never read.
        record.setEngineCode(line[6]);
        record.setDistributorCode(line[7]);
        // Reverses a copied character array in place, so "ABC123" gives "321CBA".
        char[] vinReverse = record.getVin().toCharArray();
        ArrayUtils.reverse(vinReverse);
        record.setVinReverse(String.valueOf(vinReverse));
        record.setId(generateId());
        return record;
    }

	/**
	 * Thirteen columns, while parseRecord reads indexes 0 through 7 only.
	 */
	protected int getExpectedRecordLength()
	{
		return RECORD_LENGTH;
	}
}
