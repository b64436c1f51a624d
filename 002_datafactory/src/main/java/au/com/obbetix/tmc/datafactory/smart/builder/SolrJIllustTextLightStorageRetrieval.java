/*
 * Runs a caller-supplied Solr query and loads every matching document, page by page, as a light
 * record holding only its text and illustration number. While loading, equal strings across
 * records are replaced by one shared instance kept in a pool local to the call. Repeated texts and
 * illustration numbers therefore use memory only once for the whole result.
 */
package au.com.obbetix.tmc.datafactory.smart.builder;

import au.com.obbetix.datafactory.smart.builder.SolrJAbstractStorageRetrieval;
import au.com.obbetix.tmc.datafactory.smart.data.lite.IllustTextLiteRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;

public class SolrJIllustTextLightStorageRetrieval extends SolrJAbstractStorageRetrieval {
    private static final int PORTION_SIZE = 10000;
    private static final Integer SOLRJ_QUERY_ROWS = PORTION_SIZE;
    
    public SolrJIllustTextLightStorageRetrieval(String url) throws Exception {
        super(url);
    }

    /**
     * Returns records in the order Solr pages them. Strings are shared only within one call,
     * because the pool is rebuilt each time.
     */
    public List<IllustTextLiteRecord> getIllustTextLight(String query)
            throws Exception {
        // Maps each string to the first instance seen with that value. 2048 is only the starting
        // capacity, and the map grows as needed.
        Map<String, String> stringPool = new HashMap<String, String>(2048); 
        List<IllustTextLiteRecord> illustTextLightRecords = 
            new ArrayList<IllustTextLiteRecord>();
        int startFrom = 0;
        SolrQuery solrQuery = new SolrQuery();
        
        solrQuery.setQuery(query);
        solrQuery.setRows(SOLRJ_QUERY_ROWS);
        solrQuery.setFields(new String[] { "Text", "IllustrationNo" });
        
        
        // used to retrieve all documents by using a paging technique
        List<IllustTextLiteRecord> beans;
        do {
            solrQuery.setStart(startFrom);

            QueryResponse rsp = server.query(solrQuery);
            beans = rsp.getBeans(IllustTextLiteRecord.class);

            // dedupe
            for(IllustTextLiteRecord record : beans) {
            	String text = record.getText();
            	// The first record with a given text stores its own string as the shared one.
            	// Later records get that string swapped in. If three records hold equal text, all
            	// three end up pointing at the first one's instance.
            	String pooledText = stringPool.get(text);
            	if(pooledText == null) {
            		stringPool.put(text, text);
            	}
            	else {
            		record.setText(pooledText);
            	}
            	String illustrationNo = record.getIllustrationNo();
            	pooledText = stringPool.get(illustrationNo);
            	if(pooledText == null) {
            		stringPool.put(illustrationNo, illustrationNo);
            	}
            	else {
            		record.setIllustrationNo(pooledText);	
            	}
            }

            // Records are added after pooling, so the returned list holds the pooled strings. The
            // loop ends on the first page shorter than 10000 rows.
            illustTextLightRecords.addAll(beans);
            startFrom += SOLRJ_QUERY_ROWS;
        } while (beans.size() == SOLRJ_QUERY_ROWS);
        
        return illustTextLightRecords;
    }

}
