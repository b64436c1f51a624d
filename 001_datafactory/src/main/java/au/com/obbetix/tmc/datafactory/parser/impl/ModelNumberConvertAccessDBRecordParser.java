/*
 * Maps one Access database result set row to a ModelNumberConvertDataRecord by reading six string
 * columns by name, then assigns a generated id. A failed read surfaces as a ParseException with
 * offset 0 whose cause is the original SQLException, and no id is generated in that case.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.ModelNumberConvertDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class ModelNumberConvertAccessDBRecordParser extends AccessDBRecordParser {

	public ModelNumberConvertAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {

		ModelNumberConvertDataRecord record = new ModelNumberConvertDataRecord(super.metaData);

		try {
			// getString returns null for an SQL NULL value, and that null is passed to the setter
			// unchanged.
			record.setWMI(line.getString("WMI"));
			record.setModelNumber(line.getString("ModelNumber"));
			record.setModelYear(line.getString("ModelYear"));
			record.setModelCode(line.getString("ModelCode"));
			record.setVDS(line.getString("VDS"));
			record.setProduction(line.getString("Production"));
		} catch (SQLException e) {
			ParseException pe = new ParseException(e.getMessage(), 0);
			pe.initCause(e);
			throw pe;
		}

		record.setId(super.generateId());
		return record;
	}
}
