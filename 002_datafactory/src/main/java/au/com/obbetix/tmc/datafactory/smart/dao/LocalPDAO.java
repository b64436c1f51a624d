/*
 * Reads the Access tables LOCALP and APP into LocalPTO records, and reads the distinct OE part
 * numbers of LOCALP. Each read opens a connection through DBTools, runs one query, maps every row
 * and closes its resources in a finally block. Text values are trimmed, and blank ones become
 * null. Within a single read, equal strings share one instance through a pool created for that
 * call. Two of the lookups run inside a loop that repeats the call only when it throws
 * SQLException, for at most three attempts, 20 ms apart.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.smart.builder.AbstractStringPoolContainer;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.LocalPTO;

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
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The constructor stores the directory and file, and every read passes them to DBTools to open a
 * fresh Access connection.
 */
class LocalPDAO {

    /**
     * Maximum number of attempts in the retry loops. With 3, a call is tried at most three times
     * before the exception propagates.
     */
    private static final int NUMBER_OF_ATTEMPT_TO_SEND = 3;

    private static final Logger LOG = Logger.getLogger(LocalPDAO.class);

    // +----------------------------------------+
    // |        F I E L D    N A M E S          |
    // +----------------------------------------+
    // |                 Access                 |
    // |                                        |
    private static final String F_FLAG = "Flag";
    /**
     * These names are used both to build the SQL text and to read columns by label. Renaming one
     * changes the query and the lookup together. Names that contain spaces are wrapped in brackets
     * in the SQL.
     */
    private static final String F_OE_PART_NO = "OE Part Number";
    private static final String F_PR_SUBST = "Primary Substitution";
    private static final String F_PR_DESCR = "Primary Description";
    private static final String F_SEC_SUBST = "Secondary Substitution";
    private static final String F_SEC_DESCR = "Secondary Description";
    private static final String F_NOTES = "Notes";
    private static final String F_CATALOGUE_CODE = "CATALOG CODE";

    ///////////////////////////////////////////////////////////////////////////
    private static final String SQL_SELECT_ALL = "select " +
            F_FLAG + ", [" +
            F_OE_PART_NO + "], [" +
            F_PR_SUBST + "],  [" +
            F_PR_DESCR + "], [" +
            F_SEC_SUBST + "], [" +
            F_SEC_DESCR + "], " +
            F_NOTES + "  from LOCALP ";
    /**
     * The APP query selects only three columns, so addAppTO must read only these labels. Asking
     * for any other label from this result set would throw SQLException.
     */
    private static final String SQL_SELECT_APP = "select [" +
            F_OE_PART_NO + "], [" +
            F_PR_SUBST + "], [" +
            F_CATALOGUE_CODE + "] from APP ";
    /**
     * The OE part number is bound as a parameter and compared with the stored value exactly,
     * without trimming.
     */
    private static final String SQL_SELECT_BY_OE_NUMBER = "select " +
            F_FLAG + ", [" +
            F_OE_PART_NO + "], [" +
            F_PR_SUBST + "],  [" +
            F_PR_DESCR + "], [" +
            F_SEC_SUBST + "], [" +
            F_SEC_DESCR + "], " +
            F_NOTES + "  from LOCALP  where [" +
            F_OE_PART_NO + "] = ?";
    /**
     * DISTINCT compares the raw stored values. Trimming happens afterwards in Java, so " A" and
     * "A" are two SQL rows that merge into one set entry.
     */
    private static final String SQL_SELECT_OE_PART_NUMBERS = "select distinct " +
            "[" + F_OE_PART_NO + "]" +
            " from LOCALP";

    private final String subDirectory;

    private final File source;

