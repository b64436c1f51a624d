package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.EurVinSpecCodesDataRecord;

import org.apache.log4j.Logger;

/**
 * Fixed-length record parser implementation for Eur VIN spec codes data
 *
 */
public class EurVinSpecCodesTextFixedRecordParser extends TextFixedRecordParser {

    private static final Logger LOG = Logger.getLogger(UsaVINTextFixedRecordParser.class);
    
    /**
     * Only records of exactly this length are parsed. The last field ends at 237 + 7 = 244, so the
     * final 3 characters are not read.
     */
    private static final int MAX_RECORD_LENGTH = 247;
    
    /**
     * Constructor
     *
     * @param metaData MetaData object containing {@link FieldMeta} data
     * @param parentDirectory parent directory
     * @param sourceProcessMonitor Process monitor for this process
     */
    public EurVinSpecCodesTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectory, sourceProcessMonitor);
        
    }    

    @Override
    public IDataRecord parseTextFixedRecord(String line, int recordLength)throws RecordParseException {
        EurVinSpecCodesDataRecord record = new EurVinSpecCodesDataRecord(super.metaData);
         
        if(recordLength == MAX_RECORD_LENGTH){   
            record.setVin(parseString(line, 0, 17));
            record.setSsn(parseString(line, 17, 2));
            record.setVehicleCode(parseString(line, 19, 4));                    
            record.setTrimCode(parseString(line, 23, 4));
            record.setColorCode(parseString(line, 27, 4));
            // Spec codes are a raw 200-character substring (31..230), taken without the trimming
            // or processing that parseString applies.
            record.setSpecCodes(line.substring(31, 231));
            record.setFramePrefix(parseString(line, 231, 6));
            record.setFrameNo(parseString(line, 237, 7));
                                       
	    //This contains the Vin number in reverse form. 
	    //Used for fast look up where your search field contains leading wildcards.
            record.setVinReverse(Utils.reverse(record.getVin()));
            record.setId(super.generateId());        
        }
        else{
            // A record of any other length is logged and returned as null instead of throwing, so
            // callers must allow null.
            LOG.error("Wrong length: "+recordLength+": Record is skipped -> "+line);
            record = null;
        }       
        return record;
    }

}
