/*
 * Builds local section-parts (PS) smart records from two auxiliary tables and hands each one to
 * the base builder through addRecord. buildDocuments loads the distinct-parts set and opens the
 * same file for appending, then runs the accessory pass (part type A, from supp_part rows) and
 * after it the ODF pass (part type B, from part rows). Both passes receive that set and writer and
 * pass each record's part number to BuilderUtils.appendToFileAndSet. Each pass walks a
 * catalogue-key table, turns the key into a catalogue code through the CatDAO map, and builds a
 * model-flag interpretation map for that catalogue. cleanStorage deletes PS documents of part type
 * A or B.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Language;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.tmc.datafactory.data.impl.JouhouDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.KigDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.CatAbbrevITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.CatDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.CatITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.DistinctPartsDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.ModelCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.ModelFlagITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.NotesITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.PDFLinkITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.PartITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.SuppPartCatalogueITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.SuppPartITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatAbbrevTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.ModelCodeTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.PartTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppPartCatalogueTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppPartTo;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionPartsSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.util.Utility;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Builds local section part documents from accessory (SUPP_PART) and ODF parts.
 */
public class LocalSectionPartsSmartstoreBuilder extends TmcSmartstoreBuilder {

	/**
	 * Key of the auxiliary source that supplies both the file and the subdirectory handed to every
	 * IT DAO in both passes.
	 */
	private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";
	/**
	 * Table name given to ModelFlagITDAO so that the accessory pass reads model flags from
	 * supp_part.
	 */
	private static final String ACCESORIES_TABLE_NAME = "supp_part";
	/**
	 * Table name given to ModelFlagITDAO so that the ODF pass reads model flags from part.
	 */
	private static final String ODF_TABLE_NAME = "part";
	
	// Key corresponding to the distinct parts file.
	private static final String DISTINCT_PARTS_SOURCE_NAME = "DISTINCT PARTS";

	/**
	 * Used only for warnings when the language-specific part name cannot be set.
	 */
	private static final Logger logger = Logger.getLogger(LocalSectionPartsSmartstoreBuilder.class);


