package au.com.obbetix.datafactory.smart;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the Solr core that holds a source or document type: the repository URL of the config
 * named after it, name.toLowerCase() + "-config.xml".
 */
public class RequestHelper {

	/**
	 * Cache keyed by config file name and repository type, shared by all callers and guarded by
	 * the synchronized resolveURL. Only found URLs are stored, so a config without one is read
	 * again on every call.
	 */
	private static final Map<String, String> URLS = new HashMap<String, String>();

	/** The Infostore URL of a source type. */
	public static String resolveURL(String sourceTypeName) throws Exception {
		return resolveUrlBySourceType(sourceTypeName, RepositoryType.INFOSTORE);
	}

	/** The URL a config names for the repository. */
	public static synchronized String resolveURL(String configFileName, RepositoryType repositoryType) throws Exception {
		// Both parts are needed in the key, since one config names a URL per repository type.
		String key = configFileName + "|" + repositoryType;
		String url = URLS.get(key);
		if (url == null) {
			url = DataSourcePropertiesReader.getRepositoryUrl(DataSourcePropertiesReader.readDataSourceConfig(configFileName), repositoryType);
			if (url == null) {
				throw new Exception(configFileName + " names no " + repositoryType + " URL");
			}
			URLS.put(key, url);
		}
		return url;
	}

	/**
	 * A null name throws NullPointerException; "Price" and "price" resolve to the same config and
	 * cache entry.
	 */
	public static String resolveUrlBySourceType(String name, RepositoryType repositoryType) throws Exception {
		return resolveURL(name.toLowerCase() + "-config.xml", repositoryType);
	}
}
