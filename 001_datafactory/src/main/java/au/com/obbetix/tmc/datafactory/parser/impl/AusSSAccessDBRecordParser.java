/*
 * Copies one Access row into an AusSSDataRecord by reading sixteen columns with getString and then
 * assigning a generated id. If any read fails, the SQLException is rethrown as a ParseException
 * with the original as cause, and no id is generated for that row.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.AusSSDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class AusSSAccessDBRecordParser extends AccessDBRecordParser { 

	public AusSSAccessDBRecordParser(
		MetaData metaData, 
		String parentDirectory, 
		SourceProcessMonitor sourceProcessMonitor
		) 
	{
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		
		AusSSDataRecord record = new AusSSDataRecord(this.metaData);
		
		try {
			record.setCatKey(line.getString("cat_key"));
			record.setPartNumber(line.getString("part_number"));
			record.setPartNameCode(line.getString("part_name_code"));
			record.setSource(line.getString("source"));
			record.setSupType(line.getString("sup_type"));
			// The super_N and qty_N columns come in four numbered pairs, each stored as text;
			// quantities are not converted to numbers here, so a non-numeric value passes through
			// unchanged.
			record.setSuper1(line.getString("super_1"));
			record.setQty1(line.getString("qty_1"));
			record.setSuper2(line.getString("super_2"));
			record.setQty2(line.getString("qty_2"));
			record.setSuper3(line.getString("super_3"));
			record.setQty3(line.getString("qty_3"));
			record.setSuper4(line.getString("super_4"));
			record.setQty4(line.getString("qty_4"));
			// Column and setter names differ here: prod_from and prod_to feed the production date
			// fields.
			record.setProdDateFrom(line.getString("prod_from"));
			record.setProdDateTo(line.getString("prod_to"));
			record.setCodeFrom(line.getString("code_from"));
		} catch (SQLException e) {
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		record.setId(generateId());
		
		return record;

	}

}
