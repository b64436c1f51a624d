/*
 * Copies six named columns of one Access-database result-set row into a SuppGroupDataRecord,
 * rethrowing any SQLException as a ParseException, then stamps the record with an id from the base
 * parser's generateId.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.SuppGroupDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class SuppGroupAccessDBRecordParser extends AccessDBRecordParser {

	public SuppGroupAccessDBRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		SuppGroupDataRecord record = new SuppGroupDataRecord(super.metaData);
		try {
			record.setCatKey(line.getString("cat_key"));
			record.setMasterKey(line.getString("master_key"));
			record.setGroupNo(line.getString("group_no"));
			record.setGroupDesc(line.getString("group_desc"));
			record.setModelFlag(line.getString("model_flag"));
			// The lang column feeds setLanguage. Column labels do not always match the setter
			// names, so both sides must be changed together.
			record.setLanguage(line.getString("lang"));

		} catch (SQLException e) {
			ParseException pe = new ParseException(e.getMessage(), 0);
			// The SQLException is kept as the cause so its stack trace and SQL state stay
			// reachable from the ParseException.
			pe.initCause(e);
			throw pe;
		}

		//set id
		record.setId(super.generateId());
		return record;
	}

}
