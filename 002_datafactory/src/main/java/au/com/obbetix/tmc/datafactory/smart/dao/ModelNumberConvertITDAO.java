/*
 * Reads every row of the model_number_convert table from an Access database file into
 * ModelNumberConvertTO records, either one at a time or grouped into a map. The constructor opens
 * the connection and runs the query straight away, so the cursor starts before the first row. Each
 * next() call moves the cursor forward, and readNextRecord then copies the current row's six
 * columns. getMNCMap drains a given reader through that same pair of calls. close() releases the
 * result set, statement and connection once reading is done.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.dao.auxdata.ModelNumberConvertTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;

/**<pre>
 *  Read model_number_convert table by:
 *  1. Connect to the Access database
 *  2. Open the cursor by calling the next() method.
 *  2. The cursor is advanced by calling the next() method.
 *  3. To get the next record, call the readNextRecord() method after next() method has returned true.
**/
public final class ModelNumberConvertITDAO implements ITDAO
{
    /**
     * All columns are selected, and readNextRecord looks them up by label, so the table must keep
     * the six column names declared below.
     */
    private static final String SQL = "select * from model_number_convert";

    private final String WMIColumnName = "WMI";
    private final String modelNumberColumnName = "ModelNumber";
    private final String modelYearColumnName = "ModelYear";
    private final String modelCodeColumnName = "ModelCode";
    private final String VDSColumnName = "VDS";
    private final String productionColumnName = "Production";


    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /** Constructors **/
    public ModelNumberConvertITDAO(String subDirectory, File source) throws Exception
    {
        connection = DBTools.createAccessDBConnection(subDirectory, source);
        statement = connection.createStatement();
        resultSet = statement.executeQuery(SQL);
    }

    /** Public Methods **/
    public boolean next() throws Exception
    {
        return(resultSet.next());
    }

    /**
     * Valid only after next() has returned true. A null argument gets a new TO. A non-null one has
     * its six fields overwritten in place, and the same instance is returned.
     */
    public ModelNumberConvertTO readNextRecord(ModelNumberConvertTO recordToFillIn) throws Exception
    {
        if(recordToFillIn == null)
            recordToFillIn = new ModelNumberConvertTO();

        recordToFillIn.setWMI(resultSet.getString(WMIColumnName));
        recordToFillIn.setModelNumber(resultSet.getString(modelNumberColumnName));
        recordToFillIn.setModelYear(resultSet.getString(modelYearColumnName));
        recordToFillIn.setModelCode(resultSet.getString(modelCodeColumnName));
        recordToFillIn.setVDS(resultSet.getString(VDSColumnName));
        recordToFillIn.setProduction(resultSet.getString(productionColumnName));

        return(recordToFillIn);
    }

    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }

    /**
     * Consumes the remaining rows of the reader passed in, not this instance's cursor. Rows are
     * grouped by model number and model year joined with "|". For example, two rows with
     * ModelNumber "A1" and ModelYear "2010" both give the key "A1|2010", which maps to a list of
     * two records in read order. A null field appears as "null" in the key.
     */
    public HashMap<String, ArrayList<ModelNumberConvertTO>> getMNCMap(ModelNumberConvertITDAO modelNumberConvertITDAO) throws Exception {
        HashMap<String, ArrayList<ModelNumberConvertTO>> modelNumberConvertMap = new HashMap<String, ArrayList<ModelNumberConvertTO>>();
        String key; //Model Number + Model Year
        ModelNumberConvertTO modelNumberConvertTo;
        ArrayList<ModelNumberConvertTO> modelNumberConvertList = null;

        while(modelNumberConvertITDAO.next()) {
            // Each row needs its own TO because every record is kept in the map; reusing one
            // object would make every list entry the same instance.
            modelNumberConvertTo = new ModelNumberConvertTO();
            modelNumberConvertTo = modelNumberConvertITDAO.readNextRecord(modelNumberConvertTo);
            key = modelNumberConvertTo.getModelNumber() + "|" + modelNumberConvertTo.getModelYear();

            if(modelNumberConvertMap.containsKey(key)) {
                modelNumberConvertList = modelNumberConvertMap.get(key);
            }
            else {
                modelNumberConvertList = new ArrayList<ModelNumberConvertTO>();
            }

            modelNumberConvertList.add(modelNumberConvertTo);

            modelNumberConvertMap.put(key, modelNumberConvertList);
        }

        return modelNumberConvertMap;
    }
}
