/*
 * Builds one supplementary part-description record from the current row of an Access result set.
 * It reads the part number, the desc column as the description, and the language, then assigns an
 * id from the base parser's generateId.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.SupPartDescDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class SupPartDescAccessDBRecordParser extends AccessDBRecordParser {

	public SupPartDescAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		SupPartDescDataRecord record = new SupPartDescDataRecord(super.metaData);
		
		// An SQLException is reported as a ParseException and no record is returned.
		try{
			record.setPartNumber(line.getString("part_no"));
			record.setPartDesc(line.getString("desc"));
			record.setLanguage(line.getString("lang"));
			
		} catch(SQLException ex){
			ParseException pe = new ParseException(ex.getMessage(), 0);
			pe.initCause(ex);
			throw pe;
		}
		
		// This line runs only after all three reads succeed, so no id is generated for a row that
		// throws.
		record.setId(super.generateId());
		return record;
	}

	
}
