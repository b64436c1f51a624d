/*
 * Builds EUR price smart records, one per source price row, plus per-country tax-code and
 * discount-code records and their version records. buildDocuments pages through EurPrice data in
 * segments of SOLRJ_QUERY_ROWS rows and passes each segment to buildSmartPrices. That method adds
 * a price record per row and merges the row's tax and discount codes into maps keyed by country
 * code. The maps and the country set are fields, so they grow across segments, and each segment
 * call adds two codes records for every country seen so far, then one TAXCODES and one
 * DISCOUNTCODES version record. cleanStorage deletes EUR price and EUR codes documents.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.impl.CodesSmartRecord;
import au.com.obbetix.tmc.datafactory.data.impl.EurPriceDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.PriceSmartRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 
 * Builder for EUR price smart records.
 * 
 */
public class EuroPriceSmartstoreBuilder extends TmcSmartstoreBuilder {

    private static final Logger  logger           = Logger.getLogger(EuroPriceSmartstoreBuilder.class);

    /**
     * Page size for each segment request; buildDocuments also uses it as the stop test, treating a
     * short page as the last one.
     */
    private static final int     SOLRJ_QUERY_ROWS = 10000;

    /**
     * Set in buildDocuments before any segment is processed; createSmartRecord stamps its name on
     * each price record.
     */
    private Region               region;

    /**
     * Country codes from every segment so far; this set drives the per-country codes loop.
     */
    Set<String>                  countries        = new HashSet<String>();

    /**
     * Tax codes per country, merged across all segments. A row whose tax code Utils.isNullAndEmpty
     * rejects still registers its country, with an empty set.
     */
    Map<String, Set<String>>     taxCodesMap      = new HashMap<String, Set<String>>();

    /**
     * Discount codes per country, filled the same way as taxCodesMap.
     */
    Map<String, Set<String>>     discountCodesMap = new HashMap<String, Set<String>>();

    /**
     * Scratch reference reused for each map lookup in buildSmartPrices; it is reset to null after
     * each use and keeps nothing between rows.
     */
    private Set<String>          codes            = new HashSet<String>();

