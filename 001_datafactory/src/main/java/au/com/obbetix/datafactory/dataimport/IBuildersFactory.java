package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.reader.IDataReader;

import java.io.File;

import org.apache.commons.configuration.Configuration;

/**
 * Makes the reader and the parsers for one source config; init must run first.
 */
public interface IBuildersFactory {

	void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception;

	/**
	 * The base factory refuses CUSTOM here, so a factory for that format supplies its own reader.
	 */
	IDataReader createDataReader(Configuration conf, SourceProcessMonitor monitor, boolean doPost) throws Exception;

	/** A parser for one source file, bound to the repository type and to the builder. */
	IRecordParser createRecordParser(File source, MetaData metaData, SourceProcessMonitor monitor, IBuilder builder) throws Exception;

	RepositoryType getRepositoryType();

	/**
	 * DataPoster passes this as the source type of every file in the config.
	 */
	String getSourceType();

	/** The application property that names the root folder of the source data. */
	String getSourceLocation();

	/** The repository URL used when a config names none. */
	String getStorageEndUrl();
}