	/**
	 * Registers the builder under the PS document type, which cleanStorage also uses to select
	 * documents for deletion.
	 */
	public LocalSectionPartsSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
		super(context, configFileName, TmcSmartDocumentType.PS.name(), doPost);
	}

	@Override
	protected String[] getInfostoreSourceTypes(){
		// SHAMEI is the only infostore source type this builder declares.
		return new String[]{TmcSourceType.SHAMEI.name()};
	}

	@Override
	protected String getVersionDocumentType() {
		// Evaluates to "PSLOCAL", so the version document type differs from the plain PS document
		// type passed to the constructor.
		return TmcSmartDocumentType.PS.name() + "LOCAL";
	}

	@Override
	protected void buildDocuments() throws Exception {
		//get list of distinct parts
		File distinctPartsSource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DISTINCT_PARTS_SOURCE_NAME);
		DistinctPartsDAO distinctPartsDAO = new DistinctPartsDAO();
		// The set is read here, before the writer below opens the same file, so it holds only the
		// part numbers present when the build starts.
		HashSet<String> distinctPartsSet = distinctPartsDAO.getDistinctPartsSet(distinctPartsSource);

		//append parts that aren't in list
		File distinctPartsTarget = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DISTINCT_PARTS_SOURCE_NAME);
		// FileWriter is opened with append set to true, so the file's existing contents stay in
		// place and new lines go after them.
		PrintWriter pwDistinctPartsTarget = new PrintWriter(new FileWriter(distinctPartsTarget, true));

		File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
		String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);
		CatDAO catDAO = new CatDAO();
		// Maps catalogue key to catalogue code; a key with no entry gives a null catalogue code
		// for every record built under it.
		Map<String, String> catKeyMap = catDAO.getCatKeyMapping(super.conf);
		// Accessory parts are built first and ODF parts second. Both calls share the same set and
		// writer, so part numbers handled in the first pass can affect the second.
		buildAccessoryPartsDocuments(auxiliarySource, auxiliarySourceSubDir, catKeyMap, distinctPartsSet, pwDistinctPartsTarget);
		buildNonRegionSpecificDocuments(catKeyMap, auxiliarySource, auxiliarySourceSubDir, distinctPartsSet, pwDistinctPartsTarget);
		// Closing the writer here flushes what both passes wrote to the distinct-parts file.
		pwDistinctPartsTarget.close();
	}

	/**
	 * Builds Accessories (SUPP_PART) Records.
	 */
	public void buildAccessoryPartsDocuments(File auxiliarySource, 
			String auxiliarySourceSubDir, 
			Map<String, String> catKeyMap, 
			HashSet<String> distinctPartsSet, 
			PrintWriter pwDistinctPartsTarget) throws Exception{
		// BEGIN Load information for building Accessory Parts.
		// 1. ModelFlags mapped by catkey.
		ModelFlagITDAO modelFlagITDAO = new ModelFlagITDAO(auxiliarySourceSubDir, auxiliarySource, ACCESORIES_TABLE_NAME);
		// Model flags from the supp_part table, listed per catalogue key; these feed the NDF
		// interpretation map built for each catalogue.
		HashMap<String, ArrayList<String>> modelFlagMap = modelFlagITDAO.getModelFlagMap(modelFlagITDAO);
		// 2. Accessory Parts mapped by catkey.
		SuppPartITDAO suppPartITDAO = new SuppPartITDAO(auxiliarySourceSubDir, auxiliarySource);
		// Accessory rows grouped per catalogue key; a key with no entry gives null in the loop
		// below.
		HashMap<String, ArrayList<SuppPartTo>> suppPartMap = suppPartITDAO.getSuppPartMap(suppPartITDAO);
		// 3. Accessory Parts Catalogues.
		SuppPartCatalogueITDAO suppPartCatalogueITDAO = new SuppPartCatalogueITDAO(auxiliarySourceSubDir, auxiliarySource);
		// A single transfer object is reused for every catalogue row read in the loop.
		SuppPartCatalogueTO suppPartCatalogueTo = new SuppPartCatalogueTO();
		// 4. PDF Link Map mapped by Part Number.
		PDFLinkITDAO pdfLinkITDAO = new PDFLinkITDAO(auxiliarySourceSubDir, auxiliarySource);
		// Keyed by part number. addSectionPartsSmartRecord joins a part's list into its PDF link
		// field.
		HashMap<String, ArrayList<String>> pdfLinkMap = pdfLinkITDAO.getPdfLinkMap();
		// 5. Notes Map mapped by Part Number.
		NotesITDAO notesITDAO = new NotesITDAO(auxiliarySourceSubDir, auxiliarySource);
		// Keyed by part number. addSectionPartsSmartRecord copies a part's note into its record.
		HashMap<String, String> notesMap = notesITDAO.getNotesMap();
		/**
		 * Accessory Parts Loop Begins (Per Distinct CatKey).
		 */
		while (suppPartCatalogueITDAO.next()) {
			// Reset before each read so that no value from the previous catalogue row is left in
			// the reused object.
			suppPartCatalogueTo.reset();
			// Each catalogue row gives one catalogue key, and each key is handled in one iteration
			// of this loop.
			String catKey = suppPartCatalogueITDAO.readNextRecord(suppPartCatalogueTo).getCatKey();
			// Null when the key is missing from catKeyMap. That null is then used for the Jouhou
			// and Kig lookups and stored on every record.
			String catalogueCode = catKeyMap.get(catKey);
			// Retrieve Corresponding Model Flag List
			ArrayList<String> modelFlagList = modelFlagMap.get(catKey);
			// Retrieve Corresponding Jouhou List
			HashSet<JouhouDataRecord> modelCodeList = TmcBuilderRetrievalUtils.retrieveJouhou(builderContext, catalogueCode, null);
			// Generate BitPosMap
			HashMap<String, Integer> bitPosMap = BuilderUtils.createBitPosLiteMap(modelCodeList);
			// Retrieve Corresponding KigList
			HashSet<KigDataRecord> kigList = TmcBuilderRetrievalUtils.retrieveKig(catalogueCode);
			// Retrieve Corresponding Supplementary Parts List
			ArrayList<SuppPartTo> suppPartList = suppPartMap.get(catKey);
			// Generate Model Flag Interpretation Map
			HashMap<String, String> modelFlagInterpretationMap = BuilderUtils.createModelFlagInterpretationMap(
					"NDF", 
					modelFlagList, 
					modelCodeList, 
					kigList, bitPosMap, 
					null, 
					null, 
					null);
			// suppPartList is taken straight from the map, so it is null for a catalogue whose
			// supp_part rows are all outside group 9; such a catalogue has no accessory parts.
			if (suppPartList != null)
				buildAccessoryPartsByCatalogue(auxiliarySource, auxiliarySourceSubDir, catalogueCode, catKey, bitPosMap, modelFlagInterpretationMap, suppPartList, pdfLinkMap, notesMap, distinctPartsSet, pwDistinctPartsTarget);
		}// END While loop for Accessory Parts.
		// Closes the catalogue reader once every catalogue row has been read.
		suppPartCatalogueITDAO.close();
		suppPartCatalogueITDAO = null;
	}// End buildAccessoryPartsDocuments Method.
	
	/**
	 * Builds Accessories (SUPP_PART) Records By Catalogue.
	 */
	private void buildAccessoryPartsByCatalogue(File auxiliarySource, 
			String auxiliarySourceSubDir, 
			String catalogueCode, 
			String catKey, 
			HashMap<String, Integer> bitPosMap,
			HashMap<String, String> modelFlagInterpretation,
			ArrayList<SuppPartTo> suppPartList, 
			HashMap<String, ArrayList<String>> pdfLinkMap, 
			HashMap<String, String> notesMap, 
			HashSet<String> distinctPartsSet, 
			PrintWriter pwDistinctPartsTarget) throws Exception{
		// Produces one record per accessory row, in list order; all rows of the catalogue share
		// the same catalogue code and interpretation map.
		for (SuppPartTo suppPartRecord : suppPartList) {
			addSectionPartsSmartRecord(suppPartRecord, catalogueCode, modelFlagInterpretation, pdfLinkMap, notesMap, distinctPartsSet, pwDistinctPartsTarget);
		}// END for Loop.
	}

	/**
	 * Builds one part-type-A record from an accessory row, adds it to the base builder, then
	 * passes its part number to the distinct-parts handler.
	 */
	private void addSectionPartsSmartRecord(SuppPartTo to, 
			String catalogueCode, 
			HashMap<String, String> modelFlagInterpretation, 
			HashMap<String, ArrayList<String>> pdfLinkMap,
			HashMap<String, String> notesMap, 
			HashSet<String> distinctPartsSet, 
			PrintWriter pwDistinctPartsTarget) throws Exception {

		SectionPartsSmartRecord smartRecord = new SectionPartsSmartRecord();
		smartRecord.setFigNo(to.getGroupNo());
		smartRecord.setSequenceNo(to.getSectionNo());
		// The illustration number is the group number followed by the result of
		// convertSectionNoToChar for the section number.
		smartRecord.setIllustrationNo(to.getGroupNo() + Utility.convertSectionNoToChar(to.getSectionNo()));
		smartRecord.setPartNameCode(to.getKeyNo());
		smartRecord.setPartNumber(to.getPartNumber());
		// Part type A marks accessory records; cleanStorage deletes by this value.
		smartRecord.setPartType("A");
		smartRecord.setSequence(to.getSeqNo());
		smartRecord.setPartName(to.getPartName());
		try{
			// If this fails, only a warning is logged and the record is still added, keeping the
			// plain part name set above.
			Utility.setLanguageSpecificField(smartRecord, Language.English.getIsoCode(), to.getPartName());
		}catch (Exception e) {
			logger.warn("Error during encoding : " + to.getPartName() + ";" + e.getMessage());
		}
		smartRecord.setApplicableModelRemark(to.getRemarks());
		smartRecord.setModelFlag(to.getModelFlag());
		smartRecord.setQuantity(to.getQty1());
		smartRecord.setColourNumber(to.getColorNumber1());
		smartRecord.setMarket(to.getMarket());
		smartRecord.setCatalogueCode(catalogueCode);
		// Both application-period dates go through getSixCharDate before they are stored.
		smartRecord.setApplicationPeriodFrom(Utility.getSixCharDate(to.getPartFrom()));
		smartRecord.setApplicationPeriodTo(Utility.getSixCharDate(to.getPartTo()));
		
		//If PDFLinkMap contains key of supplementary part number then set to section record.
		if (pdfLinkMap.containsKey(to.getPartNumber())) {
			// When a part number has several PDF links, they are joined into one comma-separated
			// value.
			smartRecord.setPdfLink(Utils.concatArrayValuesToString(pdfLinkMap.get(to.getPartNumber()), ","));
		}
		//If notesMap contains key of supplementary part number then set to section record
		if (notesMap.containsKey(to.getPartNumber())) {
			// The note is passed through Utils.notNull before it is stored.
			smartRecord.setPartNote(Utils.notNull(notesMap.get(to.getPartNumber())));
		}
		//Set Interpretation Link based on ModelFlag.
		smartRecord.setInterpretationLink(modelFlagInterpretation.get(to.getModelFlag()));
		// ***********Sort Key******************************
		String sortKey = Utility.generateSortKey(smartRecord);
		// The sort key is generated from the record itself, so it must be computed after every
		// other field has been set.
		smartRecord.setSortKey(sortKey);
		// Add the document to Main Uploader for further processing 
		super.addRecord(smartRecord);
		
		// This runs after addRecord, once for each record, including records whose part number
		// repeats.
		BuilderUtils.appendToFileAndSet(distinctPartsSet, 
				pwDistinctPartsTarget, 
				smartRecord.getPartNumber());
	}
	
	/**
	 * Builds ODF Records.
	 */
	private void buildNonRegionSpecificDocuments(Map<String, String> catKeyMap,
			File auxiliarySource,
			String auxiliarySourceSubDir,
			HashSet<String> distinctPartsSet, 
			PrintWriter pwDistinctPartsTarget) throws Exception{
		//Retrieve Auxiliary Information.
		// Method call retrieves Map of ModelFlag for CatKey List.
		ModelFlagITDAO modelFlagITDAO = new ModelFlagITDAO(auxiliarySourceSubDir, auxiliarySource, ODF_TABLE_NAME);
		// Model flags read from the part table, listed per catalogue key, for the ODF
		// interpretation maps.
		HashMap<String, ArrayList<String>> modelFlagMap = modelFlagITDAO.getModelFlagMap(modelFlagITDAO);
		// Method call retrieves Map of ModelCode for CatKey List.
		ModelCodeITDAO modelCodeITDAO = new ModelCodeITDAO(auxiliarySourceSubDir, auxiliarySource);
		// Model codes per catalogue key; a key with no entry falls back to an empty list below.
		HashMap<String, ArrayList<ModelCodeTO>> modelCodeMap = modelCodeITDAO.getModelCodeMap(modelCodeITDAO);
		// Method call retrieves Map of CatAbbreviation for CatKey List.
		CatAbbrevITDAO catAbbrevITDAO = new CatAbbrevITDAO(auxiliarySourceSubDir, auxiliarySource);
		// Catalogue abbreviations per catalogue key; a key with no entry falls back to an empty
		// list below.
		HashMap<String, ArrayList<CatAbbrevTO>> catAbbrevMap = catAbbrevITDAO.getCatAbbrevMap(catAbbrevITDAO);
		// Mapping of ODF_Parts with CatKey
		PartITDAO partITDAO = new PartITDAO(auxiliarySourceSubDir, auxiliarySource);
		// ODF parts grouped per catalogue key; a key with no entry gives null and yields no
		// records.
		HashMap<String, ArrayList<PartTO>> partMap = partITDAO.getPartMap(partITDAO);
		// Mapping of Catalogues with CatKey
		CatITDAO catITDAO = new CatITDAO(auxiliarySourceSubDir, auxiliarySource);
		// A single CatTO is reused for every row, and it is reset before each read.
		CatTO catTo = new CatTO();

		// ******************** Loop Through CatKeys Key Values (Starts)
		while (catITDAO.next()) {
			catTo.reset();
			String catKey = catITDAO.readNextRecord(catTo).getCatKey();
			String catalogueCode = catKeyMap.get(catKey);
			// Empty by default. For catalogue key 682 no map is built, so every part in that
			// catalogue gets a null interpretation link.
			HashMap<String, String> modelFlagInterpretationMap = new HashMap<>();
			ArrayList<PartTO> partList = partMap.get(catKey);
			// Only catalogue key 682 skips the interpretation map, together with the per-catalogue
			// bit-position map read from the auxiliary source.
			if (!catKey.equals("682")) {
				// START Generate the BitPosMap for
				// ModelFlagInterpretation Map
				HashMap<String, Integer> bitPosMapODF = BuilderUtils.createBitPosMapODF(auxiliarySource, auxiliarySourceSubDir, catKey);
				// ***********ModelFlandInterpretation Map Begins******************
				ArrayList<String> modelFlagList = modelFlagMap.get(catKey);
				// Defaults to an empty list so the interpretation builder never receives null
				// model codes for a key that has none.
				ArrayList<ModelCodeTO> modelCodeList = new ArrayList<>();
				if (modelCodeMap.containsKey(catKey)) {
					modelCodeList = modelCodeMap.get(catKey);
				}
				// Defaults to an empty list for the same reason when the catalogue has no
				// abbreviations.
				ArrayList<CatAbbrevTO> catAbbrevList = new ArrayList<>();
				if (catAbbrevMap.containsKey(catKey)) {
					catAbbrevList = catAbbrevMap.get(catKey);
				}
				// The ODF variant receives model codes, abbreviations and the ODF bit positions,
				// and null in place of the Jouhou, Kig and bit-position inputs that the NDF call
				// uses.
				modelFlagInterpretationMap = BuilderUtils.createModelFlagInterpretationMap("ODF", modelFlagList, null, null, null, modelCodeList, catAbbrevList, bitPosMapODF);
				// ***********ModelFlandInterpretation Map ends******************
			}
			// A catalogue with no ODF parts produces no records.
			if (partList != null) {
				buildNonRegionSpecificFromDatabaseByCatalogue(catalogueCode, auxiliarySource, auxiliarySourceSubDir, catKey, modelFlagInterpretationMap, partList, distinctPartsSet, pwDistinctPartsTarget);
			}
			
		} // End of Catkey list
		// Release hold on the catitdao object.
		catITDAO.close();
	}


	/**
	 * Builds one part-type-B record per ODF part, adds each to the base builder, and passes its
	 * part number to the distinct-parts handler.
	 */
	private void buildNonRegionSpecificFromDatabaseByCatalogue(String catalogueCode,
			File auxiliarySource,
			String auxiliarySourceSubDir,
			String catKey,
			HashMap<String, String> modelFlagInterpretation,
			ArrayList<PartTO> partList,
			HashSet<String> distinctPartsSet,
			PrintWriter pwDistinctPartsTarget) throws Exception {

		for (PartTO partRecord : partList) {
			SectionPartsSmartRecord smartRecord = new SectionPartsSmartRecord();
			smartRecord.setFigNo(partRecord.getGroupNo());
			smartRecord.setSequenceNo(partRecord.getSectionNo());
			// The illustration number is built the same way as for accessory records: group number
			// followed by the converted section number.
			smartRecord.setIllustrationNo(partRecord.getGroupNo() + Utility.convertSectionNoToChar(partRecord.getSectionNo()));
			smartRecord.setPartNameCode(partRecord.getKeyNo());
			smartRecord.setPartNumber(partRecord.getPartNo());
			// Part type B marks ODF records; cleanStorage deletes by this value.
			smartRecord.setPartType("B");
			smartRecord.setSequence(partRecord.getSeqNo());
			smartRecord.setPartName(partRecord.getPartDesc());
			try{
				// As in the accessory pass, a failure here only logs a warning and the record is
				// still added.
				Utility.setLanguageSpecificField(smartRecord, Language.English.getIsoCode(), partRecord.getPartDesc());
			}catch (Exception e) {
				logger.warn("Error during encoding : " + partRecord.getPartDesc() + ";" + e.getMessage());
			}
			smartRecord.setApplicableModelRemark(partRecord.getRemarks());
			smartRecord.setModelFlag(partRecord.getModelFlag());
			smartRecord.setQuantity(partRecord.getQty1());
			smartRecord.setColourNumber(partRecord.getColorNumber1());
			smartRecord.setMarket(partRecord.getMarket());
			smartRecord.setCatalogueCode(catalogueCode);
			smartRecord.setApplicationPeriodFrom(Utility.getSixCharDate(partRecord.getPartFrom()));
			smartRecord.setApplicationPeriodTo(Utility.getSixCharDate(partRecord.getPartTo()));
			// ODF records get no PDF link or part note. Only the interpretation link is looked up,
			// by model flag, and it is null when the flag has no entry.
			smartRecord.setInterpretationLink(modelFlagInterpretation.get(partRecord.getModelFlag()));

			// Set last, because generateSortKey reads the fields that have already been filled in.
			String sortKey = Utility.generateSortKey(smartRecord);
			smartRecord.setSortKey(sortKey);

			// Add the document to the smart document list.
			super.addRecord(smartRecord);
			
			// Runs once for each ODF record, after that record has been added.
			BuilderUtils.appendToFileAndSet(distinctPartsSet, 
					pwDistinctPartsTarget, 
					smartRecord.getPartNumber());
		}
	}

	
	@Override
	protected void cleanStorage() throws Exception{
		StringBuilder query = new StringBuilder();
		// Gives (meta_documenttype:PS AND (PartTypeCode:B OR PartTypeCode:A )), so only this
		// builder's two part types are removed and other PS documents stay.
		query.append("(meta_documenttype:")
			.append(TmcSmartDocumentType.PS.name())
			.append(" AND")
			.append(" (")
			.append("PartTypeCode")
			.append(":")
			.append("B")
			.append(" OR ")
			.append("PartTypeCode")
			.append(":")
			.append("A")
			.append(" )")
			.append(") ");
		// The delete is sent with a null second argument.
		super.sendDeleteQuery(query.toString(), null);
	}
	
	protected void retrieveSmartstoreDocument() throws Exception{
		// This method always throws, so any caller fails at runtime.
		throw new RuntimeException("LocalSectionPartsSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
	}
}