    public EuroPriceSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost)
            throws Exception {
        super(context, configFileName, TmcSmartDocumentType.PRICE.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] { TmcSourceType.EURPRICE.name() };
    }

    @Override
    protected String getVersionDocumentType() {
        return TmcSourceType.EURPRICE.name();
    }

    @Override
    protected void buildDocuments() throws Exception {
        SolrJSegmentedStorageRetrieval<EurPriceDataRecord> eurPriceSegmentedJStorageRetrieval = TmcBuilderRetrievalUtils
                .getEurprice();

        List<EurPriceDataRecord> eurPriceRecords = null;
        region = Region.EUR;
        // loop until a segment comes back smaller than a full page
        do {
            // If the total row count is an exact multiple of 10000, the last full page keeps the
            // loop going for one more request.
            eurPriceRecords = eurPriceSegmentedJStorageRetrieval.getNextSegment(EurPriceDataRecord.class,
                    SOLRJ_QUERY_ROWS);
            buildSmartPrices(eurPriceRecords);
        } while (eurPriceRecords.size() == SOLRJ_QUERY_ROWS);

    }

    private void buildSmartPrices(List<EurPriceDataRecord> eurPriceRecords) throws Exception {

        // generate smart records for EURPRICE
        for (EurPriceDataRecord price : eurPriceRecords) {
            PriceSmartRecord smartRecord = createSmartRecord(region, price);

            String country = smartRecord.getLocationRef();
            super.addRecord(smartRecord);

            // populate tax codes from price data records
            codes = taxCodesMap.get(country);
            if (codes == null) {
                codes = new HashSet<String>();
                if (!Utils.isNullAndEmpty(price.getTaxCode())) {
                    codes.add(price.getTaxCode());
                }
            } else {
                if (!Utils.isNullAndEmpty(price.getTaxCode())) {
                    codes.add(price.getTaxCode());
                }
            }
            taxCodesMap.put(country, codes);// add new
            codes = null;

            // populate discount codes from price data records
            codes = discountCodesMap.get(country);
            if (codes == null) {
                codes = new HashSet<String>();
                if (!Utils.isNullAndEmpty(price.getDiscountCode())) {
                    codes.add(price.getDiscountCode());
                }
            } else {
                if (!Utils.isNullAndEmpty(price.getDiscountCode())) {
                    codes.add(price.getDiscountCode());
                }
            }
            discountCodesMap.put(country, codes);// add new
            codes = null;
            // populate countries
            countries.add(country);
        }

        // insert tax and discount codes smart records per country
        StringBuilder sb = new StringBuilder();
        // Joins each country's codes with "|" and drops the trailing bar, so {T1, T2} gives
        // "T1|T2" in HashSet order, which is not fixed. An empty set leaves the builder empty, so
        // setCodes is not called and the record is added without codes.
        for (String country : countries) {
            // add tax codes
            codes = taxCodesMap.get(country);
            if (codes != null) {
                for (String code : codes) {
                    sb.append(code + "|");
                }

                CodesSmartRecord taxSmartRecord = new CodesSmartRecord();
                taxSmartRecord.setLocationRef(country);
                if (sb.length() > 0) {
                    taxSmartRecord.setCodes(sb.toString().substring(0, sb.length() - 1));
                    sb.delete(0, sb.length());
                }
                taxSmartRecord.setSmartRecordType(SmartDocumentType.TAXCODES.name());
                taxSmartRecord.setSourceRegion(Region.EUR.name());
                super.addRecord(taxSmartRecord);
            }

            // add discount codes
            codes = null;
            codes = discountCodesMap.get(country);
            if (codes != null) {
                for (String code : codes) {
                    sb.append(code + "|");
                }

                CodesSmartRecord discountSmartRecord = new CodesSmartRecord();
                discountSmartRecord.setLocationRef(country);
                if (sb.length() > 0) {
                    discountSmartRecord.setCodes(sb.toString().substring(0, sb.length() - 1));
                    sb.delete(0, sb.length());
                }
                discountSmartRecord.setSmartRecordType(SmartDocumentType.DISCOUNTCODES.name());
                discountSmartRecord.setSourceRegion(Region.EUR.name());
                super.addRecord(discountSmartRecord);
            }
            codes = null;
        }

        // include the tax codes version record
        VersionRecord taxVersion = new VersionRecord(SmartDocumentType.TAXCODES.name());
        taxVersion.setVersionDocType(SmartDocumentType.TAXCODES.name());
        taxVersion.setMetaSourceRegion(Region.EUR.name());
        super.addRecord(taxVersion);

        // include the discount codes version record
        VersionRecord discountVersion = new VersionRecord(SmartDocumentType.DISCOUNTCODES.name());
        discountVersion.setVersionDocType(SmartDocumentType.DISCOUNTCODES.name());
        discountVersion.setMetaSourceRegion(Region.EUR.name());
        super.addRecord(discountVersion);
    }

    /**
     * Packs nine fields into one "|"-separated string in a fixed order: brand, cost price x1000,
     * currency, discount code, parts category, parts description, retail price x1000, tax code and
     * language. Four of the fields go through Utils.notNull. The fixed priceTypeCode "EUR" is the
     * value cleanStorage matches.
     */
    private PriceSmartRecord createSmartRecord(Region region, EurPriceDataRecord eurPriceDataRecord) {
        PriceSmartRecord smartRecord = new PriceSmartRecord();
        smartRecord.setSourceRegion(region.name());
        smartRecord.setPartNumber(eurPriceDataRecord.getPrimaryCode());
        smartRecord.setLocationRef(eurPriceDataRecord.getCountryCode());
        smartRecord.setBrand(eurPriceDataRecord.getBrand());

        StringBuilder priceValues = new StringBuilder();
        priceValues.append(eurPriceDataRecord.getBrand()).append('|').append(eurPriceDataRecord.getCostPricex1000())
                .append('|').append(eurPriceDataRecord.getCurrency()).append('|')
                .append(Utils.notNull(eurPriceDataRecord.getDiscountCode())).append('|')
                .append(Utils.notNull(eurPriceDataRecord.getPartsCategory())).append('|')
                .append(eurPriceDataRecord.getPartsDesc()).append('|').append(eurPriceDataRecord.getRetailPricex1000())
                .append('|').append(Utils.notNull(eurPriceDataRecord.getTaxCode())).append('|')
                .append(Utils.notNull(eurPriceDataRecord.getLanguage()));
        smartRecord.setPriceValues(priceValues.toString());
        
        smartRecord.setPriceTypeCode("EUR");
        return smartRecord;
    }

    @Override
    protected void cleanStorage() throws Exception {

        // delete all EUR price smart records and EUR reference codes records
        StringBuilder query = new StringBuilder();
        // Builds "(meta_documenttype:PRICE AND priceTypeCode:EUR) OR (meta_documenttype:(TAXCODES
        // OR DISCOUNTCODES) AND meta_sourceregion:EUR)", covering the price and codes records this
        // builder adds.
        query.append("(").append("meta_documenttype").append(':')
                .append(TmcSmartDocumentType.PRICE.name()).append(" AND ").append("priceTypeCode")
                .append(':').append("EUR").append(") OR (")
                .append("meta_documenttype").append(":(")
                .append(SmartDocumentType.TAXCODES.name()).append(" OR ").append(SmartDocumentType.DISCOUNTCODES.name())
                .append(") AND ").append("meta_sourceregion").append(':').append(Region.EUR.name())
                .append(")");

        ArrayList<String> queries = new ArrayList<String>();

        queries.add(query.toString());
        logger.info(query.toString());
        super.sendDeleteQuery(query.toString(), null);
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        // Always throws, so price documents cannot be read back through this builder.
        throw new RuntimeException("EuroPriceSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");

    }
}
