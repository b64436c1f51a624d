package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.auxiliary.TrimAndColourAuxDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.FrkataDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcDataExchanger;

import java.util.HashSet;
import java.util.Set;

/**
 * A parser for CPS kata details, that is used to eliminate generated models and pick only the primary one.
 *
 */
public class FrkataRawRecordParser extends RawRecordParser {
    private static final int LAST_FIELD_LENGTH = 1;
    /**
     * A full record is 56 bytes and a key-only record is 34 bytes; setting MIN equal to MAX leaves
     * no partial lengths in the restriction.
     */
    private static final int MAX_RECORD_LENGTH = 55 + LAST_FIELD_LENGTH;
    private static final int MIN_RECORD_LENGTH = MAX_RECORD_LENGTH;
    private static final int KEY_ONLY_RECORD_LENGTH = 33 + LAST_FIELD_LENGTH;
    private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);
    
    /* variables used when populating aux data for trim and colour codes. */
    private boolean doTrimAndColourCodeMode;
    private Set<TrimAndColourAuxDataRecord> trimAndColourRecords;

    /**
     * Constructor
     *
     * @param metaData MetaData object containing {@link FieldMeta} data
     * @param parentDirectory String containing parent directory
     * @param sourceProcessMonitor Process monitor for this process
     */
    public FrkataRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }

    @Override
    public FrkataDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
        FrkataDataRecord data = new FrkataDataRecord(super.metaData);
        if(super.repositoryType.equals(RepositoryType.SMARTSTORE))
        	data.setMetaSourceRegion("");
        
        // The whole record is decoded once with the platform default charset and passed to each
        // parseString call alongside the raw bytes.
        String allData = new String(array, 0, recordLength);
	
        switch (recordLength) {
            // This case falls through on purpose, so full records also get the key fields parsed
            // below.
            case MAX_RECORD_LENGTH:
                data.setEstablishCode(parseString(array,allData,55,1));
                data.setOptionPatternNo(parseString(array, allData,51, 4));
                data.setVehicleCode(parseString(array,allData, 47, 4));
                data.setTrimCode(parseString(array, allData,43, 4));
                data.setColourCode(parseString(array,allData, 40, 3));
                // The production month takes bytes 34..39 and the colour code starts right after
                // it at 40, so the offsets must stay contiguous.
                data.setProductionMonth(parseString(array,allData, 34, 6));
            case KEY_ONLY_RECORD_LENGTH:
                break;
            default:
                throw new RecordParseException("Wrong length: " + recordLength);
        }

        String division1= parseString(array, allData, 31, 1);
        String division2 = parseString(array,allData, 32, 2);
	data.setDivision2(division2);
	data.setDivision1(division1);
        data.setModelYearCode(parseString(array,allData, 30, 1)); 
        data.setFrameNo(parseString(array,allData, 23, 7));
        
        // save the model code part after the hyphen as it is.
        String modelCodeAfterHyphen = parseString(array, allData, 10, 13);
        data.setModelCodeAfterHyphen(modelCodeAfterHyphen);
        
        // save the first 7 characters as the frame number prefix.
        String frameNumberPrefix = parseString(array, allData, 3, 7);
        data.setFrameNoPrefix(frameNumberPrefix);
        
        // and finally set the add and delete code of the record.
        data.setAddAndDelCode(parseString(array,allData, 2, 1));
        // The SMARTSTORE model code joins the prefix, division1, division2 and the part after the
        // hyphen, with nulls taken as empty through notNull. This check guards against null,
        // whereas the one at the top of the method does not.
        if(super.repositoryType!= null && super.repositoryType.equals(RepositoryType.SMARTSTORE)){
        	data.setModelCode(Utils.notNull(frameNumberPrefix) + 
			  Utils.notNull(division1) + 
			  Utils.notNull(division2) + 	
			  Utils.notNull(modelCodeAfterHyphen) );
        }
        
	// The reversed frame number is stored in the VIN-reverse field for leading-wildcard lookups.
	data.setVinReverse(Utils.reverse(data.getFrameNo()));
        data.setId(generateId());
        
        /* we need to populate the aux table for trim colour code, 
         * only record unique combinations of trimcode & colourcode*/
        if (doTrimAndColourCodeMode) {
	    // a new aux record is created for each data record.
            TrimAndColourAuxDataRecord trimAndColourRecord = new TrimAndColourAuxDataRecord(data);
            
            // conditional is: ensures that auxdata is validate before adding.
            //		   ensures there is no duplicates
            if (trimAndColourRecord.isValid() && !this.trimAndColourRecords.contains(trimAndColourRecord)) {
                // The set is shared through the data exchanger, so de-duplication covers every
                // parser instance that uses the same exchanger.
                this.trimAndColourRecords.add(trimAndColourRecord);
            }
        }
        
        return data;
    }
    
    /** override so that set repository type first before parsing */
    @Override
    public void setRepositoryType(RepositoryType repositoryType) {
        super.setRepositoryType(repositoryType);
        // Trim and colour auxiliary collection runs only for INFOSTORE.
        this.doTrimAndColourCodeMode = RepositoryType.INFOSTORE.equals(super.repositoryType);

        if (this.doTrimAndColourCodeMode) {
            // The set is created lazily and stored back on the exchanger, so later parsers reuse
            // the same set instead of starting a new one.
            TmcDataExchanger de = (TmcDataExchanger) super.sourceProcessMonitor.getDataExchangeObject();
            Set<TrimAndColourAuxDataRecord> trimAndColourSet 
                    = Set.class.cast(de.getTrimAndColourCodeRecords());
            
            if (trimAndColourSet == null) {
                trimAndColourSet = new HashSet<>();
                de.setTrimAndColourCodeRecords(Set.class.cast(trimAndColourSet));
            }
            
            this.trimAndColourRecords = trimAndColourSet;
        } 
        else {
            this.trimAndColourRecords = null;
        }
        
        // This reassigns the same value that super.setRepositoryType already set.
        super.repositoryType = repositoryType;
    }

    /**
     * Returns the bounds on the length of records accepted by this parser implementation
     *
     * @return RecordLengthRestriction
     */
    public RecordLengthRestriction getRecordLengthRestriction() {
        return restriction;
    }
}
