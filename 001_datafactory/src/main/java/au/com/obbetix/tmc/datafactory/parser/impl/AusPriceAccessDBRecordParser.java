/*
 * Turns one Access price row into an Australian price record. The location is fixed to AU, the
 * brand is derived from the part type, and two prices are read as doubles before an id is
 * generated.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.AusPriceDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class AusPriceAccessDBRecordParser extends AccessDBRecordParser {

	public AusPriceAccessDBRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {

		AusPriceDataRecord record = new AusPriceDataRecord(this.metaData);
		
		try {
			record.setDiscountCode(line.getString("disc_code"));
			record.setLocationRef("AU");
			record.setPartNumber(line.getString("part_no"));
			record.setPartType(line.getString("part_type"));
			// The brand is read back from the part type just set: "L" or "l" gives Lexus, and
			// anything else gives Toyota, including a null column, because equalsIgnoreCase on the
			// literal is false for null.
			if ("L".equalsIgnoreCase(record.getPartType())) {
				record.setBrand("Lexus");
			} else {
				record.setBrand("Toyota");
			}
			record.setPrice1(line.getDouble("price1"));
			record.setPrice2(line.getDouble("price2"));
		} catch (SQLException e) {
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		record.setId(generateId());
		
		return record;

	}

}
