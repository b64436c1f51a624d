/*
 * Maps one row from an Access database result set to a LocalPartsDataRecord by reading five string
 * columns by name and then assigning a generated id.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.LocalPartsDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class LocalPartsAccessDBRecordParser extends AccessDBRecordParser {

	public LocalPartsAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		LocalPartsDataRecord record = new LocalPartsDataRecord(super.metaData);

		// Any SQLException from a read is printed and rethrown as a ParseException with error
		// offset 0, so no id is generated for that row.
		try {
			record.setJapPartNo(line.getString("jap_part_no"));
			record.setLocalPartNo(line.getString("local_part_no"));
			record.setMarket(line.getString("Market"));
			record.setBatch(line.getString("batch"));
			record.setLocalPartDesc(line.getString("description"));
		} catch (SQLException se) {
			se.printStackTrace();
			throw new ParseException(se.getMessage(), 0);
		}
		// Reached only when all five columns were read.
		record.setId(super.generateId());

		return record;
	}

}
