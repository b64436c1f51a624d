/*
 * Base for TMC smartstore builders. It keeps the builder context, builds version records from
 * infostore metadata grouped by region, and decides which catalogue codes a run covers based on
 * the run mode. Subclasses implement buildDocuments and cleanStorage. These are reached through
 * array-taking forms that by default ignore the regions.
 */
package au.com.obbetix.tmc.datafactory.smart.builder;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.builder.BuilderRetrievalUtils;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.data.impl.ShameiDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.TmcBuilderContext;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.TmcBuilderRetrievalUtils;
import au.com.obbetix.tmc.datafactory.smart.util.FileUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class TmcSmartstoreBuilder extends SmartstoreBuilder {
    private static final Logger LOG = 
        Logger.getLogger(TmcSmartstoreBuilder.class);

    /**
     * Supplies the shamei records and, in update mode, the catalogue codes affected by each source
     * type.
     */
    protected TmcBuilderContext builderContext;

    public TmcSmartstoreBuilder(TmcBuilderContext context, String configFileName,
            String documentType, boolean doPost) throws Exception {
        super(configFileName, documentType, null, doPost);
        this.builderContext = context;
    }

    /**
     * Does nothing when there are no infostore source types. The map is seeded with the requested
     * regions, so their lists exist even if they stay empty. Empty lists are skipped when the
     * records are created.
     */
    protected void buildVersionRecords(Region[] regions) throws Exception {
        String[] sourceTypes = this.getInfostoreSourceTypes();

        if (sourceTypes != null && sourceTypes.length != 0) {
            HashMap<Region, ArrayList<MetaData>> metaDataByRegionMap = 
                new HashMap<Region, ArrayList<MetaData>>();
            for (int i = 0; i < regions.length; i++) {
                metaDataByRegionMap.put(regions[i], new ArrayList<MetaData>());
            }

            // Get the MetaData records and organise them by region
            for (int i = 0; i < sourceTypes.length; i++) {
                MetaData[] metaDataRecords = 
                    BuilderRetrievalUtils.retrieveMetaData(sourceTypes[i]);
                for (int j = 0; j < metaDataRecords.length; j++) {
                    String metaSourceRegion = metaDataRecords[j].getMetaSourceRegion();
                    // Metadata without a source region is left out of every version record.
                    if (metaSourceRegion != null) {
                        ArrayList<MetaData> metaDataListForRegion = 
                            metaDataByRegionMap.get(Region.valueOf(metaSourceRegion));

                        // If a list is found for the region, add the record to it
                        if (metaDataListForRegion != null) {
                            metaDataListForRegion.add(metaDataRecords[j]);
                        } 
                        
                        // Otherwise, if the builder is not region specific, 
                        // create a metadata list for the source region
                        else if(!isRegionSpecific()){
                            metaDataListForRegion = new ArrayList<MetaData>();
                            metaDataListForRegion.add(metaDataRecords[j]);
                            metaDataByRegionMap.put(
                                    Region.valueOf(metaDataRecords[j].getMetaSourceRegion()), 
                                    metaDataListForRegion);
                        }
                    }
                }
            }

            // Setup the version record for each set of metaData
            for (Map.Entry<Region, ArrayList<MetaData>> entry : 
                    metaDataByRegionMap.entrySet()) {
                ArrayList<MetaData> metaDataList = entry.getValue();
                if (metaDataList.size() > 0) {
                    VersionRecord version = new VersionRecord();
                    // Each version record covers exactly one region and holds the descriptors
                    // built from that region's metadata list.
                    String[] versionDescriptors = createVersionDescriptor(metaDataList, version);
                    version.setMetaSourceRegion(entry.getKey().toString());
                    version.setVersionDocType(this.getVersionDocumentType());
                    version.setVersionDescriptors(versionDescriptors);

                    this.addRecord(version);
                }
            }
        }
    }

    /**
     * mode comes from the parent builder. FULL takes every distinct catalogue code from the shamei
     * records. UPDATE narrows the list only for builders that implement
     * ICatalogueCodeUpdateListener. Any other mode throws, and shamei records are fetched before
     * the mode is checked.
     */
    protected String[] getCatalogueCodes() throws Exception {
        // Get a list of all shamei records
        List<ShameiDataRecord> shameiRecords =
            TmcBuilderRetrievalUtils.retrieveShamei(builderContext);
        String[] affectedCatalogueCodes = null;
        if(LOG.isInfoEnabled()) {
            LOG.info(" running mode " + mode);
        }
        switch (mode) {
        case FULL:
            ArrayList<String> cataloguesList = getCatalogueCodes(shameiRecords);
            affectedCatalogueCodes = cataloguesList.toArray(
                    new String[cataloguesList.size()]);
            break;
        case UPDATE:
            if(this instanceof ICatalogueCodeUpdateListener) {
                TmcSourceType[] monitoredTypes = 
                    ((ICatalogueCodeUpdateListener) this).
                        getMonitoredSourceTypes();
                Set<String> affectedCatalogues = new HashSet<String>();
                // Collects the union of codes affected by each monitored source type. ILLUSTTEXT
                // uses the context's illustration-based lookup, and other types use the per-type
                // lookup.
                for(TmcSourceType type : monitoredTypes) {
                    switch(type) {
                    case ILLUSTTEXT:
                        affectedCatalogues.addAll(builderContext.
                                    getAffectedCatalogueCodesForIllustrationUpdates());
                        break;
                    default:
                        affectedCatalogues.addAll(builderContext.
                                getAffectedCatalogueCodes(type));
                        break;
                    }
                }
                
                // If no monitored type reported changes, the run falls back to every shamei
                // catalogue code. For example, with shamei codes {C1, C2}, the result is {C1, C2}.
                if (affectedCatalogues == null || affectedCatalogues.size() == 0) {
                    if (LOG.isInfoEnabled()) {
                        LOG.warn("mode " + mode + " getting affected catalogues from shamei records");
                    }
                    cataloguesList = getCatalogueCodes(shameiRecords);
                    affectedCatalogueCodes = cataloguesList.toArray(
                            new String[cataloguesList.size()]);
                } else {
                    // Keep only the catalogue codes that exist in the shamei records
                    affectedCatalogues.retainAll(getCatalogueCodes(shameiRecords));
                    affectedCatalogueCodes = affectedCatalogues.toArray(
                            new String[affectedCatalogues.size()]);
    
                }
                
                // The file is written only on this path and records the final array, including the
                // fallback case.
                FileUtility utility = new FileUtility();

                try {
                    utility.createAffectedCataloguesFile(ApplicationPropertiesReader.getReportingDirName(),
                                                         ApplicationPropertiesReader.getAffectedCataloguesFileName(),
                                                         affectedCatalogueCodes);
                } catch (Exception e) {
                        LOG.error(e.getMessage());
                        e.printStackTrace();
                    }

            } else {
                // Update-mode builders that do not listen for catalogue changes process every
                // shamei catalogue code.
                cataloguesList = getCatalogueCodes(shameiRecords);
                affectedCatalogueCodes = cataloguesList.toArray(
                        new String[cataloguesList.size()]);
            }
            break;
        default:
            LOG.error("Unsupported Mode: " + mode);
            throw new RuntimeException("Unsupported Mode: " + mode);
        }

        if (LOG.isInfoEnabled()) {
            LOG.info("affected catalogues size " + affectedCatalogueCodes.length);
        }
        return affectedCatalogueCodes;
    }

    // Get unique catalogue codes
    public static ArrayList<String> getCatalogueCodes(List<ShameiDataRecord> shameiRecords) {
        ArrayList<String> catalogueCodes = new ArrayList<String>();
        for (ShameiDataRecord rec : shameiRecords) {
            if (!catalogueCodes.contains(rec.getCatalogueCode())) {
                catalogueCodes.add(rec.getCatalogueCode());
            }
        }
        return catalogueCodes;
    }
    
    /**
     * Ignores the regions and calls the no-argument form once.
     */
    protected void buildDocuments(Region[] regions) throws Exception {
        this.buildDocuments();
    }
    
    /**
     * Core method for the builder implementations
     * @throws Exception
     */
    protected abstract void buildDocuments() throws Exception;      
    
    /**
     * Like buildDocuments, ignores the regions and cleans once.
     */
    protected void cleanStorage(Region[] regions) throws Exception {
        this.cleanStorage();
    }

    /**
     * Cleans the store
     * @throws Exception
     */
    protected abstract void cleanStorage() throws Exception; 
    
    /**
     * Does this builder handle regions specific implementation?
     */
    protected boolean isRegionSpecific() {
        // Makes buildVersionRecords also create records for metadata regions outside the requested
        // array.
        return false;
    }
}
