/*
 * Reads every row of the BodyCode table from an Access database file into BodyCodeTO objects
 * holding cat_key, BodyCode and Description. The query runs in the constructor, and callers step
 * through rows with next and readNextRecord. Afterward they call close to free the connection,
 * statement and result set held in the fields.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.BodyCodeTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Read and return the BodyCode table data
 */
public final class BodyCodeITDAO implements ITDAO
{
    private static final String SQL = "select * from BodyCode"; //$NON-NLS-1$

    private final String catKeyColumnName = "cat_key"; //$NON-NLS-1$
    private final String bodyCodeColumnName = "BodyCode"; //$NON-NLS-1$
    private final String descriptionColumnName = "Description"; //$NON-NLS-1$

    // The database connection for this particular source as it is a new file and not one defined in
    // the properties file
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     * Opening and querying happen eagerly, so a missing file or table throws here.
     */
    public BodyCodeITDAO(String subDirectory, File source) throws Exception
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
     * Sets all three fields of the given object from the current row, so a reused instance carries
     * no stale values; null creates a new object. Requires a prior next that returned true.
     */
    public BodyCodeTO readNextRecord(BodyCodeTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null)
        {
            recordToFillIn = new BodyCodeTO();
        }

        recordToFillIn.setCatKey(resultSet.getString(catKeyColumnName));
        recordToFillIn.setBodyCode(resultSet.getString(bodyCodeColumnName));
        recordToFillIn.setDescription(resultSet.getString(descriptionColumnName));

        return recordToFillIn;
    }

    /**
     * Closes result set, statement, connection in that order, ignoring errors from each.
     */
    @Override
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
