/*
 * Pages through every BZI document in the Solr index, reading only the catalogue code and
 * illustration number fields, and collects the distinct catalogue codes whose illustration number
 * is in the caller's set. The query runs on the server client set up by the superclass from the
 * URL passed to the constructor.
 */
package au.com.obbetix.tmc.datafactory.smart.builder;

import au.com.obbetix.datafactory.smart.builder.SolrJAbstractStorageRetrieval;
import au.com.obbetix.tmc.datafactory.data.impl.BziDataRecord;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;

public class SolrJBziStorageRetrieval extends SolrJAbstractStorageRetrieval {
    private static final int PORTION_SIZE = 10000;
    private static final Integer SOLRJ_QUERY_ROWS = PORTION_SIZE;
    private static final String QUERY = "meta_documenttype:BZI";

    public SolrJBziStorageRetrieval(String url) throws Exception {
        super(url);
    }
    
    /**
     * Scans every page whatever the input, so an empty illustration set still reads all BZI
     * documents and returns an empty set. A record counts only when both its fields are non-null.
     */
    public Set<String> getCatalogueCodeForIllustrations(Set<String> illustrNoSet)
            throws Exception {
        int startFrom = 0;
        
        Set<String> catalogueCodes = new HashSet<String>();
        SolrQuery solrQuery = new SolrQuery();
        solrQuery.setQuery(QUERY);
        solrQuery.setRows(SOLRJ_QUERY_ROWS);
        solrQuery.setFields(new String[] { "CatalogueCode", "IllustrationNo" });
        
        // used to retrieve all documents by using a paging technique
        List<BziDataRecord> beans;
        do {
            solrQuery.setStart(startFrom);

            QueryResponse rsp = server.query(solrQuery);
            beans = rsp.getBeans(BziDataRecord.class);

            // dedupe
            for (BziDataRecord bean : beans) {
                final String catalogueCode = bean.getCatalogueCode();
                final String illustrationNo = bean.getIllustrationNo();

                if (catalogueCode != null && 
                    !catalogueCodes.contains(catalogueCode) && 
                    illustrationNo != null &&
                    illustrNoSet.contains(illustrationNo)) {
                    catalogueCodes.add(catalogueCode);
                }
            }

            // Paging stops on the first page shorter than 10000 rows. With exactly 20000 matches,
            // pages start at 0, 10000 and 20000, and the third page comes back empty and ends the
            // loop.
            startFrom += SOLRJ_QUERY_ROWS;
        } while (beans.size() == SOLRJ_QUERY_ROWS);
        
        return catalogueCodes;
    }
    
}
