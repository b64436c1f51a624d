/*
 * Builds the FL feature-details documents for each catalogue code from KIG characteristic records,
 * plus one colour and one trim record per KIG language for each colour and trim code that the
 * catalogue uses or has a description for. buildDocuments first loads two auxiliary description
 * maps keyed by catalogue id and code. Then, per catalogue, it derives bit positions and
 * characteristic-code sets from Jouhou data and collects colour and trim codes through
 * buildColorTrimCodes. It writes KIG feature records and then the colour and trim records, all
 * through the parent's addRecord. cleanStorage queues one delete query per catalogue code for
 * existing FL documents.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.DoubleKeyMap;
import au.com.obbetix.tmc.datafactory.data.auxiliary.TrimAndColourAuxDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.HnbDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.JouhouDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.KigDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.TkmDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.ICatalogueCodeUpdateListener;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.BodyCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.CatDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.TrimCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.BodyCodeTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.TrimCodeTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.FeatureDetailsSmartRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Acts as a Smartstore builder for the FL document type and as a listener for catalogue code
 * updates.
 */
public class FeatureDetailsBuilder extends
		TmcSmartstoreBuilder implements ICatalogueCodeUpdateListener {

	private static final Logger LOG = Logger
			.getLogger(FeatureDetailsBuilder.class);
	
	public FeatureDetailsBuilder(TmcBuilderContext builderContext,
			String configFileName,
			boolean doDocumentPost) throws Exception {
		// The FL name is passed up as the document type, so records from this builder are stored
		// and deleted under FL.
		super(builderContext, configFileName, TmcSmartDocumentType.FL.name(), doDocumentPost);
		
	}
	@Override
	protected String[] getInfostoreSourceTypes() {
		// These are the same five sources that getMonitoredSourceTypes returns, given here by
		// name.
		return new String[] { TmcSourceType.SHAMEI.name(), TmcSourceType.KIG.name(), TmcSourceType.HNB.name(), TmcSourceType.TKM.name(), TmcSourceType.JOUHOU.name()};
	}

	@Override
	protected String getVersionDocumentType() {
		return TmcSmartDocumentType.FL.name();
	}
	@Override
	public TmcSourceType[] getMonitoredSourceTypes() {
		// Keep this list in step with getInfostoreSourceTypes.
		return new TmcSourceType[]{TmcSourceType.SHAMEI, TmcSourceType.KIG, TmcSourceType.HNB, TmcSourceType.TKM, TmcSourceType.JOUHOU};
	}
	@Override
	protected void buildDocuments() throws Exception {
		String[] catalogueCodes = super.getCatalogueCodes();

		if (catalogueCodes != null && catalogueCodes.length == 0) {
			throw new Exception("Catalogue Codes size can not be zero.");
		}
		// Both the body description reader and the trim description reader below take their
		// directory and file from this one auxiliary source.
		String auxDataSourceName = "DMDData";
		CatDAO catDAO = new CatDAO();
		// Maps the catalogue key found in the auxiliary records to the catalogue id used as the
		// outer key of both description maps.
		Map<String,String> catKeyMap = catDAO.getCatKeyMapping(super.conf);

		// Create Body Map
		File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, auxDataSourceName);
		String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, auxDataSourceName);

		BodyCodeITDAO bodyCodeITDAO = new BodyCodeITDAO(auxiliarySourceSubDir, auxiliarySource);
		// The same transfer object is passed into each read, and the returned object replaces it.
		BodyCodeTO colorCodeDesc = new BodyCodeTO();
		DoubleKeyMap<String,String,String> colorDescMap = new DoubleKeyMap<String,String,String>();

		while (bodyCodeITDAO.next()) {
			colorCodeDesc = bodyCodeITDAO.readNextRecord(colorCodeDesc);
			// Only three-character body codes are kept, the same length that buildColorTrimCodes
			// requires of colour codes, so this map supplies colour descriptions.
			if(colorCodeDesc.getBodyCode() == null || colorCodeDesc.getBodyCode().length() != 3){
				continue;
			}
			String catKey = colorCodeDesc.getCatKey();
			String catId = catKeyMap.get(catKey);
			String code = colorCodeDesc.getBodyCode();
			String description = colorCodeDesc.getDescription();
			// Entries are read back per catalogue through getSubMap(catalogueCode), so the mapped
			// catalogue id is what links a description to a catalogue.
			colorDescMap.put(catId, code, description);
		}

		// Create Trim Code List
		TrimCodeITDAO trimCodeITDAO = new TrimCodeITDAO(auxiliarySourceSubDir, auxiliarySource);
		TrimCodeTO trimCodeDesc = new TrimCodeTO();
		DoubleKeyMap<String,String,String> trimDescMap = new DoubleKeyMap<String,String,String>();

		while (trimCodeITDAO.next()) {
			trimCodeDesc = trimCodeITDAO.readNextRecord(trimCodeDesc);
			// Applies the same filter that buildColorTrimCodes uses for trim codes: exactly four
			// characters and no '#'.
			if(trimCodeDesc.getTrimCode() == null || trimCodeDesc.getTrimCode().length() != 4 ||trimCodeDesc.getTrimCode().contains("#")){
				continue;
			}
			String catKey = trimCodeDesc.getCatKey();
			String catId = catKeyMap.get(catKey);
			String trimCode = trimCodeDesc.getTrimCode();
			String description = trimCodeDesc.getDescription();
			trimDescMap.put(catId, trimCode, description);
		}

		// Jouhou columns fetched for each catalogue: model code, model number, WMIVDS and the 23
		// characteristic code columns.
		String[] fieldsJouhou = new String[] { "ModelCode", "ModelNoCode", "WMIVDS",
				"ModelCharacteristicCode1", "ModelCharacteristicCode2",
				"ModelCharacteristicCode3", "ModelCharacteristicCode4",
				"ModelCharacteristicCode5", "ModelCharacteristicCode6",
				"ModelCharacteristicCode7", "ModelCharacteristicCode8",
				"ModelCharacteristicCode9", "ModelCharacteristicCode10",
				"ModelCharacteristicCode11", "ModelCharacteristicCode12",
				"ModelCharacteristicCode13", "ModelCharacteristicCode14",
				"ModelCharacteristicCode15", "ModelCharacteristicCode16",
				"ModelCharacteristicCode17", "ModelCharacteristicCode18",
				"ModelCharacteristicCode19", "ModelCharacteristicCode20",
				"ModelCharacteristicCode21", "ModelCharacteristicCode22",
				"ModelCharacteristicCode23" };

		// Each catalogue is handled fully before the next. The Jouhou-derived maps must be built
		// before buildColorTrimCodes and the KIG feature pass, and kigList is kept until the trim
		// step because every colour and trim record needs its languages.
		for (String catalogueCode : catalogueCodes) {
			HashSet<JouhouDataRecord> jouhouList = TmcBuilderRetrievalUtils
					.retrieveJouhou(builderContext, catalogueCode, fieldsJouhou);
			HashMap<String, Integer> bitPosMap = BuilderUtils
					.createBitPosLiteMap(jouhouList);
			HashMap<String, HashSet<String>> jouhouMap = BuilderUtils
					.createJouhouMapByModelCode(jouhouList);
			
			HashMap<String, HashSet<String>> characteristicCodesMap = BuilderUtils.createJouhouMapForCharacteristicCodes(jouhouList);
			
			//free up some memory - no long needed
			jouhouList = null;

			List<HashMap<String, String>> colorTrimList = buildColorTrimCodes(catalogueCode, jouhouMap);
			// buildColorTrimCodes always returns the colour map at index 0 and the trim map at
			// index 1.
			HashMap<String, String> colourMapForCatalogue = colorTrimList.get(0);
			HashMap<String, String> trimMapForCatalogue = colorTrimList.get(1);
			
			//free memory
			jouhouMap = null;

			HashSet<KigDataRecord> kigList = TmcBuilderRetrievalUtils
					.retrieveKig(catalogueCode);
			HashSet<TkmDataRecord> tkmList = TmcBuilderRetrievalUtils.retrieveTkm(catalogueCode);
			// group names keyed by catalogue code, group number and language
			HashMap<String, List<String>> tkmMap = BuilderUtils
					.createTkmMap(tkmList);
			
			tkmList = null;
			
			// KIG characteristic records are written before any colour or trim records for this
			// catalogue.
			buildFeatureDetails(catalogueCode, kigList, tkmMap, characteristicCodesMap, bitPosMap);
			
			//release memory
			bitPosMap = null;
			characteristicCodesMap = null;
			tkmMap = null;
			////////////////
			//for color
			HashMap<String,String> colorDescrMapForCatalogue = colorDescMap.getSubMap(catalogueCode) ;
			
			// Each colour code found for the catalogue gets a record. Its meaning comes from the
			// body description map, and a missing description ends up as an empty string.
			if(colourMapForCatalogue != null && colourMapForCatalogue.size()>0){
				for(String colorCode : colourMapForCatalogue.keySet()){
					String characteristicCodeMeaning = "";
					if(colorDescrMapForCatalogue!=null){
						characteristicCodeMeaning = colorDescrMapForCatalogue.get(colorCode);
					}
					buildFeatureDetails(catalogueCode,kigList,colorCode,characteristicCodeMeaning,"C","COLOR");
				}
			}
			if(colorDescrMapForCatalogue!=null){
				// Drops codes already written, so the following loop covers only described colours
				// that the catalogue's own data did not produce.
				colorDescrMapForCatalogue.keySet().removeAll(colourMapForCatalogue.keySet());
				if(colorDescrMapForCatalogue != null && colorDescrMapForCatalogue.size()>0){
					for(Map.Entry<String,String> entry : colorDescrMapForCatalogue.entrySet()){
						String colorCode = entry.getKey();
						String characteristicCodeMeaning = entry.getValue();
						buildFeatureDetails(catalogueCode,kigList,colorCode,characteristicCodeMeaning,"C","COLOR");
					}
				}
			}
			// release memory
			colorDescrMapForCatalogue=null;
			
			////////////////////
			//for trim
			HashMap<String,String> trimDescrMapForCatalogue = trimDescMap.getSubMap(catalogueCode);
			
			// Handles trim codes the same way as the colour codes above, using the trim
			// description map and group "T"/"TRIM".
			if(trimMapForCatalogue != null && trimMapForCatalogue.size()>0){
				for(String trimCode : trimMapForCatalogue.keySet()){
					String characteristicCodeMeaning = "";
					if(trimDescrMapForCatalogue!=null){
						characteristicCodeMeaning = trimDescrMapForCatalogue.get(trimCode);
					}
					buildFeatureDetails(catalogueCode,kigList,trimCode,characteristicCodeMeaning,"T","TRIM");
				}
			}
			if(trimDescrMapForCatalogue!=null){
				// Leaves only described trim codes not already written for this catalogue.
				trimDescrMapForCatalogue.keySet().removeAll(trimMapForCatalogue.keySet());
				if(trimDescrMapForCatalogue != null && trimDescrMapForCatalogue.size()>0){
					for(Map.Entry<String,String> entry : trimDescrMapForCatalogue.entrySet()){
						String trimCode = entry.getKey();
						String characteristicCodeMeaning = entry.getValue();
						buildFeatureDetails(catalogueCode,kigList,trimCode,characteristicCodeMeaning,"T","TRIM");
					}
				}
			}
			// release memory
			trimDescrMapForCatalogue=null;
		}
	}

	/**
	 * Writes one record per distinct KIG language, so each code appears once per language,
	 * carrying that language.
	 */
	private void buildFeatureDetails(String catalogueCode,
			HashSet<KigDataRecord> kigList, String code, String characteristicCodeMeaning,
			String characteristicGroupNo, String characteristicGroupName) throws Exception{
		// HashSet.add returns false for a language already seen, so only the first KIG record in
		// each language produces a record. An empty kigList writes nothing.
		HashSet<String> languages = new HashSet<String>();
		for (KigDataRecord kigDataRecord : kigList) {
			if (!languages.add(kigDataRecord.getLanguage())) {
				continue;
			}
			FeatureDetailsSmartRecord smartRecord = new FeatureDetailsSmartRecord();
			smartRecord.setCatalogueCode(catalogueCode);
			smartRecord.setCharacteristicCode(code);
			// A code without a description is stored with an empty meaning rather than null.
			characteristicCodeMeaning = characteristicCodeMeaning!=null?characteristicCodeMeaning:"";
			smartRecord.setCharacteristicCodeMeaning(characteristicCodeMeaning);
			smartRecord.setCharacteristicGroupNo(characteristicGroupNo);
			smartRecord.setCharacteristicGroupName(characteristicGroupName);
			smartRecord.setLanguageCode(kigDataRecord.getLanguage());
			super.addRecord(smartRecord);
		}
		
	}
	/**
	 * Writes one record per KIG record, with its meaning, group number and language. Bit positions
	 * come from the Jouhou model codes that carry the same characteristic code and group, and the
	 * group name comes from the TKM map.
	 */
	private void buildFeatureDetails(String catalogueCode,
			HashSet<KigDataRecord> kigList, HashMap<String, List<String>> tkmMap,
			HashMap<String,HashSet<String>> characteristicCodesMap, HashMap<String, Integer> bitPosMap) throws Exception {
		/////// create records for FEATURE_DETAILS
		for (KigDataRecord kigDataRecord : kigList) {
			FeatureDetailsSmartRecord smartRecord = new FeatureDetailsSmartRecord();
			String groupNo = kigDataRecord.getCharacteristicGroupNo();
			String language = kigDataRecord.getLanguage();
			String characteristicCode = kigDataRecord.getCharacteristicCode();
			smartRecord.setCatalogueCode(catalogueCode);
			smartRecord.setCharacteristicCodeMeaning(kigDataRecord
					.getCharacteristicCodeMeaning());
			smartRecord.setCharacteristicGroupNo(groupNo);
			smartRecord.setLanguageCode(language);

			StringBuilder keyForCharacteristicMap = new StringBuilder();
			// One leading zero is removed from the group number to match the Jouhou key form, e.g.
			// code "AB" with group "05" gives "AB5", while group "12" gives "AB12".
			if(groupNo.startsWith("0")){
				keyForCharacteristicMap.append(characteristicCode).append(groupNo.substring(1,groupNo.length()));
			} else {
				keyForCharacteristicMap.append(characteristicCode).append(groupNo);
			}
			HashSet<String> modelCodeNoSet = characteristicCodesMap.get(keyForCharacteristicMap.toString());
			StringBuilder bitPosList = new StringBuilder();
			if(modelCodeNoSet!=null && modelCodeNoSet.size()>0){
				for(String modelCodeNo : modelCodeNoSet){
					// Each model code found for the key adds its bit position followed by '|', in
					// HashSet iteration order.
					bitPosList.append(bitPosMap.get(modelCodeNo)).append('|');
				}
			}
			// chop removes the trailing '|', e.g. positions 3 and 7 give "3|7|" and then "3|7".
			// With no matching models the result is an empty string.
			String bitPosListStr = StringUtils.chop(bitPosList.toString());
			smartRecord.setBitPos(bitPosListStr);
			smartRecord.setCharacteristicCode(characteristicCode);
			StringBuilder key = new StringBuilder();
			// TKM key format is catalogue:group:language, e.g. "X1:05:EN", with the group number
			// kept unstripped.
			key.append(catalogueCode).append(":").append(groupNo).append(":")
					.append(language);
			List<String> tkmRecord = tkmMap.get(key.toString());
			if (tkmRecord != null) {
				// Each name overwrites the previous one, so the last name in the list is the one
				// stored.
				for (String characteristicGroupName : tkmRecord) {
					smartRecord
							.setCharacteristicGroupName(characteristicGroupName);
				}
			}
			super.addRecord(smartRecord);
		}

	}
	/**
	 * Collects the catalogue's colour and trim codes, each model code key mapped through
	 * addValueToMap. Trim-and-colour auxiliary records are fetched per Jouhou model code key, and
	 * HNB colour numbers are added afterwards. Returns the colour map first and the trim map
	 * second.
	 */
	private List<HashMap<String, String>> buildColorTrimCodes(String catalogueCode, HashMap<String,HashSet<String>> jouhouMap) throws Exception{
		HashMap<String, String> colourMap = new HashMap<String, String>();
		HashMap<String, String> trimMap = new HashMap<String, String>();
		List<HashMap<String,String>> colorTrimList = new ArrayList<HashMap<String,String>>();
		for(Map.Entry<String,HashSet<String>> entry : jouhouMap.entrySet()){
			String modelCodeKey = entry.getKey();
			
			HashSet<String> wmiVdslist = entry.getValue();
			
			int indexAtHypen = modelCodeKey.indexOf('-');
			// The prefix stops one character before the hyphen, e.g. "ABC1-XYZ" gives prefix "ABC"
			// and suffix "XYZ".
			String frameNoPrefix = modelCodeKey.substring(0, indexAtHypen-1);
			String modelCodeAfterTheHyphen = modelCodeKey.substring(indexAtHypen+1,modelCodeKey.length());
			
			List<TrimAndColourAuxDataRecord> trimAndColourAuxDataRecord = null;
			
			// Auxiliary records are fetched only when both parts of the key are non-empty;
			// otherwise this model code contributes nothing here.
			if(frameNoPrefix!=null && frameNoPrefix.length()>0 && modelCodeAfterTheHyphen!= null && modelCodeAfterTheHyphen.length() >0){
				trimAndColourAuxDataRecord = TmcBuilderRetrievalUtils.retrieveTrimAndColour(frameNoPrefix
					, modelCodeAfterTheHyphen, modelCodeKey); 
			}
			if(trimAndColourAuxDataRecord!=null){
				for(TrimAndColourAuxDataRecord trimAndColourAuxRecord : trimAndColourAuxDataRecord){
					String katashikiCode = trimAndColourAuxRecord.getKatashikiCode();
					String colourCode = trimAndColourAuxRecord.getColourCode();
					String trimCode = trimAndColourAuxRecord.getTrimCode();
					// With a katashiki code present, a record counts only if its WMIVDS starts
					// with one of the model's WMIVDS values. Without one, it counts
					// unconditionally.
					if(katashikiCode!=null){
						for(String wmiVds : wmiVdslist){
							String vinWmiVds = trimAndColourAuxRecord.getWmiVds();
							if(vinWmiVds.startsWith(wmiVds)){
								// Each matching WMIVDS value calls addValueToMap again for the
								// same codes.
								if(colourCode!=null && colourCode.length() == 3){
									BuilderUtils.addValueToMap(colourCode, colourMap,catalogueCode);
								}
								if(trimCode!=null && trimCode.length() == 4 && !trimCode.contains("#")){
									BuilderUtils.addValueToMap(trimCode, trimMap,catalogueCode);
								}
							}
						}
					} else { //dont check for wmivdsCode
						if(colourCode!=null && colourCode.length() == 3){
							BuilderUtils.addValueToMap(colourCode, colourMap,catalogueCode);
						}
						if(trimCode!=null && trimCode.length() == 4 && !trimCode.contains("#")){
							BuilderUtils.addValueToMap(trimCode, trimMap,catalogueCode);
						}
					}
				}
			}
			
			trimAndColourAuxDataRecord = null;
		}
		// The flag is fixed true, so HNB colour numbers are always merged in. They add colours
		// only, never trims.
		boolean isHnbDataIncluded = true;
		if (isHnbDataIncluded) {
			String[] fieldsHnb = { "ColourNumber" };
			HashSet<HnbDataRecord> hnbList = TmcBuilderRetrievalUtils
					.retrieveHnb(builderContext, catalogueCode,
							fieldsHnb, null, null);
			for (HnbDataRecord record : hnbList) {
				String colourNumber = record.getColourNumber();
				// HNB colour numbers pass the same three-character rule as auxiliary colour codes.
				if (colourNumber != null && colourNumber.length() == 3) {
					BuilderUtils.addValueToMap(colourNumber, colourMap,catalogueCode);
				}
			}
			hnbList = null;
		}
		// Index order matters: buildDocuments reads colours from index 0 and trims from index 1.
		colorTrimList.add(colourMap);
		colorTrimList.add(trimMap);
		return colorTrimList;
	}

	@Override
	protected void cleanStorage() throws Exception {
		String[] catalogueCodes = super.getCatalogueCodes();
		ArrayList<String> deleteQueries = new ArrayList<String>();
		for(int i =0; i< catalogueCodes.length;i++){
			StringBuilder query = new StringBuilder();
			// Each catalogue code yields one clause, e.g. "X1" gives "(meta_documenttype:FL AND
			// CatalogueCode:X1) ".
			query.append("(meta_documenttype:").append("FL").append(" AND CatalogueCode:").append(catalogueCodes[i]).append(") ");
			deleteQueries.add(query.toString());
			if((i+1)==0){
				for (int j = 0; j < deleteQueries.size(); j++) {
					if(LOG.isInfoEnabled()){
						LOG.info("FL " + deleteQueries.get(j));
					}
				}
				super.sendDeleteQueries(new ArrayList<String>(deleteQueries));
				deleteQueries.clear();
			}
		}
		// Sends whatever queries are still queued once the loop ends.
		if (deleteQueries.size() > 0) {
			super.sendDeleteQueries(deleteQueries);
		}
		
	}

	protected void retrieveSmartstoreDocument() throws Exception {
		// Any call fails with a RuntimeException, so this builder cannot read Smartstore documents
		// back.
		throw new RuntimeException(
				"FeatureDetailsBuilder.retrieveSmartstoreDocument:Not implemented yet.");
	}
}
