/*
 * Builds PL smart records that flag which known part numbers appear in SS data or in PDF
 * bulletins. buildDocuments reads a distinct-parts set from an auxiliary source, three PDF part
 * number sets and five SS maps, each fetched through TmcBuilderRetrievalUtils with its own
 * configuration file and source type. buildPartLookupRecord then emits one record per part and per
 * source, but only for parts in the distinct-parts set. A part found in several sources therefore
 * yields several records. cleanStorage removes all PL documents.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.DistinctPartsDAO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.PartLookupSmartRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Builds part lookup smart files
 *
 */
public class PartLookupSmartstoreBuilder extends TmcSmartstoreBuilder {

    /**
     * distinct parts setiing
     */
    private static final String DISTINCT_PARTS_SOURCE_NAME = "DISTINCT PARTS";

    /**
     * PDF settings
     */
    private static final String PDF_CONFIG_FILE = "toyotatsib";
    /**
     * The three PDF lookups share this document type and PDF_CONFIG_FILE; they differ only in the
     * bulletin name passed as the last argument.
     */
    private static final String PDF_DOCUMENT_TYPE = TmcSourceType.PDF.name();

    /**
     * supersession settings
     */
    private static final String SS_DOCUMENT_TYPE = "SS";

    /**
     * Each SS source pairs a configuration file name with a source type, and both are passed to
     * getPartNumberSSMap. The same source type is later written as the record's additional info.
     */
    private static final String SS_MANUF_CONFIG_FILE = "japsupersession";
    private static final String SS_MANUF_SOURCE_TYPE = TmcSourceType.DAIHINFILTERED.name();
    
    private static final String SS_USA_CONFIG_FILE = "ussupersession";
    private static final String SS_USA_SOURCE_TYPE = TmcSourceType.USASS.name();
    
    private static final String SS_EUR_CONFIG_FILE = "eursupersession";
    private static final String SS_EUR_SOURCE_TYPE = TmcSourceType.EURSS.name();
    
    private static final String SS_AUS_CONFIG_FILE = "auss";
    private static final String SS_AUS_SOURCE_TYPE = TmcSourceType.AUSSS.name();
    
    private static final String SS_MEX_CONFIG_FILE = "mexsmartss";
    private static final String SS_MEX_SOURCE_TYPE = TmcSourceType.MEXSS.name();
    

    /**
     * resulting flag tupe and additional info
     */
    private static final String FLAG_TYPE_SS = "SS";
    /**
     * Values written to flagType and additionalInfo. The three PDF names are also the last
     * argument of the matching getPartNumberSet calls.
     */
    private static final String FLAG_TYPE_PDF = "PDF";
    private static final String PDF_TOYOTA = "TOYOTA";
    private static final String PDF_LEXUS = "LEXUS";
    private static final String PDF_PANT = "PANT";

    /**
     * Constructor
     * 
     * @param builderContext builder Context object to get all external resources
     * @param configFileName builder configuration file name
     * @param doIngest Whether to ingest converted files automatically
     * @throws Exception thrown if there is a problem with initiaisation of the builder
     */
    public PartLookupSmartstoreBuilder(TmcBuilderContext builderContext, String configFileName, boolean doIngest)
            throws Exception {
        super(builderContext, configFileName, TmcSmartDocumentType.PL.name(), doIngest);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        String[] sourceTypes = {};
        return sourceTypes;
    }

    @Override
    protected String getVersionDocumentType() {
        return TmcSmartDocumentType.PL.name();
    }

    @Override
    protected void buildDocuments() throws Exception {
        // The distinct-parts set is the filter for every record built below. A part absent from it
        // gets no record, even when other sources list it.
        File source = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DISTINCT_PARTS_SOURCE_NAME);

        DistinctPartsDAO distinctPartsDAO = new DistinctPartsDAO();

        // read distinct part numbers
        HashSet<String> distinctPartsSet = distinctPartsDAO.getDistinctPartsSet(source);

