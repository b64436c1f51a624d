/*
 * Reads part-number and PDF-link pairs from the TMSPartPDFLink table of an Access database. The
 * constructor opens the connection and queries at once. Rows can then be read one at a time with
 * next() and readNextRecord, or gathered by getPdfLinkMap into a list of links per part number.
 * Both paths share a single cursor, so rows consumed by one are not seen by the other.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.dao.ITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.PDFLinkTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;

/**<pre>
 * DAO for get the PDF link for part.
 * <pre>
 */
public class PDFLinkITDAO implements ITDAO
{
    private static final String SQL = "select PartNumber, PDFLink from TMSPartPDFLink";
    public static final String PART_NUMBER_COLUMN_NAME = "PartNumber";
    public static final String PDF_LINK_COLUMN_NAME = "PDFLink";

    /** Class Members **/
    private Connection connection;
    private Statement statement;
    private ResultSet resultSet;

    /** Constructors **/
    public PDFLinkITDAO(String subDirectory, File source) throws Exception
    {
        this.connection = DBTools.createAccessDBConnection(subDirectory, source);
        this.statement = connection.createStatement();
        this.resultSet = statement.executeQuery(SQL);
    }

    /**
     * Call only after next() has returned true. A null argument creates a new PDFLinkTO; otherwise
     * both fields are overwritten in place.
     */
    public PDFLinkTO readNextRecord(PDFLinkTO recordToFillIn) throws Exception
    {
        if(recordToFillIn == null)
            recordToFillIn = new PDFLinkTO();

        recordToFillIn.setPartNumber(resultSet.getString(PART_NUMBER_COLUMN_NAME));
        recordToFillIn.setPdfLink(resultSet.getString(PDF_LINK_COLUMN_NAME));

        return(recordToFillIn);
    }

    /**
     * Walks the rest of the cursor and returns a map from part number to its links, in row order.
     */
    public HashMap<String, ArrayList<String>> getPdfLinkMap() throws SQLException
    {
        HashMap<String, ArrayList<String>> pdfLinkMap = new HashMap<String, ArrayList<String>>();
        ArrayList<String> pdfLinkList = null;
        while(resultSet.next()) {
            String partNumber = resultSet.getString(PART_NUMBER_COLUMN_NAME);
            String pdfLink = resultSet.getString(PDF_LINK_COLUMN_NAME);

            // An empty list is stored the first time a part number appears, so the lookup that
            // follows never returns null.
            if(!pdfLinkMap.containsKey(partNumber)) {
                pdfLinkList = new ArrayList<String>();
                pdfLinkMap.put(partNumber, pdfLinkList);
            }

            pdfLinkList = pdfLinkMap.get(partNumber);
            // Whatever list Utils.addUniqueStringToArray returns is put back under the part
            // number, so the map holds that returned list rather than relying on in-place changes.
            pdfLinkList = Utils.addUniqueStringToArray(pdfLinkList, pdfLink);
            pdfLinkMap.put(partNumber, pdfLinkList);
        }

        return pdfLinkMap;
    }

    @Override
    public boolean next() throws Exception
    {
        return resultSet.next();
    }

    @Override
    public void close()
    {
        DbUtils.closeQuietly(resultSet);
        DbUtils.closeQuietly(statement);
        DbUtils.closeQuietly(connection);
    }
}
