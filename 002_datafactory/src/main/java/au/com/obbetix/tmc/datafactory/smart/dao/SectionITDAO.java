/*
 * Reads the section rows of one catalogue from an Access database into SectionTO records. The
 * constructor connects, binds the given catalogue key into the query and executes it, so the
 * cursor holds only that catalogue's sections. Callers then alternate next() and readNextRecord
 * until next() returns false, and finish with close(). A different catalogue needs a new instance,
 * because the query runs only once.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SectionTO;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**<pre>
 *  Read section table by:
 *  1. Connect to the Access database
 *  2. Open the cursor by calling the next() method.
 *  2. The cursor is advanced by calling the next() method.
 *  3. To get the next record, call the readNextRecord() method after next() method has returned true.
**/
public final class SectionITDAO implements ITDAO
{
    /**
     * The text stops at "cat_key = ", and the constructor appends the placeholder, so this
     * constant on its own is not a complete query.
     */
    private static final String SQL = "select * from section where cat_key = ";

    private final String catKeyColumnName = "cat_key";
    private final String groupNoColumnName = "group_no";
    private final String sectionNoColumnName = "section_no";
    private final String sectionDescColumnName = "section_desc";
    private final String illustrationNoColumnName = "illustrationNo";
    private final String remarksColumnName = "remarks";
    private final String modelFlagColumnName = "model_flag";
    private final String sectionFormatColumnName = "section_format";
    private final String noteFlagColumnName = "note_flag";
    private final String modelBitColumnName = "model_bit";
    private final String marketColumnName = "market";
    private final String applicableModelColumnName = "ApplicableModel";

    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /** Constructors **/
    public SectionITDAO(String subDirectory, File source, String catKey) throws Exception
    {
        connection = DBTools.createAccessDBConnection(subDirectory, source);
        // cat_key is bound as a parameter rather than concatenated into the query
        PreparedStatement preparedStatement = connection.prepareStatement(SQL + "?");
        // The prepared statement is kept in the Statement field so that close() releases it
        // together with the result set and connection.
        statement = preparedStatement;
        preparedStatement.setString(1, catKey);
        resultSet = preparedStatement.executeQuery();
    }

    /** Public Methods **/
    public boolean next() throws Exception
    {
        return(resultSet.next());
    }

    /**
     * Call only after next() has returned true. Each of the twelve columns is read by label with
     * getString, so SQL NULL becomes null. A null argument creates a new SectionTO; otherwise the
     * given object is overwritten and returned.
     */
    public SectionTO readNextRecord(SectionTO recordToFillIn) throws Exception
    {
        if(recordToFillIn == null)
            recordToFillIn = new SectionTO();

        recordToFillIn.setCatKey(resultSet.getString(catKeyColumnName));
        recordToFillIn.setGroupNo(resultSet.getString(groupNoColumnName));
        recordToFillIn.setSectionNo(resultSet.getString(sectionNoColumnName));
        recordToFillIn.setSectionDesc(resultSet.getString(sectionDescColumnName));
        recordToFillIn.setIllustrationNo(resultSet.getString(illustrationNoColumnName));
        recordToFillIn.setRemarks(resultSet.getString(remarksColumnName));
        recordToFillIn.setModelFlag(resultSet.getString(modelFlagColumnName));
        recordToFillIn.setSectionFormat(resultSet.getString(sectionFormatColumnName));
        recordToFillIn.setNoteFlag(resultSet.getString(noteFlagColumnName));
        recordToFillIn.setModelBit(resultSet.getString(modelBitColumnName));
        recordToFillIn.setMarket(resultSet.getString(marketColumnName));
        recordToFillIn.setApplicableModel(resultSet.getString(applicableModelColumnName));

        return(recordToFillIn);
    }
    
    /**
     * Releases the result set, then the statement, then the connection; closeQuietly ignores null
     * and swallows SQLException, so close() never throws.
     */
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
