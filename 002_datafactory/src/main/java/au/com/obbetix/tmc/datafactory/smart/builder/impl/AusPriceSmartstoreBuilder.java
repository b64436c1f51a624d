/*
 * Turns Australian price import records into price smart records, then adds one tax-code record,
 * one discount-code record and a version record for each code type. buildDocuments reads the store
 * in pages and hands each page to buildSmartPrices. buildSmartPrices builds one record per row
 * through createSmartRecord and gathers single-character codes into two instance sets that persist
 * across pages. cleanStorage deletes the matching price and code documents so that a rebuild
 * replaces them.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Countries;
import au.com.obbetix.datafactory.common.Locations;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.impl.CodesSmartRecord;
import au.com.obbetix.tmc.datafactory.data.impl.AusPriceDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.PriceSmartRecord;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Builder for Aus Price records
 */
public class AusPriceSmartstoreBuilder extends TmcSmartstoreBuilder {

    private static final Logger logger = Logger.getLogger(AusPriceSmartstoreBuilder.class);

    /**
     * Page size for each store fetch; a page shorter than this ends the loop. For example, 25000
     * records arrive as 10000, 10000 and 5000, and the loop stops after the third page.
     */
    private static final int SOLRJ_QUERY_ROWS = 10000;

    /**
     * Separates the four fields joined in createSmartRecord.
     */
    private static final String PRICE_VALUES_DELIMITER = "|";

    private Region region;

    /**
     * Distinct codes collected over every page of the run; HashSet iteration order sets the order
     * of the joined output.
     */
    private Set<String> taxCodes = new HashSet<String>();
    private Set<String> discountCodes = new HashSet<String>();
    /**
     * Used for the discount record's location and for the delete query in cleanStorage.
     */
    private String isoCountry;

