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
		
		// An SQLException is printed and the partial record is still returned with an id.
		try{
			record.setPartNumber(line.getString("part_no"));
			// The description comes from the column named "desc".
			record.setPartDesc(line.getString("desc"));
			record.setLanguage(line.getString("lang"));
			
		} catch(SQLException ex){
			ex.printStackTrace();
		}
		
		record.setId(super.generateId());
		return record;
	}

	
}
