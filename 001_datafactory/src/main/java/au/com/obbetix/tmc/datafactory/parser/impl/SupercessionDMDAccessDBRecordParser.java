/*
 * Maps one Access-database result-set row onto a SupercessionDMDDataRecord. Each column is read by
 * name into a text field, integer quantity columns are turned into strings, and any SQLException
 * is rethrown as a ParseException. Once every column has been read, the record takes its id from
 * the base parser's generateId.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.SupercessionDMDDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class SupercessionDMDAccessDBRecordParser extends AccessDBRecordParser {

	public SupercessionDMDAccessDBRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		SupercessionDMDDataRecord record = new SupercessionDMDDataRecord(super.metaData);
		try {
			record.setCatKey(line.getString("cat_key"));
			record.setPartNumber(line.getString("part_number"));
			record.setPartNameCode(line.getString("part_name_code"));
			record.setSource(line.getString("source"));
			record.setSupType(line.getString("sup_type"));
			record.setSuper1(line.getString("super_1"));
			// getInt returns 0 for an SQL NULL, so an empty quantity is stored as "0" rather than
			// null; qty_2 to qty_4 behave the same way.
			record.setQty1(Integer.toString(line.getInt("qty_1")));
			record.setSuper2(line.getString("super_2"));
			record.setQty2(Integer.toString(line.getInt("qty_2")));
			record.setSuper3(line.getString("super_3"));
			record.setQty3(Integer.toString(line.getInt("qty_3")));
			record.setSuper4(line.getString("super_4"));
			record.setQty4(Integer.toString(line.getInt("qty_4")));
			record.setProdDateFrom(line.getString("prod_from"));
			record.setProdDateTo(line.getString("prod_to"));
			record.setCodeFrom(line.getString("code_from"));
		} catch (SQLException e) {
			// initCause returns Throwable, hence the cast back; offset 0 is given because a failed
			// column read has no character position.
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}

		//set id
		record.setId(super.generateId());
		return record;
	}

}
