/*
 * Reads rows of the "cat abbrev" table from an Access database file into CatAbbrevTO objects,
 * either all rows or only those for one cat_key, depending on the constructor used. Rows are
 * pulled one at a time through next and readNextRecord, or drained at once by getCatAbbrevMap,
 * which groups them by cat_key. Both constructors leave the connection, statement and result set
 * in fields that close releases.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatAbbrevTO;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Read and return the Table data
 */
public final class CatAbbrevITDAO implements ITDAO
{
    /**
     * The table name contains a space, so it is double-quoted; the filtered query appends a bound
     * parameter to the second string.
     */
    private static final String SQL = "select * from \"cat abbrev\""; //$NON-NLS-1$
    private static final String SQL_CATALOGUE = "select * from \"cat abbrev\" where cat_key = "; //$NON-NLS-1$

    private final String catKeyColumnName = "cat_key"; //$NON-NLS-1$
    private final String abbrevColumnName = "abbrev"; //$NON-NLS-1$
    private final String descriptionColumnName = "desc"; //$NON-NLS-1$
    private final String columnNoColumnName = "col_no"; //$NON-NLS-1$
    private final String languageColumnName = "lang"; //$NON-NLS-1$

    // The database connection for this particular source as it is a new file and not one defined in
    // the properties file
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    public CatAbbrevITDAO(String subDirectory, File source) throws Exception
    {
        connection = DBTools.createAccessDBConnection(subDirectory, source);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(SQL);
    }

    /**
     * Binds cat_key as a parameter rather than splicing it into the SQL. The prepared statement is
     * stored in the statement field so that close releases it like the unfiltered one.
     */
    public CatAbbrevITDAO(String subDirectory, File source, String cat_key) throws Exception
    {
        connection = DBTools.createAccessDBConnection(subDirectory, source);
        PreparedStatement preparedStatement = connection.prepareStatement(SQL_CATALOGUE + "?");
        statement = preparedStatement;
        preparedStatement.setString(1, cat_key);
        resultSet = preparedStatement.executeQuery();
    }

    @Override
    public boolean next() throws Exception
    {
        return resultSet.next();
    }

    /**
     * Overwrites all five fields of the given object, or of a new one if null, from the current
     * row. Call only after next returns true.
     */
    public CatAbbrevTO readNextRecord(CatAbbrevTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null)
        {
            recordToFillIn = new CatAbbrevTO();
        }

        recordToFillIn.setCatKey(resultSet.getString(catKeyColumnName));
        recordToFillIn.setAbbrev(resultSet.getString(abbrevColumnName));
        recordToFillIn.setDescription(resultSet.getString(descriptionColumnName));
        recordToFillIn.setColumnNo(resultSet.getString(columnNoColumnName));
        // Language is upper-cased so callers can compare it case-insensitively. A null lang value
        // stays null.
        recordToFillIn.setLanguage(StringUtils.upperCase(resultSet.getString(languageColumnName)));

        return recordToFillIn;
    }

    /**
     * Drains the given reader, which need not be this instance, from its current position to the
     * end and groups the records by cat_key. Each row gets a fresh object, so list entries are
     * distinct. Row order within each list is preserved: rows with keys A, B, A give
     * {A=[row1,row3], B=[row2]}. A null cat_key is kept as a HashMap null key. The caller still
     * has to close the reader.
     */
    public HashMap<String, ArrayList<CatAbbrevTO>> getCatAbbrevMap(CatAbbrevITDAO catAbbrevITDAO) throws Exception
    {
        HashMap<String, ArrayList<CatAbbrevTO>> catAbbrevMap = new HashMap<String, ArrayList<CatAbbrevTO>>();
        while (catAbbrevITDAO.next())
        {
            CatAbbrevTO catAbbrevTo = new CatAbbrevTO();
            catAbbrevTo = catAbbrevITDAO.readNextRecord(catAbbrevTo);
            String catKey = catAbbrevTo.getCatKey();
            ArrayList<CatAbbrevTO> catAbbrevList = null;
            if (catAbbrevMap.containsKey(catKey))
            {
                catAbbrevList = catAbbrevMap.get(catKey);
            }
            else
            {
                catAbbrevList = new ArrayList<CatAbbrevTO>();
            }
            catAbbrevList.add(catAbbrevTo);
            // Needed for a new key; for an existing key it stores the same list again.
            catAbbrevMap.put(catKey, catAbbrevList);

        }
        return catAbbrevMap;
    }

    /**
     * Releases all three resources in reverse order, ignoring close errors.
     */
    @Override
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
