/*
 * Runs one query against a Solr host, reads all result pages, and groups the documents whose
 * meta_documenttype equals one of the requested types. Each non-empty group is then bound to the
 * smart record class chosen for its type, and the bound lists are returned together. A new HTTP
 * client is created for each call. The order of the returned lists follows HashMap iteration, not
 * the order of the requested types.
 */
package au.com.obbetix.tmc.datafactory.smart.builder;

import au.com.obbetix.tmc.datafactory.smart.data.impl.CatalogListSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.impl.FeatureDetailsSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.impl.FigSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.impl.HardwarePartsSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.impl.JouhouSJSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.impl.MarksSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.impl.PriceLevelSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionPartsSmartRecord;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

public class SolrJMultipleDocumentsRetrieval {

    private static final Logger logger = 
        Logger.getLogger(SolrJMultipleDocumentsRetrieval.class);
    
    /**
     * host is the Solr base URL. Only types with at least one matching document produce a list in
     * the result. Documents of types that were not requested are dropped.
     */
    public ArrayList<Object> getSolrMultipleDocuments(String host, 
                                   String[] documentType,
                                   String query, Class... classTypes) 
                                   throws Exception {
        int startFrom = 0;
        int PORTION_SIZE = 10000;
        Integer SOLRJ_QUERY_ROWS = PORTION_SIZE;
        int index = 0;
        Long totalRecords=0L;
        Long nextRead=0L;
        int cycle=1;
        SolrQuery solrQuery = new SolrQuery();
        QueryResponse rsp = new QueryResponse();
       
        ArrayList<Object> returnedMaps = new ArrayList();
        HashMap<String, List<SolrDocument>> map = new HashMap();
        DocumentObjectBinder binder = new DocumentObjectBinder();
       
        //validate method parameters
        if (documentType==null||documentType.length==0){ 
            throw new IllegalArgumentException("Invalid document type " +documentType);}
        if (host ==null || host.equals("")){
            throw new IllegalArgumentException("Invalid host " +host);}
        if(query ==null || query.equals("")){
            throw new IllegalArgumentException("Invalid query " +query);}
        if (classTypes==null||classTypes.equals("")||classTypes.length==0){
            throw new IllegalArgumentException("Invalid classTypes " +classTypes);}

        // Client settings come from getSolrServerInstance below.
        CommonsHttpSolrServer server =  getSolrServerInstance(host, query, SOLRJ_QUERY_ROWS); 
    
        solrQuery.setQuery(query);
        solrQuery.setRows(SOLRJ_QUERY_ROWS);
        
        do {
            solrQuery.setStart(startFrom);
           
          
            rsp = server.query(solrQuery);
            // nextRead is the number of matches still unread after this page. With 25000 matches
            // it gives 15000, then 5000, then -5000, so pages start at 0, 10000 and 20000. With no
            // matches it gives -10000 after one query.
            totalRecords= rsp.getResults().getNumFound();
            SolrDocumentList docs = rsp.getResults();
            nextRead = totalRecords - (SOLRJ_QUERY_ROWS * cycle++);
    
            // group the documents by document type
            for(SolrDocument doc : docs){
               for (int l=0;l<documentType.length;l++){
                 String document = documentType[l];
                 // index follows the loop's position in the current page, so the document looked
                 // up here is the same as doc. It is reset to 0 after each page. Every returned
                 // document is expected to carry meta_documenttype. A type listed twice in
                 // documentType adds each matching document to its group twice.
                 if(rsp.getResults().get(index).getFieldValue("meta_documenttype").equals(document)) {
                    List<SolrDocument> value = map.get(document);
                    if (value == null) {
                        value = new ArrayList();
                        map.put(document, value);
                    }
                 value.add(doc);
                  }
                }
                index++;
            }
          
            index=0;
            startFrom += SOLRJ_QUERY_ROWS;
        } while (nextRead>0);
        if(logger.isInfoEnabled()){
          logger.info("total number of records "
                  + totalRecords + " for query " + query);}

        for (Map.Entry<String, List<SolrDocument>> entry : map.entrySet()){
          String key = entry.getKey();
          List<SolrDocument> list = entry.getValue();
          if (list != null && list.size() > 0) {
            if(logger.isInfoEnabled()){
              logger.info("document size "
                    + list.size() + " for document type " + key);}
            SolrDocumentList docs = new SolrDocumentList();
            for (SolrDocument doc : list){
                 docs.add(doc);
            }
            // Binding happens only after every page has been read. An unknown type therefore
            // throws IllegalArgumentException after the whole result has been fetched.
            returnedMaps.add(binder.getBeans(getSmartRecordClass(key), docs));
          }
         }
       return returnedMaps;
    }
  
    /**
     * Matches ignore case and go in order, and the first branch that matches wins. For example,
     * "PS" yields HardwarePartsSmartRecord. The section hierarchy key comes from the constant on
     * that record class.
     */
    private Class getSmartRecordClass(String key){
        Class record=null;
       
        if (key.equalsIgnoreCase("CL")){
            record=CatalogListSmartRecord.class;
        }
        else if (key.equalsIgnoreCase("FL")){
            record=FeatureDetailsSmartRecord.class;
        }
        else if (key.equalsIgnoreCase("FIG")){
            record=FigSmartRecord.class;
        }
        else if (key.equalsIgnoreCase("CL")){
            record=CatalogListSmartRecord.class;
        }
        else if (key.equalsIgnoreCase("PS")){
            record=HardwarePartsSmartRecord.class;
        }
        else if (key.equalsIgnoreCase("SJ")){
            record=JouhouSJSmartRecord.class;
        }
        else if (key.equalsIgnoreCase("MARKS")){
            record=MarksSmartRecord.class;
        }
        else if (key.equalsIgnoreCase("PRICELEVEL")){
            record=PriceLevelSmartRecord.class;
        }
        else if (key.equalsIgnoreCase(SectionHierarchySmartRecord.SMART_RECORD_TYPE_ID)){
            record=SectionHierarchySmartRecord.class;
        }
        else if (key.equalsIgnoreCase("PS")){
            record=SectionPartsSmartRecord.class;
        }
        else
            throw new IllegalArgumentException("Invalid document type " +key);
        
        return record;
        
    }
    /**
     * Allows up to 100 connections per host and in total, does not follow redirects, and accepts
     * compressed responses.
     */
    private CommonsHttpSolrServer getSolrServerInstance(String host, String query, int SOLRJ_QUERY_ROWS)
        throws MalformedURLException {
        CommonsHttpSolrServer server = new CommonsHttpSolrServer(host);
        server.setDefaultMaxConnectionsPerHost(100);
        server.setMaxTotalConnections(100);
        server.setFollowRedirects(false);
        server.setAllowCompression(true);
        return server;
    }
}
