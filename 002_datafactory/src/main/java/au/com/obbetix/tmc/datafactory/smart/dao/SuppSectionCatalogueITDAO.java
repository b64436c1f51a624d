/*
 * Lists each distinct catalogue key found in the supp_section table, one row at a time. The
 * constructor opens the connection and runs the query. Callers then alternate next() and
 * readNextRecord() until next() returns false, and finally call close(), which releases the result
 * set, statement and connection.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppSectionCatalogueTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

public final class SuppSectionCatalogueITDAO implements ITDAO {

    // SQL To Retrieve The Distinct Catalogue Keys Of The SuppSection Data
    private static final String SQL = "select distinct cat_key from supp_section";

    // Column Names
    private final String catKeyColumnName = "cat_key";

    // JDBC Objects
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     *  Opens The Access Database And Executes The Query
     **/
    public SuppSectionCatalogueITDAO(String subDirectory, File source) throws Exception{
        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        this.statement = this.connection.createStatement();
        // DISTINCT means each cat_key appears once, however many sections share it.
        this.resultSet = this.statement.executeQuery(SQL);
    }

    public boolean next() throws Exception{
        return this.resultSet.next();
    }

    public SuppSectionCatalogueTO readNextRecord(SuppSectionCatalogueTO recordToFillIn) throws Exception{
        if(recordToFillIn == null) recordToFillIn = new SuppSectionCatalogueTO();

        // Valid only after next() has returned true, because it reads the current row.
        recordToFillIn.setCatKey(this.resultSet.getString(this.catKeyColumnName));

        return recordToFillIn;
    }

    public void close(){
        // Quiet closes ignore nulls and SQL errors, in the reverse order of creation.
        DbUtils.closeQuietly(this.resultSet);
        DbUtils.closeQuietly(this.statement);
        DbUtils.closeQuietly(this.connection);
    }
}
