/*
 * Streams every row of the AccessoryCodePackTMS table from an Access database file into
 * AccessoryCodeTmsTO objects, one row at a time. The constructor opens the connection and executes
 * the query right away, leaving the cursor before the first row. Callers alternate next and
 * readNextRecord until next returns false, then call close. The connection, statement and result
 * set fields are shared by all three methods and are owned by this object until close releases
 * them.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.AccessoryCodeTmsTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Read and return the AccessoryCodePackTMS table data
 */
public final class AccessoryCodeTmsITDAO implements ITDAO
{
    private static final String SQL = "select * from AccessoryCodePackTMS"; //$NON-NLS-1$

    /**
     * Columns are read by label on each row, so these strings must match the table's column
     * headings exactly, including the space in "ONLY FOR". The OptionCode column feeds the
     * accessory code and Catalogue feeds the catalogue code.
     */
    private final String catCodeColumnName = "Catalogue"; //$NON-NLS-1$
    private final String modelYearColumnName = "ModelYear"; //$NON-NLS-1$
    private final String modelLineColumnName = "ModelLine"; //$NON-NLS-1$
    private final String accessoryCodeColumnName = "OptionCode"; //$NON-NLS-1$
    private final String seqNoColumnName = "SeqNo"; //$NON-NLS-1$
    private final String specCodeColumnName = "SpecCode"; //$NON-NLS-1$
    private final String accessoryNameColumnName = "AcessoryName"; //$NON-NLS-1$
    private final String accessoryContentColumnName = "AccessoryContent"; //$NON-NLS-1$
    private final String poColumnName = "PO"; //$NON-NLS-1$
    private final String exceptColumnName = "EXCEPT"; //$NON-NLS-1$
    private final String onlyForColumnName = "ONLY FOR"; //$NON-NLS-1$
    
    
    // The database connection for this particular source as it is a new file and not one defined in
    // the properties file
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     * Any failure to open the file or run the query surfaces here as an exception, before next can
     * be called.
     */
    public AccessoryCodeTmsITDAO(String subDirectory, File source) throws Exception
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
     * Copies eleven columns of the current row into the given object, replacing any values left
     * from a previous row, which lets the caller reuse one instance; a null argument yields a
     * fresh object. Valid only after next has returned true. Every column is read as a string, so
     * numeric columns such as SeqNo arrive as text and NULL arrives as null.
     */
    public AccessoryCodeTmsTO readNextRecord(AccessoryCodeTmsTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null)
        {
            recordToFillIn = new AccessoryCodeTmsTO();
        }

        recordToFillIn.setCatCode(resultSet.getString(catCodeColumnName));
        recordToFillIn.setModelYear(resultSet.getString(modelYearColumnName));
        recordToFillIn.setModelLine(resultSet.getString(modelLineColumnName));
        recordToFillIn.setAccessoryCode(resultSet.getString(accessoryCodeColumnName));
        recordToFillIn.setSeqNo(resultSet.getString(seqNoColumnName));
        recordToFillIn.setSpecCode(resultSet.getString(specCodeColumnName));
        recordToFillIn.setAccessoryName(resultSet.getString(accessoryNameColumnName));
        recordToFillIn.setAccessoryContent(resultSet.getString(accessoryContentColumnName));
        recordToFillIn.setPo(resultSet.getString(poColumnName));
        recordToFillIn.setExcept(resultSet.getString(exceptColumnName));
        recordToFillIn.setOnlyFor(resultSet.getString(onlyForColumnName));

        return recordToFillIn;
    }

    /**
     * Closes result set, statement, then connection; closeQuietly ignores errors so all three are
     * attempted.
     */
    @Override
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
