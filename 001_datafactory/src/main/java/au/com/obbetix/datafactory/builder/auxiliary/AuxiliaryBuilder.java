/*
 * Loads a source config and passes each record of a set through the shared storage path, which
 * builds the record id, binds the record to a Solr document, counts it and queues it; complete
 * then commits. The builder starts with no monitor and gets one only through
 * setSourceProcessMonitor, so records sent before that call are neither counted nor recorded as
 * affecting a catalogue.
 */
package au.com.obbetix.datafactory.builder.auxiliary;

import au.com.obbetix.datafactory.builder.AbstractStorageBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.IRecord;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.util.Set;

import org.apache.commons.configuration.Configuration;

/**
 * Writes ready-made records, gathered during an import, to the repository URL its config names;
 * they carry the given source type as their document type.
 */
public class AuxiliaryBuilder extends AbstractStorageBuilder {

	public AuxiliaryBuilder(String configFile, String sourceTypeName, RepositoryType repositoryType, boolean doPost) throws Exception {
		this(DataSourcePropertiesReader.readDataSourceConfig(configFile), sourceTypeName, repositoryType, doPost);
	}

	private AuxiliaryBuilder(Configuration conf, String sourceTypeName, RepositoryType repositoryType, boolean doPost) {
		// The URL is the config's repository entry for the given repository type.
		super(conf, DataSourcePropertiesReader.getRepositoryUrl(conf, repositoryType), sourceTypeName, null, doPost);
	}

	public void setSourceProcessMonitor(SourceProcessMonitor sourceProcessMonitor) {
		this.sourceProcessMonitor = sourceProcessMonitor;
	}

	public void sendRecords(Set<IRecord> records) throws Exception {
		for (IRecord record : records) {
			addRecord(record);
		}
	}

	public void complete() throws Exception {
		commit();
	}
}
