/*
 * Decodes fixed-width byte records into ChohinDataRecord objects. A 56-byte record fills every
 * field, a 42-byte record fills only the key fields, and any other length throws
 * RecordParseException. For SMARTSTORE repositories the region is cleared before the fields are
 * read, and each successful record gets a generated id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.ChohinDataRecord;

public class ChohinRawRecordParser extends RawRecordParser {

  private static final int LAST_FIELD_LENGTH = 1;
  private static final int MAX_RECORD_LENGTH = 56;
  private static final int MIN_RECORD_LENGTH = 56;
  private static final int KEY_ONLY_RECORD_LENGTH = 42;
  
  /**
   * Minimum and maximum are both 56, so the only full length is exactly 56 bytes, while 42 is the
   * key-only length.
   */
  private RecordLengthRestriction restriction = new RecordLengthRestriction(
      MIN_RECORD_LENGTH,
      MAX_RECORD_LENGTH,
      KEY_ONLY_RECORD_LENGTH
    );

  public ChohinRawRecordParser(MetaData metaData, String parentDirectory,
      SourceProcessMonitor sourceProcessMonitor) {
    super(metaData, parentDirectory, sourceProcessMonitor);
  }

  public AbstractDataRecord parseRawRecord(byte[] rawRecord, int recordLength) throws RecordParseException {

    ChohinDataRecord record = new ChohinDataRecord(this.metaData);
      
    if (super.repositoryType.equals(RepositoryType.SMARTSTORE)) {
    	record.setMetaSourceRegion("");//SMARTSTORE records get no region
    }

    //Cases are in decreasing size to utilise the fall through effect, sub-optimal but readable
    switch (recordLength) {
      case MAX_RECORD_LENGTH:
        // The offset and length pairs of the three trailing fields tile bytes 42 to 55: 42+5=47,
        // 47+8=55, 55+1=56.
        record.setInvalidFlag(parseString(rawRecord, 55, 1));
        record.setProdDateTo(parseString(rawRecord, 47, 8));
        record.setRecordNo(parseString(rawRecord, 42, 5));
      case KEY_ONLY_RECORD_LENGTH:
        // The key fields tile bytes 2 to 41 with no gap (2+1=3, 3+10=13, 13+2=15, 15+4=19,
        // 19+3=22, 22+10=32, 32+2=34, 34+8=42), so a 42-byte record ends right after the
        // production date from field; bytes 0 and 1 are not read here.
        record.setProdDateFrom(parseString(rawRecord, 34, 8));
        record.setInterchangeableAuxiliaryCode(parseString(rawRecord, 32, 2));
        record.setInterchangeablePartNumber(parseString(rawRecord, 22, 10));
        record.setSalesPoleCode(parseString(rawRecord, 19, 3));
        record.setOeSupplyCode(parseString(rawRecord, 15, 4));
        record.setAuxiliaryCode(parseString(rawRecord, 13, 2));
        record.setPartNumber(parseString(rawRecord, 3, 10));
        record.setAddAndDelCode(parseString(rawRecord, 2, 1));
        break;
      default:
        throw new RecordParseException("Wrong length: " + recordLength);
    }

    record.setId(generateId());
    
    return record;

  }
  
  public RecordLengthRestriction getRecordLengthRestriction() {
    return this.restriction;
  }

}
