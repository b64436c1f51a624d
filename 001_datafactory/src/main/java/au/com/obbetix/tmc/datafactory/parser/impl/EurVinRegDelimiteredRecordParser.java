package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CsvDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.EurVinRegDataRecord;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;

/**
 * Character-delimited record parser for Eur Registration data.
 *
 */
public class EurVinRegDelimiteredRecordParser extends CsvDelimiteredRecordParser {
    
    /**
     * Each delimited line must hold exactly two fields: the VIN and the registration.
     */
    private static final int RECORD_LENGTH = 2;
    
    /**
     * The country code of this parser's source, taken from the meta source name at construction.
     */
    private String countryCode;
    
    /**
     * Constructor
     *
     * @param metaData MetaData object containing {@link FieldMeta} data
     * @param parentDirectory parent directory
     * @param sourceProcessMonitor Process monitor for this process
     */
    public EurVinRegDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectory, sourceProcessMonitor);
        countryCode = getCountryCode();
        
    }    

    public IDataRecord parseRecord(String[] line) throws ParseException {
        EurVinRegDataRecord record = new EurVinRegDataRecord(super.metaData);
        // Only the first two fields are read; a line with fewer than two fields throws
        // ArrayIndexOutOfBoundsException.
        String vin = Utils.ridOffWhitespaces(line[0]);       
        record.setVin(vin);
        // Whitespace and hyphens are removed from the registration, e.g. "AB-12 3" becomes
        // "AB123".
        record.setRego(Utils.ridOffChar(Utils.ridOffWhitespaces(line[1]),"-"));        
        record.setVinReverse(StringUtils.reverse(vin));
        record.setCountryCode(countryCode);

        record.setId(super.generateId());
        return record;
    }


    public String getCountryCode(){
        // The meta source name must be at least 10 characters long, or substring throws.
        String metaSourcename = metaData.getMetaSourcename();
        //the country code is taken from characters 7 to 9 of the meta source name
        String countryCode = metaSourcename.substring(7, 10);
        return countryCode;
    }
    
    protected int getExpectedRecordLength() {
        return RECORD_LENGTH;
    }
}
