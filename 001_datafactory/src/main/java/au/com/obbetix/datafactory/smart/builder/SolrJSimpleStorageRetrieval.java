package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

/**
 * Reads all documents of a query with all their fields.
 */
public class SolrJSimpleStorageRetrieval<T> extends SolrJAbstractStorageRetrieval {

	public SolrJSimpleStorageRetrieval(String url) throws Exception {
		super(url);
	}

	/**
	 * All fields, no pooling, read in pages of PAGE_SIZE.
	 */
	public List<T> getBeansBySimpleQuery(Class<T> beanClass, String query) throws Exception {
		return all(beanClass, query, null, null);
	}
}
