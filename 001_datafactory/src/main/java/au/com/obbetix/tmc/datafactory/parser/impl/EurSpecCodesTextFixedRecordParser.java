/*
 * Turns fixed-width text lines into EurSpecCodesDataRecord objects. Header lines return null, and
 * so does any line that is not exactly 104 characters long after quote cleanup.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.EurSpecCodesDataRecord;

import org.apache.log4j.Logger;

public class EurSpecCodesTextFixedRecordParser extends TextFixedRecordParser 
{

    private static final Logger LOG = Logger.getLogger(UsaVINTextFixedRecordParser.class);
    
    private static final int MAX_RECORD_LENGTH = 104;

    public EurSpecCodesTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) 
    {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }

    @Override
    public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException
    {
    	EurSpecCodesDataRecord record = null;
        //skip all header line
        if (!line.contains("SSN_CODE"))
        {
        	// Cleanup runs before the length check, so the 104 applies to the cleaned text: each
        	// run of four double quotes becomes one, and then Utils.replaceEnclosingQuotes is
        	// applied.
        	line = line.replace("\"\"\"\"", "\"");
        	line = Utils.replaceEnclosingQuotes(line);
        	
            if(line.length() == MAX_RECORD_LENGTH)
    		{
	    		record = new EurSpecCodesDataRecord(metaData);
		        // The single characters at offsets 2, 4, 45, 49, 90 and 97 lie between fields and
		        // are not read; the last field, 98 through 103, ends exactly at 104.
		        record.setSsn(parseString(line, 0, 2));
		        record.setSpecDigit(parseString(line, 3, 1));
		        record.setSpecDigitDesc(parseString(line, 5, 40));
		        record.setSpecSign(parseString(line, 46, 3));
		        record.setSpecSignDesc(parseString(line, 50, 40));
		        record.setFromDate(parseString(line, 91, 6));
		        record.setToDate(parseString(line, 98, 6));
		        record.setId(generateId());
    		}
    		else
			{
				// Logs the recordLength argument, which can differ from the cleaned length that
				// was tested.
				LOG.error("Wrong length: " + recordLength + ": Record is skipped -> "  + line);
				record = null;
			}
        }
        return record;
    }

}
