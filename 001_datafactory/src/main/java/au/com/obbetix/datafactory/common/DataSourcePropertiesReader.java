package au.com.obbetix.datafactory.common;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.reader.BadFileFormatException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Reads one source's config XML, found by bare name in the working directory or on the classpath.
 * List splitting is off, so values holding commas are read whole.
 */
public class DataSourcePropertiesReader {

	public static Configuration readDataSourceConfig(String fileName) throws Exception {
		XMLConfiguration conf = new XMLConfiguration();
		// Must be set before load, because the delimiter is applied while the file is parsed.
		conf.setDelimiterParsingDisabled(true);
		conf.setFileName(fileName);
		conf.load();
		return conf;
	}

	public static String getSourceType(Configuration conf) {
		return conf.getString("sourceType");
	}

	public static String getFileFormat(Configuration conf) {
		return conf.getString("format");
	}

	public static String getSourceDirectory(Configuration conf) {
		return conf.getString("sourceDirectory");
	}

	public static String getRegion(Configuration conf) {
		return conf.getString("region");
	}

	/** The Solr core URL of the given repository, e.g. repository.infostore. */
	public static String getRepositoryUrl(Configuration conf, RepositoryType repositoryType) {
		// INFOSTORE reads repository.infostore. The result is null if the key is absent.
		return conf.getString("repository." + repositoryType.name().toLowerCase());
	}

	public static String getCountryMap(Configuration conf, String key) {
		return conf.getString(key);
	}

	public static String getLocalPartsMarket(Configuration conf, String key) {
		return conf.getString(key);
	}

	/** The folder, below the data root, of the source's raw file (raw/subdirectory). */
	public static String getRawSubDirectory(Configuration conf) {
		return conf.getString("raw.subdirectory");
	}

	public static String getRawFileName(Configuration conf) {
		return conf.getString("raw.file");
	}

	public static String getAuxSubdirectory(Configuration conf, String auxName) throws Exception {
		return getAuxSource(conf, auxName).getString("subdirectory");
	}

	public static File getAuxDataSingleSource(Configuration conf, String auxName) throws Exception {
		HierarchicalConfiguration aux = getAuxSource(conf, auxName);
		// A missing subdirectory means the data root itself. A missing file key leaves the child
		// null, and File then throws NullPointerException.
		return new File(ApplicationPropertiesReader.getDataSourceDir(aux.getString("subdirectory", "")), aux.getString("file"));
	}

	/** Aux names may hold spaces, so each aux source is an aux/source element found by its name. */
	private static HierarchicalConfiguration getAuxSource(Configuration conf, String auxName) throws Exception {
		// The cast holds for configs from readDataSourceConfig; a Configuration of another kind
		// throws ClassCastException.
		List<HierarchicalConfiguration> sources = ((HierarchicalConfiguration) conf).configurationsAt("aux.source");
		for (HierarchicalConfiguration source : sources) {
			// Names match exactly, case included, and the first match wins.
			if (auxName.equals(source.getString("name"))) {
				return source;
			}
		}
		throw new Exception("No auxiliary source named " + auxName);
	}

	/**
	 * Names the metadata after the source file; a source that is not a readable file is refused.
	 */
	public static void validateMetaDataSourceName(MetaData metaData, File source) throws Exception {
		// Checked before anything is set, so a refused source leaves the metadata unchanged.
		if (!source.isFile() || !source.canRead()) {
			throw new BadFileFormatException("Not a readable source file: " + source.getAbsolutePath());
		}
		metaData.setMetaSourcename(source.getName());
		metaData.setActualMetaSourcename(source.getName());
		metaData.setDirectoryName(source.getParentFile().getName());
		metaData.setFullSourcePath(source.getAbsolutePath());
		// Fourteen digits from year to second, in the JVM's default time zone.
		metaData.setFileDate(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(source.lastModified())));
	}
}
