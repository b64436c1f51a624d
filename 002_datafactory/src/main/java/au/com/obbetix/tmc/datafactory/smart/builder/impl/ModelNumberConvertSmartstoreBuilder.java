/*
 * Builds MNC smart records from the single auxiliary source configured under DMDData, read row by
 * row through ModelNumberConvertITDAO. buildDocuments resolves the source file and its
 * subdirectory from the builder configuration. buildNonRegionSpecificDocuments copies each row
 * into a ModelNumberConvertSmartRecord and keeps only rows whose key fields are filled. The
 * builder declares no infostore source types and no version document type, and cleanStorage clears
 * every MNC document.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.tmc.datafactory.dao.auxdata.ModelNumberConvertTO;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.ModelNumberConvertITDAO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.ModelNumberConvertSmartRecord;

import java.io.File;

/**
 * Builds Model Number Convertion smart files
 *
 */
public class ModelNumberConvertSmartstoreBuilder extends TmcSmartstoreBuilder {

    /**
     * Configuration key used to look up both the source file and its subdirectory.
     */
    private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";

    
    /**
     * Constructor
     * 
     * @param builderContext builder Context object to get all external resources
     * @param configFileName builder configuration file name
     * @param doIngest Whether to ingest converted files automatically
     * @throws Exception thrown if there is a problem with initiaisation of the builder
     */
    public ModelNumberConvertSmartstoreBuilder(TmcBuilderContext builderContext, String configFileName, boolean doIngest)
            throws Exception {
        super(builderContext, configFileName, TmcSmartDocumentType.MNC.name(), doIngest);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        String[] sourceTypes = {};
        return sourceTypes;
    }

    @Override
    protected String getVersionDocumentType() {
        return null;
    }

    @Override
    protected void buildDocuments() throws Exception {
        File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        
        buildNonRegionSpecificDocuments(auxiliarySource, auxiliarySourceSubDir);
       
    }

    private void buildNonRegionSpecificDocuments(File auxiliarySource, String auxiliarySourceSubDir) throws Exception {
        
        // add just the DMD data
        ModelNumberConvertITDAO modelNumberConvertDao = new ModelNumberConvertITDAO(auxiliarySourceSubDir, auxiliarySource);
        // One transfer object serves the whole file. It is reset before each read so that values
        // from the previous row cannot carry into the next, and the object returned by
        // readNextRecord is the one used afterwards.
        ModelNumberConvertTO modelNumberConvertTo = new ModelNumberConvertTO();
        while (modelNumberConvertDao.next()) {
            modelNumberConvertTo.reset();
            modelNumberConvertTo = modelNumberConvertDao.readNextRecord(modelNumberConvertTo);
            
            ModelNumberConvertSmartRecord modelNumberConvertSmartRecord = new ModelNumberConvertSmartRecord();
            
            modelNumberConvertSmartRecord.setWMI(modelNumberConvertTo.getWMI());
            modelNumberConvertSmartRecord.setModelNumber(modelNumberConvertTo.getModelNumber());
            modelNumberConvertSmartRecord.setModelYear(modelNumberConvertTo.getModelYear());
            modelNumberConvertSmartRecord.setModelCode(modelNumberConvertTo.getModelCode());
            modelNumberConvertSmartRecord.setVDS(modelNumberConvertTo.getVDS());
            modelNumberConvertSmartRecord.setProduction(modelNumberConvertTo.getProduction());
            
            // Every record gets the fixed source region DMD rather than the name of a Region
            // value.
            modelNumberConvertSmartRecord.setSourceRegion("DMD");
            
            // A row is added only when VDS, model code, model number and model year are all
            // non-null and non-empty; WMI and production are not checked. For example, a row with
            // a blank model year is dropped.
            if (modelNumberConvertSmartRecord.getVDS() != null && modelNumberConvertSmartRecord.getVDS().length() > 0
                    && modelNumberConvertSmartRecord.getModelCode() != null && modelNumberConvertSmartRecord.getModelCode().length() > 0
                    && modelNumberConvertSmartRecord.getModelNumber() != null && modelNumberConvertSmartRecord.getModelNumber().length() > 0
                    && modelNumberConvertSmartRecord.getModelYear() != null && modelNumberConvertSmartRecord.getModelYear().length() > 0)
                
                super.addRecord(modelNumberConvertSmartRecord);
        }
        // Closed once the reader reports no more rows.
        modelNumberConvertDao.close();
    }


    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Deletes by document type alone, so every MNC document is removed whatever its source
        // region.
        query.append("meta_documenttype").append(':').append(TmcSmartDocumentType.MNC.name());
        super.sendDeleteQuery(query.toString(), null);

    }

    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("ModelNumberConvertSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }

}
