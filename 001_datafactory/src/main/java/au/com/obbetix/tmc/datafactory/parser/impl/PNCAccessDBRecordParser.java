package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.PNCDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class PNCAccessDBRecordParser extends AccessDBRecordParser {

	public PNCAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	/**
	 * Reads key number, language and description from the current row. If a column read throws
	 * SQLException, a ParseException is thrown with the SQLException as its cause.
	 */
	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		PNCDataRecord record = new PNCDataRecord(super.metaData);
		
		try{
			record.setKeyNo(line.getString("key_no"));
			record.setLanguage(line.getString("lang"));
			record.setPartDesc(line.getString("part_desc"));
			
		} catch(SQLException ex){
			ParseException pe = new ParseException(ex.getMessage(), 0);
			pe.initCause(ex);
			throw pe;
		}
		
		// The id is assigned only after all column reads succeeded.
		record.setId(super.generateId());
		return record;
	}

	
}
