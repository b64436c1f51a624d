package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;

/**
 * Parses the rows of an MS Access database: the source's config names the query under "query",
 * and each row it returns is handed to the subclass.
 */
public abstract class AccessDBRecordParser extends AbstractRecordParser {

	protected AccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseResultSetRecord(ResultSet row) throws ParseException;

	public void readSource(File source) throws Exception {
		// The query comes from the builder's config, so the storage builder must be set first.
		// Connection, statement and result set close in reverse order, also on failure.
		String query = getStorageBuilder().getDataConfiguration().getString("query");
		try (Connection connection = DBTools.createAccessDBConnection(parentDirectory, source);
				Statement statement = connection.createStatement();
				ResultSet row = statement.executeQuery(query)) {
			int rowNo = 0;
			while (row.next()) {
				rowNo++;
				try {
					post(parseResultSetRecord(row));
				} catch (ParseException e) {
					refused("row " + rowNo, e);
				}
			}
		}
	}
}
