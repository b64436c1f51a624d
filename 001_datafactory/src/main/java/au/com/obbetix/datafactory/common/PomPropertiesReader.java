/*
 * Reads version.properties from the classpath on every call; a file without a version key gives
 * null.
 */
package au.com.obbetix.datafactory.common;

import java.io.InputStream;
import java.util.Properties;

/**
 * The build's version, which Maven writes into version.properties.
 */
public class PomPropertiesReader {

	public static String getVersion() throws Exception {
		Properties properties = new Properties();
		try (InputStream in = PomPropertiesReader.class.getClassLoader().getResourceAsStream("version.properties")) {
			properties.load(in);
		}
		return properties.getProperty("version");
	}
}
