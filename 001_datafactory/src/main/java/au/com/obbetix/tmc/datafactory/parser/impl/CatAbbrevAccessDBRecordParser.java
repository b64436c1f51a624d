/*
 * Copies one Access abbreviation row into a CatAbbrevDataRecord, reading five text columns keyed
 * by catalogue key and then assigning a generated id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.CatAbbrevDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class CatAbbrevAccessDBRecordParser extends AccessDBRecordParser { 

	public CatAbbrevAccessDBRecordParser(
		MetaData metaData, 
		String parentDirectory, 
		SourceProcessMonitor sourceProcessMonitor
		) 
	{
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		
		CatAbbrevDataRecord record = new CatAbbrevDataRecord(this.metaData);
		
		try {
			record.setCatKey(line.getString("cat_key"));
			record.setAbbrev(line.getString("abbrev"));
			// The table uses the short column names desc and lang, which map to the description
			// and language fields.
			record.setDescription(line.getString("desc"));
			record.setColNo(line.getString("col_no"));
			record.setLanguage(line.getString("lang"));
		} catch (SQLException e) {
			// A failed read aborts the row before any id is generated and surfaces as a
			// ParseException with offset 0 and the SQL error as its cause.
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		record.setId(generateId());
		
		return record;

	}

}
