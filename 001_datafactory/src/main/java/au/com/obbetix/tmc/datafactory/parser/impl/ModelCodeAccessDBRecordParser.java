/*
 * Maps one Access database result set row to a ModelCodeDataRecord by reading 25 string columns by
 * name. These are the catalogue key, the model code and production range, sixteen numbered
 * columns, and the update, prefix and bit fields. The record gets a generated id only after every
 * column has been read.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.ModelCodeDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class ModelCodeAccessDBRecordParser extends AccessDBRecordParser {

	public ModelCodeAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {

		ModelCodeDataRecord record = new ModelCodeDataRecord(super.metaData);

		// Columns are read by label, so their order in the query does not matter, but a label that
		// is not in the result set makes getString throw SQLException.
		try {
			record.setCatKey(line.getString("cat_key"));
			record.setModelCode(line.getString("model_code"));
			record.setProdDateFrom(line.getString("prod_from"));
			record.setProdDateTo(line.getString("prod_to"));
			record.setCol1(line.getString("col_1"));
			record.setCol2(line.getString("col_2"));
			record.setCol3(line.getString("col_3"));
			record.setCol4(line.getString("col_4"));
			record.setCol5(line.getString("col_5"));
			record.setCol6(line.getString("col_6"));
			record.setCol7(line.getString("col_7"));
			record.setCol8(line.getString("col_8"));
			record.setCol9(line.getString("col_9"));
			record.setCol10(line.getString("col_10"));
			record.setCol11(line.getString("col_11"));
			record.setCol12(line.getString("col_12"));
			record.setCol13(line.getString("col_13"));
			record.setCol14(line.getString("col_14"));
			record.setCol15(line.getString("col_15"));
			record.setCol16(line.getString("col_16"));
			record.setUpdate(line.getString("update"));
			record.setVINPrefix(line.getString("vin_prefix"));
			record.setFramePrefix(line.getString("frame_prefix"));
			record.setBitPos(line.getString("bit_pos"));
			record.setApplicableModelBitNo(line.getString("applicablemodelbitno"));
		} catch (SQLException e) {
			ParseException pe = new ParseException(e.getMessage(), 0);
			pe.initCause(e);
			throw pe;
		}

		// Skipped whenever a read fails, because the exception leaves the method first.
		record.setId(super.generateId());
		return record;
	}

}
