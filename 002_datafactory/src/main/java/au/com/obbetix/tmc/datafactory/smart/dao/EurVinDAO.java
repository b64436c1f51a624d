/*
 * Gathers every VIN from an Access database file by reading the VINNR column of each table that
 * Utils.getTableNames reports for the connection. The constructor only records where the file is,
 * and getVins opens and closes its own connection, so the method can be called repeatedly. VINs
 * are whitespace-stripped and collected into a set, so one VIN found in several tables appears
 * once.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.common.Utils;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.dbutils.DbUtils;
import org.apache.log4j.Logger;

public class EurVinDAO
{
    private static final Logger LOG = Logger.getLogger(EurVinDAO.class);

    private String subDirectory;
    private File source;


    public EurVinDAO(String subDirectory, File source)
    {
        this.subDirectory = subDirectory;
        this.source = source;
    }

    public Set<String> getVins() throws Exception
    {
        String SQL = "select VINNR from "; 
        Set<String> set = new HashSet<String>();
        
        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        try
        {
            connection = DBTools.createAccessDBConnection(subDirectory, source);
            statement = connection.createStatement();
            
            // Every table returned must have a VINNR column; a table without it makes the query
            // fail, and the SQLException is rethrown as a plain Exception.
            String[] tableNames = Utils.getTableNames(connection);
            
            for (String tableName : tableNames)
            {
                String SQLTable = SQL.concat(tableName);
                // Re-executing on the same Statement closes its previous ResultSet under JDBC, so
                // the finally block only has to close the last one.
                resultSet = statement.executeQuery(SQLTable);
                
                while (resultSet.next())
                {
                    // Whitespace is removed before adding, so "ABC 123" and "ABC123" count as one
                    // VIN.
                    set.add(Utils.ridOffWhitespaces(resultSet.getString("VINNR")));
                }
            }
        }
        catch (SQLException e)
        {
            LOG.error("Failed to read Vins data", e);
            throw new Exception("Failed to read Vins data");
        }
        finally
        {
            DbUtils.closeQuietly(resultSet);
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(connection);
        }

        return set;
    }
}
