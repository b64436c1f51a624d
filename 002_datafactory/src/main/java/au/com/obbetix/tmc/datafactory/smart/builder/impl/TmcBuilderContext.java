package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.data.Catalogue;
import au.com.obbetix.datafactory.monitor.data.Illustration;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.tmc.datafactory.data.impl.ShameiDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * TMC-specific implementation of the Builder Context. Represents the data which should be 
 * read once and then shared among builders.
 */
public class TmcBuilderContext implements BuilderContext {
    
    private static final Logger LOG = Logger.getLogger(TmcBuilderContext.class);
	
	/**
	 * Records are stored per region here; getShameiRecords collects them from the map.
	 */
	private Map<Region, List<ShameiDataRecord>> shameiRecordsMap = new HashMap<>();
    private StatusMonitor statusMonitor;

    /**
     * Stays null until the first getAffectedCatalogueCodes call, which builds it under the
     * instance lock.
     */
    private volatile Map<TmcSourceType, Set<String>> catalogueCodes;
    private volatile Set<String> catalogueCodesForIllustations;
	
	/**
	 * @param statusMonitor status monitor instance from Builder module 
	 */
	public TmcBuilderContext(StatusMonitor statusMonitor) {
	    this.statusMonitor = statusMonitor;
	}
	
    /**
     * Returns the affected catalogue codes for a source type. The codes are calculated
     * from the Status Monitor data on the first call.
     * @param type source type to return the catalogue codes for
     * @return Set with affected catalogue codes; empty if no entries found for the source type.
     * Never returns null
	 */
	public Set<String> getAffectedCatalogueCodes(TmcSourceType type) {
        Set<String> codes = Collections.emptySet();
        // Double-checked lazy init: the outer test avoids locking once built, and the inner test
        // stops a second thread rebuilding the map after waiting for the lock.
        if (this.catalogueCodes == null) {
            synchronized (this) {
                if (this.catalogueCodes == null) {
                    prepareCatalogueCodesMap();
                }
            }
        }
        // A source type with no affected catalogues has no key, so the empty set is returned
        // instead of null.
        Set<String> typeCodes = this.catalogueCodes.get(type);
        if (typeCodes != null) {
            codes = typeCodes;
        }
        return codes;
    }
	
	/**
	 * Same as {@link #getAffectedCatalogueCodes(TmcSourceType)} but for Illustrations
	 * @return Set with affected catalogue codes 
	 * @throws Exception in case of problems with retrieval of catalogue codes
	 */
	public Set<String> getAffectedCatalogueCodesForIllustrationUpdates() throws Exception {
        // Same double-checked lazy init as the catalogue codes map, built from updated
        // illustrations.
        if (this.catalogueCodesForIllustations == null) {
            synchronized (this) {
                if (this.catalogueCodesForIllustations == null) {
                    prepareIllustrationCatalogueCodesMap();
                }
            }
        }
        Set<String> codes = this.catalogueCodesForIllustations;
        // Covers the retrieval util returning null, so callers always get a set.
        if (codes == null) {
            codes = Collections.emptySet();
        }
        return codes;
    }
	

	public List<ShameiDataRecord> getShameiRecords() {
		List<ShameiDataRecord> shameiRecords = new ArrayList<>();
		for (List<ShameiDataRecord> records : shameiRecordsMap.values()) {
			shameiRecords.addAll(records);
		}
		return shameiRecords;
	}

	public void setShameiRecords(Region region, List<ShameiDataRecord> shameiRecords) {
		this.shameiRecordsMap.put(region, shameiRecords);
	}


    /**
     * Prepares map of data for catalogue codes from retrieved Status Monitor data
     */
    private void prepareCatalogueCodesMap() {
        long start = System.currentTimeMillis();
        // The map is filled locally and assigned only when complete, so another thread that passes
        // the unlocked null check never reads it partly built.
        Map<TmcSourceType, Set<String>> map = new HashMap<>();
        
        for (Catalogue catalogue : this.statusMonitor.getAffectedCatalogues()) {
            // valueOf throws IllegalArgumentException for a documentType that is not a
            // TmcSourceType constant, aborting the whole build of the map.
            TmcSourceType tp =  TmcSourceType.valueOf(catalogue.documentType);
            Set<String> codes = map.get(tp);
            if (codes == null) {
                codes = new HashSet<>();
                map.put(tp, codes);
            }
            codes.add(catalogue.catalogueCode);
        }
        this.catalogueCodes = map;
        long finish = System.currentTimeMillis();
        
        LOG.info("Affected CatalogueCodes Map prepared in " + (finish - start) + " ms");
    }


    /**
     * Retrieves catalogue codes based on  Illustration Numbers found in Status Monitor
     * 
     * Overwrites the values of {@link #catalogueCodesForIllustations} with calculated ones
     * @throws Exception in case of problems with retrieval of catalogue codes from BZI
     */
    private void prepareIllustrationCatalogueCodesMap() throws Exception {
        long start = System.currentTimeMillis();
        // The field is assigned only with the retrieval result; if retrieval throws, it stays null
        // and a later call retries.
        
        // A set, so an illustration number listed more than once is looked up only once.
        Set<String> illustrationSet = new HashSet<>();
        
        for (Illustration illustration : this.statusMonitor.getUpdatedIllustration()) {
            illustrationSet.add(illustration.illustrationNo);
        }
        
        catalogueCodesForIllustations = TmcBuilderRetrievalUtils.retrieveCatalogueCodesFromBziByIllustNo(illustrationSet);
        
        long finish = System.currentTimeMillis();
        LOG.info("Affected Illustration CatalogueCodes Map prepared in " + (finish - start) + " ms");
    }
    
	public IBuildersFactory getBuilderFactory() {
		// Always returns null; callers must not rely on a factory from this context.
		return null;
	}	
}
