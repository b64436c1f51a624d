/*
 * Streams every row of the AccessoryCode table from an Access database file and copies cat_key,
 * AccessoryCode, Description and ModelYear into one AccessoryCodeTO per row. The constructor opens
 * the connection and runs the query at once. Callers then loop: call next, and while it returns
 * true, call readNextRecord. They must call close at the end to release the result set, statement
 * and connection that the three fields hold.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.AccessoryCodeTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Read and return the AccessoryCode table data
 */
public final class AccessoryCodeITDAO implements ITDAO
{
    private static final String SQL = "select * from AccessoryCode"; //$NON-NLS-1$

    private final String catKeyColumnName = "cat_key"; //$NON-NLS-1$
    private final String accessoryCodeColumnName = "AccessoryCode"; //$NON-NLS-1$
    private final String descriptionColumnName = "Description"; //$NON-NLS-1$
    private final String modelYearColumnName = "ModelYear"; //$NON-NLS-1$

    // The database connection for this particular source as it is a new file and not one defined in
    // the properties file
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     * Connection, statement and query all run here, so a missing file or table makes the
     * constructor throw.
     */
    public AccessoryCodeITDAO(String subDirectory, File source) throws Exception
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
     * Overwrites all four fields of the given object, so one instance can be reused across rows;
     * null makes a new one. Call it only after next has returned true, because the cursor starts
     * before the first row. SQL NULL columns come back as null.
     */
    public AccessoryCodeTO readNextRecord(AccessoryCodeTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null)
        {
            recordToFillIn = new AccessoryCodeTO();
        }

        recordToFillIn.setCatKey(resultSet.getString(catKeyColumnName));
        recordToFillIn.setAccessoryCode(resultSet.getString(accessoryCodeColumnName));
        recordToFillIn.setDescription(resultSet.getString(descriptionColumnName));
        recordToFillIn.setModelYear(resultSet.getString(modelYearColumnName));

        return recordToFillIn;
    }

    /**
     * Releases in reverse order of opening. closeQuietly swallows errors, so a failure closing one
     * resource does not stop the others from closing.
     */
    @Override
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
