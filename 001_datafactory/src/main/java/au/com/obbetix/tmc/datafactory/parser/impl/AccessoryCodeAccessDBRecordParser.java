/*
 * Maps one Access result-set row to an accessory code record by copying four text columns, then
 * stamping a generated id. The caller drives iteration, and each call reads only the row the
 * result set is currently positioned on.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.AccessoryCodeDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class AccessoryCodeAccessDBRecordParser extends AccessDBRecordParser { 

	public AccessoryCodeAccessDBRecordParser(
		MetaData metaData, 
		String parentDirectory, 
		SourceProcessMonitor sourceProcessMonitor
		) 
	{
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		
		AccessoryCodeDataRecord record = new AccessoryCodeDataRecord(this.metaData);
		
		// If an SQLException is thrown, the row is refused as a ParseException.
		try {
			record.setCatKey(line.getString("cat_key"));
			record.setAccessoryCode(line.getString("AccessoryCode"));
			record.setDescription(line.getString("Description"));
			record.setModelYear(line.getString("ModelYear"));
		} catch (SQLException e) {
			// initCause returns Throwable, so the result is cast back to ParseException; the error
			// offset 0 carries no position, and the SQL failure travels as the cause instead.
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		// The id is assigned only after every column was read.
		record.setId(generateId());
		
		return record;

	}

}
