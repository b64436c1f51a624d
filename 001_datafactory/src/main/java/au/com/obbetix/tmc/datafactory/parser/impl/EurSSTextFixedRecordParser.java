/*
 * Turns fixed-width text lines into EurSSDataRecord objects. Only lines whose first character is
 * "2" and whose length is 84 are kept; all other lines return null.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.EurSSDataRecord;

import org.apache.log4j.Logger;

public class EurSSTextFixedRecordParser extends TextFixedRecordParser 
{
    private static final Logger LOG = Logger.getLogger(UsaVINTextFixedRecordParser.class);
    
    private static final int MAX_RECORD_LENGTH = 84;

    public EurSSTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) 
    {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }

    @Override
    public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException
    {
    	EurSSDataRecord record = new EurSSDataRecord(metaData);
        
        // Lines that do not start with "2" are dropped silently, while a "2" line of the wrong
        // length is logged before it is dropped.
        if ("2".equals(parseString(line, 0, 1)))
        {
       		// Switches on the recordLength argument, not on line.length().
       		switch (recordLength) 
       		{
	        case MAX_RECORD_LENGTH:
	        	record.setRecid(parseString(line, 0, 1));
				record.setPrtno(parseString(line, 1, 15));
	        	record.setSbstcdn(parseString(line, 16, 2));
				record.setSbsprtno(parseString(line, 18, 15));
				// Offset 33, between the substituted part number (18 through 32) and this field,
				// is not read; this field spans 34 through 52.
				record.setQiu(parseString(line, 34, 19));
				record.setId(generateId());
	            break;
	        default:
	            LOG.error("Wrong length: " + recordLength + ": Record is skipped -> "  + line);
	            record = null;
	            break;
	        }
        }
        else
        {
        	record = null;
        }
        return record;
    }
}
