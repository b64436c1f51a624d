package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

/**
 * Reads all documents of a query into plain beans of the given fields.
 */
public class SolrJObjectStorageRetrieval<T> extends SolrJAbstractStorageRetrieval {

	public SolrJObjectStorageRetrieval(String url) throws Exception {
		super(url);
	}

	/**
	 * Fields null reads every field; pool null leaves the strings as retrieved.
	 */
	public List<T> getObjects(String query, Class<T> beanClass, IStringPoolContainer<T> pool, String[] fields) throws Exception {
		return all(beanClass, query, fields, pool);
	}
}
