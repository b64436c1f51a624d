package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.tmc.datafactory.data.impl.TmcCDataRecord;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.CatITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.CatalogListSmartRecord;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Builds a combination of DMD and TMC(c) catalog list records and puts in Smart Store
 * Note: the DMD data only
 */
public class CatalogListDmdSmartstoreBuilder extends TmcSmartstoreBuilder {

    private static final Logger LOG = Logger.getLogger(CatalogListDmdSmartstoreBuilder.class);

    private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";
    /**
     * Fixed source region for every catalogue record this builder writes.
     */
    private static final String DEFAULT_DMD_REGION = "DMD";

    public CatalogListDmdSmartstoreBuilder(final TmcBuilderContext context, final String configFileName,
                                           final boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.CL.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        // No infostore source types; the input is the DMD file plus TMC-c records.
        return new String[] {};
    }

    @Override
    protected String getVersionDocumentType() {
        // Version type combines CL with DMD so it stays apart from other catalogue list builds.
        return TmcSmartDocumentType.CL.name() + TmcSmartSourceType.DMD;
    }

    @Override
    protected void buildDocuments() throws Exception {
        // locate the catalog data in the data tree
        File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        // create tmc-c map
        Map<String, TmcCDataRecord> tmcCMap = createTmcCMap();
        // build the smart cl
        buildCat(auxiliarySource, auxiliarySourceSubDir, tmcCMap);
    }

    /**
     * Build catalogue smart records from the catalogue data import records
     */
    public void buildCat(File auxiliarySource, String auxiliarySourceSubDir, Map<String, TmcCDataRecord> tmcCMap) throws Exception {
        // dmd catalogue list
        CatITDAO dao = new CatITDAO(auxiliarySourceSubDir, auxiliarySource);
        // goto first record
        CatTO to = new CatTO();
        // for each of the records in the catalogue list import
        while (dao.next()) {
            // reset the transfer object
            to.reset();
            // read the record into the transfer object
            to = dao.readNextRecord(to);
            // create the smart catalogue list record
            CatalogListSmartRecord smartRecord = new CatalogListSmartRecord();
            // Provisional name from the DMD file; overwritten by the TMC-c name when a match
            // exists.
            smartRecord.setCatName(to.getCatDesc());
            smartRecord.setProdDateFrom(to.getCatFrom());
            smartRecord.setProdDateTo(to.getCatTo());
            smartRecord.setSourceRegion(DEFAULT_DMD_REGION);
            smartRecord.setCatalogueCode(to.getCatalogueCode());
            
            // get the matching tmc-c record
            TmcCDataRecord tmcCRecord = tmcCMap.get(to.getCatalogueCode());
            // Catalogues with no TMC-c record under the same code are dropped, so only DMD entries
            // also present in TMC-c are written.
            if (tmcCRecord != null) {
                // set source type to DMD
                smartRecord.setSmartSourceType(TmcSmartSourceType.DMD.name());
                // TMC-c fields override the DMD values; production dates and catalogue code stay
                // from the DMD file.
                smartRecord.setVersion(tmcCRecord.getVersion());
                smartRecord.setCatName(tmcCRecord.getCatName());
                smartRecord.setCatMenuStr(tmcCRecord.getCatMenuStr());
                smartRecord.setCatNumber(tmcCRecord.getCatNumber());
                smartRecord.setCatModelStrs(tmcCRecord.getCatModelStrs());
                smartRecord.setCatModelStrsShort(tmcCRecord.getCatModelStrsShort());
                smartRecord.setCatSearchableModels(tmcCRecord.getCatSearchableModels());
                smartRecord.setPubDateFrom(tmcCRecord.getPubDateFrom());
                smartRecord.setPubDateTo(tmcCRecord.getPubDateTo());
                smartRecord.setMenuCategory(tmcCRecord.getMenuCategory());
                smartRecord.setCatFranchise(tmcCRecord.getCatFranchise());                
                smartRecord.setCatDataType(tmcCRecord.getCatDataType());
                smartRecord.setCatIsFinal(tmcCRecord.getCatIsFinal());
                smartRecord.setCatNoModels(tmcCRecord.getCatNoModels());
                smartRecord.setHelpFileRef(tmcCRecord.getHelpFileRef());
                smartRecord.setCatalogueStyle(tmcCRecord.getCatalogueStyle());
                smartRecord.setFamily(tmcCRecord.getFamily());
                              
                // add the smart record to the output store (solr)
                super.addRecord(smartRecord);
            }
        }
        // tidy up
        dao.close();
    }

    /**
     * Creates a map of tmc-c records each one for one catalogue
     * @return a map of tmc-c records by catalogue code
     */
    private Map<String, TmcCDataRecord> createTmcCMap() throws Exception {
        // retrieve tmc-c
        List<TmcCDataRecord> tmcCRecords = TmcBuilderRetrievalUtils.retrieveTMCc(super.builderContext);
        
        // will hold max one record for each cat
        Map<String, TmcCDataRecord> tmcCMap = new HashMap<String, TmcCDataRecord>(tmcCRecords.size());
        // turn into a map with cat code for the key
        for (TmcCDataRecord tmcCDataRecord : tmcCRecords) {
            // DMD catalogue codes are looked up against the TMC-c catRef key. On duplicates the
            // later record replaces the earlier one, so the last one read is kept and a warning
            // logged.
            TmcCDataRecord previousRecord = tmcCMap.put(tmcCDataRecord.getCatRef(), tmcCDataRecord);
            if (previousRecord != null) 
                LOG.warn("Two " + TmcCDataRecord.class.getName() + " for same catalogue: " + tmcCDataRecord.getCatRef());
        }
        return(tmcCMap);
    }

    /**
     * Clean up the storage (solr server) before records are added
     */
    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Removes only DMD-sourced catalogue list documents, leaving other CL sources in place.
        query.append("(meta_documenttype:")
             .append(TmcSmartDocumentType.CL.name())
             .append(" AND meta_sourcetype:")
             .append(TmcSmartSourceType.DMD).append(") ");
        super.sendDeleteQuery(query.toString(), null);
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("CatalogListDmdSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }

}
