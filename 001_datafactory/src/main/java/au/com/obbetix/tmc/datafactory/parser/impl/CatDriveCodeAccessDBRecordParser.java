/*
 * Maps one Access row to a CatDriveCodeDataRecord holding a catalogue key and a drive code, then
 * assigns a generated id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.CatDriveCodeDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class CatDriveCodeAccessDBRecordParser extends AccessDBRecordParser { 

	public CatDriveCodeAccessDBRecordParser(
		MetaData metaData, 
		String parentDirectory, 
		SourceProcessMonitor sourceProcessMonitor
		) 
	{
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		
		CatDriveCodeDataRecord record = new CatDriveCodeDataRecord(this.metaData);
		
		try {
			record.setCatKey(line.getString("cat_key"));
			// The drive code is taken from a column named abbrev_code, not from a drive-specific
			// column name.
			record.setDriveCode(line.getString("abbrev_code"));
		} catch (SQLException e) {
			// If either read fails, no record is returned and the caller sees a ParseException
			// with the SQL error as its cause.
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		record.setId(generateId());
		
		return record;

	}

}
