/*
 * Turns fixed-layout byte records into FigmeiDataRecord objects holding a figure number, an
 * add/delete code, the source language and, for full-length records, a title decoded in that
 * language. The language is worked out once in the constructor from the meta source name and then
 * stamped on every record. parseRawRecord accepts only the key-only and full lengths and throws
 * for any other.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.FigmeiDataRecord;

import org.apache.log4j.Logger;

/**
 * A parser for Insight/CPS Group details.
 *
 */
public class FigmeiRawRecordParser extends RawRecordParser {
    private static final Logger logger = Logger.getLogger(FigmeiRawRecordParser.class);
    /**
     * The title fills the record after the 7 key bytes: 124 - 4 = 120 bytes, so a full record is 4
     * + 3 + 120 = 127 bytes.
     */
    private static final int LAST_FIELD_LENGTH = 124 - 4;
    private static final int MAX_RECORD_LENGTH = 4 + 3 + LAST_FIELD_LENGTH;
    private static final int MIN_RECORD_LENGTH = 4 + 3 + 1;
    private static final int KEY_ONLY_RECORD_LENGTH = 7;

    /**
     * The language of this parser's source file, taken from the file name.
     */
    private String language;
    /**
     * Built once from the constants at construction and handed out unchanged by
     * getRecordLengthRestriction.
     */
    private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

    /**
     * Constructor
     *
     * @param metaData MetaData object containing {@link MetaData} data
     * @param parentDirectory String containing parent directory
     * @param sourceProcessMonitor Process monitor for this process
     */
    public FigmeiRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectory, sourceProcessMonitor);
        // Runs after super so that metaData is available to getLanguageCode; a name with fewer
        // than two characters before its extension makes substring throw
        // StringIndexOutOfBoundsException here.
        language = Utils.convertLanguageCodeToIso(getLanguageCode());
    }

    @Override
    public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
        FigmeiDataRecord data = new FigmeiDataRecord(super.metaData);

        switch (recordLength) {
            // A 127-byte record decodes bytes 7 to 126 as the title and then falls through to the
            // shared key fields; a 7-byte record carries only the key.
            case MAX_RECORD_LENGTH:
                String sectionDesc = "";
                // A decoding failure is only logged, so the record is still returned with an empty
                // title instead of being rejected.
                try {
                    sectionDesc = Utils.byteToLanguage(array, (3 + 4), LAST_FIELD_LENGTH, language).trim();
                } catch (Exception e) {
                    logger.warn("Error during encoding : " + data.getFigTitle()
                            + ";" + e.getMessage());
                }
                data.setFigTitle(sectionDesc);
            case KEY_ONLY_RECORD_LENGTH:
                break;
            default:
                throw new RecordParseException("Wrong length: " + recordLength);
        }

        // The key fields are read for both accepted lengths: figure number in bytes 3 to 6 and
        // add/delete code in byte 2.
        data.setFigNo(parseString(array, 3, 4));
        data.setAddAndDelCode(parseString(array, 2, 1));
        data.setId(generateId());
        data.setLanguage(language);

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

    public String getLanguageCode() {
        String metaSourcename = metaData.getMetaSourcename();
        // Takes the two characters that end where the name without its extension ends, so the
        // language code must sit just before the extension.
        String languageCode = metaSourcename.substring(Utils.ridOffFileExtension(metaSourcename).length() - 2, Utils.ridOffFileExtension(metaSourcename).length());
        return languageCode;

    }
}
