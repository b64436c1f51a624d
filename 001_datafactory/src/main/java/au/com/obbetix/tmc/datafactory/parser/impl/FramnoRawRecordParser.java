/*
 * Turns fixed-layout byte records into FramnoDataRecord objects describing a frame number prefix
 * with its product year and group, plus, in full-length records, a starting frame number for each
 * month and a model year. Full records are 102 bytes and key-only records 16; parseRawRecord
 * throws for any other length. For SMARTSTORE repositories the record's meta source region is set
 * to empty before parsing.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.FramnoDataRecord;

/**
 * A parser for CPS Vehicle Catalogue model code.
 *
 */
public class FramnoRawRecordParser extends RawRecordParser {
    private static final int LAST_FIELD_LENGTH = 2;
    /**
     * 16 key bytes, twelve 7-byte monthly frame numbers and a 2-byte model year: 16 + 84 + 2 =
     * 102.
     */
    private static final int MAX_RECORD_LENGTH = 16 + (7*12) + LAST_FIELD_LENGTH;
    /**
     * Evaluates to 101, one byte short of a full record.
     */
    private static final int MIN_RECORD_LENGTH = MAX_RECORD_LENGTH - 1;
    private static final int KEY_ONLY_RECORD_LENGTH = 16;
    private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

    /**
     * Constructor
     *
     * @param metaData MetaData object containing {@link FieldMeta} data
     * @param parentDirectory String containing parent directory
     * @param sourceProcessMonitor Process monitor for this process
     */
    public FramnoRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }

    @Override
    public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
    	FramnoDataRecord data = new FramnoDataRecord(super.metaData);
	
        // repositoryType comes from the superclass and is dereferenced here, so it must be set
        // before any record is parsed.
        if (super.repositoryType.equals(RepositoryType.SMARTSTORE)) {
        	data.setMetaSourceRegion("");
        }

        // Offsets are written as a position minus 2: January starts at 18 - 2 = 16, each later
        // month sits 7 bytes on, December at 93, and the model year at 100 ends at the last byte,
        // 101.
        switch (recordLength) {
            // Fields are read from the end backwards, then control falls through to the key fields
            // below, which both accepted lengths share.
            case MAX_RECORD_LENGTH:
                data.setModelYear(parseString(array, 102-2, 2));
                data.setStartingFrameNoForDec(parseString(array, 95-2, 7));
                data.setStartingFrameNoForNov(parseString(array, 88-2, 7));
                data.setStartingFrameNoForOct(parseString(array, 81-2, 7));
                data.setStartingFrameNoForSep(parseString(array, 74-2, 7));
                data.setStartingFrameNoForAug(parseString(array, 67-2, 7));
                data.setStartingFrameNoForJul(parseString(array, 60-2, 7));
                data.setStartingFrameNoForJun(parseString(array, 53-2, 7));
                data.setStartingFrameNoForMay(parseString(array, 46-2, 7));
                data.setStartingFrameNoForApr(parseString(array, 39-2, 7));
                data.setStartingFrameNoForMar(parseString(array, 32-2, 7));
                data.setStartingFrameNoForFeb(parseString(array, 25-2, 7));
                data.setStartingFrameNoForJan(parseString(array, 18-2, 7));
            case KEY_ONLY_RECORD_LENGTH:
                break;
            default:
                throw new RecordParseException("Wrong length: " + recordLength);
        }

        // Key fields inside the first 16 bytes: add/delete code at 2, frame number prefix 3 to 9,
        // product year 10 to 13, frame number group 14 to 15.
        data.setFrameNoGroup(parseString(array, 16-2, 2));
        data.setProductYear(parseString(array, 12-2, 4));
        data.setFrameNoPrefix(parseString(array, 5-2, 7));
        data.setAddAndDelCode(parseString(array, 4-2, 1));

        data.setId(generateId());

        return data;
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
