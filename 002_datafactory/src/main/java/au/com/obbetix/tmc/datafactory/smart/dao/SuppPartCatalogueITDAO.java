package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppPartCatalogueTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * DAO for retrieving a list of DISTINCT Supplier Parts Catalogue.
 *
 * Usage:
 * 1. Connect to the TMS DB.
 * 2. Open the cursor by calling the next() method.
 * 2. The cursor is advanced by calling the next() method.
 * 3. To get the next record, call the readNextRecord() method after next() method has returned true.
 * 4. Call the close() to close the DB connection if finish reading.
 **/
public class SuppPartCatalogueITDAO implements ITDAO
{
    /**
     * DISTINCT gives each cat_key once, so every record is a separate catalogue; a null cat_key
     * can appear as one row.
     */
    private static final String SQL = "select distinct cat_key from supp_part";
    public static final String CAT_KEY_COLUMN_NAME = "cat_key";

    /** Members **/
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /** Constructors **/
    public SuppPartCatalogueITDAO(String subDirectory, File source) throws Exception
    {
        connection = DBTools.createAccessDBConnection(subDirectory, source);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(SQL);
    }

    /** Extract current record of data and populate the TO object.
     **/
    public SuppPartCatalogueTO readNextRecord(SuppPartCatalogueTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null) {
            recordToFillIn = new SuppPartCatalogueTO();
        }

        recordToFillIn.setCatKey(resultSet.getString(CAT_KEY_COLUMN_NAME));

        return recordToFillIn;
    }

    public boolean next() throws Exception
    {
        return(resultSet.next());
    }

    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
