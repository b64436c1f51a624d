/*
 * Builds one part record from the current row of an Access result set, copying each column by name
 * into the matching PartDataRecord field. String columns keep SQL NULL as null, while the integer
 * Counter column is converted to text. The base parser's generateId supplies the record id only
 * after every read has succeeded.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.PartDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class PartAccessDBRecordParser extends AccessDBRecordParser {

	public PartAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	/**
	 * Copies one parts row into a PartDataRecord by column name. An SQLException on any column is
	 * rethrown as a ParseException, so no partial record is returned.
	 */
	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		PartDataRecord record = new PartDataRecord(super.metaData);
		
		try{
			record.setCatKey(line.getString("cat_key"));
			record.setGroupNo(line.getString("group_no"));
			record.setSectionNo(line.getString("section_no"));
			record.setKeyNo(line.getString("key_no"));
			record.setKeySuffix(line.getString("key_suffix"));
			record.setPartNumber(line.getString("part_no"));
			record.setPartDesc(line.getString("part_desc"));
			record.setRemarks(line.getString("remarks"));
			record.setModelFlag(line.getString("model_flag"));
			record.setQty1(line.getString("qty1"));
			record.setSeqNo(line.getString("seq_no"));
			record.setNoteFlag(line.getString("note_flag"));
			record.setPartFrom(line.getString("part_from"));
			record.setPartTo(line.getString("part_to"));
			// Under JDBC, getInt returns 0 for SQL NULL, so a missing counter becomes "0" rather
			// than null; a stored 42 becomes "42".
			record.setCounter(Integer.toString(line.getInt("Counter")));
			record.setRevRefFrom(line.getString("rev_ref_from"));
			record.setRevRefTo(line.getString("rev_ref_to"));
			record.setModelBit(line.getString("model_bit"));
			record.setTrimNumber1(line.getString("TrimNumber1"));
			record.setColorNumber1(line.getString("ColorNumber1"));
			record.setTrimNumber2(line.getString("TrimNumber2"));
			record.setMarket(line.getString("market"));
			record.setApplicableModelBit1(line.getString("applicablemodelbit1"));
			record.setApplicableModelBit2(line.getString("applicablemodelbit2"));
			record.setLanguage(line.getString("lang"));
			
		} catch(SQLException ex){
			// ParseException has no constructor that takes a cause, so the SQLException is
			// attached with initCause. The offset 0 does not mark any position here.
			ParseException pe = new ParseException(ex.getMessage(), 0);
			pe.initCause(ex);
			throw pe;
		}
		
		// This line runs only when every column read above succeeded, so a row that throws never
		// calls generateId.
		record.setId(super.generateId());
		return record;
	}

	
}
