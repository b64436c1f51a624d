package au.com.obbetix.datafactory.builder;

import au.com.obbetix.datafactory.data.IRecord;

import org.apache.commons.configuration.Configuration;

/**
 * Writes records to the repository of the config being run.
 */
public interface IBuilder {

	void addRecord(IRecord record) throws Exception;

	/**
	 * The config the builder was created with, for settings a caller needs beyond the record.
	 */
	Configuration getDataConfiguration();

	/** Deletes the documents the Solr query matches, before any record that follows. */
	void sendHotDeleteQuery(String solrQuery) throws Exception;
}
