/*
 * Loads the properties file lazily on the first lookup and keeps it in one static table shared by
 * every getter. Each getter reads one key, and the directory getters resolve it against the
 * working directory to an absolute path.
 */
package au.com.obbetix.datafactory.common;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the application settings from datafactory.properties on the classpath. A system property
 * of the same key takes precedence, so a run can point a setting elsewhere with -Dkey=value.
 */
public class ApplicationPropertiesReader {

	public static final String PROPERTIES_FILE = "datafactory.properties";

	private static Properties properties;

	/**
	 * Synchronized so that concurrent first calls load the file only once; if loading fails the
	 * field stays null, so each later call tries again and throws again.
	 */
	public static synchronized String getProperty(String key) {
		if (properties == null) {
			Properties loaded = new Properties();
			try (InputStream in = ApplicationPropertiesReader.class.getClassLoader().getResourceAsStream(PROPERTIES_FILE)) {
				if (in == null) {
					throw new IllegalStateException(PROPERTIES_FILE + " is not on the classpath");
				}
				loaded.load(in);
			} catch (java.io.IOException e) {
				throw new IllegalStateException("Cannot read " + PROPERTIES_FILE, e);
			}
			// Assigned only after a full load, so a failed read never leaves a half-filled table
			// behind.
			properties = loaded;
		}
		// A key found in neither place gives null, and the directory getters pass that null to new
		// File, which throws NullPointerException.
		return System.getProperty(key, properties.getProperty(key));
	}

	public static File getDataSourceDir() {
		return new File(getProperty("data.source.dir")).getAbsoluteFile();
	}

	public static File getDataSourceDir(String subDir) {
		return new File(getDataSourceDir(), subDir);
	}

	public static String getDataSourceDirName() {
		return getDataSourceDir().getPath();
	}

	public static String getXmlSourceDirName() {
		// Unlike the other directory getters, this one ends with the separator, so callers can
		// append a file name directly.
		return new File(getProperty("xml.source.dir")).getAbsolutePath() + File.separator;
	}

	public static String getSmartstorePriceSSUpdateURL() {
		return getProperty("smartstore.price.url");
	}

	public static String getReportingDirName() {
		return new File(getProperty("reporting.dir")).getAbsolutePath();
	}

	public static String getAffectedCataloguesFileName() {
		return getProperty("affected.catalogues.file");
	}

	public static String getWebAppDataFolder() {
		return new File(getProperty("webapp.data.dir")).getAbsolutePath();
	}

	public static String getHistoryFilePrefix() {
		return getProperty("history.file.prefix");
	}

	public static String getHistoryFileExt() {
		return getProperty("history.file.ext");
	}
}
