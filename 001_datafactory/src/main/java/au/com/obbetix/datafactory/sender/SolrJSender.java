/*
 * Buffers added documents and sends them to one core as a list once BATCH_SIZE are pending;
 * deletes, commits and optimizes flush the buffer first, so the core sees operations in call
 * order. All public methods lock the sender, so threads sharing it cannot interleave with a flush.
 */
package au.com.obbetix.datafactory.sender;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.common.SolrInputDocument;

import java.io.IOException;

/**
 * Sends documents to one Solr core in batches. A delete first sends the documents added before
 * it, so the order of adds and deletes is kept.
 */
public class SolrJSender {

	static final int BATCH_SIZE = 500;

	private final SolrServer server;
	private final List<SolrInputDocument> pending = new ArrayList<SolrInputDocument>();

	SolrJSender(String url) throws MalformedURLException {
		this.server = new CommonsHttpSolrServer(url);
	}

	public synchronized void add(SolrInputDocument document) throws SolrServerException, IOException {
		pending.add(document);
		// Example: the 500th add sends all 500 in one call; earlier adds only buffer.
		if (pending.size() >= BATCH_SIZE) {
			flush();
		}
	}

	public synchronized void deleteByQuery(String query) throws SolrServerException, IOException {
		flush();
		server.deleteByQuery(query);
	}

	public synchronized void commit() throws SolrServerException, IOException {
		flush();
		server.commit();
	}

	public synchronized void optimize() throws SolrServerException, IOException {
		flush();
		server.optimize();
	}

	private void flush() throws SolrServerException, IOException {
		if (!pending.isEmpty()) {
			server.add(pending);
			// Cleared only after add returns, so a failed send stays pending.
			pending.clear();
		}
	}
}
