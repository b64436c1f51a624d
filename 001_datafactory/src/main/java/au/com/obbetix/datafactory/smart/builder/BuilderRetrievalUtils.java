package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.smart.RequestHelper;

import java.util.List;

/**
 * Reads what stage 1 left in the Infostore about its sources.
 */
public class BuilderRetrievalUtils {

	/** The META_DATA documents of the source files of one source type. */
	public static MetaData[] retrieveMetaData(String sourceType) throws Exception {
		// The URL comes from RequestHelper's cache, and every page of the query is read.
		List<MetaData> metaData = new SolrJStorageRetrieval<MetaData>(RequestHelper.resolveURL(sourceType))
				.getBeans("meta_documenttype:" + MetaData.DOCUMENT_TYPE + " meta_sourcetype:" + sourceType, MetaData.class);
		// No match gives an empty array, never null.
		return metaData.toArray(new MetaData[metaData.size()]);
	}
}
