/*
 * Slices a fixed-width byte record into an EmiDataRecord by fixed offsets. A 14-byte key-only
 * record yields just the key fields, a 21-byte record also yields the illustration number, and any
 * other length raises RecordParseException. Each parsed record gets a fresh id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.EmiDataRecord;

public class EmiRawRecordParser extends RawRecordParser
{
	private static final int LAST_FIELD_LENGTH = 7;
	private static final int MAX_RECORD_LENGTH = 21;
	private static final int MIN_RECORD_LENGTH = 15;
	private static final int KEY_ONLY_RECORD_LENGTH = 14;
    /**
     * Holds minimum 15, maximum 21 and key-only 14, while parseRawRecord accepts only 14 and 21.
     */
    private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

    public EmiRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) 
    {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }
    
	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException
	{
	    EmiDataRecord data = new EmiDataRecord(metaData);
	    
	    switch(recordLength)
	    {
	    	case KEY_ONLY_RECORD_LENGTH:
	    		break;
	    	case MAX_RECORD_LENGTH:
	    		// Starts at offset 14 and takes 7 bytes, 14 through 20, which exactly fills the
	    		// 21-byte record.
	    		data.setIllustrationNo(parseString(array, KEY_ONLY_RECORD_LENGTH, LAST_FIELD_LENGTH));
	    		break;
	        default:
                throw new RecordParseException("Wrong length: " + recordLength);
	    }

    	// These key fields occupy bytes 2 through 13, so both lengths carry them; bytes 0 and 1
    	// are not read.
    	data.setFigNo(parseString(array, 10, 4));
    	data.setIllustratedIndexGroupCode(parseString(array, 9, 1));
    	data.setCatalogueCode(parseString(array, 3, 6));
    	data.setAddAndDelCode(parseString(array, 2, 1));
    	
    	data.setId(generateId());

		return data;
	}
	
    public RecordLengthRestriction getRecordLengthRestriction()
    {
        return restriction;
    }
}