        // read part numbers from Toyota PDFs
        HashSet<String> pdfToyotaPartNumberSet = TmcBuilderRetrievalUtils.getPartNumberSet(builderContext,
                PDF_CONFIG_FILE, PDF_DOCUMENT_TYPE, null, PDF_TOYOTA);
        HashSet<String> pdfLexusPartNumberSet = TmcBuilderRetrievalUtils.getPartNumberSet(builderContext,
                PDF_CONFIG_FILE, PDF_DOCUMENT_TYPE, null, PDF_LEXUS);
        HashSet<String> pdfPantBulletinPartNumberSet = TmcBuilderRetrievalUtils.getPartNumberSet(builderContext,
                PDF_CONFIG_FILE, PDF_DOCUMENT_TYPE, null, PDF_PANT);
      
        
        // read part numbers from relevant SS files
        HashMap<String,ArrayList<String>> ssManufPartNumberMap = TmcBuilderRetrievalUtils.getPartNumberSSMap(builderContext,
                SS_MANUF_CONFIG_FILE, SS_DOCUMENT_TYPE, SS_MANUF_SOURCE_TYPE);
        // Every source is read in full before any record is built, so all nine collections are
        // held in memory at once.
        HashMap<String,ArrayList<String>> ssUsaPartNumberMap = TmcBuilderRetrievalUtils.getPartNumberSSMap(builderContext,
                SS_USA_CONFIG_FILE, SS_DOCUMENT_TYPE, SS_USA_SOURCE_TYPE);
        HashMap<String,ArrayList<String>> ssEurPartNumberMap = TmcBuilderRetrievalUtils.getPartNumberSSMap(builderContext,
                SS_EUR_CONFIG_FILE, SS_DOCUMENT_TYPE, SS_EUR_SOURCE_TYPE);
        HashMap<String,ArrayList<String>> ssAusPartNumberMap = TmcBuilderRetrievalUtils.getPartNumberSSMap(builderContext,
                SS_AUS_CONFIG_FILE, SS_DOCUMENT_TYPE, SS_AUS_SOURCE_TYPE);
        HashMap<String,ArrayList<String>> ssMexPartNumberMap = TmcBuilderRetrievalUtils.getPartNumberSSMap(builderContext,
                SS_MEX_CONFIG_FILE, SS_DOCUMENT_TYPE, SS_MEX_SOURCE_TYPE);

