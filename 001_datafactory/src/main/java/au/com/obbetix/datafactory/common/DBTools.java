package au.com.obbetix.datafactory.common;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.regex.Pattern;

/**
 * Opens MS Access databases over JDBC with UCanAccess. The DAOs' SQL may name a table with spaces
 * in double quotes, which UCanAccess does not take; such a name after FROM is handed on in Access
 * brackets.
 */
public class DBTools {

	/**
	 * FROM "Part List" becomes FROM [Part List]. Only a quoted name right after FROM is rewritten;
	 * one after JOIN keeps its quotes.
	 */
	private static final Pattern QUOTED_TABLE = Pattern.compile("(?i)(\\bfrom\\s+)\"([^\"]+)\"");

	/**
	 * A relative source is taken below the data root's subdirectory; an absolute one as it is.
	 */
	public static Connection createAccessDBConnection(String subDirectory, File source) throws Exception {
		File database = source.isAbsolute() ? source : new File(ApplicationPropertiesReader.getDataSourceDir(subDirectory), source.getPath());
		if (!database.isFile()) {
			throw new Exception("No Access database at " + database.getAbsolutePath());
		}
		// The connection is wrapped, so every SQL string passed to it is rewritten first.
		return bracketQuotedTables(DriverManager.getConnection("jdbc:ucanaccess://" + database.getAbsolutePath() + ";memory=true"), Connection.class);
	}

	/** The object with every String argument's quoted table names bracketed, and so its statements. */
	private static <T> T bracketQuotedTables(T target, Class<T> type) {
		return type.cast(Proxy.newProxyInstance(DBTools.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			// args is null for methods without parameters.
			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					if (args[i] instanceof String) {
						args[i] = QUOTED_TABLE.matcher((String) args[i]).replaceAll("$1[$2]");
					}
				}
			}
			try {
				Object result = method.invoke(target, args);
				// Only a method declared to return Statement has its result wrapped, so
				// createStatement's later SQL is rewritten too. prepareStatement's SQL is
				// rewritten as an argument of the connection.
				return result instanceof Statement && method.getReturnType() == Statement.class
						? bracketQuotedTables((Statement) result, Statement.class) : result;
			} catch (InvocationTargetException e) {
				// Rethrows the cause, so callers see the driver's own exception instead of the
				// reflection wrapper.
				throw e.getCause();
			}
		}));
	}
}
