/*
 * Reads fixed-width US supersession text lines into UsaSSDataRecord objects. Only 94-character
 * lines whose first character is "6" produce a record. Every other line yields null, so the caller
 * skips it, and an error is logged only when the length is wrong.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.UsaSSDataRecord;

import org.apache.log4j.Logger;

public class USASSTextFixedRecordParser extends TextFixedRecordParser {

	private static final Logger LOG = Logger.getLogger(UsaVINTextFixedRecordParser.class);

	private static final int MAX_RECORD_LENGTH = 94;

	public USASSTextFixedRecordParser(final MetaData metaData, final String parentDirectory,
			final SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	/**
	 * @see au.com.obbetix.datafactory.parser.TextFixedRecordParser#parseTextFixedRecord(java.lang.String, int)
	 */
	@Override
	public IDataRecord parseTextFixedRecord(final String line, final int recordLength) throws RecordParseException {

		UsaSSDataRecord record = new UsaSSDataRecord(super.metaData);

		// Record code "6" marks the lines this parser wants; lines with other codes return null
		// without logging.
		if ("6".equals(parseString(line, 0, 1))) {
			if (recordLength == MAX_RECORD_LENGTH) {

				record.setRecordCode(parseString(line, 0, 1));
				record.setPartNo(parseString(line, 1, 15));
				record.setNewPartNo(parseString(line, 16, 15));
				record.setIAndS(parseString(line, 71, 1));
				record.setQtyPerAssembly(parseString(line, 72, 3));
				record.setChgSeqCntr(parseString(line, 75, 3));
				record.setChgSeqTot(parseString(line, 78, 3));
				record.setDealerQup2(parseString(line, 81, 5));
				record.setCoreVal(parseString(line, 87, 7));
				
				// Brand comes from the source file name, not the line: "toyota_dos.txt" in any
				// letter case gives Toyota, and any other name gives Lexus.
				if("toyota_dos.txt".equalsIgnoreCase(metaData.getMetaSourcename()))
				{
					record.setBrand("Toyota");
				}else
					{
						record.setBrand("Lexus");
					}
				
				// An id is generated only for accepted lines.
				record.setId(super.generateId());
				
			} else {
				LOG.error("Wrong length: " + recordLength + ": Record is skipped -> " + line);
				record = null;
			}
		} else {
			record = null;
		}
		return record;
	}
}