    public AusPriceSmartstoreBuilder(final TmcBuilderContext context, final String configFileName,
                                     final boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.PRICE.name(), doPost);
        this.isoCountry = Locations.getCountryInfo(Countries.AUSTRALIA).isoCode();
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] { TmcSourceType.AUSPRICE.name() };
    }

    @Override
    protected String getVersionDocumentType() {
        return TmcSourceType.AUSPRICE.name();
    }

    /**
     * Get Aus Price record from the SolrJ store and iteratively (in segments) process
     */
    @Override
    protected void buildDocuments() throws Exception {
        // Must be set before the loop, because createSmartRecord stamps this region on each
        // record.
        region = Region.AUS;
        // solrj segmented job
        SolrJSegmentedStorageRetrieval<AusPriceDataRecord> ausPriceSegmentedJStorageRetrieval =
                TmcBuilderRetrievalUtils.getAusprice();
        // The do-while always fetches at least once; an empty first page simply builds nothing.
        List<AusPriceDataRecord> ausPriceRecords = null;
        // loop through all records in storage in segments (loading & processing)
        // loop while result length == segment length
        do {
            // retrieve AusPrice records
            ausPriceRecords = ausPriceSegmentedJStorageRetrieval.getNextSegment(AusPriceDataRecord.class, SOLRJ_QUERY_ROWS);
            // process the price records
            buildSmartPrices(ausPriceRecords);
        } while (ausPriceRecords.size() == SOLRJ_QUERY_ROWS);
        
        //write codes
        StringBuilder sb = new StringBuilder();
        // Joins each code with a trailing "|", which is stripped below. For example, {"A","B"}
        // becomes "A|B|" and then "A|B"; the order may vary.
        if(taxCodes.size() > 0) {
            for (String tax : taxCodes) {
                sb.append(tax).append("|");
            }
        }
        CodesSmartRecord tax = new CodesSmartRecord();
        tax.setLocationRef(Locations.getCountryInfo(Countries.AUSTRALIA).isoCode());
        // With no codes, setCodes is skipped, but the record is still added.
        if(sb.length() > 0) {
            tax.setCodes(sb.toString().substring(0, sb.length() - 1));
            // Emptying the builder keeps the tax codes out of the discount string that reuses it.
            sb.delete(0, sb.length());
        }
        tax.setSmartRecordType(SmartDocumentType.TAXCODES.name());
        tax.setSourceRegion(Region.AUS.name());
        super.addRecord(tax);
        
        if(discountCodes.size() > 0) {
            for (String discount : discountCodes) {
                sb.append(discount).append("|");
            }
        }
        CodesSmartRecord discount = new CodesSmartRecord();
        discount.setLocationRef(this.isoCountry);
        if(sb.length() > 0) {
            discount.setCodes(sb.toString().substring(0, sb.length() - 1));
            sb.delete(0, sb.length());
        }
        discount.setSmartRecordType(SmartDocumentType.DISCOUNTCODES.name());
        discount.setSourceRegion(Region.AUS.name());
        super.addRecord(discount);
        
        // Adds one version record per code document type, alongside the version type from
        // getVersionDocumentType.
        VersionRecord taxVersion = new VersionRecord(SmartDocumentType.TAXCODES.name());
        taxVersion.setVersionDocType(SmartDocumentType.TAXCODES.name());
        taxVersion.setMetaSourceRegion(Region.AUS.name());
        super.addRecord(taxVersion);
        
        VersionRecord discountVersion = new VersionRecord(SmartDocumentType.DISCOUNTCODES.name());
        discountVersion.setVersionDocType(SmartDocumentType.DISCOUNTCODES.name());
        discountVersion.setMetaSourceRegion(Region.AUS.name());
        super.addRecord(discountVersion);
        
    }

    /**
     * Process AusPrice records into Price records (objects) that are added to the output
     * @param ausPriceRecords records to be processed
     */
    private void buildSmartPrices(List<AusPriceDataRecord> ausPriceRecords) throws Exception {
        // for each raw record build a Smart record
        for (AusPriceDataRecord ausPriceDataRecord : ausPriceRecords) {
            // create smart price
            PriceSmartRecord smartRecord = createSmartRecord(region, ausPriceDataRecord);
            
            // Add to the codes
            String code = ausPriceDataRecord.getDiscountCode();
            // Character 0 is ignored, 1 is the discount code and 2 is the tax code. For example,
            // "X5T" gives discount "5" and tax "T"; "X5" gives discount "5" and tax "0"; "X" gives
            // tax "0" only; null or empty adds nothing.
            if(!Utils.isNullAndEmpty(code)) {
                //Pos 1 is the discount rate
                if(code.length() > 1) {
                    this.discountCodes.add(StringUtils.substring(code, 1, 2));
                }                
                //Pos 2 is tax
                if(code.length() > 2) {
                    this.taxCodes.add(StringUtils.substring(code, 2, 3));
                }
                else {
                    // Any non-empty code shorter than three characters contributes tax code "0".
                    this.taxCodes.add("0");
                }
            }   
            
            // report it and add to storage
            super.addRecord(smartRecord);
        }
    }

    /**
     * Build a Price Smart Document for the later add to the Solr server
     */
    private PriceSmartRecord createSmartRecord(final Region region, final AusPriceDataRecord ausPriceDataRecord) {
        // Copies the identifying fields and packs four values into one delimited string.
        PriceSmartRecord smartRecord = new PriceSmartRecord();
        smartRecord.setSourceRegion(region.name());
        smartRecord.setPartNumber(ausPriceDataRecord.getPartNumber());
        smartRecord.setLocationRef(ausPriceDataRecord.getLocationRef());
        smartRecord.setBrand(ausPriceDataRecord.getBrand());
        StringBuilder priceValues = new StringBuilder();
        // Gives price1|price2|partType|discountCode. The discount code is trimmed, and a null one
        // becomes empty. For example, 10.5, 12, "P" and " X5 " become "10.5|12|P|X5".
        priceValues.append(ausPriceDataRecord.getPrice1())
                   .append(PRICE_VALUES_DELIMITER)
                   .append(ausPriceDataRecord.getPrice2())
                   .append(PRICE_VALUES_DELIMITER)
                   .append(ausPriceDataRecord.getPartType())
                   .append(PRICE_VALUES_DELIMITER)
                   .append(StringUtils.trimToEmpty(ausPriceDataRecord.getDiscountCode()));
        smartRecord.setPriceValues(priceValues.toString());
        // The "AUS" type code is what cleanStorage matches when deleting these price records.
        smartRecord.setPriceTypeCode("AUS");
        return smartRecord;
    }

    /**
     * Clean up the storage (solr server) before records are added
     * @throws Exception
     */
    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Builds "(meta_documenttype:PRICE priceTypeCode:AUS) OR (meta_documenttype:(TAXCODES OR
        // DISCOUNTCODES) LocationRef:<iso>)". This targets AUS price records and the Australian
        // code records that buildDocuments writes.
        query.append("(").append("meta_documenttype").append(':')
             .append(TmcSmartDocumentType.PRICE.name()).append(' ').append("priceTypeCode").append(':')
             .append("AUS").append(") OR (").append("meta_documenttype")
             .append(":(").append(SmartDocumentType.TAXCODES.name()).append(" OR ").append(SmartDocumentType.DISCOUNTCODES.name()).append(") ")
             .append("LocationRef").append(':').append(isoCountry).append(")");
        
        // Logs the full delete query before it is sent.
        logger.info(query.toString());
        super.sendDeleteQuery(query.toString(), null);
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("AusPriceSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }

}
