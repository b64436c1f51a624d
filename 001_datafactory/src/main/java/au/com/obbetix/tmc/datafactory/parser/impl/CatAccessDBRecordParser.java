/*
 * Builds a CatDataRecord from one Access catalogue row by copying seventeen columns as text, then
 * stamping a generated id. Any SQLException while reading stops the row and is rethrown as a
 * ParseException whose cause is the original error.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.CatDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class CatAccessDBRecordParser extends AccessDBRecordParser { 

	public CatAccessDBRecordParser(
		MetaData metaData, 
		String parentDirectory, 
		SourceProcessMonitor sourceProcessMonitor
		) 
	{
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
		
		CatDataRecord record = new CatDataRecord(this.metaData);
		
		try {
            // Columns are looked up by name, so a renamed or missing column makes getString throw
            // and the whole row fails, not just that field.
            record.setCatKey(line.getString("cat_key"));
            record.setIllusKey(line.getString("illus_key"));
            record.setCatId(line.getString("cat_id"));
            record.setCatDesc(line.getString("cat_desc")); 
            record.setCatFrom(line.getString("cat_from")); 
            record.setCatTo(line.getString("cat_to")); 
            record.setClassId(line.getString("class_id")); 
            record.setCountryCode(line.getString("country_code")); 
            record.setDiskNo(line.getString("disk_no")); 
            record.setMakerType(line.getString("maker_type")); 
            // Some setters differ from their columns: mc_catid feeds setMCCatId, region feeds
            // setCatRegion and source feeds setCatSource.
            record.setMCCatId(line.getString("mc_catid")); 
            record.setLocal(line.getString("local")); 
            record.setCategory(line.getString("category")); 
            record.setCatRegion(line.getString("region")); 
            record.setDisplayName(line.getString("DisplayName")); 
            record.setCatFamily(line.getString("cat_family")); 
            record.setCatSource(line.getString("source"));
		} catch (SQLException e) {
			throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
		}
		
		// Id generation sits after the try block, so it runs only once every column has been read.
		record.setId(generateId());
		
		return record;

	}

}
