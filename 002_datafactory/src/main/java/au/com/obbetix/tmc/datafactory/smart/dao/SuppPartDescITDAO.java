package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppPartDescTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**<pre>
 *  Read 'supp part desc' table by:
 *  1. Connect to the Access database
 *  2. Open the cursor by calling the next() method.
 *  2. The cursor is advanced by calling the next() method.
 *  3. To get the next record, call the readNextRecord() method after next() method has returned true.
**/
public final class SuppPartDescITDAO implements ITDAO
{
    /**
     * The table name contains spaces, so it must stay quoted in the query.
     */
    private static final String SQL = "select * from \"supp part desc\"";

    private final String partNoColumnName = "part_no";
    /**
     * "desc" is the column label used to read the value. It needs no quoting here because it is
     * not part of the query text.
     */
    private final String descColumnName = "desc";
    private final String langColumnName = "lang";

    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /** Constructors **/
    public SuppPartDescITDAO(String subDirectory, File source) throws Exception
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
     * a new object, otherwise the one passed in is overwritten.
     */
    public SuppPartDescTO readNextRecord(SuppPartDescTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null) {
            recordToFillIn = new SuppPartDescTO();
        }

        recordToFillIn.setPartNo(resultSet.getString(partNoColumnName));
        recordToFillIn.setDesc(resultSet.getString(descColumnName));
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
