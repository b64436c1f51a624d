/*
 * Reads one query's documents a page at a time with only the chosen fields, passing every bean
 * through the pool before returning it.
 */
package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

/**
 * A segmented retrieval of only the given fields, with each record's strings pooled.
 */
public class SolrJSegmentedLightStorageRetrieval<T> extends SolrJSegmentedStorageRetrieval<T> {

	private final IStringPoolContainer<T> pool;
	private final String[] fields;

	public SolrJSegmentedLightStorageRetrieval(String url, String query, IStringPoolContainer<T> pool, String[] fields) throws Exception {
		super(url, query);
		this.pool = pool;
		this.fields = fields;
	}

	/**
	 * start grows by rows even when the page comes back short, so once past the last document
	 * every further segment is empty.
	 */
	public List<T> getNextSegmentLight(Class<T> beanClass, int rows) throws Exception {
		List<T> segment = page(beanClass, query, fields, start, rows, pool);
		start += rows;
		return segment;
	}
}
