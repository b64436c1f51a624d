/*
 * Reads supp_section rows whose group number starts with the character 9 and copies each one into
 * a SuppSectionTO. The query runs in the constructor, so the cursor is ready as soon as the object
 * exists. next() and readNextRecord() step through the rows and read them through the shared
 * result-set field. getSuppSectionMap() drains a DAO into lists keyed by catalogue key, and
 * close() releases the connection, statement and result set.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppSectionTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;

public final class SuppSectionITDAO implements ITDAO {

    // SQL To Retrieve The SuppSection Data
    private static final String SQL = "select * from supp_section where mid(group_no, 1, 1) = '9'";

    // Column Names
    private final String catKeyColumnName = "cat_key";
    private final String groupNoColumnName = "group_no";
    private final String sectionNoColumnName = "section_no";
    private final String sectionDescColumnName = "section_desc";
    private final String illustrationNoColumnName = "illustrationNo";
    private final String remarksColumnName = "remarks";
    private final String modelFlagColumnName = "model_flag";
    private final String sectionFormatColumnName = "section_format";
    private final String noteFlagColumnName = "note_flag";
    private final String modelBitColumnName = "model_bit";
    private final String marketColumnName = "market";
    private final String applicableModelColumnName = "ApplicableModel";
    
    // JDBC Objects
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     *  Opens The Access Database And Executes The Query
     **/
    public SuppSectionITDAO(String subDirectory, File source) throws Exception{
        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        this.statement = connection.createStatement();
        this.resultSet = this.statement.executeQuery(SQL);
    }

    public boolean next() throws Exception{
        return this.resultSet.next();
    }

    public SuppSectionTO readNextRecord(SuppSectionTO recordToFillIn) throws Exception{
        // A null argument gets a new object; otherwise every field of the given object is
        // overwritten.
        if(recordToFillIn == null) recordToFillIn = new SuppSectionTO();

        // Reads the current row, so next() must have returned true first.
        recordToFillIn.setCatKey(this.resultSet.getString(this.catKeyColumnName));
        recordToFillIn.setGroupNo(this.resultSet.getString(this.groupNoColumnName));
        recordToFillIn.setSectionNo(this.resultSet.getString(this.sectionNoColumnName));
        recordToFillIn.setSectionDesc(this.resultSet.getString(this.sectionDescColumnName));
        // This column name is camel case, unlike the snake-case names around it; the lookup uses
        // the exact string given here.
        recordToFillIn.setIllustrationNo(this.resultSet.getString(this.illustrationNoColumnName));
        recordToFillIn.setRemarks(this.resultSet.getString(this.remarksColumnName));
        recordToFillIn.setModelFlag(this.resultSet.getString(this.modelFlagColumnName));
        recordToFillIn.setSectionFormat(this.resultSet.getString(this.sectionFormatColumnName));
        recordToFillIn.setNoteFlag(this.resultSet.getString(this.noteFlagColumnName));
        recordToFillIn.setModelBit(this.resultSet.getString(this.modelBitColumnName));
        recordToFillIn.setMarket(this.resultSet.getString(this.marketColumnName));
        recordToFillIn.setApplicableModel(this.resultSet.getString(this.applicableModelColumnName));
        
        return recordToFillIn;
    }

    /**
     *  Creates A Map Containing All Of The SuppSectionTo Objects For Each SuppSectionTo.properties.CatKey
     **/
    public HashMap<String, ArrayList<SuppSectionTO>> getSuppSectionMap(SuppSectionITDAO suppSectionITDAO) throws Exception{
        HashMap<String, ArrayList<SuppSectionTO>> suppSectionMap = new HashMap<>();
        // Reads from the DAO passed in, not this one, from its current cursor position onward.
        while(suppSectionITDAO.next()){
            // A new object per row keeps each list entry distinct, since all of them are stored.
            SuppSectionTO suppSectionTO = new SuppSectionTO();
            suppSectionTO = suppSectionITDAO.readNextRecord(suppSectionTO);

            String catKey = suppSectionTO.getCatKey();
            ArrayList<SuppSectionTO> suppSectionList = null;
            // Rows with the same cat_key share one list in query order: keys X, X, Y give X ->
            // [row 1, row 2] and Y -> [row 3]. A null key is grouped like any other key.
            if(suppSectionMap.containsKey(catKey)) suppSectionList = suppSectionMap.get(catKey);
            else suppSectionList = new ArrayList<>();
            suppSectionList.add(suppSectionTO);
            suppSectionMap.put(catKey, suppSectionList);
        }

        // An exhausted or empty result set gives an empty map.
        return suppSectionMap;
    }

    public void close(){
        // closeQuietly ignores nulls and swallows close errors.
        DbUtils.closeQuietly(this.resultSet);
        DbUtils.closeQuietly(this.statement);
        DbUtils.closeQuietly(this.connection);
    }
}
