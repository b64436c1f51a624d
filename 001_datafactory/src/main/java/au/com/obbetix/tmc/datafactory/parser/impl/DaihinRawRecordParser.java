/*
 * Slices one fixed-width byte record into a DaihinDataRecord by fixed offsets. Only a 48-byte
 * key-only record or a full 123-byte record is parsed, and any other length raises
 * RecordParseException. The full form adds the fields from offset 48 onward. Both forms share the
 * key fields below offset 48, and every parsed record gets a fresh id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.DaihinDataRecord;

public class DaihinRawRecordParser extends RawRecordParser
{
	private static final int LAST_FIELD_LENGTH = 30;
	private static final int MAX_RECORD_LENGTH = 123;
	private static final int MIN_RECORD_LENGTH = 94;
	private static final int KEY_ONLY_RECORD_LENGTH = 48;
	private static final String DEFAULT_MAIN_CODE = "1";
    /**
     * Built from all three length constants, though parseRawRecord itself accepts only 48 and 123.
     */
    private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

    public DaihinRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) 
    {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }
    
	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException
	{
	    DaihinDataRecord data = new DaihinDataRecord(metaData);
	    // Only the first recordLength bytes are decoded, using the platform default charset.
	    String allData = new String(array, 0, recordLength);
	    
	    switch(recordLength)
	    {
	    	case KEY_ONLY_RECORD_LENGTH:
	    		break;
	    	case MAX_RECORD_LENGTH:
	    		// The comment field runs from offset 123 - 30 = 93 through byte 122.
	    		data.setComment(parseString(array, allData, MAX_RECORD_LENGTH-LAST_FIELD_LENGTH, LAST_FIELD_LENGTH));
	    		data.setQuantity(parseString(array, allData, 91, 2));
	    		data.setSetMark(parseString(array, allData, 89, 2));
	    		data.setSelectType(parseString(array, allData, 87, 2));
	        	data.setMainCodeForPluralSubstitutedPno(parseString(array, allData, 86, 1));
	        	data.setSubstitutedType(parseString(array, allData, 84, 2));
	        	data.setSdCode(parseString(array, allData, 82, 2));
	    		data.setProdDate(parseString(array, allData, 74, 8));
	    		data.setEciNo(parseString(array, allData, 54, 20));
	    		data.setPartTypeCode(parseString(array, allData, 48, 6));
	    		break;
	        default:
                throw new RecordParseException("Wrong length: " + recordLength);
	    }

	    // The key fields end before offset 48, so both accepted lengths carry them; bytes 0 and 1
	    // are not read.
	    data.setSubstitutedPartNumber(parseString(array, allData, 28, 20));
		data.setPartNumber(parseString(array, allData, 8, 20));
    	data.setSalesAreaCode(parseString(array, allData, 3, 5));
    	data.setAddAndDelCode(parseString(array, allData, 2, 1));
    	
    	data.setId(generateId());

    	// This check runs after the length-specific parsing, so it replaces the main code read
    	// from offset 86 with "1". A key-only record never has its substituted type set here.
    	if("02".equals(data.getSubstitutedType()))
    	{
    		DefaultMainCode(data);
    	}

		return data;
	}
	
    public RecordLengthRestriction getRecordLengthRestriction()
    {
        return restriction;
    }
    
    private void DefaultMainCode(DaihinDataRecord data)
    {
    	data.setMainCodeForPluralSubstitutedPno(DEFAULT_MAIN_CODE);
    }	
}
