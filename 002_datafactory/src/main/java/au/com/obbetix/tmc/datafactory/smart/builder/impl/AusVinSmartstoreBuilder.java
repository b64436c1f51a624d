package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.tmc.datafactory.data.impl.AusVinDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.ModelCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.ModelCodeTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.AusVinSmartRecord;

import java.io.File;
import java.util.HashSet;
import java.util.List;

/**
 * Builder for Aus Vin records
 */
public class AusVinSmartstoreBuilder extends TmcSmartstoreBuilder {
    
    private static final int SOLRJ_QUERY_ROWS = 10000;

    private Region region;
    
    /**
     * Auxiliary source name used to find the DMD master file of model codes.
     */
    private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";

    public AusVinSmartstoreBuilder(final TmcBuilderContext context, final String configFileName, final boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.AUSVIN.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] { TmcSourceType.AUSVIN.name() };
    }

    @Override
    protected String getVersionDocumentType() {
        return TmcSmartDocumentType.AUSVIN.name();
    }

    /**
     * Get Aus Vin record from the SolrJ store and iteratively (in segments) process
     */
    @Override
    protected void buildDocuments() throws Exception {
        
        // Set before the segments are processed because createSmartRecord reads this field.
        region = Region.AUS;
        
        // retrieve model codes
        HashSet<String> modelCodesSet = TmcBuilderRetrievalUtils.getModelCodesMap(builderContext);
        
        //add the model codes from the DMD master file
        File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        // DMD master model codes are merged into the same set, so a VIN's code may match either
        // source.
        this.addDmdModels(auxiliarySource, auxiliarySourceSubDir, modelCodesSet);
        
        // solrj segmented job
        SolrJSegmentedStorageRetrieval<AusVinDataRecord> ausVinSegmentedJStorageRetrieval = 
                TmcBuilderRetrievalUtils.getAusVinSegmented();
        // retrieve AusVin records
        List<AusVinDataRecord> ausVinRecords = null;
        // loop through all records in storage in segments (loading & processing)
        // loop while result length == segment length
        do {
            // retrieve AusVin records
            ausVinRecords = ausVinSegmentedJStorageRetrieval.getNextSegment(AusVinDataRecord.class, SOLRJ_QUERY_ROWS);
            // process the vin records
            buildSmartAusVin(ausVinRecords, modelCodesSet);
        } while (ausVinRecords.size() == SOLRJ_QUERY_ROWS);
    }

    /**
     * Process list of AusVin records
     */
    private void buildSmartAusVin(List<AusVinDataRecord> eurVinRecords, HashSet<String> modelCodesSet) throws Exception {
        // for each raw record build a Smart record
        for (AusVinDataRecord ausVinDataRecord : eurVinRecords) {
            // create smart vin
            AusVinSmartRecord smartRecord = createSmartRecord(region, ausVinDataRecord, modelCodesSet);
            // report it and add to storage
            super.addRecord(smartRecord);
        }
    }

    /**
     * Build an AusVin Smart Document
     */
    private AusVinSmartRecord createSmartRecord(final Region region, final AusVinDataRecord ausVinDataRecord, HashSet<String> modelCodesSet) {
        
        AusVinSmartRecord smartRecord = new AusVinSmartRecord();
        smartRecord.setSourceRegion(region.name());
        smartRecord.setVin(ausVinDataRecord.getVin());
        // The raw model code is stored as the local model code whatever the lookup below finds.
        smartRecord.setLocalModelCode(ausVinDataRecord.getModelCode());
        
        //Check if Model Code has a Local Model Code or is itself a Local Model Code
        if(modelCodesSet.contains(ausVinDataRecord.getLocalModelCode())) {
            // The local model code wins when both are known; if neither is in the set, the model
            // code is left unset.
            smartRecord.setModelCode(ausVinDataRecord.getLocalModelCode());
        }
        else if(modelCodesSet.contains(ausVinDataRecord.getModelCode())) {
            smartRecord.setModelCode(ausVinDataRecord.getModelCode());
        }
        
        smartRecord.setRego(ausVinDataRecord.getRego());
        smartRecord.setProdDate(ausVinDataRecord.getProdDate());
        smartRecord.setValid(ausVinDataRecord.getValid());
        // TMC colour code takes precedence; an empty string falls back to the raw colour code just
        // as null does.
        if (ausVinDataRecord.getTmcColorCode() != null && !ausVinDataRecord.getTmcColorCode().isEmpty()) {
            smartRecord.setColorCode(ausVinDataRecord.getTmcColorCode());
        } else {
            smartRecord.setColorCode(ausVinDataRecord.getColorCode());
        }
        // Same precedence for trim: TMC value unless null or empty.
        if (ausVinDataRecord.getTmcTrimCode() != null && !ausVinDataRecord.getTmcTrimCode().isEmpty()) {
            smartRecord.setTrimCode(ausVinDataRecord.getTmcTrimCode());
        } else {
            smartRecord.setTrimCode(ausVinDataRecord.getTrimCode());
        }
        // Reversed VIN stored for matching on the VIN's trailing characters.
        smartRecord.setVinReverse(Utils.reverse(ausVinDataRecord.getVin()));

        return smartRecord;
    }
    /**
     * Add a set of model code master file to a model set
     * @param auxiliarySource
     * @param auxiliarySourceSubDir
     * @param modelCodesSet
     * @throws Exception
     */
    private void addDmdModels(File auxiliarySource, String auxiliarySourceSubDir, HashSet<String> modelCodesSet) throws Exception{
        
        ModelCodeITDAO dao = new ModelCodeITDAO(auxiliarySourceSubDir, auxiliarySource);
        
        // One transfer object is reset and reused for every row of the file.
        ModelCodeTO to = new ModelCodeTO();
        while(dao.next()) {
            to.reset();
            to = dao.readNextRecord(to);
            // Duplicate codes collapse in the set.
            modelCodesSet.add(to.getModelCode());
        }
    }

    /**
     * Clean up the storage (solr server) before records are added
     * @throws Exception
     */
    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':')
             .append(TmcSmartDocumentType.AUSVIN.name());
        // Deletes every AUSVIN document, since the build rewrites them all.
        super.sendDeleteQuery(query.toString(), AusVinSmartRecord.class.getSimpleName());
    }

    protected void retrieveSmartstoreDocument() throws Exception {

    }

}
