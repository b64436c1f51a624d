/*
 * Reads one Access row of vehicle data into an AusVinDataRecord. Column names are held in public
 * constants, and each of the eleven columns is read as text, with only the VIN passed through
 * whitespace removal before it is stored. The record gets a generated id once all columns have
 * been read, while a SQLException becomes a ParseException carrying the original as cause.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.AusVinDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class AusVinAccessDBRecordParser extends AccessDBRecordParser {

	/**
	 * These names must match the Access table's columns exactly as written; note that the
	 * registration column is reg and the colour column is paint.
	 */
	public static final String VIN_COLUMN_NAME = "vin";
	public static final String MODEL_CODE_COLUMN_NAME = "model_code";
	public static final String REGO_COLUMN_NAME = "reg";
	public static final String LOCAL_MODEL_CODE_COLUMN_NAME = "local_model_code";
	public static final String PROD_DATE_COLUMN_NAME = "prod_date";
	public static final String VALID_COLUMN_NAME = "valid";
	public static final String COLOR_CODE_COLUMN_NAME = "paint";
	public static final String TRIM_CODE_COLUMN_NAME = "trim";
	public static final String UPDATE_FLAG_COLUMN_NAME = "updateFlag";
	public static final String TMC_COLOR_CODE_COLUMN_NAME = "TMCColorCode";
	public static final String TMC_TRIM_CODE_COLUMN_NAME = "TMCTrimCode";

	public AusVinAccessDBRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	/**
	 * Declares the IDataRecord interface as its return type rather than BaseAbstractDataRecord,
	 * which the other result-set parsers here declare.
	 */
	public IDataRecord parseResultSetRecord(ResultSet line) throws ParseException {

		AusVinDataRecord record = new AusVinDataRecord(this.metaData);
		
		try {
			// Whitespace is stripped from the VIN alone; every other column, including the TMC
			// colour and trim codes, keeps any spaces it was stored with.
			record.setVin(Utils.ridOffWhitespaces(line.getString(VIN_COLUMN_NAME)));
			record.setModelCode(line.getString(MODEL_CODE_COLUMN_NAME));
			record.setRego(line.getString(REGO_COLUMN_NAME));
			record.setLocalModelCode(line.getString(LOCAL_MODEL_CODE_COLUMN_NAME));
			record.setProdDate(line.getString(PROD_DATE_COLUMN_NAME));
			record.setValid(line.getString(VALID_COLUMN_NAME));
			record.setColorCode(line.getString(COLOR_CODE_COLUMN_NAME));
			record.setTrimCode(line.getString(TRIM_CODE_COLUMN_NAME));
			record.setUpdateFlag(line.getString(UPDATE_FLAG_COLUMN_NAME));
			record.setTmcColorCode(line.getString(TMC_COLOR_CODE_COLUMN_NAME));
			record.setTmcTrimCode(line.getString(TMC_TRIM_CODE_COLUMN_NAME));

		} catch (SQLException e) {
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		record.setId(generateId());
		
		return record;

	}

}
