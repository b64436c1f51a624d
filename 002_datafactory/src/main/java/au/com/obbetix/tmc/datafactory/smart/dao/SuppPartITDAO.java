/*
 * Reads rows of the supp_part table whose group number starts with the character 9 and copies each
 * one into a SuppPartTo. The constructor opens the connection and runs the query straight away, so
 * the cursor is live from construction. The connection, statement and result set are held as
 * fields and shared by every method. Callers either alternate next() and readNextRecord()
 * themselves, or hand a DAO to getSuppPartMap() to group its remaining rows by catalogue key, and
 * then call close().
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppPartTo;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;

public class SuppPartITDAO implements ITDAO {

    // SQL To Retrieve The SuppPart Data For Groups Starting With 9
    private static final String SQL = "select * from supp_part where mid(group_no, 1, 1) = '9'";

    // Column Names
    public static final String CAT_KEY_COLUMN_NAME = "cat_key";
    public static final String GROUP_NO_COLUMN_NAME = "group_no";
    public static final String SECTION_NO_COLUMN_NAME = "section_no";
    public static final String KEY_NO_COLUMN_NAME = "key_no";
    public static final String PART_NUMBER_COLUMN_NAME = "part_no";
    public static final String PART_DESC_COLUMN_NAME = "part_desc";
    public static final String REMARKS_COLUMN_NAME = "remarks";
    public static final String MODEL_FLAG_COLUMN_NAME = "model_flag";
    public static final String QTY_1_COLUMN_NAME = "qty1";
    public static final String SEQ_NO_COLUMN_NAME = "seq_no";
    public static final String PART_FROM_COLUMN_NAME = "part_from";
    public static final String PART_TO_COLUMN_NAME = "part_to";
    public static final String COLOR_NUMBER_1_COLUMN_NAME = "ColorNumber1";
    public static final String MARKET_COLUMN_NAME = "market";
    
    // JDBC Objects
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;
    
    /**
     *  Opens The Access Database And Executes The Query
     **/
    public SuppPartITDAO(String subDirectory, File source) throws Exception{
        // The connection, statement and result set are created in this order, and close() releases
        // them in the reverse order.
        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        this.statement = this.connection.createStatement();
        this.resultSet = this.statement.executeQuery(SQL);
    }

    /**
     *  Copies The Data Of The Current Record On The ResultSet To:
     *  recordToFillIn. If recordToFillIn Is null It Instantiates A New SuppPartTo Object
     **/
    public SuppPartTo readNextRecord(SuppPartTo recordToFillIn) throws Exception{
        // A null argument gets a fresh object; otherwise the given object has every field
        // overwritten and is returned, so one instance can be reused across rows.
        if(recordToFillIn == null) recordToFillIn = new SuppPartTo();

        // Reads the row the cursor is on now, so next() must have returned true first; before the
        // first row or after the last, JDBC getString throws SQLException.
        recordToFillIn.setCatKey(this.resultSet.getString(CAT_KEY_COLUMN_NAME));
        recordToFillIn.setSeqNo(this.resultSet.getString(SEQ_NO_COLUMN_NAME));
        recordToFillIn.setGroupNo(this.resultSet.getString(GROUP_NO_COLUMN_NAME));
        recordToFillIn.setSectionNo(this.resultSet.getString(SECTION_NO_COLUMN_NAME));
        recordToFillIn.setKeyNo(this.resultSet.getString(KEY_NO_COLUMN_NAME));
        recordToFillIn.setPartNumber(this.resultSet.getString(PART_NUMBER_COLUMN_NAME));
        // The part_desc column feeds the part name property, not a description property.
        recordToFillIn.setPartName(this.resultSet.getString(PART_DESC_COLUMN_NAME));
        recordToFillIn.setRemarks(this.resultSet.getString(REMARKS_COLUMN_NAME));
        recordToFillIn.setModelFlag(this.resultSet.getString(MODEL_FLAG_COLUMN_NAME));
        recordToFillIn.setQty1(this.resultSet.getString(QTY_1_COLUMN_NAME));
        recordToFillIn.setPartFrom(this.resultSet.getString(PART_FROM_COLUMN_NAME));
        recordToFillIn.setPartTo(this.resultSet.getString(PART_TO_COLUMN_NAME));
        recordToFillIn.setColorNumber1(this.resultSet.getString(COLOR_NUMBER_1_COLUMN_NAME));
        recordToFillIn.setMarket(this.resultSet.getString(MARKET_COLUMN_NAME));

        return recordToFillIn;
    }
    
    /**
     *  Creates A Map Containing All Of The SuppPartTo Objects For Each SuppPartTo.properties.CatKey
     **/
    public HashMap<String, ArrayList<SuppPartTo>> getSuppPartMap(SuppPartITDAO suppPartITDAO) throws Exception{
        HashMap<String, ArrayList<SuppPartTo>> suppPartMap = new HashMap<String, ArrayList<SuppPartTo>>();
        // Walks the DAO passed in, not this one, from its current cursor position to the end, so
        // rows it has already consumed are left out.
        while(suppPartITDAO.next()){
            // Each row needs its own object because every object is kept in the map; reusing one
            // instance would make every list entry point to the last row read.
            SuppPartTo suppPartTo = new SuppPartTo();
            suppPartTo = suppPartITDAO.readNextRecord(suppPartTo);

            String catKey = suppPartTo.getCatKey();
            ArrayList<SuppPartTo> suppPartList = null;
            // Rows that share a cat_key go into one list in query order: rows with keys A, B, A
            // give A -> [row 1, row 3] and B -> [row 2]. A null cat_key is allowed as a HashMap
            // key and groups those rows together.
            if(suppPartMap.containsKey(catKey)) suppPartList = suppPartMap.get(catKey);
            else suppPartList = new ArrayList<SuppPartTo>();
            suppPartList.add(suppPartTo);
            // Re-storing an existing list puts the same list object back, so it has no effect
            // beyond adding the row.
            suppPartMap.put(catKey, suppPartList);
        }

        // A result set with no remaining rows yields an empty map.
        return suppPartMap;
    }

    /**
     *  Move The ResultSet To The Next Record
     **/
    public boolean next() throws Exception{
        // Returns false once the cursor moves past the last row.
        return this.resultSet.next();
    }

    /**
     *  Closes The Database Connection
     **/
    public void close(){
        // DbUtils.closeQuietly skips null arguments and swallows SQLException, so close() never
        // throws and can be called more than once.
        DbUtils.closeQuietly(this.resultSet);
        DbUtils.closeQuietly(this.statement);
        DbUtils.closeQuietly(this.connection);
    }
}
