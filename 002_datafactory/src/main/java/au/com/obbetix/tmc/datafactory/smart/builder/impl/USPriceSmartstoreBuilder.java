/*
 * Reads USA price records from a segmented SolrJ retrieval and turns each one into a PRICE smart
 * record, which it adds through the parent builder. buildDocuments fixes the region to USA and
 * then fetches segments until a short one arrives. buildSupersession maps every record of a
 * segment through createSmartRecord, which packs ten price fields into one delimited string.
 * cleanStorage deletes only PRICE documents whose price type code is USA.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.tmc.datafactory.data.impl.UsaPriceDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.PriceSmartRecord;

import java.util.List;

/**
 * Smart store builder for UsaPrice
 *
 */
public class USPriceSmartstoreBuilder extends TmcSmartstoreBuilder {
    
    /**
     * Page size for each segment request, which also ends the loop. For example, 25000 records
     * come back as 10000, 10000 and 5000, and the short third segment stops it; with exactly 20000
     * records a third call is still made.
     */
    private static final int SOLRJ_QUERY_ROWS = 10000;
    /**
     * Joins the price fields in the fixed order set in createSmartRecord, so a field's position in
     * the string identifies it.
     */
    private static final String PRICE_VALUES_DELIMITER = "|";
    private Region region;

    /**
     * Creates specific SmartStore Builder for USPrice
     * @param context builder context shared among builders
     * @param configFileName configuration file name settings configuration
     * @param doPost post flag passed to the parent builder
     * @throws Exception in case of any initialisation exception
     */
    public USPriceSmartstoreBuilder(TmcBuilderContext context, String configFileName, 
            boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.PRICE.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] {TmcSourceType.USAPRICE.name()};
    }
    
    @Override
    protected String getVersionDocumentType() {
        return TmcSourceType.USAPRICE.name();
    }    

    @Override
    protected void buildDocuments() throws Exception {
        // Must be set before any segment is processed, because buildSupersession passes this field
        // to createSmartRecord for every record.
        this.region = Region.USA;
    
        SolrJSegmentedStorageRetrieval<UsaPriceDataRecord> usaPriceSegmentedJStorageRetrieval = 
                TmcBuilderRetrievalUtils.getUsaPriceSegmented();
        
        List<UsaPriceDataRecord> usaPriceRecords = null;
        do {
            usaPriceRecords = usaPriceSegmentedJStorageRetrieval.getNextSegment(UsaPriceDataRecord.class, 
                    SOLRJ_QUERY_ROWS);
            // Each segment is converted and added before the next one is fetched.
            buildSupersession(usaPriceRecords);
        } while (usaPriceRecords.size() == SOLRJ_QUERY_ROWS);
    }

    /**
     * Builds Price documents from USA price records
     * @param usaPriceRecords records from UsaPriceDataRecord
     * @throws Exception in case of unrecoverable exception
     */
    private void buildSupersession(List<UsaPriceDataRecord> usaPriceRecords) throws Exception { 
        for (UsaPriceDataRecord usaPriceDataRecord : usaPriceRecords) {
            PriceSmartRecord smartRecord = createSmartRecord(this.region, usaPriceDataRecord);
            super.addRecord(smartRecord);
        }  
    }
    
     
   
    /**
     * Creates smart record from {@link UsaPriceDataRecord} record
     * @param region source region of the record
     * @param usaPriceDataRecord {@link UsaPriceDataRecord}
     * @return filled instance of {@link PriceSmartRecord}
     */
    private PriceSmartRecord createSmartRecord(Region region, UsaPriceDataRecord usaPriceDataRecord) {
        PriceSmartRecord smartRecord = new PriceSmartRecord();
        
        smartRecord.setSourceRegion(region.name());
        smartRecord.setPartNumber(usaPriceDataRecord.getPartNumber());
        smartRecord.setLocationRef(usaPriceDataRecord.getLocationRef());
        smartRecord.setBrand(usaPriceDataRecord.getBrand());
        
        StringBuilder priceValues = new StringBuilder() ;
        // Ten values and nine delimiters, in this order: acc, brand, clazz, coreVal, dealerPrice,
        // dealerQup1, desc, discPGMCD, sugRetail, sugWholesale. Reordering them changes the
        // meaning of each position.
        priceValues.append(usaPriceDataRecord.getAcc()).append(PRICE_VALUES_DELIMITER)
        .append(usaPriceDataRecord.getBrand()).append(PRICE_VALUES_DELIMITER)
        .append(usaPriceDataRecord.getClazz()).append(PRICE_VALUES_DELIMITER)	
        .append(usaPriceDataRecord.getCoreVal()).append(PRICE_VALUES_DELIMITER)
        .append(usaPriceDataRecord.getDealerPrice()).append(PRICE_VALUES_DELIMITER)
        .append(usaPriceDataRecord.getDealerQup1()).append(PRICE_VALUES_DELIMITER) 
        .append(usaPriceDataRecord.getDesc()).append(PRICE_VALUES_DELIMITER)
        .append(usaPriceDataRecord.getDiscPGMCD()).append(PRICE_VALUES_DELIMITER)
        .append(usaPriceDataRecord.getSugRetail()).append(PRICE_VALUES_DELIMITER)
        .append(usaPriceDataRecord.getSugWholesale());    
            
        smartRecord.setPriceValues(priceValues.toString());
        // Tags the record so that the priceTypeCode:USA clause in cleanStorage can find it again.
        smartRecord.setPriceTypeCode("USA");
        
        return smartRecord;
    }

    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Builds meta_documenttype:PRICE AND priceTypeCode:USA, so PRICE documents with any other
        // price type code are left in storage.
        query.append("meta_documenttype").append(':')
        .append(TmcSmartDocumentType.PRICE.name()).append(" AND ")
        .append("priceTypeCode").append(':')
        .append("USA");
        
        super.sendDeleteQuery(query.toString(),null);
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        // Always throws, so callers of this builder must not depend on document retrieval.
        throw new RuntimeException("USPriceSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
        
    }    
    
}
