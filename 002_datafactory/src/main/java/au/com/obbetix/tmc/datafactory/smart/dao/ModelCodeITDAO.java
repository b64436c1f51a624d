/*
 * Reads rows from the Access table [model code] as a forward cursor. The constructor opens the
 * connection and runs the query at once, either over all rows or over one cat_key, sorted by
 * model_code and then col_1 to col_16. Callers advance with next() and copy the current row with
 * readNextRecord(). They must call close() to release the connection, statement and result set
 * held in fields. getModelCodeMap drains a reader into lists grouped by cat key, and every column
 * value passes through Utils.notNull.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.ModelCodeTO;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;

public final class ModelCodeITDAO implements ITDAO {

    // SQL statements:
    private static final String SQL = "select * from [model code]";
    /**
     * The clause ends in "= ", so the filtered constructor appends "?" and then SQL_ORDER to form
     * "select * from [model code] where cat_key = ? order by ...".
     */
    private static final String SQL_WHERE = "select * from [model code] where cat_key = ";
    /**
     * Rows with the same model_code are ordered by the sixteen columns in turn. The lists built by
     * getModelCodeMap keep this order within each cat key.
     */
    private static final String SQL_ORDER = " order by model_code, col_1,  col_2,  col_3, col_4,  col_5,  col_6," +
            "col_7,  col_8,  col_9, col_10, col_11, col_12," +
            "col_13, col_14, col_15," +
            "col_16 ";

    // Column names:
    private final String catKeyColumnName = "cat_key";
    /**
     * Column labels for readNextRecord. Each must match a column name in [model code], or
     * getString throws SQLException.
     */
    private final String modelCodeColumnName = "model_code";
    private final String prodFromColumnName = "prod_from";
    private final String prodToColumnName = "prod_to";
    private final String col1ColumnName = "col_1";
    private final String col2ColumnName = "col_2";
    private final String col3ColumnName = "col_3";
    private final String col4ColumnName = "col_4";
    private final String col5ColumnName = "col_5";
    private final String col6ColumnName = "col_6";
    private final String col7ColumnName = "col_7";
    private final String col8ColumnName = "col_8";
    private final String col9ColumnName = "col_9";
    private final String col10ColumnName = "col_10";
    private final String col11ColumnName = "col_11";
    private final String col12ColumnName = "col_12";
    private final String col13ColumnName = "col_13";
    private final String col14ColumnName = "col_14";
    private final String col15ColumnName = "col_15";
    private final String col16ColumnName = "col_16";
    private final String updateColumnName = "update";
    private final String vinPrefixColumnName = "vin_prefix";
    private final String framePrefixColumnName = "frame_prefix";
    private final String bitPosColumnName = "bit_pos";
    private final String applicableModelBitNoColumnName = "applicablemodelbitno";

    /**
     * All three are opened by a constructor and stay open until close() is called. They hold the
     * cursor position that next() and readNextRecord() use.
     */
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /**
     * Selects every row of the table in the order given by SQL_ORDER.
     */
    public ModelCodeITDAO(final String subDirectory, final File source) throws Exception{

        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        this.statement = connection.createStatement();
        this.resultSet = statement.executeQuery(SQL + SQL_ORDER);

    }

    /**
     * The PreparedStatement is stored in the statement field, so close() releases it along with
     * the other resources.
     */
    public ModelCodeITDAO(final String subDirectory, final File source, final String cat_key) throws Exception{

        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        // cat_key is bound as a parameter rather than concatenated into the query
        PreparedStatement preparedStatement = connection.prepareStatement(SQL_WHERE + "?" + SQL_ORDER);
        this.statement = preparedStatement;
        preparedStatement.setString(1, cat_key);
        this.resultSet = preparedStatement.executeQuery();
    }

    /**
     * Moves the cursor to the next row. It must return true before readNextRecord is called for
     * that row.
     */
    public boolean next() throws Exception{

        return resultSet.next();
    }

    /**
     * Fills the given record, or a new one if null, from the current row and returns the same
     * object. Because every field is overwritten, a caller can reuse one instance across rows.
     */
    public ModelCodeTO readNextRecord(ModelCodeTO recordToFillIn) throws Exception{

        if (recordToFillIn == null){
            recordToFillIn = new ModelCodeTO();
        }

        recordToFillIn.setCatKey(Utils.notNull(resultSet.getString(catKeyColumnName)));
        recordToFillIn.setModelCode(Utils.notNull(resultSet.getString(modelCodeColumnName)));
        recordToFillIn.setProdFrom(Utils.notNull(resultSet.getString(prodFromColumnName)));
        recordToFillIn.setProdTo(Utils.notNull(resultSet.getString(prodToColumnName)));
        recordToFillIn.setCol1(Utils.notNull(resultSet.getString(col1ColumnName)));
        recordToFillIn.setCol2(Utils.notNull(resultSet.getString(col2ColumnName)));
        recordToFillIn.setCol3(Utils.notNull(resultSet.getString(col3ColumnName)));
        recordToFillIn.setCol4(Utils.notNull(resultSet.getString(col4ColumnName)));
        recordToFillIn.setCol5(Utils.notNull(resultSet.getString(col5ColumnName)));
        recordToFillIn.setCol6(Utils.notNull(resultSet.getString(col6ColumnName)));
        recordToFillIn.setCol7(Utils.notNull(resultSet.getString(col7ColumnName)));
        recordToFillIn.setCol8(Utils.notNull(resultSet.getString(col8ColumnName)));
        recordToFillIn.setCol9(Utils.notNull(resultSet.getString(col9ColumnName)));
        recordToFillIn.setCol10(Utils.notNull(resultSet.getString(col10ColumnName)));
        recordToFillIn.setCol11(Utils.notNull(resultSet.getString(col11ColumnName)));
        recordToFillIn.setCol12(Utils.notNull(resultSet.getString(col12ColumnName)));
        recordToFillIn.setCol13(Utils.notNull(resultSet.getString(col13ColumnName)));
        recordToFillIn.setCol14(Utils.notNull(resultSet.getString(col14ColumnName)));
        recordToFillIn.setCol15(Utils.notNull(resultSet.getString(col15ColumnName)));
        recordToFillIn.setCol16(Utils.notNull(resultSet.getString(col16ColumnName)));
        recordToFillIn.setUpdate(Utils.notNull(resultSet.getString(updateColumnName)));
        recordToFillIn.setVinPrefix(Utils.notNull(resultSet.getString(vinPrefixColumnName)));
        recordToFillIn.setFramePrefix(Utils.notNull(resultSet.getString(framePrefixColumnName)));
        recordToFillIn.setBitPos(Utils.notNull(resultSet.getString(bitPosColumnName)));
        recordToFillIn.setApplicableModelBitNo(Utils.notNull(resultSet.getString(applicableModelBitNoColumnName)));

        return recordToFillIn;
    }

    /**
     * Reads from the reader passed in, not from this instance, and drains it. Afterwards next() is
     * false, and the caller still has to close it. Rows with cat keys A, B, A give {A: [row1,
     * row3], B: [row2]}.
     */
    public HashMap<String, ArrayList<ModelCodeTO>> getModelCodeMap(ModelCodeITDAO modelCodeITDAO) throws Exception{

        HashMap<String, ArrayList<ModelCodeTO>> modelCodeMap = new HashMap<>();

        while (modelCodeITDAO.next()){
            ModelCodeTO modelCodeTo = new ModelCodeTO();
            modelCodeTo = modelCodeITDAO.readNextRecord(modelCodeTo);

            String catKey = modelCodeTo.getCatKey();

            ArrayList<ModelCodeTO> modelCodeList = null;

            if (modelCodeMap.containsKey(catKey)){
                modelCodeList = modelCodeMap.get(catKey);
            } else {
                modelCodeList = new ArrayList<>();
            }

            modelCodeList.add(modelCodeTo);
            // For a cat key already in the map this puts back the same list, which leaves the map
            // unchanged.
            modelCodeMap.put(catKey,modelCodeList);
        }

        return modelCodeMap;
    }

    /**
     * Closes in reverse order of opening. closeQuietly skips nulls and ignores SQLException, so
     * close() does not throw.
     */
    public void close(){

        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }

}
