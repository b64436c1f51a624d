/*
 * Maps one Access row to a CatCountryCodeDataRecord that holds just a catalogue key and a country
 * code, followed by a generated id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.CatCountryCodeDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class CatCountryCodeAccessDBRecordParser extends AccessDBRecordParser { 

	public CatCountryCodeAccessDBRecordParser(
		MetaData metaData, 
		String parentDirectory, 
		SourceProcessMonitor sourceProcessMonitor
		) 
	{
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		
		CatCountryCodeDataRecord record = new CatCountryCodeDataRecord(this.metaData);
		try {
			record.setCatKey(line.getString("cat_key"));
			// The country code comes from the abbrev_code column, the same column the drive-code
			// parser reads its drive code from.
			record.setCountryCode(line.getString("abbrev_code"));
		} catch (SQLException e) {
			// A failed read yields a ParseException at offset 0 carrying the SQL error as its
			// cause.
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		record.setId(generateId());
		
		return record;

	}

}
