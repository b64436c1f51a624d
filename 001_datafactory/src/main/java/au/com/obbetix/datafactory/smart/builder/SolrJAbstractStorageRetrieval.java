package au.com.obbetix.datafactory.smart.builder;

import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrRequest.METHOD;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;

/**
 * Reads documents of one Solr core as beans. Queries are sent by POST, since some carry many
 * clauses.
 */
public abstract class SolrJAbstractStorageRetrieval {

	/** How many documents one request reads. */
	protected static final int PAGE_SIZE = 10000;

	/**
	 * One server per retrieval, allowing up to 100 connections.
	 */
	protected CommonsHttpSolrServer server;

	public SolrJAbstractStorageRetrieval(String url) throws Exception {
		server = new CommonsHttpSolrServer(url);
		server.setDefaultMaxConnectionsPerHost(100);
		server.setMaxTotalConnections(100);
		// Redirects are not followed.
		server.setFollowRedirects(false);
		server.setAllowCompression(true);
	}

	/** One page of the query's documents, from start on; fields null means all fields. */
	protected <T> List<T> page(Class<T> beanClass, String query, String[] fields, int start, int rows,
			IStringPoolContainer<T> pool) throws Exception {
		SolrQuery solrQuery = new SolrQuery(query);
		solrQuery.setStart(start);
		solrQuery.setRows(rows);
		if (fields != null) {
			solrQuery.setFields(fields);
		}
		// POST keeps long queries clear of URL length limits.
		List<T> beans = server.query(solrQuery, METHOD.POST).getBeans(beanClass);
		if (pool != null) {
			for (T bean : beans) {
				pool.internStrings(bean);
			}
		}
		return beans;
	}

	/** Every document of the query, read page by page. */
	protected <T> List<T> all(Class<T> beanClass, String query, String[] fields, IStringPoolContainer<T> pool) throws Exception {
		List<T> all = new ArrayList<T>();
		List<T> page;
		do {
			// The next offset is the count read so far, so it assumes the result does not change
			// between pages.
			page = page(beanClass, query, fields, all.size(), PAGE_SIZE, pool);
			all.addAll(page);
		} while (page.size() == PAGE_SIZE);
		return all;
	}
}
