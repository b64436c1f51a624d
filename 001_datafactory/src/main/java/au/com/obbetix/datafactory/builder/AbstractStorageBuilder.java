package au.com.obbetix.datafactory.builder;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.IRecord;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.sender.SolrJSender;

import org.apache.commons.configuration.Configuration;
import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.common.SolrInputDocument;

/**
 * Turns records into Solr documents through their @Field annotations and sends them to one Solr
 * core; with doPost off, records are only counted.
 */
public abstract class AbstractStorageBuilder implements IBuilder {

	private static final DocumentObjectBinder BINDER = new DocumentObjectBinder();

	protected final Configuration conf;
	protected final String sourceType;
	protected final boolean doPost;
	protected SourceProcessMonitor sourceProcessMonitor;
	private final SolrJSender sender;

	protected AbstractStorageBuilder(Configuration conf, String url, String sourceType, SourceProcessMonitor sourceProcessMonitor, boolean doPost) {
		this.conf = conf;
		this.sourceType = sourceType;
		this.sourceProcessMonitor = sourceProcessMonitor;
		this.doPost = doPost;
		this.sender = SenderFactory.getSender(url);
	}

	public void addRecord(IRecord record) throws Exception {
		// The id must be built before binding, because the binder copies field values as they
		// stand, and an unbuilt recordId would be sent as null.
		record.initConstractableFields();
		addDocument(record, null, null);
	}

	/**
	 * Sends the record's @Field values as a document, with the given record id and document type
	 * where they are not fields; a document with no type gets the builder's source type.
	 */
	protected void addDocument(Object record, String recordId, String documentType) throws Exception {
		SolrInputDocument document = BINDER.toSolrInputDocument(record);
		if (recordId != null) {
			document.setField("recordId", recordId);
		}
		if (documentType != null) {
			document.setField("meta_documenttype", documentType);
		} else if (document.getFieldValue("meta_documenttype") == null) {
			document.setField("meta_documenttype", sourceType);
		}
		// Counting happens even with doPost off, so a dry run reports the same record and
		// catalogue counts as a real one.
		if (sourceProcessMonitor != null) {
			sourceProcessMonitor.recordWritten();
			if (record instanceof IDataRecord && ((IDataRecord) record).getCatalogueCode() != null) {
				sourceProcessMonitor.addAffectedCatalogue(sourceType, ((IDataRecord) record).getCatalogueCode());
			}
		}
		// With doPost off the document is built but never reaches Solr.
		if (doPost) {
			sender.add(document);
		}
	}

	public Configuration getDataConfiguration() {
		return conf;
	}

	public void sendHotDeleteQuery(String solrQuery) throws Exception {
		if (doPost) {
			sender.deleteByQuery(solrQuery);
		}
	}

	/** Sends what is buffered and commits it. */
	protected void commit() throws Exception {
		if (doPost) {
			sender.commit();
		}
	}
}
