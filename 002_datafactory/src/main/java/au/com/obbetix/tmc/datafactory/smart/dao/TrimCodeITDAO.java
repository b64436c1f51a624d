/*
 * Reads trim codes together with their catalogue key and description into TrimCodeTO objects. The
 * query runs in the constructor, next() and readNextRecord() walk the rows through the shared
 * result set, and close() releases the result set, statement and connection in turn. The SQL joins
 * three result sets with UNION. The first holds rows that already have a description. The second
 * holds blank-description rows paired with descriptions from rows that share the trim code. The
 * third holds the blank-description rows unchanged.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.TrimCodeTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

public final class TrimCodeITDAO implements ITDAO {

    // SQL To Retrieve The Trim Codes, Taking A Missing Description From Another Row With The Same Trim Code
    private static final String SQL = "select distinct cat_key, TrimCode, Description "
        + "from TrimCode where Description <> '' and Description is not null "
        + "union "
        + "select distinct t1.cat_key, t1.TrimCode, t2.Description from TrimCode t1 "
        + "inner join TrimCode t2 on t1.TrimCode = t2.TrimCode "
        + "where (t1.Description  = '' or t1.Description is null) and (t2.description <> '' or t2.Description is not null) "
        + "union "
        + "select distinct cat_key, TrimCode, Description from TrimCode where (Description  = '' or Description is null)";

    // Column Names
    private final String catKeyColumnName = "cat_key";
    private final String trimCodeColumnName = "TrimCode";
    private final String descriptionColumnName = "Description";

    // JDBC Objects
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     *  Opens The Access Database And Executes The Query
     **/
    public TrimCodeITDAO(String subDirectory, File source) throws Exception{
        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        this.statement = this.connection.createStatement();
        this.resultSet = this.statement.executeQuery(SQL);
    }

    public boolean next() throws Exception{
        return this.resultSet.next();
    }

    public TrimCodeTO readNextRecord(TrimCodeTO recordToFillIn) throws Exception{
        // A null argument gets a new object; otherwise its three fields are overwritten from the
        // current row.
        if(recordToFillIn == null) recordToFillIn = new TrimCodeTO();

        recordToFillIn.setCatKey(this.resultSet.getString(this.catKeyColumnName));
        recordToFillIn.setTrimCode(this.resultSet.getString(this.trimCodeColumnName));
        // The description may be empty or null when it comes from the third part of the union.
        recordToFillIn.setDescription(this.resultSet.getString(this.descriptionColumnName));

        return recordToFillIn;
    }

    public void close(){
        DbUtils.closeQuietly(this.resultSet);
        DbUtils.closeQuietly(this.statement);
        DbUtils.closeQuietly(this.connection);
    }
}
