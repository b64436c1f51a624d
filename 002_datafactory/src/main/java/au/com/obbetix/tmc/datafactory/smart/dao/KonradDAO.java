/*
 * Reads part cross-reference rows from a saved query in an Access database opened through DBTools,
 * and returns them as a map keyed by the trimmed OE part number. Each call opens its own
 * connection, statement and result set and closes all three before it returns, so an instance
 * holds only the location of the database. Rows whose OE or Konrad part number is blank or null
 * are skipped.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.KonradTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class KonradDAO {

    private static final Logger LOG = Logger.getLogger(KonradDAO.class);

    private static final String SQL = "select [OE Part],[Konrad Part " +
            "Number], [Description], [Requires VIN], [Requires Code] " +
            "from [Query_on_part]";

    private String subDirectory;
    private File source;


    public KonradDAO(final String subDirectory, final File source) {
        this.subDirectory = subDirectory;
        this.source = source;
    }


    /**
     * Walks the result once and keeps one KonradTO per trimmed OE part number. A later row with
     * the same key replaces an earlier one, so rows " 123" and "123" leave only the second. An
     * empty query result gives an empty map.
     */
    public HashMap<String, KonradTO> getKonradMap() throws Exception {


        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;

        HashMap<String, KonradTO> konradMap = new HashMap<String, KonradTO>();

        try {

            connection = DBTools.createAccessDBConnection(subDirectory, source);
            statement = connection.createStatement();
            resultSet = statement.executeQuery(SQL);

            while (resultSet.next()) {

                KonradTO konradTO = new KonradTO();
                // Column indexes follow the order of the SELECT list: 1 is OE Part, 2 is Konrad
                // Part Number, 3 is Description, 4 is Requires VIN and 5 is Requires Code.
                String konradPartNumber = StringUtils.trimToNull(resultSet.getString(2));

                if (konradPartNumber != null) {

                    String oePartNo = StringUtils.trimToNull(resultSet.getString(1));

                    if (oePartNo != null) {
                        konradTO.setOePart(oePartNo);
                        konradTO.setKonradPart(konradPartNumber);
                        // Only the two part numbers are trimmed. Description and the two flags are
                        // stored exactly as read, and may be null.
                        konradTO.setDescription(resultSet.getString(3));
                        konradTO.setRequiresVin(resultSet.getString(4));
                        konradTO.setRequiresCode(resultSet.getString(5));
                        konradMap.put(oePartNo, konradTO);
                    }
                }
            }
        } catch (SQLException e) {
            LOG.error("Failed to read Konrad data", e);
            // The SQL cause is recorded only in the log. Callers get a plain Exception carrying
            // just this message.
            throw new Exception("Failed to read Konrad data");
        } finally {
            // closeQuietly ignores null, so this cleanup also runs when the connection or query
            // was never created.
            DbUtils.closeQuietly(resultSet);
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(connection);
        }

        return konradMap;
    }
}
