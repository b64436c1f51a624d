package au.com.obbetix.datafactory.common;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens MS Access databases over JDBC with UCanAccess.
 */
public class DBTools {

	/**
	 * A relative source is taken below the data root's subdirectory; an absolute one as it is.
	 */
	public static Connection createAccessDBConnection(String subDirectory, File source) throws Exception {
		File database = source.isAbsolute() ? source : new File(ApplicationPropertiesReader.getDataSourceDir(subDirectory), source.getPath());
		if (!database.isFile()) {
			throw new Exception("No Access database at " + database.getAbsolutePath());
		}
		return DriverManager.getConnection("jdbc:ucanaccess://" + database.getAbsolutePath() + ";memory=true");
	}
}
