/*
 * Reads part numbers and their long descriptions from the TMSPartNotes table of an Access database
 * file, one AccessoryNotesTO per row. Only these two columns are selected. The constructor runs
 * the query, and callers loop over next and readNextRecord and finish with close.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.AccessoryNotesTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Read and return the TMSPartNotes table data
 */
public final class AccessoryNotesITDAO implements ITDAO
{
    private static final String SQL = "select PartNumber, LongDescription from TMSPartNotes"; //$NON-NLS-1$

    private final String partNumberColumnName = "PartNumber"; //$NON-NLS-1$
    private final String longDescriptionColumnName = "LongDescription"; //$NON-NLS-1$

    // The database connection for this particular source as it is a new file and not one defined in
    // the properties file
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     * The query runs here, so the cursor is ready for next as soon as construction succeeds.
     */
    public AccessoryNotesITDAO(String subDirectory, File source) throws Exception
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
     * Fills the given object, or a new one if null, with the current row's two values and
     * overwrites any earlier ones. Call only after next returns true. NULL columns give null.
     */
    public AccessoryNotesTO readNextRecord(AccessoryNotesTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null)
        {
            recordToFillIn = new AccessoryNotesTO();
        }

        recordToFillIn.setPartNumber(resultSet.getString(partNumberColumnName));
        recordToFillIn.setLongDescription(resultSet.getString(longDescriptionColumnName));

        return recordToFillIn;
    }

    /**
     * Reverse-order release of the three resources; close errors are swallowed.
     */
    @Override
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
