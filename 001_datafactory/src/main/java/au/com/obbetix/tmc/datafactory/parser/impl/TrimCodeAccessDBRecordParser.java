package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.TrimCodeDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

/**
 * <p>
 * This class allows to parse records from Microsoft Access tables given a series of AccessDBDataRecord objects.
 * Please go to {@link au.com.obbetix.datafactory.data.AccessDBDataRecord} in order to know how records from Access tables map into
 * akin objects.
 * 
 */
public class TrimCodeAccessDBRecordParser extends AccessDBRecordParser {

	public TrimCodeAccessDBRecordParser(final MetaData metaData, final String parentDirectoryName, final SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	/**
	 * @see au.com.obbetix.datafactory.parser.AccessDBRecordParser#parseResultSetRecord(java.sql.ResultSet)
	 */
	@Override
	public BaseAbstractDataRecord parseResultSetRecord(final ResultSet line) throws ParseException {

		TrimCodeDataRecord record = new TrimCodeDataRecord(super.metaData);
		
		try 
		{
			record.setCatKey(line.getString("cat_key"));
			record.setTrimCode(line.getString("TrimCode"));
			record.setTrimDesc(line.getString("Description"));
			record.setFamily(line.getString("FAMILY"));
		} catch (SQLException e) 
		{
			// A failed column read refuses the row, so no partly filled record is returned.
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		record.setId(super.generateId());

		return record;
	}

	

}
