/*
 * Reads every row of the cat table from an Access database file into CatTO objects carrying the
 * key, id, description and from/to values. The constructor opens the connection and runs the
 * query. Callers iterate with next and readNextRecord and then call close, which frees the
 * connection, statement and result set kept in the fields.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Read and return the Table data
 */
public final class CatITDAO implements ITDAO
{
    private static final String SQL = "select * from cat"; //$NON-NLS-1$

    private final String catKeyColumnName = "cat_key"; //$NON-NLS-1$
    /**
     * The cat_id column supplies the catalogue code of each record.
     */
    private final String catCodeColumnName = "cat_id"; //$NON-NLS-1$
    private final String catDescColumnName = "cat_Desc"; //$NON-NLS-1$
    private final String catFromColumnName = "cat_from"; //$NON-NLS-1$
    private final String catToColumnName = "cat_to"; //$NON-NLS-1$

    // The database connection for this particular source as it is a new file and not one defined in
    // the properties file
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     * Throws at construction if the file cannot be opened or the query fails.
     */
    public CatITDAO(String subDirectory, File source) throws Exception
    {
        connection = DBTools.createAccessDBConnection(subDirectory, source);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(SQL);
    }

    @Override
    public boolean next() throws Exception
    {
        return resultSet.next();
    }

    /**
     * Replaces all five fields of the given object, or of a new one if null, with the current
     * row's values as strings, so cat_from and cat_to come back as text. Valid only after next has
     * returned true.
     */
    public CatTO readNextRecord(CatTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null)
        {
            recordToFillIn = new CatTO();
        }

        recordToFillIn.setCatKey(resultSet.getString(catKeyColumnName));
        recordToFillIn.setCatalogueCode(resultSet.getString(catCodeColumnName));
        recordToFillIn.setCatDesc(resultSet.getString(catDescColumnName));
        recordToFillIn.setCatFrom(resultSet.getString(catFromColumnName));
        recordToFillIn.setCatTo(resultSet.getString(catToColumnName));

        return recordToFillIn;
    }

    /**
     * Reverse-order close of result set, statement and connection; failures are ignored.
     */
    @Override
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
