/*
 * Builds FIG smart records of the DMD source type from two auxiliary DMD files, supplementary
 * groups and groups, both keyed by cat key and translated to catalogue codes through the CatDAO
 * mapping. Each supplementary group row is copied to every source region that the SHAMEI records
 * list for its catalogue, while group rows always get the fixed DMD region. buildDocuments reads
 * the mapping once and runs the supplementary pass before the group pass; both feed addRecord.
 * cleanStorage deletes FIG documents of the DMD source type.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.tmc.datafactory.data.impl.ShameiDataRecord;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.CatDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.GroupITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.SuppGroupITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.GroupTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppGroupTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.FigSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class FigDmdSmartstoreBuilder extends TmcSmartstoreBuilder {

	private final static Logger logger = Logger.getLogger(FigDmdSmartstoreBuilder.class);
	private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";
	private static final String DEFAULT_DMD_REGION = "DMD";
	
	public FigDmdSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
		super(context, configFileName,TmcSmartDocumentType.FIG.name(), doPost);
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		// No infostore source types are declared; this builder reads auxiliary files and retrieves
		// SHAMEI records directly.
		return new String[]{};
	}

	@Override
	protected String getVersionDocumentType() {
		// The version type is the FIG name followed by the string form of the DMD source type,
		// which keeps its version apart from the NDF FIG builder's.
		return TmcSmartDocumentType.FIG.name() + TmcSmartSourceType.DMD;
	}

	@Override
	protected void buildDocuments() throws Exception {
		File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf,DMD_DATA_AUX_SOURCE_NAME);
        String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf,DMD_DATA_AUX_SOURCE_NAME);
        
        /* Prepare CAT_KEY to CATALOGUE_CODE Mapping... */
    	
    	CatDAO catDAO = new CatDAO();
    	Map<String,String> catKeyMap = catDAO.getCatKeyMapping(super.conf);
    	
        buildSuppGroup(auxiliarySource, auxiliarySourceSubDir, catKeyMap);
        buildGroup(catKeyMap, auxiliarySource, auxiliarySourceSubDir);

	}

	private void buildSuppGroup(File auxiliarySource,
			String auxiliarySourceSubDir, Map<String,String> catKeyMap) throws Exception {
		
		List<ShameiDataRecord> shameiRecords = TmcBuilderRetrievalUtils.retrieveShamei(builderContext);
		// Catalogue codes map to region lists so that each supplementary group row can be copied
		// once per region; the record list is then dropped because only the map is needed.
		Map<String, List<String>> regionsMap = createSourceRegionMap(shameiRecords);
		shameiRecords = null;

		SuppGroupITDAO dao = new SuppGroupITDAO(auxiliarySourceSubDir,auxiliarySource);
		SuppGroupTO to = new SuppGroupTO();
		while(dao.next()){
			// The transfer object is reused across rows, so it is reset before each read to carry
			// no values over from the previous row.
			to.reset();
			addFigSmartRecord(dao.readNextRecord(to), catKeyMap,regionsMap);
		}
		dao.close();
		
	}

	private void addFigSmartRecord(SuppGroupTO to,Map<String,String> catKeyMap, Map<String, List<String>> sourceRegionMap) throws Exception {

		String catalogueCode = catKeyMap.get(to.getCatKey());
		// A catalogue with no SHAMEI record gets no region list and thus no records; a region
		// listed twice yields two identical records.
		List<String> regions = sourceRegionMap.get(catalogueCode);
		if(regions!=null){
			for (String sourceRegion : regions) {
				FigSmartRecord smartRecord = new FigSmartRecord();
				smartRecord.setSmartSourceType(TmcSmartSourceType.DMD.name());
				smartRecord.setFigNo(to.getGroupNo());
				smartRecord.setFigTitle(to.getGroupDesc());
				smartRecord.setLanguageCode(to.getLang());
				// A failure to set the language-specific title is only logged, and the record is
				// still added.
				try {
					Utility.setLanguageSpecificField(smartRecord, to.getLang(), to.getGroupDesc());
				} catch (Exception e) {
					logger.warn("Error during encoding : "+to.getGroupDesc()+";"+e.getMessage());
				}
				smartRecord.setSourceRegion(sourceRegion);
				smartRecord.setCatalogueCodes(catalogueCode);
				smartRecord.setCatalogueCode(catalogueCode);
				super.addRecord(smartRecord);
			}
		}
	}

	private void buildGroup(Map<String,String> catKeyMap, File auxiliarySource,String auxiliarySourceSubDir) throws Exception {
		GroupITDAO dao = new GroupITDAO(auxiliarySourceSubDir,auxiliarySource);
		GroupTO to = new GroupTO();
		while(dao.next()){
			to.reset();
			to = dao.readNextRecord(to);
			String catalogueCode = catKeyMap.get(to.getCatKey());
			FigSmartRecord smartRecord = new FigSmartRecord();
			smartRecord.setSmartSourceType(TmcSmartSourceType.DMD.name());
			smartRecord.setCatalogueCode(catalogueCode);
			smartRecord.setFigNo(to.getGroupNo());
			smartRecord.setFigTitle(to.getGroupDesc());
			smartRecord.setLanguageCode(to.getLang());
			try {
				Utility.setLanguageSpecificField(smartRecord, to.getLang(), to.getGroupDesc());
			} catch (Exception e) {
				logger.warn("Error during encoding : "+to.getGroupDesc()+";"+e.getMessage());
			}
			// Group rows are not looked up in SHAMEI; every one is stored under the fixed DMD
			// region.
			smartRecord.setSourceRegion(DEFAULT_DMD_REGION);
			smartRecord.setCatalogueCodes(catalogueCode);
			super.addRecord(smartRecord);
		}
		dao.close();
		
	}

	/**
	 * Groups regions by catalogue code in SHAMEI order and keeps duplicates: records (X, EU), (X,
	 * GEN) and (Y, EU) give {X=[EU, GEN], Y=[EU]}.
	 */
	private Map<String, List<String>> createSourceRegionMap(
			List<ShameiDataRecord> shameiRecords) {
		
		Map<String, List<String>> regionsMap = new HashMap<String, List<String>>();
		for (ShameiDataRecord shameiDataRecord : shameiRecords) {
			String catalogueCodeKey = shameiDataRecord.getCatalogueCode();
			
			List<String> regions = regionsMap.get(catalogueCodeKey);
			if(regions==null){
				regions = new ArrayList<String>();
				regionsMap.put(catalogueCodeKey, regions);
			}
			regions.add(shameiDataRecord.getMetaSourceRegion());
		}
		
		return regionsMap;
	}
	
	@Override
	protected void cleanStorage() throws Exception {
		StringBuilder query = new StringBuilder();
		// Removes only FIG documents of the DMD source type, leaving those built from NDF data.
		query.append("(meta_documenttype:").append("FIG")
				.append(" AND meta_sourcetype:").append(TmcSmartSourceType.DMD)
				.append(") ");
		super.sendDeleteQuery(query.toString(), null);
	}

	protected void retrieveSmartstoreDocument() throws Exception {
		throw new RuntimeException(
				"FigDmdSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");

	}

}
