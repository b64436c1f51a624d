package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.datafactory.reader.impl.SourceFileDataReader;

import java.io.File;

import org.apache.commons.configuration.Configuration;

/**
 * Base of a program's factory: it keeps the repository type and the config's file format. Each
 * parser it makes is bound to the repository type and reads by its own base class; the format
 * picks the reader. Every parser with a monitor monitors its data.
 */
public abstract class AbstractBuildersFactory implements IBuildersFactory {

	protected RepositoryType repositoryType;
	protected SourceFileFormatType sourceFileFormatType;

	public void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception {
		this.repositoryType = repositoryType;
		this.sourceFileFormatType = SourceFileFormatType.valueOf(DataSourcePropertiesReader.getFileFormat(conf));
	}

	public abstract AbstractRecordParser createRecordParser(MetaData metaData, String directoryName, SourceProcessMonitor monitor) throws Exception;

	public abstract BaseAbstractDataRecord getObjectType(String type) throws Exception;

	public IRecordParser createRecordParser(File source, MetaData metaData, SourceProcessMonitor monitor, IBuilder builder) throws Exception {
		AbstractRecordParser parser = createRecordParser(metaData, source.getParentFile().getName(), monitor);
		parser.setRepositoryType(repositoryType);
		parser.setStorageBuilder(builder);
		return parser;
	}

	public IDataReader createDataReader(Configuration conf, SourceProcessMonitor monitor, boolean doPost) throws Exception {
		if (sourceFileFormatType == SourceFileFormatType.CUSTOM) {
			throw new Exception("The CUSTOM format has no standard reader");
		}
		return new SourceFileDataReader(conf, this, monitor, doPost);
	}

	public RepositoryType getRepositoryType() {
		return repositoryType;
	}
}
