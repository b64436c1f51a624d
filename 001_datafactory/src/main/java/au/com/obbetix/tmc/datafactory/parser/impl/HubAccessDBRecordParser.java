/*
 * Maps one row of an Access database result set to a HubDataRecord by reading seven named columns,
 * then derives a reversed VIN and assigns an id. Any SQLException from the column reads is
 * rethrown as a ParseException that keeps the SQL error as its cause.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.HubDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class HubAccessDBRecordParser extends AccessDBRecordParser {
	/**
	 * These are the column labels passed to the ResultSet getters. They must match the source
	 * table's columns, or the read throws SQLException.
	 */
	public static final String VIN_COLUMN_NAME = "VIN";
	public static final String IAC_PART_NUM_COLUMN_NAME = "IAC_PART_NUM";
	public static final String PAR_PART_NAM_COLUMN_NAME = "PAR_PART_NAM";
	public static final String IAC_INSTAL_DAT_COLUMN_NAME = "IAC_INSTAL_DAT";
	public static final String IAC_PAR_DES_COLUMN_NAME = "IAC_PAR_DES";
	public static final String IAC_TO_DST_RT_COLUMN_NAME = "IAC_TO_DST_RT";
	public static final String IAC_CRE_TMSTP_COLUMN_NAME = "IAC_CRE_TMSTP";

	public HubAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		HubDataRecord record = new HubDataRecord(super.metaData);
		try {

			record.setVin(line.getString(VIN_COLUMN_NAME));
			record.setIacPartNum(line.getString(IAC_PART_NUM_COLUMN_NAME));
			record.setParPartNam(line.getString(PAR_PART_NAM_COLUMN_NAME));
			// The install date is read as a date and the creation stamp as a timestamp; the other
			// five columns are read as strings.
			record.setIacInstalDat(line.getDate(IAC_INSTAL_DAT_COLUMN_NAME));
			record.setIacParDes(line.getString(IAC_PAR_DES_COLUMN_NAME));
			record.setIacToDstRt(line.getString(IAC_TO_DST_RT_COLUMN_NAME));
			record.setIacCreTmstp(line.getTimestamp(IAC_CRE_TMSTP_COLUMN_NAME));

		} catch (SQLException e) {
			// ParseException has no constructor that takes a cause, so initCause keeps the SQL
			// stack trace. The error offset is 0 because no text position applies.
			ParseException parseException = new ParseException(e.getMessage(), 0);
			parseException.initCause(e);
			throw parseException;
		}

		// The reversed VIN is taken from the value already read.
		record.setVinReverse(Utils.reverse(record.getVin()));
		// The id is assigned only after every column read has succeeded.
		record.setId(super.generateId());

		return record;
	}
}
