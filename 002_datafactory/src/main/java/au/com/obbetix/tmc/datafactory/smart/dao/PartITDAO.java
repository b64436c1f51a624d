/*
 * Reads the part table of an Access database into PartTO records. The constructor connects and
 * runs the query at once. next() advances the cursor, and readNextRecord copies the current row's
 * 25 columns into a PartTO. getPartMap drives that next/readNextRecord loop over a given reader
 * until its end, grouping parts by catalogue key. close() releases the JDBC resources afterwards.
 * Nothing reopens the query, so each instance yields its rows only once.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.PartTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;

/**<pre>
 *   Read part table by:
 *   1. Connect to the Access database
 *   2. Open the cursor by calling the next() method.
 *   2. The cursor is advanced by calling the next() method.
 *   3. To get the next record, call the readNextRecord() method after next() method has returned true.
**/
public final class PartITDAO implements ITDAO
{
    /**
     * Every column is selected, and readNextRecord fetches each by label, so all 25 labels
     * declared below must exist in the part table, or getString throws SQLException.
     */
    private static final String SQL = "select * from part";

    private final String catKeyColumnName = "cat_key";
    private final String groupNoColumnName = "group_no";
    private final String sectionNoColumnName = "section_no";
    private final String keyNoColumnName = "key_no";
    private final String keySuffixColumnName = "key_suffix";
    private final String partNoColumnName = "part_no";
    private final String partDescColumnName = "part_desc";
    private final String remarksColumnName = "remarks";
    private final String modelFlagColumnName = "model_flag";
    private final String qty1ColumnName = "qty1";
    private final String seqNoColumnName = "seq_no";
    private final String noteFlagColumnName = "note_flag";
    private final String partFromColumnName = "part_from";
    private final String partToColumnName = "part_to";
    private final String counterColumnName = "Counter";
    private final String revRefFromColumnName = "rev_ref_from";
    private final String revRefToColumnName = "rev_ref_to";
    private final String modelBitColumnName = "model_bit";
    private final String trimNumber1ColumnName = "TrimNumber1";
    private final String colorNumber1ColumnName = "ColorNumber1";
    private final String trimNumber2ColumnName = "TrimNumber2";
    private final String marketColumnName = "market";
    private final String applicableModelBit1ColumnName = "applicablemodelbit1";
    private final String applicableModelBit2ColumnName = "applicablemodelbit2";
    private final String langColumnName = "lang";

    /**
     * The connection, statement and result set are opened together in the constructor and stay
     * open until close().
     */
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /** Constructors **/
    public PartITDAO(String subDirectory, File source) throws Exception
    {
        connection = DBTools.createAccessDBConnection(subDirectory, source);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(SQL);
    }


    /** Public Methods **/
    public boolean next() throws Exception
    {
        return(resultSet.next());
    }

    /**
     * Call only after next() has returned true. Every column, whatever its database type, is read
     * with getString, so numbers arrive as their string form and SQL NULL arrives as null. A null
     * argument creates a new PartTO; otherwise the given one is overwritten field by field and
     * returned.
     */
    public PartTO readNextRecord(PartTO recordToFillIn) throws Exception
    {
        if(recordToFillIn == null)
            recordToFillIn = new PartTO();

        recordToFillIn.setCatKey(resultSet.getString(catKeyColumnName));
        recordToFillIn.setGroupNo(resultSet.getString(groupNoColumnName));
        recordToFillIn.setSectionNo(resultSet.getString(sectionNoColumnName));
        recordToFillIn.setKeyNo(resultSet.getString(keyNoColumnName));
        recordToFillIn.setKeySuffix(resultSet.getString(keySuffixColumnName));
        recordToFillIn.setPartNo(resultSet.getString(partNoColumnName));
        recordToFillIn.setPartDesc(resultSet.getString(partDescColumnName));
        recordToFillIn.setRemarks(resultSet.getString(remarksColumnName));
        recordToFillIn.setModelFlag(resultSet.getString(modelFlagColumnName));
        recordToFillIn.setQty1(resultSet.getString(qty1ColumnName));
        recordToFillIn.setSeqNo(resultSet.getString(seqNoColumnName));
        recordToFillIn.setNoteFlag(resultSet.getString(noteFlagColumnName));
        recordToFillIn.setPartFrom(resultSet.getString(partFromColumnName));
        recordToFillIn.setPartTo(resultSet.getString(partToColumnName));
        recordToFillIn.setCounter(resultSet.getString(counterColumnName));
        recordToFillIn.setRevRefFrom(resultSet.getString(revRefFromColumnName));
        recordToFillIn.setRevRefTo(resultSet.getString(revRefToColumnName));
        recordToFillIn.setModelBit(resultSet.getString(modelBitColumnName));
        recordToFillIn.setTrimNumber1(resultSet.getString(trimNumber1ColumnName));
        recordToFillIn.setColorNumber1(resultSet.getString(colorNumber1ColumnName));
        recordToFillIn.setTrimNumber2(resultSet.getString(trimNumber2ColumnName));
        recordToFillIn.setMarket(resultSet.getString(marketColumnName));
        recordToFillIn.setApplicableModelBit1(resultSet.getString(applicableModelBit1ColumnName));
        recordToFillIn.setApplicableModelBit2(resultSet.getString(applicableModelBit2ColumnName));
        recordToFillIn.setLang(resultSet.getString(langColumnName));

        return(recordToFillIn);
    }

    /**
     * Drains the reader passed in, not this instance's cursor, into a map from cat_key to the
     * parts of that catalogue in read order. For example, rows with cat_key "K1", "K2", "K1"
     * produce K1 mapped to two parts and K2 to one. Rows with a null cat_key are grouped under the
     * null key, which HashMap allows.
     */
    public HashMap<String, ArrayList<PartTO>> getPartMap(PartITDAO partITDAO) throws Exception {
        //Create part map associated with one part catalogue.  Map[CAT_KEY, PartList]
        HashMap<String, ArrayList<PartTO>> partMap = new HashMap<String, ArrayList<PartTO>>();
        String catKey;
        PartTO partTo;
        ArrayList<PartTO> partList = null;
        while(partITDAO.next()){
            // A fresh PartTO per row is required because each one is stored in a list; reusing one
            // object would leave every entry pointing at the last row.
            partTo = new PartTO();
            partTo = partITDAO.readNextRecord(partTo);
            catKey = partTo.getCatKey();

            // Generate partList belong to this catkey
            if(partMap.containsKey(catKey)) {
                // The existing list is fetched and appended to, so earlier parts of the same
                // catalogue are kept.
                partList = partMap.get(catKey);
            }else{
                // First part seen for this catalogue key; the new list is stored by the put that
                // follows.
                partList = new ArrayList<PartTO>();
            }

            // Save part record to partList
            partList.add(partTo);

            // Save partList with key=catKey into map
            partMap.put(catKey, partList);
        }

        return partMap;
    }

    /**
     * Closes the result set and statement before their connection. closeQuietly skips null and
     * swallows SQLException, so calling close() twice is harmless.
     */
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }

}
