package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.PncTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**<pre>
 *  Read PNC table by:
 *  1. Connect to the Access database
 *  2. Open the cursor by calling the next() method.
 *  2. The cursor is advanced by calling the next() method.
 *  3. To get the next record, call the readNextRecord() method after next() method has returned true.
**/
public final class PncITDAO implements ITDAO
{
    /**
     * Rows whose lang is FR or NO are left out. Under SQL three-valued logic, rows with a null
     * lang are left out too.
     */
    private static final String SQL = "select * from PNC where lang not in ('FR','NO') ";

    private final String keyNoColumnName = "key_no";
    private final String partDescColumnName = "part_desc";
    private final String langColumnName = "lang";

    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /** Constructors **/
    public PncITDAO(String subDirectory, File source) throws Exception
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
     * Reads the current row, so call it only after next() has returned true; a null argument gets
     * a new object.
     */
    public PncTO readNextRecord(PncTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null) {
            recordToFillIn = new PncTO();
        }

        recordToFillIn.setKeyNo(resultSet.getString(keyNoColumnName));
        recordToFillIn.setPartDesc(resultSet.getString(partDescColumnName));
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
