/*
 * Reads source files into one raw builder that the constructor makes and all files share. For each
 * file it builds metadata from the source type under a new id, validates its source name for that
 * file, gets a parser from the factory bound to the shared builder, and starts a new source before
 * the parser reads. close completes the builder, so it comes after readData.
 */
package au.com.obbetix.datafactory.reader.impl;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.builder.IRawDataBuilder;
import au.com.obbetix.datafactory.builder.impl.RawDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.reader.IDataReader;

import java.io.File;
import java.util.List;

import org.apache.commons.configuration.Configuration;

/**
 * The reader of every format but CUSTOM: each source file gets its own metadata and parser, and
 * the parser reads the file in its format.
 */
public class SourceFileDataReader implements IDataReader {

	private final IBuildersFactory factory;
	private final IRawDataBuilder builder;
	private final SourceProcessMonitor sourceProcessMonitor;

	public SourceFileDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		this.factory = factory;
		this.sourceProcessMonitor = sourceProcessMonitor;
		this.builder = new RawDataBuilder(conf, factory, sourceProcessMonitor, doPost);
	}

	public void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws Exception {
		// Files are read in list order; an exception from any file ends the loop, leaving the rest
		// unread.
		for (File source : sources) {
			MetaData metaData = new MetaData(sourceMetaData);
			metaData.setId(RecordIdGenerator.nextId());
			DataSourcePropertiesReader.validateMetaDataSourceName(metaData, source);
			IRecordParser parser = factory.createRecordParser(source, metaData, sourceProcessMonitor, builder);
			// Must precede readSource so the builder has this file's parser and metadata before
			// the first record is posted.
			builder.startNewSource(parser, metaData);
			parser.readSource(source);
		}
	}

	public void close(boolean completeSource) throws Exception {
		builder.complete(completeSource);
	}

	public IBuilder getBuilder() {
		return builder;
	}
}
