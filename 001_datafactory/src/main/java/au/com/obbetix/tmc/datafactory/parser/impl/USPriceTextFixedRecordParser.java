/*
 * Reads fixed-width US price text lines into UsaPriceDataRecord objects tagged with the location
 * "US". Every line must be 94 characters long or parsing fails with RecordParseException. Among
 * those lines, only ones starting with "2" become records, and the rest return null.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.UsaPriceDataRecord;

public class USPriceTextFixedRecordParser extends TextFixedRecordParser {

	private static final int MAX_RECORD_LENGTH = 94;
	
	private static final String LOCATION_REF = "US";
	

	public USPriceTextFixedRecordParser(final MetaData metaData, final String parentDirectory,
			final SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	/**
	 * @see au.com.obbetix.datafactory.parser.TextFixedRecordParser#parseTextFixedRecord(java.lang.String, int)
	 */
	@Override
	public IDataRecord parseTextFixedRecord(final String line, final int recordLength) throws RecordParseException {

		UsaPriceDataRecord record = new UsaPriceDataRecord(super.metaData);

		// A wrong record code is skipped, but a wrong length is an error: for example, a
		// 93-character line throws instead of returning null.
		switch (recordLength) {
			case MAX_RECORD_LENGTH:
				
				if ("2".equals(parseString(line, 0, 1))) 
				{
					record.setRecordCode(parseString(line, 0, 1));
					record.setPartNumber(parseString(line, 1, 15));
					record.setDesc(parseString(line, 31, 20));
					record.setClazz(parseString(line, 51, 2));
					record.setAcc(parseString(line, 53, 1));
					record.setDealerPrice(parseString(line, 54, 7));
					record.setSugWholesale(parseString(line, 61, 7));
					record.setSugRetail(parseString(line, 68, 7));
					record.setDealerQup1(parseString(line, 75, 5));
					record.setCoreVal(parseString(line, 81, 7));
					record.setDiscPGMCD(parseString(line, 88, 2));
					// Every price record carries the fixed location "US", whatever the source
					// file.
					record.setLocationRef(LOCATION_REF);				
					
					// Brand depends on the source file name: "toyota_dos.txt", with letter case
					// ignored, gives Toyota, and every other name gives Lexus.
					if("toyota_dos.txt".equalsIgnoreCase(metaData.getMetaSourcename()))
					{
						record.setBrand("Toyota");
					}else
						{
							record.setBrand("Lexus");
						}
					
					record.setId(super.generateId());
				
				}else
				{
					record= null;
				}
				break;
			default:
				throw new RecordParseException("Wrong length: " + recordLength);
		}
		
		
		return record;
	}	

}
