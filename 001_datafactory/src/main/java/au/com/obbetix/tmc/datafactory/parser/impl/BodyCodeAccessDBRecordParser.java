/*
 * Maps one Access body-code row onto a BodyCodeDataRecord, copying eight text columns that cover
 * the body code, its upper and lower code pairs and the catalogue family, then assigning a
 * generated id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.BodyCodeDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class BodyCodeAccessDBRecordParser extends AccessDBRecordParser { 

	public BodyCodeAccessDBRecordParser(
		MetaData metaData, 
		String parentDirectory, 
		SourceProcessMonitor sourceProcessMonitor
		) 
	{
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		
		BodyCodeDataRecord record = new BodyCodeDataRecord(this.metaData);
		
		try {
			record.setCatKey(line.getString("cat_key"));
			record.setBodyCode(line.getString("BodyCode"));
			record.setDescription(line.getString("Description"));
			record.setUpperCode(line.getString("UpperCode"));
			// The table names these columns UpperDescription and LowerDescription, but they are
			// stored through the shorter Desc setters.
			record.setUpperDesc(line.getString("UpperDescription"));
			record.setLowerCode(line.getString("LowerCode"));
			record.setLowerDesc(line.getString("LowerDescription"));
			record.setCatFamily(line.getString("cat_family"));
		} catch (SQLException e) {
			// On a failed read the row yields no record and no id; the ParseException has offset 0
			// and the SQLException as its cause.
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		record.setId(generateId());
		
		return record;

	}

}
