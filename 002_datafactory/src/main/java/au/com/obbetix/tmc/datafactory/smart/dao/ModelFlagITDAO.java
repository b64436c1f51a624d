/*
 * Reads the distinct pairs of cat_key and model_flag from a table named by the caller, leaving out
 * rows whose flag is empty or null. The constructor opens the connection and runs the query.
 * next() and readNextRecord() walk the rows, getModelFlagMap groups the flags by cat key, and
 * close() releases the resources held in fields.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.ModelFlagTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;

public final class ModelFlagITDAO implements ITDAO {

    // SQL statements:
    private static final String SQL = "select distinct cat_key, model_flag from ";
    /**
     * Rows with an empty or null model_flag are excluded by the query, so no flag list gets such a
     * value from them.
     */
    private static final String SQL_WHERE = " where model_flag <> '' and model_flag is not null";

    // Column names:
    private final String catKeyColumnName = "cat_key";
    private final String modelFlagColumnName = "model_flag";

    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    public ModelFlagITDAO(final String subDirectory, final File source, final String tableName) throws Exception{

        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        this.statement = connection.createStatement();
        // The table name is inserted as is between FROM and WHERE. It must be a valid Access table
        // reference, and bracketed if it contains spaces.
        this.resultSet = statement.executeQuery(SQL + tableName + SQL_WHERE);
    }

    public boolean next() throws Exception{

        return resultSet.next();
    }

    /**
     * Copies both values untrimmed and exactly as read, which may include a null cat_key. Returns
     * the record it filled.
     */
    public ModelFlagTO readNextRecord(ModelFlagTO recordToFillIn) throws Exception{

        if (recordToFillIn == null){
            recordToFillIn = new ModelFlagTO();
        }

        recordToFillIn.setCatKey(resultSet.getString(catKeyColumnName));
        recordToFillIn.setModelFlag(resultSet.getString(modelFlagColumnName));

        return recordToFillIn;
    }

    /**
     * Drains the given reader into a map from cat key to flags. DISTINCT works on the pair, so
     * within one cat key each flag appears once. There is no ORDER BY, so list order is whatever
     * the driver returns. Pairs (A, x), (A, y) give {A: [x, y]}.
     */
    public HashMap<String, ArrayList<String>> getModelFlagMap(ModelFlagITDAO modelFlagITDAO) throws Exception{

        HashMap<String, ArrayList<String>> modelFlagMap = new HashMap<String, ArrayList<String>>();

        while (modelFlagITDAO.next()){
            ModelFlagTO modelFlagTo = new ModelFlagTO();
            modelFlagTo = modelFlagITDAO.readNextRecord(modelFlagTo);

            String catKey = modelFlagTo.getCatKey();

            ArrayList<String> modelFlagList = modelFlagMap.get(catKey);

            if (modelFlagList == null){
                modelFlagList = new ArrayList<String>();
                modelFlagMap.put(catKey,modelFlagList);
            }

            modelFlagList.add(modelFlagTo.getModelFlag());
        }

        return modelFlagMap;
    }

    /**
     * Closes in reverse order of opening. Failures are ignored, so this method never throws.
     */
    public void close(){

        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }

}
