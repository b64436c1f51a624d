/*
 * Queries the Local_Parts table of one Access database file, either for the distinct catalogue
 * codes present or for the part rows belonging to one catalogue. The constructor only stores the
 * subdirectory and file. Each method opens its own connection, reads everything into memory and
 * closes it in its finally block, so the two methods can be called in any order and any number of
 * times.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.DynaTO;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.dbutils.DbUtils;
import org.apache.log4j.Logger;

public class DynaDAO
{
    private static final Logger LOG = Logger.getLogger(DynaDAO.class);
    /**
     * distinct removes only rows identical in all four columns, so one OE part may appear more
     * than once with different local parts or remarks.
     */
    private static final String SQL = "select distinct OE_Part,Local_Part, Description, Remark from Local_Parts where CatCode = ?";  //$NON-NLS-1$
    private static final String SQL_CAT_DIST = "select distinct CatCode from Local_Parts";  //$NON-NLS-1$

    private String subDirectory;
    private File source;


    public DynaDAO(String subDirectory, File source)
    {
        this.subDirectory = subDirectory;
        this.source = source;
    }

    /**
     * Returns every matching row as a DynaTO, or an empty list if the catalogue has no rows. An
     * SQLException is logged with its cause and rethrown as a plain Exception carrying only the
     * message.
     */
    public List<DynaTO> getDynasForCatalogue(String catalogueCode) throws Exception
    {
        List<DynaTO> dynas = new ArrayList<DynaTO>();
        
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try
        { 
            connection = DBTools.createAccessDBConnection(subDirectory, source);
            statement = connection.prepareStatement(SQL);
            statement.setString(1, catalogueCode);
            resultSet = statement.executeQuery();
        
            while (resultSet.next())
            {
                // Create the Transfer Object
                DynaTO to = new DynaTO();

                // The catalogue code comes from the argument, not the row, since every row matched
                // it.
                to.setCatCode(catalogueCode);
                // All hyphens are removed from both part numbers, e.g. "12-345-67" becomes
                // "1234567", so part numbers from different sources can be matched without
                // punctuation.
                to.setLocalPart(resultSet.getString("Local_Part").replaceAll("\\-", "")); //$NON-NLS-1$ //$NON-NLS-2$
                to.setOePart(resultSet.getString("OE_Part").replaceAll("\\-", "")); //$NON-NLS-1$ //$NON-NLS-2$
                to.setDescription(resultSet.getString("Description")); //$NON-NLS-1$
                to.setRemark(resultSet.getString("Remark")); //$NON-NLS-1$

                // Add the Transfer Object to the List of Transfer Objects
                dynas.add(to);
            }
        }
        catch (SQLException e)
        {
            LOG.error("Failed to read DynaParts data", e);
            throw new Exception("Failed to read DynaParts data");
        }
        finally
        {
            DbUtils.closeQuietly(resultSet);
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(connection);
        }

        return dynas;
    }
    
    /**
     * Lists each catalogue code found in Local_Parts once; this set can then drive
     * getDynasForCatalogue.
     */
    public Set<String> getDistinctCatalogueCodes() throws Exception
    {
        Set<String> set = new HashSet<String>();
        
        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        try
        {
            connection = DBTools.createAccessDBConnection(subDirectory, source);
            statement = connection.createStatement();
            resultSet = statement.executeQuery(SQL_CAT_DIST);
        
            while (resultSet.next())
            {
                set.add(resultSet.getString("CatCode"));
            }
        }
        catch (SQLException e)
        {
            LOG.error("Failed to read DynaParts data", e);
            throw new Exception("Failed to read DynaParts data");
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
