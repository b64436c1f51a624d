/*
 * Lists the distinct model_flag values in supp_section for one catalogue key that is given at
 * construction. The constructor binds the key into a prepared query and runs it. Callers then step
 * through the rows with next() and readNextRecord() and call close() at the end.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.ModelFlagTO;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

public final class SuppSectionModelFlagITDAO implements ITDAO {

    // SQL To Retrieve The Distinct Model Flags Of A Catalogue
    private static final String SQL = "select distinct model_flag from supp_section where cat_key =";
    private final String modelFlagColumnName = "model_flag";

    // JDBC Objects
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     *  Opens The Access Database And Executes The Query For The Given Catalogue Key
     **/
    public SuppSectionModelFlagITDAO(String subDirectory, File source, String catKey) throws Exception{
        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        // Appending "?" completes the condition as cat_key = ?, so the key is passed as a bound
        // parameter and not joined into the SQL text.
        PreparedStatement preparedStatement = this.connection.prepareStatement(SQL + "?");
        // The prepared statement is kept in the Statement field so that close() releases it.
        this.statement = preparedStatement;
        // Parameter indexes start at 1, and this query has only that one placeholder.
        preparedStatement.setString(1, catKey);
        this.resultSet = preparedStatement.executeQuery();
    }

    public boolean next() throws Exception{
        return this.resultSet.next();
    }

    public ModelFlagTO readNextRecord(ModelFlagTO recordToFillIn) throws Exception{
        if(recordToFillIn == null) recordToFillIn = new ModelFlagTO();

        // Reads the current row, so next() must have returned true first.
        recordToFillIn.setModelFlag(this.resultSet.getString(this.modelFlagColumnName));

        return recordToFillIn;
    }

    public void close(){
        DbUtils.closeQuietly(this.resultSet);
        DbUtils.closeQuietly(this.statement);
        DbUtils.closeQuietly(this.connection);
    }
}