    /**
     * Returns one LocalPTO per LOCALP row, in the order the driver returns them. An empty table
     * gives an empty list.
     */
    List<LocalPTO> getAllLocalPRecords() throws Exception {
        List<LocalPTO> returnValue = new ArrayList<>();


        // The pool lives only for this call, so strings are shared within this one list and not
        // across separate reads.
        AbstractStringPoolContainer.Pool oePool = new AbstractStringPoolContainer.Pool();

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {

            connection = DBTools.createAccessDBConnection(subDirectory, source);
            preparedStatement = connection.prepareStatement(SQL_SELECT_ALL);
            resultSet = preparedStatement.executeQuery();

            while (resultSet.next()) {
                addTO(resultSet, returnValue, oePool);
            }

        } catch (SQLException e) {
            LOG.error("Failed to read Local P data", e);
            // The SQLException is wrapped as the cause of a plain Exception, so callers receive it
            // as Exception, not as SQLException.
            throw new Exception(e);
        } finally {
            DbUtils.closeQuietly(resultSet);
            DbUtils.closeQuietly(preparedStatement);
            DbUtils.closeQuietly(connection);
        }

        return returnValue;
    }

    /**
     * Returns one LocalPTO per APP row, with only the OE part number, primary substitution and
     * catalogue code set.
     */
    List<LocalPTO> getAllLocalPAppRecords() throws Exception {
        List<LocalPTO> returnValue = new ArrayList<>();


        AbstractStringPoolContainer.Pool oePool = new AbstractStringPoolContainer.Pool();

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {

            connection = DBTools.createAccessDBConnection(subDirectory, source);
            preparedStatement = connection.prepareStatement(SQL_SELECT_APP);
            resultSet = preparedStatement.executeQuery();

            while (resultSet.next()) {
                addAppTO(resultSet, returnValue, oePool);
            }

        } catch (SQLException e) {
            LOG.error("Failed to read Local P App data", e);
            throw new Exception(e);
        } finally {
            DbUtils.closeQuietly(resultSet);
            DbUtils.closeQuietly(preparedStatement);
            DbUtils.closeQuietly(connection);
        }

        return returnValue;
    }

    LocalPDAO(final String subDirectory, final File source) {
        this.subDirectory = subDirectory;
        this.source = source;
    }

    /**
     * The counter starts at 1. On SQLException the loop logs the error and rethrows once the
     * counter has reached NUMBER_OF_ATTEMPT_TO_SEND. Otherwise it increments the counter, sleeps
     * 20 ms and tries again. Attempts 1 and 2 can be repeated; a failure on attempt 3 propagates.
     * Any other exception leaves at once.
     */
    Set<String> getAllOePartNumbers() throws Exception {
        Set<String> returnValue = null;
        int counter = 1;
        boolean repeat;
        do {
            try {
                returnValue = getAllOePartNumbersImpl();
                repeat = false;
            } catch (SQLException e) {
                LOG.error("Failed to retrieve all OE part numbers", e);
                if (counter >= NUMBER_OF_ATTEMPT_TO_SEND) {
                    // re-throw an exception
                    throw e;
                }

                LOG.error("Another attempt to retrieve the OE Part numbers");
                ++counter;
                repeat = true;
                Thread.sleep(20);
            }

        } while (repeat);

        // This line is reached only after an attempt succeeded, so the value is the set from that
        // attempt.
        return returnValue;
    }

    /**
     * Values are trimmed before they are added. A blank or null OE part number becomes null and is
     * stored as the set's single null element.
     */
    private Set<String> getAllOePartNumbersImpl() throws Exception {

        Set<String> returnValue;
        returnValue = new HashSet<>();

        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;

        try {

            connection = DBTools.createAccessDBConnection(subDirectory, source);
            statement = connection.createStatement();
            resultSet = statement.executeQuery(SQL_SELECT_OE_PART_NUMBERS);
            while (resultSet.next()) {
                String oePartNumber = StringUtils.trimToNull(resultSet.getString(F_OE_PART_NO));
                returnValue.add(oePartNumber);
            }
        } catch (SQLException e) {
            LOG.error("Failed to read Local P data", e);
            // Only this message reaches the caller. The SQL cause appears only in the log.
            throw new Exception("Failed to read Local P data");
        } finally {
            DbUtils.closeQuietly(resultSet);
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(connection);
        }

        return returnValue;
    }

