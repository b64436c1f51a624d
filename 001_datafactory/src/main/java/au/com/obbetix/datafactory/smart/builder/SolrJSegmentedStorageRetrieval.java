package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

/**
 * Reads the documents of one query a segment at a time; past the last document a segment is
 * empty.
 */
public class SolrJSegmentedStorageRetrieval<T> extends SolrJAbstractStorageRetrieval {

	protected final String query;
	/**
	 * Offset of the next segment, from 0; one caller at a time, as nothing guards it.
	 */
	protected int start;

	public SolrJSegmentedStorageRetrieval(String url, String query) throws Exception {
		super(url);
		this.query = query;
	}

	public List<T> getNextSegment(Class<T> beanClass, int rows) throws Exception {
		// All fields, no pooling.
		List<T> segment = page(beanClass, query, null, start, rows, null);
		start += rows;
		return segment;
	}
}
