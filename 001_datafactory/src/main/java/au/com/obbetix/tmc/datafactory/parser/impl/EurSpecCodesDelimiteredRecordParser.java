package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.EurSpecCodesDataRecord;

import java.text.ParseException;

/**
 * Parses semicolon-separated spec code rows; a line containing "SSN_CODE" is treated as a header
 * and gives null.
 */
public class EurSpecCodesDelimiteredRecordParser extends DelimiteredRecordParser 
{

    private static final int RECORD_LENGTH = 7;

    public EurSpecCodesDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) 
    {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }

    public IDataRecord parseDelimiteredRecord(String line) throws ParseException
    {
        EurSpecCodesDataRecord record = new EurSpecCodesDataRecord(metaData);
        
        //skip all header line
        if (!line.contains("SSN_CODE"))
        {
        	// Quotes are removed before splitting, so a quoted semicolon still splits the field.
        	line = line.replace("\"", "");
            String[] values = line.split(";");

            // Extra columns beyond seven are ignored; fewer than seven throws.
            if (values.length < RECORD_LENGTH)
            {
                throw new ParseException("Record must contain at least " + RECORD_LENGTH + " records. Actual record is: " + line, 0);
            }
        
	        record.setSsn(Utils.notNull(values[0]));
	        record.setSpecDigit(Utils.notNull(values[1]));
	        record.setSpecDigitDesc(Utils.notNull(values[2]));
	        record.setSpecSign(Utils.notNull(values[3]));
	        record.setSpecSignDesc(Utils.notNull(values[4]));
	        record.setFromDate(Utils.notNull(values[5]));
	        record.setToDate(Utils.notNull(values[6]));
	        record.setId(generateId());
        }
        else
        {
        	record = null;
        }
        return record;
    }
}
