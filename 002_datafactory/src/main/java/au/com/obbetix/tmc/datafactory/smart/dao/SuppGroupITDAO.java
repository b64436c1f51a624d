package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppGroupTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**<pre>
 *  Read supp_group table by:
 *  1. Connect to the Access database
 *  2. Open the cursor by calling the next() method.
 *  2. The cursor is advanced by calling the next() method.
 *  3. To get the next record, call the readNextRecord() method after next() method has returned true.
**/
public final class SuppGroupITDAO implements ITDAO
{
    /**
     * The whole table is read in one forward pass, with no language filter, so all lang rows come
     * through.
     */
    private static final String SQL = "select * from supp_group";

    private final String catKeyColumnName = "cat_key";
    private final String masterKeyColumnName = "master_key";
    private final String groupNoColumnName = "group_no";
    private final String groupDescColumnName = "group_desc";
    private final String modelFlagColumnName = "model_flag";
    private final String langColumnName = "lang";

    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /** Constructors **/
    public SuppGroupITDAO(String subDirectory, File source) throws Exception
    {
        // The connection, statement and result set stay open until the caller calls close().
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
     * Reads the current row, so call it only after next() has returned true; a null argument gets
     * a new object, otherwise the one passed in is filled and returned.
     */
    public SuppGroupTO readNextRecord(SuppGroupTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null) {
            recordToFillIn = new SuppGroupTO();
        }

        recordToFillIn.setCatKey(resultSet.getString(catKeyColumnName));
        recordToFillIn.setMasterKey(resultSet.getString(masterKeyColumnName));
        recordToFillIn.setGroupNo(resultSet.getString(groupNoColumnName));
        recordToFillIn.setGroupDesc(resultSet.getString(groupDescColumnName));
        recordToFillIn.setModelFlag(resultSet.getString(modelFlagColumnName));
        recordToFillIn.setLang(resultSet.getString(langColumnName));

        return recordToFillIn;
    }

    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
