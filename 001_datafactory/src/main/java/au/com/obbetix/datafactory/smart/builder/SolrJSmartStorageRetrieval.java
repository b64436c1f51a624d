/*
 * Gives a typed entry point to the paged read of every matching document, with all fields and no
 * string pooling.
 */
package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

/**
 * Reads all Smartstore documents of a query.
 */
public class SolrJSmartStorageRetrieval<T> extends SolrJAbstractStorageRetrieval {

	public SolrJSmartStorageRetrieval(String url) throws Exception {
		super(url);
	}

	public List<T> getBeansByQuery(Class<T> beanClass, String query) throws Exception {
		return all(beanClass, query, null, null);
	}
}
