package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.FgiDataRecord;

/**
 * A parser for CPS FileNet gearishens. The target set is a mapping from a PartNumber to a set of figurenos.
 *
 */
public class FgiRawRecordParser extends RawRecordParser {
    private static final int LAST_FIELD_LENGTH = 4;
    /**
     * 27 key bytes plus the 4-byte figure number gives 31.
     */
    private static final int MAX_RECORD_LENGTH = 27 + LAST_FIELD_LENGTH;
    private static final int MIN_RECORD_LENGTH = 28;
    private static final int KEY_ONLY_RECORD_LENGTH = 27;

    /**
     * A record of 28 to 30 bytes falls within the restriction's bounds, but parseRawRecord rejects
     * every length except 27 and 31.
     */
    private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

    /**
     * Constructor
     *
     * @param metaData MetaData object containing {@link FieldMeta} data
     * @param parentDirectory String containing parent directory
     * @param sourceProcessMonitor Process monitor for this process
     */
    public FgiRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }

    @Override
    public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
        FgiDataRecord data = new FgiDataRecord(super.metaData);

        switch (recordLength) {
            // This case falls through on purpose: a full record reads the figure number and then
            // shares the key-field parsing below.
            case MAX_RECORD_LENGTH:
                data.setFigNo(parseString(array, KEY_ONLY_RECORD_LENGTH, LAST_FIELD_LENGTH));
            case KEY_ONLY_RECORD_LENGTH:
                break;
            default:
                throw new RecordParseException("Wrong length: " + recordLength);
        }

        // The key fields live in bytes 2..26 and are read for both accepted lengths.
        data.setPartNameCode(parseString(array, 21, 6));
        data.setPartNumber(parseString(array, 9, 12));
        data.setCatalogueCode(parseString(array, 3, 6));
        data.setAddAndDelCode(parseString(array, 2, 1));
        data.setId(generateId());

        return data;
    }

    /**
     * Returns the bounds on the length of records accepted by this parser implementation
     */
    public RecordLengthRestriction getRecordLengthRestriction() {
        return restriction;
    }
}