        // build part lookup records
        buildPartLookupRecord(distinctPartsSet, pdfToyotaPartNumberSet, pdfLexusPartNumberSet,pdfPantBulletinPartNumberSet, 
                ssManufPartNumberMap,ssUsaPartNumberMap,ssEurPartNumberMap,ssAusPartNumberMap,ssMexPartNumberMap);
    }

    /**
     * Emits records in a fixed source order: the SS maps DAIHINFILTERED, USASS, EURSS, AUSSS and
     * MEXSS, then the PDF sets TOYOTA, LEXUS and PANT. Within one source, order follows HashMap or
     * HashSet iteration and is not stable. Every argument is dereferenced, so none may be null.
     */
    public void buildPartLookupRecord(HashSet<String> psPartNumberSet,HashSet<String> pdfToyotaPartNumberSet,
            HashSet<String> pdfLexusPartNumberSet,HashSet<String> pdfPantBulletinPartNumberSet, 
            HashMap<String,ArrayList<String>> ssManufPartNumberMap,HashMap<String,ArrayList<String>> ssUsaPartNumberMap,
            HashMap<String,ArrayList<String>> ssEurPartNumberMap,HashMap<String,ArrayList<String>> ssAusPartNumberMap,
            HashMap<String,ArrayList<String>> ssMexPartNumberMap) throws Exception {
        
        // A new record object is created for every key but added only when the part is also in
        // psPartNumberSet. substitutedType holds the key's list, combined by
        // Utils.concatArrayValuesToString with a comma. For example, part P in the distinct set
        // with a two-element list gives one record: P, SS, DAIHINFILTERED and the two values
        // comma-joined.
        for (String partNumber : ssManufPartNumberMap.keySet()) {
            PartLookupSmartRecord smartRecord = new PartLookupSmartRecord();
            if (psPartNumberSet.contains(partNumber)) {
                smartRecord.setPartNumber(partNumber);
                smartRecord.setFlagType(FLAG_TYPE_SS);
                smartRecord.setAdditionalInfo(SS_MANUF_SOURCE_TYPE);
                smartRecord.setSubstitutedType(Utils.concatArrayValuesToString(ssManufPartNumberMap.get(partNumber), ","));
                super.addRecord(smartRecord);

            }
        }
        
        // Same pattern as the previous loop; only the map and the additional info USASS differ. A
        // part present in both maps gets two records.
        for (String partNumber : ssUsaPartNumberMap.keySet()) {
            PartLookupSmartRecord smartRecord = new PartLookupSmartRecord();
            if (psPartNumberSet.contains(partNumber)) {
                smartRecord.setPartNumber(partNumber);
                smartRecord.setFlagType(FLAG_TYPE_SS);
                smartRecord.setAdditionalInfo(SS_USA_SOURCE_TYPE);
                smartRecord.setSubstitutedType(Utils.concatArrayValuesToString(ssUsaPartNumberMap.get(partNumber), ","));
                super.addRecord(smartRecord);
            }
        }
        
        // Same pattern, with the EUR map and additional info EURSS.
        for (String partNumber : ssEurPartNumberMap.keySet()) {
            PartLookupSmartRecord smartRecord = new PartLookupSmartRecord();
            if (psPartNumberSet.contains(partNumber)) {
                smartRecord.setPartNumber(partNumber);
                smartRecord.setFlagType(FLAG_TYPE_SS);
                smartRecord.setAdditionalInfo(SS_EUR_SOURCE_TYPE);
                smartRecord.setSubstitutedType(Utils.concatArrayValuesToString(ssEurPartNumberMap.get(partNumber), ","));
                super.addRecord(smartRecord);
            }
        }
        
        // Same pattern, with the AUS map and additional info AUSSS.
        for (String partNumber : ssAusPartNumberMap.keySet()) {
            PartLookupSmartRecord smartRecord = new PartLookupSmartRecord();
            if (psPartNumberSet.contains(partNumber)) {
                smartRecord.setPartNumber(partNumber);
                smartRecord.setFlagType(FLAG_TYPE_SS);
                smartRecord.setAdditionalInfo(SS_AUS_SOURCE_TYPE);
                smartRecord.setSubstitutedType(Utils.concatArrayValuesToString(ssAusPartNumberMap.get(partNumber), ","));
                super.addRecord(smartRecord);
            }
        }
        
        // Same pattern, with the MEX map and additional info MEXSS.
        for (String partNumber : ssMexPartNumberMap.keySet()) {
            PartLookupSmartRecord smartRecord = new PartLookupSmartRecord();
            if (psPartNumberSet.contains(partNumber)) {
                smartRecord.setPartNumber(partNumber);
                smartRecord.setFlagType(FLAG_TYPE_SS);
                smartRecord.setAdditionalInfo(SS_MEX_SOURCE_TYPE);
                smartRecord.setSubstitutedType(Utils.concatArrayValuesToString(ssMexPartNumberMap.get(partNumber), ","));
                super.addRecord(smartRecord);
            }
        }

        
        // PDF document
        for (String partNumber : pdfToyotaPartNumberSet) {
            // PDF records set no substitutedType. additionalInfo names the bulletin set, TOYOTA
            // here.
            PartLookupSmartRecord smartRecord = new PartLookupSmartRecord();
            if (psPartNumberSet.contains(partNumber)) {                
                smartRecord.setPartNumber(partNumber);
                smartRecord.setFlagType(FLAG_TYPE_PDF);
                smartRecord.setAdditionalInfo(PDF_TOYOTA);
                super.addRecord(smartRecord);
            }
        }

        // Same pattern for the LEXUS set. A part listed in both the Toyota and Lexus sets gets one
        // record for each.
        for (String partNumber : pdfLexusPartNumberSet) {
            PartLookupSmartRecord smartRecord = new PartLookupSmartRecord();
            if (psPartNumberSet.contains(partNumber)) {
                smartRecord.setPartNumber(partNumber);
                smartRecord.setFlagType(FLAG_TYPE_PDF);
                smartRecord.setAdditionalInfo(PDF_LEXUS);
                super.addRecord(smartRecord);
            }
        }
        
        // Same pattern for the PANT set, the last source written.
        for (String partNumber : pdfPantBulletinPartNumberSet) {
            PartLookupSmartRecord smartRecord = new PartLookupSmartRecord();
            if (psPartNumberSet.contains(partNumber)) {
                smartRecord.setPartNumber(partNumber);
                smartRecord.setFlagType(FLAG_TYPE_PDF);
                smartRecord.setAdditionalInfo(PDF_PANT);
                super.addRecord(smartRecord);
            }
        }

        
    }
    
    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Deletes by document type alone, so every PL document is removed regardless of source.
        query.append("meta_documenttype").append(':').append(TmcSmartDocumentType.PL.name());
        super.sendDeleteQuery(query.toString(), null);

    }

    /**
     * This builder does not support document retrieval; every call throws a RuntimeException.
     */
    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("PartLookupSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }

}
