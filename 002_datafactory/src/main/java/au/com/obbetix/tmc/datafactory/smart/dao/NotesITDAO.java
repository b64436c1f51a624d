/*
 * Loads part notes from the TMSPartNotes table of an Access database into a map from part number
 * to note text. The constructor opens the connection and runs the query. getNotesMap then walks
 * the cursor to its end. next() moves that same cursor, so any rows it passes over beforehand
 * never reach the map.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;

/**
 * <pre>
 * DAO for get the notes (a.k.a remarks) of the part.
 * <pre>
 */
public class NotesITDAO implements ITDAO
{
    private static final String SQL = "select PartNumber, Notes from TMSPartNotes";
    public static final String PART_NUMBER_COLUMN_NAME = "PartNumber";
    public static final String NOTES_COLUMN_NAME = "Notes";

    /** Class Members **/
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /** Constructors **/
    public NotesITDAO(String subDirectory, File source) throws Exception
    {
        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        this.statement = connection.createStatement();
        this.resultSet = statement.executeQuery(SQL);
    }

    /**
     * Rows whose notes are null or empty are left out. When a part number appears more than once,
     * the later row's note replaces the earlier one. A second call returns an empty map because
     * the cursor is already exhausted.
     */
    public HashMap<String, String> getNotesMap() throws SQLException
    {
        HashMap<String, String> notesMap = new HashMap<String, String>();
        while(resultSet.next()) {
            String partNumber = resultSet.getString(PART_NUMBER_COLUMN_NAME);
            String notes = resultSet.getString(NOTES_COLUMN_NAME);

            if (notes != null && !notes.isEmpty())
                notesMap.put(partNumber, notes);
        }
        return notesMap;
    }

    @Override
    public boolean next() throws Exception
    {
        return resultSet.next();
    }

    @Override
    public void close()
    {
        // Dependents are closed before the connection; closeQuietly ignores null and swallows
        // SQLException, so close() never throws.
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
