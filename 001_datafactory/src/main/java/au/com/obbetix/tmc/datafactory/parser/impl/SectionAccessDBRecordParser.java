/*
 * Builds one section record from the current row of an Access result set by copying twelve columns
 * by name into SectionDataRecord. It then assigns an id from the base parser's generateId.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.SectionDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class SectionAccessDBRecordParser extends AccessDBRecordParser {

	public SectionAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	/**
	 * Copies one section row by column name. An SQLException is rethrown as a ParseException
	 * and no record is returned.
	 */
	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		SectionDataRecord record = new SectionDataRecord(super.metaData);
		
		try{
			// getString returns null for SQL NULL, so absent values reach the record as null
			// rather than as empty text.
			record.setCatKey(line.getString("cat_key"));
			record.setGroupNo(line.getString("group_no"));
			record.setSectionNo(line.getString("section_no"));
			record.setSectionDesc(line.getString("section_desc"));
			record.setIllustrationNo(line.getString("illustrationNo"));
			record.setRemarks(line.getString("remarks"));
			record.setModelFlag(line.getString("model_flag"));
			record.setSectionFormat(line.getString("section_format"));
			record.setNoteFlag(line.getString("note_flag"));
			record.setModelBit(line.getString("model_bit"));
			record.setMarket(line.getString("market"));
			record.setApplicableModel(line.getString("ApplicableModel"));
			
		} catch(SQLException ex){
			// initCause keeps the SQLException as the cause, since ParseException has no
			// constructor that takes one; the offset 0 marks no position.
			ParseException pe = new ParseException(ex.getMessage(), 0);
			pe.initCause(ex);
			throw pe;
		}
		
		// This line runs only when every column read succeeded, so a failed row never calls
		// generateId.
		record.setId(super.generateId());
		return record;
	}

	
}
