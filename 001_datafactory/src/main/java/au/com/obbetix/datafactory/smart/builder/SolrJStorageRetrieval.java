package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

/**
 * Reads all Infostore records of a query.
 */
public class SolrJStorageRetrieval<T> extends SolrJAbstractStorageRetrieval {

	public SolrJStorageRetrieval(String url) throws Exception {
		super(url);
	}

	/**
	 * All fields and no pooling; the same paging as the overload below.
	 */
	public List<T> getBeans(String query, Class<T> beanClass) throws Exception {
		return all(beanClass, query, null, null);
	}

	/** Only the given fields (all if null), each record's strings pooled if a pool is given. */
	public List<T> getBeans(String query, Class<T> beanClass, String[] fields, IStringPoolContainer<T> pool) throws Exception {
		return all(beanClass, query, fields, pool);
	}
}
