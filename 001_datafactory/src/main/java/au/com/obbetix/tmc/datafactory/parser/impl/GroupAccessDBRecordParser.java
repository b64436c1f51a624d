package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.GroupDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

/**
 * A parser implementation for Access DB group data
 *
 */
public class GroupAccessDBRecordParser extends AccessDBRecordParser {

    /**
     * Constructor
     *
     * @param metaData MetaData object containing {@link FieldMeta} data
     * @param parentDirectory String containing parent directory
     * @param sourceProcessMonitor Process monitor for this process
     */
    public GroupAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }


    @Override
    public BaseAbstractDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
        // A single GroupDataRecord is built per row, and columns are read by their lowercase
        // labels.
        GroupDataRecord record = new GroupDataRecord(super.metaData);

        try {
	    record.setCatKey(line.getString("cat_key"));
            record.setMasterKey(line.getString("master_key"));
            record.setGroupNo(line.getString("group_no"));            
            record.setGroupDesc(line.getString("group_desc"));
            record.setModelFlag(line.getString("model_flag"));
            record.setLanguage(line.getString("lang"));
            
        } catch (SQLException e) {
            // A failing column aborts the row, so no partially filled record is returned.
            ParseException pe = new ParseException(e.getMessage(), 0);
            pe.initCause(e);
            throw pe;
        } 

        record.setId(super.generateId());
        return record;
    }

}
