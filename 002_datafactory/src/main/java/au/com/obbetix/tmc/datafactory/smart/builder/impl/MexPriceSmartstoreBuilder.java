/*
 * Builds PRICE smart records from Mexico price data. buildDocuments pulls stored price records in
 * segments of up to 10000 rows. Each record is mapped to a PriceSmartRecord, with a pipe-joined
 * price string and the price type code MX, and handed to the inherited addRecord. cleanStorage
 * removes earlier output with a delete query on the same document type and code. The region field
 * is set in buildDocuments before any record is created.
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
 * Mexico Price builder implementation
 *
 */
public class MexPriceSmartstoreBuilder extends TmcSmartstoreBuilder {

    /**
     * Page size for each segment fetch. It is also the test that ends the fetch loop, so a segment
     * shorter than this is taken as the last one.
     */
    private static final int SOLRJ_QUERY_ROWS = 10000;
    private static final String PRICE_VALUES_DELIMITER = "|";

    /**
     * Set at the start of buildDocuments and read for every record created afterwards, so it stays
     * null until buildDocuments runs.
     */
    private Region region;

    public MexPriceSmartstoreBuilder(TmcBuilderContext builderContext, String configFileName, boolean doIngest)
            throws Exception {
        super(builderContext, configFileName, TmcSmartDocumentType.PRICE.name(), doIngest);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] { TmcSourceType.MEXPRICE.name() };
    }

    @Override
    protected String getVersionDocumentType() {
        return TmcSourceType.MEXPRICE.name();
    }

    @Override
    protected void buildDocuments() throws Exception {
        region = Region.USA;

        SolrJSegmentedStorageRetrieval<UsaPriceDataRecord> mexPriceSegmentedJStorageRetrieval =
                TmcBuilderRetrievalUtils.getMexPriceSegmented();

        List<UsaPriceDataRecord> mexPriceRecords = null;
        // Fetch, then process. A segment with exactly 10000 rows sends the loop round again; one
        // returning, say, 4200 rows is processed and ends it. An empty segment adds nothing and
        // also ends it.
        do {
            mexPriceRecords = mexPriceSegmentedJStorageRetrieval.getNextSegment(UsaPriceDataRecord.class,
                    SOLRJ_QUERY_ROWS);

            buildSupersession(mexPriceRecords);

        } while (mexPriceRecords.size() == SOLRJ_QUERY_ROWS);

    }

    /**
     * Converts one segment, record by record and in segment order, into PriceSmartRecord objects
     * and passes each to the inherited addRecord.
     */
    private void buildSupersession(List<UsaPriceDataRecord> mexPriceRecords)
            throws Exception {
        PriceSmartRecord smartRecord;
        for (UsaPriceDataRecord priceDataRecord : mexPriceRecords) {
            smartRecord = createSmartRecord(region, priceDataRecord);

            super.addRecord(smartRecord);
        }
    }

    private PriceSmartRecord createSmartRecord(Region region, UsaPriceDataRecord priceDataRecord) {
        PriceSmartRecord smartRecord = new PriceSmartRecord();

        smartRecord.setSourceRegion(region.name());
        smartRecord.setPartNumber(priceDataRecord.getPartNumber());
        smartRecord.setLocationRef(priceDataRecord.getLocationRef());
        smartRecord.setBrand(priceDataRecord.getBrand());
        
        // Ten fields joined by nine | delimiters in fixed order:
        // acc|brand|clazz|coreVal|dealerPrice|dealerQup1|desc|discPGMCD|sugRetail|sugWholesale.
        // Values are found only by position, so the order carries meaning. A null field is written
        // as the text null by StringBuilder.append.
        StringBuilder priceValues = new StringBuilder();
        priceValues.append(priceDataRecord.getAcc()).append(PRICE_VALUES_DELIMITER);
        priceValues.append(priceDataRecord.getBrand()).append(PRICE_VALUES_DELIMITER);
        priceValues.append(priceDataRecord.getClazz()).append(PRICE_VALUES_DELIMITER);
        priceValues.append(priceDataRecord.getCoreVal()).append(PRICE_VALUES_DELIMITER);
        priceValues.append(priceDataRecord.getDealerPrice()).append(PRICE_VALUES_DELIMITER);
        priceValues.append(priceDataRecord.getDealerQup1()).append(PRICE_VALUES_DELIMITER);
        priceValues.append(priceDataRecord.getDesc()).append(PRICE_VALUES_DELIMITER);
        priceValues.append(priceDataRecord.getDiscPGMCD()).append(PRICE_VALUES_DELIMITER);
        priceValues.append(priceDataRecord.getSugRetail()).append(PRICE_VALUES_DELIMITER);
        priceValues.append(priceDataRecord.getSugWholesale());
        smartRecord.setPriceValues(priceValues.toString());
        
        // cleanStorage deletes by this same code, so the two literals must stay equal or old
        // records will not be removed.
        smartRecord.setPriceTypeCode("MX");
        return smartRecord;
    }

    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Produces the query meta_documenttype:PRICE priceTypeCode:MX, with a single space between
        // the two clauses.
        query.append("meta_documenttype").append(':').append(TmcSmartDocumentType.PRICE.name()).append(' ');
        query.append("priceTypeCode").append(':').append("MX");
        super.sendDeleteQuery(query.toString(), null);

    }

    /**
     * This builder does not support document retrieval; every call throws a RuntimeException.
     */
    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("MexPriceSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }

}
