/*
 * Turns one Access-database result-set row into a SuppPartDataRecord by reading twenty-five
 * columns by name, mostly as strings, then assigns an id from the base parser's generateId. A
 * failing column read aborts the whole row with a ParseException that carries the SQLException as
 * its cause, so no partly filled record is returned.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.SuppPartDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class SuppPartAccessDBRecordParser extends AccessDBRecordParser {

	public SuppPartAccessDBRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		SuppPartDataRecord record = new SuppPartDataRecord(super.metaData);
		try {
			record.setCatKey(line.getString("cat_key"));
			record.setGroupNo(line.getString("group_no"));
			record.setSectionNo(line.getString("section_no"));
			record.setKeyNo(line.getString("key_no"));
			record.setKeySuffix(line.getString("key_suffix"));
		
			// Column part_no feeds setPartNumber; several labels here differ from the setter names
			// (lang, qty1, Counter).
			record.setPartNumber(line.getString("part_no"));
			record.setPartDesc(line.getString("part_desc"));
			record.setRemarks(line.getString("remarks"));
			record.setModelFlag(line.getString("model_flag"));
			// qty1 is read as text, so a NULL stays null, unlike Counter below.
			record.setQty1(line.getString("qty1"));
			record.setSeqNo(line.getString("seq_no"));	
			record.setNoteFlag(line.getString("note_flag"));
					
			record.setPartFrom(line.getString("part_from"));
			record.setPartTo(line.getString("part_to"));			
			// getInt turns an SQL NULL Counter into 0, which is stored as "0".
			record.setCounter(Integer.toString(line.getInt("Counter")));
			record.setRevRefFrom(line.getString("rev_ref_from"));
			record.setRevRefTo(line.getString("rev_ref_to"));
			record.setModelBit(line.getString("model_bit"));
			// JDBC matches column labels case-insensitively, so mixed-case names such as
			// TrimNumber1 need only match the table's spelling.
			record.setTrimNumber1(line.getString("TrimNumber1"));
			record.setColorNumber1(line.getString("ColorNumber1"));
			record.setTrimNumber2(line.getString("TrimNumber2"));
			record.setMarket(line.getString("market"));			
			record.setApplicableModelBit1(line.getString("applicablemodelbit1"));
			record.setApplicableModelBit2(line.getString("applicablemodelbit2"));
			record.setLanguage(line.getString("lang"));

		} catch (SQLException e) {
			ParseException pe = new ParseException(e.getMessage(), 0);
			pe.initCause(e);
			throw pe;
		}

		//set id
		record.setId(super.generateId());
		return record;
	}

}
