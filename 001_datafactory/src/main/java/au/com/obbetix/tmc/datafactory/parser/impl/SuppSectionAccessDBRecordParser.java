/*
 * Reads twelve named columns of one Access-database result-set row into a SuppSectionDataRecord,
 * all as strings, then gives the record an id from the base parser's generateId. A failed column
 * read is rethrown as a ParseException at offset 0, with the SQLException attached as its cause.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.SuppSectionDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class SuppSectionAccessDBRecordParser extends AccessDBRecordParser {

	public SuppSectionAccessDBRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		SuppSectionDataRecord record = new SuppSectionDataRecord(super.metaData);
		try {
			record.setCatKey(line.getString("cat_key"));
			record.setGroupNo(line.getString("group_no"));
			record.setSectionNo(line.getString("section_no"));
			record.setSectionDesc(line.getString("section_desc"));
			// Column labels are not uniform here (illustrationNo, ApplicableModel); JDBC label
			// lookup ignores case, but the spelling must match the table.
			record.setIllustrationNo(line.getString("illustrationNo"));
			record.setRemarks(line.getString("remarks"));
			record.setModelFlag(line.getString("model_flag"));
			record.setSectionFormat(line.getString("section_format"));
			record.setNoteFlag(line.getString("note_flag"));			
			record.setModelBit(line.getString("model_bit"));
			record.setMarket(line.getString("market"));
			record.setApplicableModel(line.getString("ApplicableModel"));			
		} catch (SQLException e) {
			// initCause returns Throwable, so the cast is needed to throw it as a ParseException.
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}

		//set id
		record.setId(super.generateId());
		return record;
	}

}