    /**
     * Uses the same retry loop as getAllOePartNumbers: at most three attempts, repeated only when
     * SQLException is thrown.
     */
    List<LocalPTO> getRecordByOePartNumber(String oePartNumber) throws Exception {
        List<LocalPTO> returnValue = null;
        int counter = 1;
        boolean repeat;
        do {
            try {
                returnValue = getRecordByOePartNumberImpl(oePartNumber);
                repeat = false;
            } catch (SQLException e) {
                LOG.error("Failed to retrieve LocalP records ", e);
                if (counter >= NUMBER_OF_ATTEMPT_TO_SEND) {
                    // re-throw an exception
                    throw e;
                }
                LOG.error("Another attempt to retrieve the records");
                ++counter;
                repeat = true;
                Thread.sleep(20);
            }
        } while (repeat);

        return returnValue;
    }

    /**
     * Returns every LOCALP row whose OE part number equals the argument, mapped through addTO. If
     * nothing matches, the list is empty.
     */
    private List<LocalPTO> getRecordByOePartNumberImpl(String oePartNumber) throws Exception {

        List<LocalPTO> returnValue = new ArrayList<>();
        AbstractStringPoolContainer.Pool oePool = new AbstractStringPoolContainer.Pool();

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;


        try {

            connection = DBTools.createAccessDBConnection(subDirectory, source);
            preparedStatement = connection.prepareStatement(SQL_SELECT_BY_OE_NUMBER);
            preparedStatement.setString(1,oePartNumber);
            resultSet = preparedStatement.executeQuery();

            while (resultSet.next()) {
                addTO(resultSet, returnValue, oePool);
            }

        } catch (SQLException e) {
            LOG.error("Failed to read Local P data", e);
            throw new Exception(e);
        } finally {
            DbUtils.closeQuietly(resultSet);
            DbUtils.closeQuietly(preparedStatement);
            DbUtils.closeQuietly(connection);
        }

        return returnValue;
    }

    /**
     * Reads every column by label. It only works on result sets from SQL_SELECT_ALL or
     * SQL_SELECT_BY_OE_NUMBER, which both select all seven LOCALP fields.
     */
    private void addTO(
            ResultSet resultSet,
            List<LocalPTO> returnValue,
            AbstractStringPoolContainer.Pool oePool)
            throws SQLException {

        LocalPTO rec = new LocalPTO();
        rec.setFlag(checkString(resultSet.getString(F_FLAG), oePool));
        rec.setOePartNumber(checkString(resultSet.getString(F_OE_PART_NO), oePool));
        rec.setPrimarySubstitution(checkString(resultSet.getString(F_PR_SUBST), oePool));
        rec.setPrimaryDescription(checkString(resultSet.getString(F_PR_DESCR), oePool));
        rec.setSecondarySubstitution(checkString(resultSet.getString(F_SEC_SUBST), oePool));
        rec.setSecondaryDescription(checkString(resultSet.getString(F_SEC_DESCR), oePool));
        rec.setNotes(checkString(resultSet.getString(F_NOTES), oePool));


        // Records are appended in cursor order, so the list keeps the row order of the query.
        returnValue.add(rec);
    }


    /**
     * Reads only the three APP columns by label. The other LocalPTO fields are never set here.
     */
    private void addAppTO(
            ResultSet resultSet,
            List<LocalPTO> returnValue,
            AbstractStringPoolContainer.Pool oePool)
            throws SQLException {

        LocalPTO rec = new LocalPTO();
        rec.setOePartNumber(checkString(resultSet.getString(F_OE_PART_NO), oePool));
        rec.setPrimarySubstitution(checkString(resultSet.getString(F_PR_SUBST), oePool));
        rec.setCatalogueCode(checkString(resultSet.getString(F_CATALOGUE_CODE), oePool));


        returnValue.add(rec);
    }

    /**
     * Trims the value and returns null if it is empty. Otherwise it returns the instance the pool
     * already holds for that text. If the pool returns null, the value is registered and returned.
     * For example, "  ABC " becomes "ABC", and a later "ABC" in the same read gets that first
     * instance back.
     */
    private String checkString(String value, AbstractStringPoolContainer.Pool oePool) {
        String returnValue;
        value = StringUtils.trimToNull(value);

        if (value == null)
            return null;

        returnValue = oePool.get(value);
        if (returnValue == null) {
            returnValue = value;
            oePool.put(returnValue);
        }

        return returnValue;
    }
}
