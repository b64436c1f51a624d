/*
 * Reads every row of the group table from an Access database file into GroupTO objects holding
 * catalogue key, master key, group number, description, model flag and language. The query runs in
 * the constructor, callers step through rows with next and readNextRecord, and close then releases
 * the connection, statement and result set held in the fields.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.GroupTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Read and return the Table data
 */
public final class GroupITDAO implements ITDAO
{
    /**
     * group is an SQL reserved word, so the table name is bracketed as Access requires.
     */
    private static final String SQL = "select * from [group]"; //$NON-NLS-1$

    private final String catKeyColumnName = "cat_key"; //$NON-NLS-1$
    private final String masterKeyColumnName = "master_key"; //$NON-NLS-1$
    private final String groupNoColumnName = "group_no"; //$NON-NLS-1$
    private final String groupDescColumnName = "group_desc"; //$NON-NLS-1$
    private final String modelFlagColumnName = "model_flag"; //$NON-NLS-1$
    private final String langColumnName = "lang"; //$NON-NLS-1$

    // The database connection for this particular source as it is a new file and not one defined in
    // the properties file
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     * Opening the file and running the query both happen here; either failure throws before an
     * instance exists.
     */
    public GroupITDAO(String subDirectory, File source) throws Exception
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
     * Copies all six columns of the current row into the given object, or a new one if null, so
     * values from an earlier row never linger. Unlike the abbreviation reader, lang is stored as
     * read, without upper-casing. Call only after next has returned true.
     */
    public GroupTO readNextRecord(GroupTO recordToFillIn) throws Exception
    {
        if (recordToFillIn == null)
        {
            recordToFillIn = new GroupTO();
        }

        recordToFillIn.setCatKey(resultSet.getString(catKeyColumnName));
        recordToFillIn.setMasterKey(resultSet.getString(masterKeyColumnName));
        recordToFillIn.setGroupNo(resultSet.getString(groupNoColumnName));
        recordToFillIn.setGroupDesc(resultSet.getString(groupDescColumnName));
        recordToFillIn.setModelFlag(resultSet.getString(modelFlagColumnName));
        recordToFillIn.setLang(resultSet.getString(langColumnName));

        return recordToFillIn;
    }

    /**
     * Closes result set, statement and connection in that order; closeQuietly ignores errors so
     * each is attempted.
     */
    @Override
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
