/*
 * Builds the section-parts (PS) smartstore documents from the SHAMEI, BZI, HBK, HNB, ILLUSTTEXT
 * and KPT infostore sources, plus a set of auxiliary files. buildDocuments first caches
 * illustration text globally. For each catalogue code, buildCatalogue then joins KPT, Jouhou, HBK,
 * HNB and BZI data into part-type "N" records. While those records commit, the auxiliary maps are
 * loaded; after the commit, already stored section parts are retrieved again and rewritten as
 * substitute records of part types D, O, T, C, I, L and K. Every emitted part number goes into one
 * shared distinct-parts set and into one append-mode PrintWriter, which stays open across all
 * stages. cleanStorage removes the substitute types in one query and the "N" records per catalogue
 * in batches.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Language;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.monitor.event.EventListener;
import au.com.obbetix.datafactory.smart.builder.AbstractStringPoolContainer;
import au.com.obbetix.tmc.datafactory.data.impl.BziDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.HbkDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.HnbDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.JouhouDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.ShameiDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.ICatalogueCodeUpdateListener;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.DistinctPartsDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.DynaDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.KonradDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.LocalPDAOFacade;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.BatteriesTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.DynaTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.KonradTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.LocalPTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.OptifitTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionPartsSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.IllustTextLiteRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.KptExtraLiteRecord;
import au.com.obbetix.tmc.datafactory.smart.util.BatteriesFileUtility;
import au.com.obbetix.tmc.datafactory.smart.util.CabinFiltersFileUtility;
import au.com.obbetix.tmc.datafactory.smart.util.IridiumSparkPlugsFileUtility;
import au.com.obbetix.tmc.datafactory.smart.util.OptifitFileUtility;
import au.com.obbetix.tmc.datafactory.smart.util.Utility;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SectionPartsSmartstoreBuilder extends TmcSmartstoreBuilder implements ICatalogueCodeUpdateListener {
	private static final Logger logger = Logger.getLogger(SectionPartsSmartstoreBuilder.class);
	/**
	 * Passed both to the illustration-text retrieval and to the cache builder, so that both work
	 * against the same key.
	 */
	private static final String PART_NAME_CODE_KEY = "3";
	/**
	 * Each of these source names is looked up in the configuration through
	 * DataSourcePropertiesReader, to find an auxiliary file or sub-directory.
	 */
	private static final String DISTINCT_PARTS_SOURCE_NAME = "DISTINCT PARTS";
	private static final String LOCALP_TOYOTA_DATA_AUX_SOURCE_NAME = "LOCAL P TOYOTA";
	private static final String LOCALP_LEXUS_DATA_AUX_SOURCE_NAME = "LOCAL P LEXUS";
	private static final String OPTIFIT_DATA_AUX_SOURCE_NAME = "OPTIFIT";
	private static final String BATTERIES_DATA_AUX_SOURCE_NAME = "BATTERIES";
	private static final String DYNA_DATA_AUX_SOURCE_NAME = "DYNAPARTS";
	private static final String KONRAD_DATA_AUX_SOURCE_NAME = "KONRAD";
	private static final String CABIN_FILTERS_DATA_AUX_SOURCE_NAME = "CABINFILTERS";
	private static final String IRIDIUM_SPARK_PLUGS_DATA_AUX_SOURCE_NAME = "IRIDIUMSPARKPLUGS";
	/**
	 * Written as the applicable-model remark on cabin filter records; STANDARD_REMARKS is also
	 * reused for iridium spark plug records.
	 */
	private static final String STANDARD_REMARKS = "STANDARD (POLLEN)";
	private static final String ENHANCED_REMARKS = "ENHANCED (CARBON)";
	private static final String EURCOUNTRIES = "EURCOUNTRIES";
	private static final String USACOUNTRIES = "USACOUNTRIES";


	/**
	 * <p>CTOR</p>
	 *
	 * @param context
	 * @param configFileName
	 * @param doPost
	 * @throws Exception
	 */
	public SectionPartsSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
		// The PS document type name is handed to the parent builder and also returned by
		// getVersionDocumentType.
		super(context, configFileName, TmcSmartDocumentType.PS.name(), doPost);
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		// The same six source types are returned by getMonitoredSourceTypes; the two lists are
		// kept in step by hand.
		return new String[]{TmcSourceType.SHAMEI.name(), TmcSourceType.BZI.name(), TmcSourceType.HBK.name(),
			TmcSourceType.HNB.name(), TmcSourceType.ILLUSTTEXT.name(), TmcSourceType.KPT.name()
		};
	}

	@Override
	protected String getVersionDocumentType() {
		return TmcSmartDocumentType.PS.name();
	}

	@Override
	public TmcSourceType[] getMonitoredSourceTypes() {
		// Changes to any of these sources are what this builder reacts to; the list matches
		// getInfostoreSourceTypes.
		return new TmcSourceType[]{TmcSourceType.SHAMEI, TmcSourceType.BZI, TmcSourceType.HBK, TmcSourceType.HNB, TmcSourceType.ILLUSTTEXT, TmcSourceType.KPT};
	}

	/** {@inheritDoc} */
	@Override
	public void buildDocuments() throws Exception {
		/**
		 * NOTE:
		 * Here we build substantial caches which requires a lot of heap.  For convenience, caches use String pools internally to avoid duplication.
		 */

		// 1. Ill Text Parts

		AbstractStringPoolContainer<IllustTextLiteRecord> illustTextStringPool = new AbstractStringPoolContainer<IllustTextLiteRecord>() {
			// Called for each retrieved record; it swaps the text and illustration number for
			// pooled instances, so equal strings across thousands of records share one object.
			@Override
			public void internStrings(IllustTextLiteRecord dataRecord) {
				dataRecord.setText(super.internShared(dataRecord.getText()));
				dataRecord.setIllustrationNo(super.internShared(dataRecord.getIllustrationNo()));
			}
		};

		// Retrieves the illustration-text records keyed by PART_NAME_CODE_KEY, running each record
		// through the pool above as it loads.
		HashSet<IllustTextLiteRecord> illustTextRecords = TmcBuilderRetrievalUtils.retrieveIllustTextLight(super.builderContext, SectionPartsSmartstoreBuilder.PART_NAME_CODE_KEY, illustTextStringPool);
		// Going by how createIllustTextSubcacheForCatalogue reads it, the resulting map goes from
		// an illustration number to the set of text values linked to it.
		HashMap<String, HashSet<String>> illustTextGlobalCache = BuilderUtils.createIllustrationTextLiteCache(illustTextRecords, SectionPartsSmartstoreBuilder.PART_NAME_CODE_KEY);
		// The pool filled during the illustration-text load is reused as the read-only pool for
		// every per-catalogue retrieval in buildCatalogue.
		AbstractStringPoolContainer.Pool unmodifiablePool = illustTextStringPool.getSharedStringPool();

		// Add all Fixed Values to unmodifiable pool
		unmodifiablePool.put("1");
		// Fixed values and every Region name must go in before setUnmodifiable is called, since
		// later retrievals only read from this pool.
		unmodifiablePool.put("2");
		for (Region r : Region.values()) {
			unmodifiablePool.put(r.toString());
		}
		// From here on the pool is handed to KPT, HNB and BZI retrievals alongside their own
		// per-catalogue pools.
		unmodifiablePool.setUnmodifiable();


		// we don't need the records collection now; it has been transformed into illustTextGlobalCache
		illustTextRecords = null;
		// Dropping both references lets the raw records and their container be reclaimed before
		// the heavy per-catalogue caches are built.
		illustTextStringPool = null;


		// 2. Ensure Catalogue Codes
		String[] catalogueCodes = super.getCatalogueCodes();
		// An empty array is rejected here; the check only applies when getCatalogueCodes returned
		// a non-null array.
		if (catalogueCodes != null && catalogueCodes.length == 0) {
			throw new Exception("Catalogue Codes size can not be zero.");
		}


		// 3. Read StringSet

		File distinctPartsSource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DISTINCT_PARTS_SOURCE_NAME);
		// Loads the part numbers already listed in the distinct-parts file, so appendToFileAndSet
		// can consult and extend one in-memory set.
		DistinctPartsDAO distinctPartsDAO = new DistinctPartsDAO();
		HashSet<String> distinctPartsSet = distinctPartsDAO.getDistinctPartsSet(distinctPartsSource);

		File distinctPartsTarget = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DISTINCT_PARTS_SOURCE_NAME);
		// FileWriter is opened in append mode, so existing lines stay. This single writer is
		// shared by every build stage below and is closed only after the last one.
		PrintWriter pwDistinctPartsTarget = new PrintWriter(new FileWriter(distinctPartsTarget, true));


		// 4. Build Shamei Catalogues

		for (int i = 0; i < catalogueCodes.length; i++) {
			logger.debug("CatalogueCode:" + catalogueCodes[i]);
			// Catalogues are built one at a time; each call makes and drops its own caches, while
			// the global illustration cache and the read-only pool are shared.
			this.buildCatalogue(catalogueCodes[i], illustTextGlobalCache, unmodifiablePool, distinctPartsSet, pwDistinctPartsTarget);
		}

		// done with global cache
		illustTextGlobalCache = null;

		// 5. Commit Shamei Records

		final Semaphor semaphor = new Semaphor();
		// The commit runs asynchronously. The listener releases the semaphor on completion or
		// error, which is what step 7 waits on.
		super.mediateCommit(new EventListener() {
			public void fireCompleteEvent() {
				semaphor.release();
			}

			// Storing the message makes waitLockRelease throw an InterruptedException instead of
			// returning normally.
			public void fireErrorEvent(String errorMessage) {
				semaphor.release(errorMessage);
			}
		});


		// 6. Prepare Auxiliary Data Maps

		String konradAuxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, KONRAD_DATA_AUX_SOURCE_NAME);
		// Configuration lookups for the auxiliary sources: sub-directories for the DAO-backed
		// sources, and single files for all of them.
		String dynaAuxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, DYNA_DATA_AUX_SOURCE_NAME);
		String localPToyotaAuxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, LOCALP_TOYOTA_DATA_AUX_SOURCE_NAME);
		File localPToyotaAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, LOCALP_TOYOTA_DATA_AUX_SOURCE_NAME);
		String localPLexusAuxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, LOCALP_LEXUS_DATA_AUX_SOURCE_NAME);
		File localPLexusAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, LOCALP_LEXUS_DATA_AUX_SOURCE_NAME);
		File konradAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, KONRAD_DATA_AUX_SOURCE_NAME);
		File optifitAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, OPTIFIT_DATA_AUX_SOURCE_NAME);
		File batteriesAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, BATTERIES_DATA_AUX_SOURCE_NAME);
		File dynaAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DYNA_DATA_AUX_SOURCE_NAME);
		File cabinFiltersAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, CABIN_FILTERS_DATA_AUX_SOURCE_NAME);
		File iridiumSparkPlugsAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, IRIDIUM_SPARK_PLUGS_DATA_AUX_SOURCE_NAME);


		// Market strings stamped onto the rebuilt records: EUR for the auxiliary part types, USA
		// for the local-parts records.
		String eurCountries = DataSourcePropertiesReader.getLocalPartsMarket(super.conf, EURCOUNTRIES);
		String usaCountries = DataSourcePropertiesReader.getLocalPartsMarket(super.conf, USACOUNTRIES);

		// The auxiliary maps are prepared while the commit is still running, so file reading
		// overlaps with the commit wait.
		HashMap<String, Map<String, DynaTO>> dynaCatalogueMap = this.prepareDynaMaps(dynaAuxiliarySourceSubDir, dynaAuxiliarySource);
		HashMap<String, HashMap<String, OptifitTO>> optifitMap = this.prepareOptifitMaps(optifitAuxiliarySource);
		HashMap<String, HashMap<String, HashMap<String, BatteriesTO>>> batteriesMap = this.prepareBatteriesMaps(batteriesAuxiliarySource);
		// Cabin filter and iridium maps are created empty here and filled in place by the prepare
		// methods.
		HashMap<String, ArrayList<String>> cabinFiltersStandardMap = new HashMap<String, ArrayList<String>>();
		HashMap<String, ArrayList<String>> cabinFiltersEnhancedMap = new HashMap<String, ArrayList<String>>();
		this.prepareCabinFiltersMaps(cabinFiltersAuxiliarySource, cabinFiltersStandardMap, cabinFiltersEnhancedMap);
		HashMap<String, ArrayList<String>> iridiumSparkPlugsMap = new HashMap<String, ArrayList<String>>();
		this.prepareIridiumSparkPlugsMaps(iridiumSparkPlugsAuxiliarySource, iridiumSparkPlugsMap);
		HashMap<String, KonradTO> konradMap = this.prepareKonradMap(konradAuxiliarySourceSubDir, konradAuxiliarySource);


		// 7. Wait for the commit of the Shamei Records

		semaphor.waitLockRelease();

		// 8. Rebuild Parts (Dyna, Optifit, Batteries, Toyota Local Parts, Lexus Local Parts etc)

		super.doCancellationCheck();
		// These builders fetch stored section parts through retrieveSectionParts and rewrite them.
		// They therefore run only after the wait for the commit of the "N" records and after a
		// cancellation check.
		this.buildDynaRecords(dynaCatalogueMap, eurCountries, distinctPartsSet, pwDistinctPartsTarget);
		this.buildOptifit(eurCountries, distinctPartsSet, pwDistinctPartsTarget, optifitMap);
		this.buildBatteries(eurCountries, distinctPartsSet, pwDistinctPartsTarget, batteriesMap);
		this.buildCabinFilters(eurCountries, distinctPartsSet, pwDistinctPartsTarget, cabinFiltersStandardMap, cabinFiltersEnhancedMap);
		this.buildIridiumSparkPlugs(eurCountries, distinctPartsSet, pwDistinctPartsTarget, iridiumSparkPlugsMap);
		// Both local-parts stages use part type "L" and the USA market; the two differ in the DAO
		// variant and in which catalogues they accept.
		this.rebuildLocalPartsRecordsToyota("L", usaCountries, localPToyotaAuxiliarySourceSubDir, localPToyotaAuxiliarySource, distinctPartsSet, pwDistinctPartsTarget);
		this.rebuildLocalPartsRecordsLexus("L", usaCountries, localPLexusAuxiliarySourceSubDir, localPLexusAuxiliarySource, distinctPartsSet, pwDistinctPartsTarget);
		this.buildKonrad(eurCountries, distinctPartsSet, pwDistinctPartsTarget, konradMap);

		// Closed only after every stage has written its part numbers through the shared writer.
		pwDistinctPartsTarget.close();

	}



	/**
	 * Rewrites each retrieved section record whose part number is a key of the Konrad map as a "K"
	 * record. The original number moves into oemPartNumber, the Konrad part becomes the part
	 * number, and the description becomes the remark.
	 */
	private void buildKonrad(String market, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget, HashMap<String, KonradTO> konradMap) throws Exception {
		try {
			Set<String> partNumbers = konradMap.keySet();
			// Passes null as the catalogue code, whereas the batteries and Dyna builders retrieve
			// per catalogue.
			List<SectionPartsSmartRecord> records = TmcBuilderRetrievalUtils.retrieveSectionParts(partNumbers, null);
			for (SectionPartsSmartRecord sectionPartsSmartRecord : records) {
				// The lookup uses the retrieved part number, so it must happen before
				// setPartNumber replaces it below.
				KonradTO konradRecord = konradMap.get(sectionPartsSmartRecord.getPartNumber());
				// Joins the VIN flag and code flag with "|", each passed through Utils.notNull
				// first.
				String vinKeyCode = Utils.notNull(konradRecord.getRequiresVin()).concat("|").concat(Utils.notNull(konradRecord.getRequiresCode()));

				sectionPartsSmartRecord.setOemPartNumber(sectionPartsSmartRecord.getPartNumber());
				sectionPartsSmartRecord.setPartNumber(konradRecord.getKonradPart());
				sectionPartsSmartRecord.setPartType("K");
				sectionPartsSmartRecord.setMarket(market);
				sectionPartsSmartRecord.setApplicableModelRemark(konradRecord.getDescription());
				sectionPartsSmartRecord.setVinKeyCode(vinKeyCode);
				// The record id is cleared on every rewritten record before it is added again.
				sectionPartsSmartRecord.setRecordId(null);
				// The sort key is derived from the record's fields, so it is computed only after
				// all of them are set.
				String sortKey = Utility.generateSortKey(sectionPartsSmartRecord);
				sectionPartsSmartRecord.setSortKey(sortKey);
				super.addRecord(sectionPartsSmartRecord);
				BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, sectionPartsSmartRecord.getPartNumber());

			}
		} catch (Exception e) {
			logger.error("Failed to build the Konrad Section Records", e);
			// Unlike the other builders, this one wraps the failure in a new Exception with the
			// same message rather than rethrowing it.
			throw new Exception("Failed to build the Konrad Section Records", e);
		}
	}

	/**
	 * Each retrieved OE part maps to an inner map of Optifit entries; one "O" record is added per
	 * inner entry, with the same retrieved record updated and added each time.
	 */
	private void buildOptifit(String market, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget, HashMap<String, HashMap<String, OptifitTO>> optifitMap) throws Exception {
		try {
			Set<String> partNumbers = optifitMap.keySet();
			List<SectionPartsSmartRecord> records = TmcBuilderRetrievalUtils.retrieveSectionParts(partNumbers, null);
			for (SectionPartsSmartRecord sectionPartsSmartRecord : records) {
				HashMap<String, OptifitTO> innerMap = optifitMap.get(sectionPartsSmartRecord.getPartNumber());
				// The counter restarts for each retrieved record. Two inner entries give sequences
				// "1" and "2", in HashMap key order, which is not defined.
				Integer sequence = 0;
				for (String innerMapKey : innerMap.keySet()) {
					OptifitTO optifitRecord = innerMap.get(innerMapKey);
					sequence++;

					// The OE number here comes from the Optifit entry itself, not from the
					// retrieved record, so overwriting the part number below does not affect later
					// iterations.
					sectionPartsSmartRecord.setOemPartNumber(optifitRecord.getOePart());
					sectionPartsSmartRecord.setPartNumber(optifitRecord.getOptifitPart());
					sectionPartsSmartRecord.setPartType("O");
					sectionPartsSmartRecord.setMarket(market);
					sectionPartsSmartRecord.setPartName(optifitRecord.getDescription());
					// The remark is cleared, since an Optifit record carries its description as
					// the part name instead.
					sectionPartsSmartRecord.setApplicableModelRemark("");
					sectionPartsSmartRecord.setSequence(sequence.toString());
					sectionPartsSmartRecord.setRecordId(null);
					String sortKey = Utility.generateSortKey(sectionPartsSmartRecord);
					sectionPartsSmartRecord.setSortKey(sortKey);
					super.addRecord(sectionPartsSmartRecord);
					BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, sectionPartsSmartRecord.getPartNumber());
				}
			}
		} catch (Exception e) {
			logger.error("Failed to build the Optifit Section Records", e);
			throw e;
		}
	}


	/**
	 * The batteries map goes from catalogue code to OE part number to inner key to entry.
	 * Retrieval is done once per catalogue, with that catalogue code as the filter.
	 */
	private void buildBatteries(String market, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget, HashMap<String, HashMap<String, HashMap<String, BatteriesTO>>> batteriesMap) throws Exception {
		try {
			for (String catalogueCode : batteriesMap.keySet()) {
				Set<String> partNumbers = batteriesMap.get(catalogueCode).keySet();
				HashMap<String, HashMap<String, BatteriesTO>> oePartsMap = batteriesMap.get(catalogueCode);
				List<SectionPartsSmartRecord> records = TmcBuilderRetrievalUtils.retrieveSectionParts(partNumbers, catalogueCode);
				for (SectionPartsSmartRecord sectionPartsSmartRecord : records) {
					// Captured before the inner loop because setPartNumber overwrites the record's
					// part number on the first iteration; later iterations still need the OE
					// number.
					String oePartNumber = sectionPartsSmartRecord.getPartNumber();
					HashMap<String, BatteriesTO> innerMap = oePartsMap.get(oePartNumber);
					// Sequence numbering restarts per OE record and counts inner entries in
					// HashMap key order.
					Integer sequence = 0;
					for (String innerMapKey : innerMap.keySet()) {
						BatteriesTO batteriesRecord = innerMap.get(innerMapKey);
						sequence++;

						sectionPartsSmartRecord.setOemPartNumber(oePartNumber);
						sectionPartsSmartRecord.setPartNumber(batteriesRecord.getBatteriesPart());
						sectionPartsSmartRecord.setPartType("T");
						sectionPartsSmartRecord.setMarket(market);
						sectionPartsSmartRecord.setApplicableModelRemark(batteriesRecord.getDescription());
						sectionPartsSmartRecord.setSequence(sequence.toString());
						sectionPartsSmartRecord.setRecordId(null);
						String sortKey = Utility.generateSortKey(sectionPartsSmartRecord);
						sectionPartsSmartRecord.setSortKey(sortKey);
						super.addRecord(sectionPartsSmartRecord);
						BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, sectionPartsSmartRecord.getPartNumber());
					}
				}
			}

		} catch (Exception e) {
			logger.error("Failed to build the Optifit Section Records", e);
			throw e;
		}

	}

	/**
	 * The map goes from catalogue code to OE part number to a Dyna entry. Each retrieved record
	 * becomes a "D" record carrying the local part number, the description as the part name, and
	 * the remark.
	 */
	private void buildDynaRecords(Map<String, Map<String, DynaTO>> dynaRegionMap, String market, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget) throws Exception {
		try {
			for (Map.Entry<String, Map<String, DynaTO>> entry : dynaRegionMap.entrySet()) {
				String catalogueCode = entry.getKey();
				Map<String, DynaTO> dynaMap = entry.getValue();
				Set<String> partNumbers = dynaMap.keySet();
				List<SectionPartsSmartRecord> records = TmcBuilderRetrievalUtils.retrieveSectionParts(partNumbers, catalogueCode);
				for (SectionPartsSmartRecord sectionPartsSmartRecord : records) {
					// The entry is found by the retrieved part number, which must be read before
					// it is replaced at the setPartNumber call.
					DynaTO dynaRecord = dynaMap.get(sectionPartsSmartRecord.getPartNumber());
					final String newPartNumber = dynaRecord.getLocalPart();
					final String partName = dynaRecord.getDescription();
					final String partRemark = dynaRecord.getRemark();

					// The retrieved number is preserved as the OEM part number before it is
					// overwritten.
					sectionPartsSmartRecord.setOemPartNumber(sectionPartsSmartRecord.getPartNumber());
					sectionPartsSmartRecord.setPartNumber(newPartNumber);
					sectionPartsSmartRecord.setPartType("D");
					sectionPartsSmartRecord.setMarket(market);
					sectionPartsSmartRecord.setPartName(partName);
					sectionPartsSmartRecord.setApplicableModelRemark(partRemark);
					sectionPartsSmartRecord.setRecordId(null);
					String sortKey = Utility.generateSortKey(sectionPartsSmartRecord);
					sectionPartsSmartRecord.setSortKey(sortKey);
					super.addRecord(sectionPartsSmartRecord);
					BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, sectionPartsSmartRecord.getPartNumber());
				}
			}

		} catch (Exception e) {
			logger.error("Failed to build the Optifit Section Records", e);
			throw e;
		}
	}

	// Builds local part substitutions for catalogues without a Lexus code (Toyota catalogues).
	private void rebuildLocalPartsRecordsToyota(String partTypeCode, String market, String localPAuxiliarySourceSubDir, File localPAuxiliarySource, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget) throws Exception {
		// Catalogue code to Shamei record; it is used below to keep only catalogues whose Lexus
		// code is null or empty.
		Map<String, ShameiDataRecord> shameiMap = TmcBuilderRetrievalUtils.getShameiRecordMap(super.builderContext);
		LocalPDAOFacade dao = new LocalPDAOFacade(localPAuxiliarySourceSubDir, localPAuxiliarySource, "T");
		// Keyed by "oePartNumber|catalogueCode". For example, OE "A1" in catalogue "C9" gives
		// "A1|C9"; it gates records flagged "APP".
		HashMap<String, LocalPTO> appMap = dao.getAppMap();
		Set<String> oemPartNumbers = dao.getAllOePartNumbers();
		List<SectionPartsSmartRecord> records = TmcBuilderRetrievalUtils.retrieveSectionParts(oemPartNumbers, null);

		// Sort the List by Part Number in natural (alphabetical) order:
		Collections.sort(records, new Comparator<SectionPartsSmartRecord>() {
			public int compare(SectionPartsSmartRecord o1, SectionPartsSmartRecord o2) {
				String partNumber1 = o1.getPartNumber();
				String partNumber2 = o2.getPartNumber();

				partNumber1 = partNumber1 == null ? "" : partNumber1;
				partNumber2 = partNumber2 == null ? "" : partNumber2;

				return partNumber1.compareTo(partNumber2);

			}
		});

		// The empty start value forces a DAO lookup for the first record with a non-empty part
		// number.
		String previousOePartNumber = "";
		List<LocalPTO> localPTOs = Collections.<LocalPTO>emptyList();

		for (SectionPartsSmartRecord sectionPartsSmartRecord : records) {

			// Exclude any Shamei not in Toyota:
			if (shameiMap.get(sectionPartsSmartRecord.getCatalogueCode()).getLexusCode() != null && !shameiMap.get(sectionPartsSmartRecord.getCatalogueCode()).getLexusCode().equals("")) {
				continue;
			}

			String oePartNumber = sectionPartsSmartRecord.getPartNumber();

			if (!oePartNumber.equals(previousOePartNumber)) {
				localPTOs = dao.getRecordByOePartNumber(oePartNumber);
				previousOePartNumber = oePartNumber;
			}

			// The OE numbers came from this same DAO, so at least one local-parts entry is
			// expected for each; an empty result stops the whole build.
			if (localPTOs.size() < 1) {
				throw new IllegalStateException("According to logic in method, result size mustn't be less than 1");
			}

			// Only the first entry's notes and flag decide whether the original OE record is added
			// again with its note.
			LocalPTO localpTO = localPTOs.get(0);

			if (localpTO.getNotes() != null) {
				// An "APP"-flagged note is applied only if appMap holds this OE part for this
				// record's catalogue; unflagged notes always apply.
				if (localpTO.getFlag() != null && localpTO.getFlag().equals("APP")) {
					String key = localpTO.getOePartNumber() + '|' + sectionPartsSmartRecord.getCatalogueCode();
					if (appMap.containsKey(key)) {
						sectionPartsSmartRecord.setPartNote(localpTO.getNotes());
						String sortKey = Utility.generateSortKey(sectionPartsSmartRecord);
						sectionPartsSmartRecord.setSortKey(sortKey);
						super.addRecord(sectionPartsSmartRecord);
						BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, sectionPartsSmartRecord.getPartNumber());
					}
				} else {
					sectionPartsSmartRecord.setPartNote(localpTO.getNotes());
					String sortKey = Utility.generateSortKey(sectionPartsSmartRecord);
					sectionPartsSmartRecord.setSortKey(sortKey);
					super.addRecord(sectionPartsSmartRecord);
					BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, sectionPartsSmartRecord.getPartNumber());
				}
			}

			// Tracks the substitute numbers already built for this OE record, across the primary
			// and secondary numbers of all entries. Two entries both naming X as primary yield one
			// record.
			Set<String> numbersProcessed = new HashSet<String>();

			for (LocalPTO to : localPTOs) {
				if (to.getFlag() != null && to.getFlag().equals("APP")) {
					String key = to.getOePartNumber() + '|' + sectionPartsSmartRecord.getCatalogueCode();
					if (appMap.containsKey(key)) {
						// For "APP" entries the substitute number comes from the appMap entry,
						// while the description and notes come from the entry itself. Only a
						// primary substitute is built.
						LocalPTO appRecord = appMap.get(key);
						String primarySubstitution = appRecord.getPrimarySubstitution();
						if (primarySubstitution != null && !numbersProcessed.contains(primarySubstitution)) {
							numbersProcessed.add(primarySubstitution);
							// Each substitute works on a clone, so changes never touch the
							// original record, which may already have been added with its note.
							this.buildSubstitutionRecord(sectionPartsSmartRecord.clone(), primarySubstitution, to.getPrimaryDescription(), partTypeCode, market, to.getNotes(), oePartNumber, distinctPartsSet, pwDistinctPartsTarget);
						}
					}
				} else {
					String primarySubstitution = to.getPrimarySubstitution();
					if (primarySubstitution != null && !numbersProcessed.contains(primarySubstitution)) {
						numbersProcessed.add(primarySubstitution);
						this.buildSubstitutionRecord(sectionPartsSmartRecord.clone(), primarySubstitution, to.getPrimaryDescription(), partTypeCode, market, to.getNotes(), oePartNumber, distinctPartsSet, pwDistinctPartsTarget);
					}

					// Non-"APP" entries can contribute a secondary substitute too, deduplicated
					// against the same set.
					String secondarySubstitution = to.getSecondarySubstitution();
					if (secondarySubstitution != null && !numbersProcessed.contains(secondarySubstitution)) {
						numbersProcessed.add(secondarySubstitution);
						this.buildSubstitutionRecord(sectionPartsSmartRecord.clone(), secondarySubstitution, to.getSecondaryDescription(), partTypeCode, market, to.getNotes(), oePartNumber, distinctPartsSet, pwDistinctPartsTarget);
					}
				}

			}
		}
	}

	// Builds local part substitutions for catalogues with Lexus code "1".

	private void rebuildLocalPartsRecordsLexus(String partTypeCode, String market, String localPAuxiliarySourceSubDir, File localPAuxiliarySource, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget) throws Exception {
		// Same flow as the Toyota variant, but with the "L" DAO, no appMap gate, and only
		// catalogues whose Lexus code equals "1".
		Map<String, ShameiDataRecord> shameiMap = TmcBuilderRetrievalUtils.getShameiRecordMap(super.builderContext);
		LocalPDAOFacade dao = new LocalPDAOFacade(localPAuxiliarySourceSubDir, localPAuxiliarySource, "L");
		Set<String> oemPartNumbers = dao.getAllOePartNumbers();
		List<SectionPartsSmartRecord> records = TmcBuilderRetrievalUtils.retrieveSectionParts(oemPartNumbers, null);
		// Sort the List by Part Number in natural (alphabetical) order:
		Collections.sort(records, new Comparator<SectionPartsSmartRecord>() {
			public int compare(SectionPartsSmartRecord o1, SectionPartsSmartRecord o2) {
				String partNumber1 = o1.getPartNumber();
				String partNumber2 = o2.getPartNumber();

				partNumber1 = partNumber1 == null ? "" : partNumber1;
				partNumber2 = partNumber2 == null ? "" : partNumber2;

				return partNumber1.compareTo(partNumber2);

			}
		});

		// The sort above plus this cached pair means a DAO lookup happens only when the OE number
		// changes between consecutive records.
		String previousOePartNumber = "";
		List<LocalPTO> localPTOs = Collections.<LocalPTO>emptyList();

		for (SectionPartsSmartRecord sectionPartsSmartRecord : records) {
			// Exclude any Shamei not in Lexus:
			if (shameiMap.get(sectionPartsSmartRecord.getCatalogueCode()).getLexusCode() != null && shameiMap.get(sectionPartsSmartRecord.getCatalogueCode()).getLexusCode().equals("1")) {
				String oePartNumber = sectionPartsSmartRecord.getPartNumber();

				if (!oePartNumber.equals(previousOePartNumber)) {
					localPTOs = dao.getRecordByOePartNumber(oePartNumber);
					previousOePartNumber = oePartNumber;
				}

				if (localPTOs.size() < 1) {
					throw new IllegalStateException("According to logic in method, result size mustn't be less than 1");
				}

				LocalPTO localpTO = localPTOs.get(0);

				// Any non-null note on the first entry re-adds the OE record with that note; there
				// is no flag check here.
				if (localpTO.getNotes() != null) {
					sectionPartsSmartRecord.setPartNote(localpTO.getNotes());
					String sortKey = Utility.generateSortKey(sectionPartsSmartRecord);
					sectionPartsSmartRecord.setSortKey(sortKey);
					super.addRecord(sectionPartsSmartRecord);
					BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, sectionPartsSmartRecord.getPartNumber());
				}

				// Deduplicates primary and secondary substitute numbers for this one OE record
				// across all of its entries.
				Set<String> numbersProcessed = new HashSet<String>();

				for (LocalPTO to : localPTOs) {
					String primarySubstitution = to.getPrimarySubstitution();
					if (primarySubstitution != null && !numbersProcessed.contains(primarySubstitution)) {
						numbersProcessed.add(primarySubstitution);
						this.buildSubstitutionRecord(sectionPartsSmartRecord.clone(), primarySubstitution, to.getPrimaryDescription(), partTypeCode, market, to.getNotes(), oePartNumber, distinctPartsSet, pwDistinctPartsTarget);
					}

					String secondarySubstitution = to.getSecondarySubstitution();
					if (secondarySubstitution != null && !numbersProcessed.contains(secondarySubstitution)) {
						numbersProcessed.add(secondarySubstitution);
						this.buildSubstitutionRecord(sectionPartsSmartRecord.clone(), secondarySubstitution, to.getSecondaryDescription(), partTypeCode, market, to.getNotes(), oePartNumber, distinctPartsSet, pwDistinctPartsTarget);
					}
				}
			}

		}
	}


	/**
	 * Rewrites the given clone as a substitute record of partTypeCode, then adds it and records
	 * its part number. Its catalogue, figure and model fields stay those of the OE record it was
	 * cloned from.
	 */
	private void buildSubstitutionRecord(SectionPartsSmartRecord smartRecord, String partNumber, String partName, String partTypeCode, String market, String note, String oePartNumber, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget) throws Exception {
		smartRecord.setPartNumber(partNumber);
		smartRecord.setOemPartNumber(oePartNumber);
		smartRecord.setPartName(partName);
		try {
			// A failure to set the English language field is only logged as a warning; the record
			// is still added.
			Utility.setLanguageSpecificField(smartRecord, Language.English.getIsoCode(), partName);
		} catch (Exception e) {
			logger.warn("Error during encoding : " + partName + ";" + e.getMessage());
		}
		smartRecord.setPartType(partTypeCode);
		smartRecord.setMarket(market);
		// The source note text is not copied. A non-empty note becomes a fixed pointer to the OE
		// part's note, while null or "" clears the note.
		if (note == null || note.length() == 0) {
			smartRecord.setPartNote(null);
		} else {
			smartRecord.setPartNote("TMS Note: Please see OE part note");
		}

		smartRecord.setRecordId(null);
		String sortKey = Utility.generateSortKey(smartRecord);
		smartRecord.setSortKey(sortKey);
		super.addRecord(smartRecord);
		BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, smartRecord.getPartNumber());

	}


	/**
	 * <p>Builds Smartstore section parts for catalogue </p>
	 *
	 * @param catalogueCode
	 * @param illustTextGlobalCache Ill Text parts cache
	 * @param unmodifiablePool
	 * @param distinctPartsSet
	 * @param pwDistinctPartsTarget
	 * @throws Exception
	 */
	@SuppressWarnings({"unused"})
	private void buildCatalogue(String catalogueCode, HashMap<String, HashSet<String>> illustTextGlobalCache, AbstractStringPoolContainer.Pool unmodifiablePool, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget) throws Exception {
		// Counts the "N" records added for this catalogue; zero triggers the error log at the end.
		int recordsBuildNo = 0;

		HashMap<String, HashSet<KptExtraLiteRecord>> kptMap = null;
		HashMap<String, Integer> bitPosMap = null;
		int lengthModelBitASCII = 0;

		// A pool for this catalogue only; its strings are dropped together with it once the BZI
		// load is done. The global unmodifiable pool is passed alongside it.
		AbstractStringPoolContainer.Pool sharedPool = new AbstractStringPoolContainer.Pool();

		// 1. Setup KPT
		HashSet<KptExtraLiteRecord> kptList = TmcBuilderRetrievalUtils.retrieveKptLite(super.builderContext, catalogueCode, sharedPool, unmodifiablePool);
		// The KPT map feeds getInterpretationLinkKptLite, together with bitPosMap and
		// lengthModelBitASCII.
		kptMap = BuilderUtils.createKptLiteMap(kptList);
		// NOTE:
		// we don't need the records collection now; it has been transformed into kptMap
		kptList = null;

		// 2. Setup Jouhou
		String[] fieldsJouhou = {"ModelNoCode"};
		HashSet<JouhouDataRecord> jouhouList = TmcBuilderRetrievalUtils.retrieveJouhou(super.builderContext, catalogueCode, fieldsJouhou);
		// Only the ModelNoCode field of the Jouhou records is requested; the resulting
		// bit-position map sizes the model bit string.
		bitPosMap = BuilderUtils.createBitPosLiteMap(jouhouList);
		// NOTE:
		// we don't need the records collection now; it has been transformed into bitPosMap
		jouhouList = null;

		final int bitsPerByteMinusOne = 7, bitsPerByte = 8;
		// Ceiling division giving the bytes needed for one bit per bitPosMap entry: 13 entries
		// give (13+7)/8 = 2, 16 give 2, and 0 gives 0.
		lengthModelBitASCII = (bitPosMap.size() + bitsPerByteMinusOne) / bitsPerByte;



		// 3. Setup HBK
		HashSet<HbkDataRecord> hbkList = TmcBuilderRetrievalUtils.retrieveHbkLite(super.builderContext, catalogueCode, sharedPool);
		// Keyed by Long and read below with the HNB record's applicable part number models number.
		HashMap<Long, List<HbkDataRecord>> hbkMap = BuilderUtils.createHbkLiteMap(hbkList);
		// NOTE:
		// we don't need the records collection now; it has been transformed into hbkMap
		hbkList = null;

		// 4. Setup HNB
		HashSet<HnbDataRecord> hnbList = TmcBuilderRetrievalUtils.retrieveHnb(super.builderContext, catalogueCode, null, unmodifiablePool, sharedPool);
		// Two levels: model pattern number, then part name code, then the HNB records.
		HashMap<String, HashMap<String, List<HnbDataRecord>>> hnbMap = createHnbMap(hnbList);
		// NOTE:
		// we don't need the records collection now; it has been transformed into hnbMap
		hnbList = null;


		// 5. Setup BZI
		HashSet<BziDataRecord> bziList = TmcBuilderRetrievalUtils.retrieveBzi(super.builderContext, catalogueCode, null, unmodifiablePool, sharedPool);
		// Keyed by illustration number, as the lookup in the innermost loop shows.
		HashMap<String, List<BziDataRecord>> bziMap = BuilderUtils.createBziMap(bziList);

		// sharedPool is no longer needed
		sharedPool = null;

		// 6. Setup Ill Text Parts Cache specific to the catalogue
		HashMap<String, Set<String>> illustTextCache = createIllustTextSubcacheForCatalogue(illustTextGlobalCache, bziList);

		// done with Bzi
		bziList = null;



		// The interpretation link depends only on the model pattern, so it is computed once per
		// outer entry and shared by all of that entry's records.
		for (Map.Entry<String, HashMap<String, List<HnbDataRecord>>> entry : hnbMap.entrySet()) {
			String modelPaternNo = entry.getKey();
			HashMap<String, List<HnbDataRecord>> hnbMapL2 = entry.getValue();

			// Get Interpretation Link per KPT
			String interpretationLink = BuilderUtils.getInterpretationLinkKptLite(modelPaternNo, kptMap, bitPosMap, lengthModelBitASCII);

			for (Map.Entry<String, List<HnbDataRecord>> entryL2 : hnbMapL2.entrySet()) {
				String partNameCode = entryL2.getKey();
				List<HnbDataRecord> hnbDataRecords = entryL2.getValue();


				for (HnbDataRecord hnbDataRecord : hnbDataRecords) {

					// Process Hbk Data
					List<HbkDataRecord> hbkRecords = hbkMap.get(hnbDataRecord.getApplicablePartNumberModelsNo());
					// Element 0 holds the ";"-joined model codes and element 1 the remarks; both
					// are "" when there are no HBK records.
					String[] modelCodesAndRemark = this.createModelCodesAndRemark(hbkRecords, hnbDataRecord.getVehicleCode());
					String modelCodes = modelCodesAndRemark[0];
					String modelRemark = modelCodesAndRemark[1];


					// Verify Ill Text Parts
					Set<String> illustrationNumbers = illustTextCache.get(partNameCode);
					if (illustrationNumbers == null) {
						// no parts
						continue;
					}

					// Each illustration number linked to this part name code contributes one
					// record per BZI row under that illustration.
					for (String illustrationNo : illustrationNumbers) {
						List<BziDataRecord> bziRecords = bziMap.get(illustrationNo);
						if (bziRecords == null) {
							// no parts
							continue;
						}

						for (BziDataRecord bziDataRecord : bziRecords) {
							String partType = "N";                //default value
							// The part number comes from the HNB record; figure, illustration and
							// sequence numbers come from the BZI row.
							SectionPartsSmartRecord smartRecord = this.createSmartRecord(catalogueCode, interpretationLink, hnbDataRecord, bziDataRecord, modelCodes, modelRemark, hnbDataRecord.getPartNumber(), partType);

							// set the sort key before adding the record
							String sortKey = Utility.generateSortKey(smartRecord);
							smartRecord.setSortKey(sortKey);

							super.addRecord(smartRecord);
							BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, smartRecord.getPartNumber());
							recordsBuildNo++;
						}
					}

				}
			}

		}

		// An empty catalogue is logged with its cache sizes rather than thrown, so the remaining
		// catalogues are still built.
		if (recordsBuildNo == 0) {
			String message = "No any record has been processed for catalogue %1$s.  IllustTextCache size %2$d. HnbMap size %3$d. HbkMap size %4$d. ";
			Formatter f = new Formatter();
			logger.error(f.format(message, catalogueCode, illustTextCache.size(), hnbMap.size(), hbkMap.size()));
		}

	}

	/**
	 * <p>Returns array of two elements: modelCodes and remarks (obtained from HBK records collection)</p>
	 * @param hbkRecords
	 * @param vehicleCode
	 * @return
	 */
	private String[] createModelCodesAndRemark(List<HbkDataRecord> hbkRecords, String vehicleCode) {
		// Sorts the list in place (the list held in hbkMap), then walks it. Data code "1" goes to
		// model codes; "2", or "3" when vehicleCode is "zzzz", goes to remarks. The sets drop
		// repeats, so notes " A ", "B", "A" under code "1" give "A;B".
		HashSet<String> modelSet = new HashSet<String>();
		StringBuilder modelCodes = new StringBuilder();
		HashSet<String> remarkSet = new HashSet<String>();
		StringBuilder remarks = new StringBuilder();

		if (hbkRecords != null && hbkRecords.size() > 0) {

			// sort by data code, sequence number and model note before processing

			Collections.sort(hbkRecords, new Comparator<HbkDataRecord>() {
				public int compare(HbkDataRecord o1, HbkDataRecord o2) {
					// The order is data code, then sequence number, then model note, so the joined
					// strings come out in a stable order.
					int result = compare(o1.getDataCode(), o2.getDataCode());
					if (result == 0) {
						result = compare(o1.getSequenceNo(), o2.getSequenceNo());
					}
					if (result == 0) {
						result = compare(o1.getApplicableModelsNote(), o2.getApplicableModelsNote());
					}
					return result;
				}

				// Two nulls compare equal, and a null sorts after any text.
				private int compare(String s1, String s2) {
					// two nulls are equal; a null sorts after any text

					if (s1 == null && s2 == null) {
						return 0;
					}

					if (s1 == null) {
						return 1;
					}

					if (s2 == null) {
						return -1;
					}

					return s1.compareTo(s2);
				}

			});

			for (HbkDataRecord hbkDataRecord : hbkRecords) {
				// Trimming before the set check makes notes that differ only in surrounding spaces
				// count as duplicates.
				String modelNote = StringUtils.trimToEmpty(hbkDataRecord.getApplicableModelsNote());
				if ("1".equals(hbkDataRecord.getDataCode())) {
					if (modelSet.add(modelNote)) {
						modelCodes.append(modelNote).append(';');
					}
				} else if ("2".equals(hbkDataRecord.getDataCode()) || ("3".equals(hbkDataRecord.getDataCode()) && "zzzz".equals(vehicleCode))) {
					if (remarkSet.add(modelNote)) {
						remarks.append(modelNote).append(';');
					}
				}
			}

			// remove last ;
			if (modelCodes.length() > 0 && modelCodes.charAt(modelCodes.length() - 1) == ';') {
				modelCodes.deleteCharAt(modelCodes.length() - 1);
			}
			if (remarks.length() > 0 && remarks.charAt(remarks.length() - 1) == ';') {
				remarks.deleteCharAt(remarks.length() - 1);
			}

		}

		return new String[]{modelCodes.toString(), remarks.toString()};
	}

	/**
	 * Inverts the global cache for one catalogue: each BZI illustration number that has texts adds
	 * itself under every one of those texts. Illustration "I1" with texts {"P1","P2"} gives
	 * P1→{I1} and P2→{I1}. Illustrations absent from this catalogue's BZI never appear.
	 */
	private HashMap<String, Set<String>> createIllustTextSubcacheForCatalogue(HashMap<String, HashSet<String>> illustTextCache, HashSet<BziDataRecord> bziList) {
		HashMap<String, Set<String>> illustTextSubcache = new HashMap<String, Set<String>>();

		for (BziDataRecord bziDataRecord : bziList) {
			String illustrationNo = bziDataRecord.getIllustrationNo();
			HashSet<String> illustTexts = illustTextCache.get(illustrationNo);
			if (illustTexts == null) {
				continue;
			}
			for (String text : illustTexts) {
				Set<String> records = illustTextSubcache.get(text);
				if (records == null) {
					records = new HashSet<String>();
					illustTextSubcache.put(text, records);
				}
				records.add(illustrationNo);
			}
		}

		return illustTextSubcache;
	}

	private SectionPartsSmartRecord createSmartRecord(String catalogueCode, String interpretationLink, HnbDataRecord hnbRecord, BziDataRecord bziRecord, String modelCodes, String modelRemark, String partNumber, String partType) {
		// Builds a fresh record: position fields come from the BZI row, while part, period, model
		// and option fields come from the HNB record.
		SectionPartsSmartRecord smartRecord = new SectionPartsSmartRecord();

		smartRecord.setSourceRegion(hnbRecord.getMetaSourceRegion());
		smartRecord.setCatalogueCode(catalogueCode);
		smartRecord.setFigNo(bziRecord.getFigNo());
		smartRecord.setIllustrationNo(bziRecord.getIllustrationNo());
		smartRecord.setSequenceNo(bziRecord.getSequenceNo());
		smartRecord.setPartNameCode(hnbRecord.getPartNameCode());
		smartRecord.setPartNumber(partNumber);
		smartRecord.setQuantity(hnbRecord.getQuantity());
		smartRecord.setRevisionReferenceCodeFrom(hnbRecord.getRevisionReferenceCodeFrom());
		smartRecord.setRevisionReferenceCodeTo(hnbRecord.getRevisionReferenceCodeTo());
		smartRecord.setTrimNumber(hnbRecord.getTrimNumber());
		smartRecord.setVehicleCode(hnbRecord.getVehicleCode());
		smartRecord.setOptionPatternNo(hnbRecord.getOptionPatternNo());
		smartRecord.setModelPatternNo(hnbRecord.getModelPatternNo());
		smartRecord.setColourNumber(hnbRecord.getColourNumber());
		smartRecord.setEstablishCode(hnbRecord.getEstablishCode());
		smartRecord.setLessOptionCode(hnbRecord.getLessOptionCode());

		smartRecord.setApplicablePartNumberModelsNo(hnbRecord.getApplicablePartNumberModelsNo());
		smartRecord.setApplicableModelCodes(modelCodes);
		smartRecord.setApplicableModelRemark(modelRemark);

		smartRecord.setApplicationPeriodFrom(hnbRecord.getApplicationPeriodFrom());
		smartRecord.setApplicationPeriodTo(hnbRecord.getApplicationPeriodTo());
		// The link is computed per model pattern in buildCatalogue and passed in, not derived
		// here.
		smartRecord.setInterpretationLink(interpretationLink);
		smartRecord.setPartType(partType);

		return smartRecord;
	}

	/**
	 * Groups HNB records by model pattern number and then by part name code. List order follows
	 * the HashSet iteration, which is not defined.
	 */
	private HashMap<String, HashMap<String, List<HnbDataRecord>>> createHnbMap(HashSet<HnbDataRecord> hnbList) {
		HashMap<String, HashMap<String, List<HnbDataRecord>>> hnbMap = new HashMap<String, HashMap<String, List<HnbDataRecord>>>();

		for (HnbDataRecord hnbDataRecord : hnbList) {
			HashMap<String, List<HnbDataRecord>> valuesL1 = hnbMap.get(hnbDataRecord.getModelPatternNo());
			if (valuesL1 == null) {
				valuesL1 = new HashMap<String, List<HnbDataRecord>>();
				hnbMap.put(hnbDataRecord.getModelPatternNo(), valuesL1);
			}
			List<HnbDataRecord> valuesL2 = valuesL1.get(hnbDataRecord.getPartNameCode());
			if (valuesL2 == null) {
				valuesL2 = new ArrayList<HnbDataRecord>();
				valuesL1.put(hnbDataRecord.getPartNameCode(), valuesL2);
			}
			valuesL2.add(hnbDataRecord);
		}

		return hnbMap;
	}

	/**
	 * Builds cabin filters parts
	 *
	 * @throws Exception
	 */
	private void buildCabinFilters(String market, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget, HashMap<String, ArrayList<String>> cabinFiltersStandardMap, HashMap<String, ArrayList<String>> cabinFiltersEnhancedMap) throws Exception {
		try {

			Set<String> standardPartNumbers = cabinFiltersStandardMap.keySet();
			Set<String> enhancedPartNumbers = cabinFiltersEnhancedMap.keySet();
			HashSet<String> partNumbers = new HashSet<String>();
			partNumbers.addAll(standardPartNumbers);
			partNumbers.addAll(enhancedPartNumbers);

			List<SectionPartsSmartRecord> records = TmcBuilderRetrievalUtils.retrieveSectionParts(partNumbers, null);
			for (SectionPartsSmartRecord sectionPartsSmartRecord : records) {
				SectionPartsSmartRecord standardPartRecord = new SectionPartsSmartRecord();
				// All standard parts for this OE number are written through this one clone, which
				// is updated and added again for each list entry.
				standardPartRecord = sectionPartsSmartRecord.clone();
				String oemPartNumber = sectionPartsSmartRecord.getPartNumber();
				ArrayList<String> standardList = cabinFiltersStandardMap.get(oemPartNumber);
				// a part may have only standard or only enhanced filters
				if (standardList != null) {
					for (String standardPart : standardList) {

						standardPartRecord.setOemPartNumber(oemPartNumber);
						standardPartRecord.setPartNumber(standardPart);
						standardPartRecord.setPartType("C");
						standardPartRecord.setMarket(market);
						standardPartRecord.setApplicableModelRemark(STANDARD_REMARKS);
						standardPartRecord.setRecordId(null);
						String sortKey = Utility.generateSortKey(standardPartRecord);
						standardPartRecord.setSortKey(sortKey);
						super.addRecord(standardPartRecord);
						// The substitute number is passed directly; it equals the part number just
						// set on the record.
						BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, standardPart);
					}
				}

				SectionPartsSmartRecord enhancedPartRecord = new SectionPartsSmartRecord();
				// A separate clone keeps the enhanced records apart from the standard one built
				// above.
				enhancedPartRecord = sectionPartsSmartRecord.clone();
				ArrayList<String> enhancedList = cabinFiltersEnhancedMap.get(oemPartNumber);
				if (enhancedList != null) {
					for (String enhancedPart : enhancedList) {

						enhancedPartRecord.setOemPartNumber(oemPartNumber);
						enhancedPartRecord.setPartNumber(enhancedPart);
						enhancedPartRecord.setPartType("C");
						enhancedPartRecord.setMarket(market);
						enhancedPartRecord.setApplicableModelRemark(ENHANCED_REMARKS);
						enhancedPartRecord.setRecordId(null);
						String sortKey = Utility.generateSortKey(enhancedPartRecord);
						enhancedPartRecord.setSortKey(sortKey);
						super.addRecord(enhancedPartRecord);
						BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, enhancedPart);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Failed to build the Cabin Filters Section Records", e);
			throw e;
		}
	}

	/**
	 * Builds Iridium spark plugs parts
	 *
	 * @throws Exception
	 */
	private void buildIridiumSparkPlugs(String market, HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget, HashMap<String, ArrayList<String>> iridiumSparkPlugsMap) throws Exception {
		try {

			Set<String> iridiumPartNumbers = iridiumSparkPlugsMap.keySet();
			HashSet<String> partNumbers = new HashSet<String>();
			partNumbers.addAll(iridiumPartNumbers);

			List<SectionPartsSmartRecord> records = TmcBuilderRetrievalUtils.retrieveSectionParts(partNumbers, null);
			for (SectionPartsSmartRecord sectionPartsSmartRecord : records) {
				SectionPartsSmartRecord standardPartRecord = new SectionPartsSmartRecord();
				standardPartRecord = sectionPartsSmartRecord.clone();
				String oemPartNumber = sectionPartsSmartRecord.getPartNumber();
				// The retrieved part numbers come from this map's own keys, so each lookup here is
				// expected to find a list.
				ArrayList<String> iridiumList = iridiumSparkPlugsMap.get(oemPartNumber);
				for (String standardPart : iridiumList) {

					standardPartRecord.setOemPartNumber(oemPartNumber);
					standardPartRecord.setPartNumber(standardPart);
					standardPartRecord.setPartType("I");
					standardPartRecord.setMarket(market);
					standardPartRecord.setApplicableModelRemark(STANDARD_REMARKS);
					standardPartRecord.setRecordId(null);
					String sortKey = Utility.generateSortKey(standardPartRecord);
					standardPartRecord.setSortKey(sortKey);
					super.addRecord(standardPartRecord);
					BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, standardPart);
				}
			}
		} catch (Exception e) {
			logger.error("Failed to build the Cabin Filters Section Records", e);
			throw e;
		}
	}

	/**
	 * Builds catalogue code to OE part to Dyna entry, checking for cancellation before each
	 * catalogue. A later entry with the same OE part replaces an earlier one.
	 */
	private HashMap<String, Map<String, DynaTO>> prepareDynaMaps(String dynaAuxiliarySourceSubDir, File dynaAuxiliarySource) throws Exception {
		DynaDAO dynaDAO = new DynaDAO(dynaAuxiliarySourceSubDir, dynaAuxiliarySource);
		Set<String> dynaCatalogueSet = dynaDAO.getDistinctCatalogueCodes();
		HashMap<String, Map<String, DynaTO>> dynaCatalogueMap = new HashMap<String, Map<String, DynaTO>>();

		for (String catalogueCode : dynaCatalogueSet) {
			super.doCancellationCheck();
			Map<String, DynaTO> dynaMap = new HashMap<String, DynaTO>();
			List<DynaTO> tos = dynaDAO.getDynasForCatalogue(catalogueCode);
			for (DynaTO dynaTO : tos) {
				dynaMap.put(dynaTO.getOePart(), dynaTO);
			}
			dynaCatalogueMap.put(catalogueCode, dynaMap);
		}
		return dynaCatalogueMap;
	}

	private HashMap<String, HashMap<String, OptifitTO>> prepareOptifitMaps(File optifitAuxiliarySource) throws Exception {
		OptifitFileUtility optifitFileUtility = new OptifitFileUtility();
		// The map is built entirely by OptifitFileUtility from the file; its key is the OE part,
		// as buildOptifit reads it.
		return optifitFileUtility.getOptifitMap(optifitAuxiliarySource);
	}

	private HashMap<String, HashMap<String, HashMap<String, BatteriesTO>>> prepareBatteriesMaps(File batteriesAuxiliarySource) throws Exception {
		BatteriesFileUtility batteriesFileUtility = new BatteriesFileUtility();
		return batteriesFileUtility.getBatteriesMap(batteriesAuxiliarySource);
	}

	private void prepareCabinFiltersMaps(File cabinFiltersAuxiliarySource, HashMap<String, ArrayList<String>> cabinFiltersStandardMap, HashMap<String, ArrayList<String>> cabinFiltersEnhancedMap) throws Exception {
		CabinFiltersFileUtility cabinFiltersFileUtility = new CabinFiltersFileUtility();
		// Fills the two caller-supplied maps in place instead of returning them.
		cabinFiltersFileUtility.getCabinFiltersMaps(cabinFiltersAuxiliarySource, cabinFiltersStandardMap, cabinFiltersEnhancedMap);
	}

	private void prepareIridiumSparkPlugsMaps(File iridiumSparkPlugsAuxiliarySource, HashMap<String, ArrayList<String>> iridiumSparkPlugsMap) throws Exception {
		IridiumSparkPlugsFileUtility iridiumSparkPlugsFileUtility = new IridiumSparkPlugsFileUtility();
		// Fills the caller's map in place, with OE part number to iridium part numbers.
		iridiumSparkPlugsFileUtility.getIridiumSparkPlugsMaps(iridiumSparkPlugsAuxiliarySource, iridiumSparkPlugsMap);
	}

	private HashMap<String, KonradTO> prepareKonradMap(String konradAuxiliarySourceSubDir, File konradAuxiliarySource) throws Exception {
		KonradDAO konradDAO = new KonradDAO(konradAuxiliarySourceSubDir, konradAuxiliarySource);
		// The returned map goes from OE part number to its Konrad entry, as buildKonrad reads it.
		return konradDAO.getKonradMap();
	}

	/** {@inheritDoc} */
	@Override
	protected void cleanStorage() throws Exception {
		// The first query removes every PS record of the substitute types across all catalogues,
		// giving " (meta_documenttype:PS AND (PartTypeCode:L OR ... OR PartTypeCode:I ) ) ".
		StringBuilder delQuery = new StringBuilder();

		// delete the L, O, D, K, T, C and I part records
		delQuery.append(" (").append("meta_documenttype").append(':').append("PS")
			.append(" AND (").append("PartTypeCode").append(':').append("L").append(" OR ").append("PartTypeCode").append(':').append("O").append(" OR ").append("PartTypeCode").append(':').append("D").append(" OR ").append("PartTypeCode").append(':').append("K").append(" OR ").append("PartTypeCode").append(':').append("T")
			.append(" OR ").append("PartTypeCode").append(':').append("C").append(" OR ").append("PartTypeCode").append(':').append("I").append(" )")
			.append(" ) ");

		if (logger.isInfoEnabled()) {
			logger.info("PS " + delQuery.toString());
		}

		super.sendDeleteQuery(delQuery.toString(), null);


		// now delete the N records of each catalogue, in batches of 20
		String[] catalogueCodes = super.getCatalogueCodes();

		// The "N" records are deleted per catalogue and sent in groups of 20 queries.
		ArrayList<String> deleteQueries = new ArrayList<String>();
		for (int i = 0; i < catalogueCodes.length; i++) {
			StringBuilder query = new StringBuilder();

			query.append(" (").append("meta_documenttype").append(':').append("PS")
				.append(" AND ").append("CatalogueCode").append(':').append(catalogueCodes[i])
				.append(" AND ").append("PartTypeCode").append(':').append("N")
				.append(" ) ");
			deleteQueries.add(query.toString());

			// With 45 codes, groups go out after the 20th and 40th codes, and the last 5 go out
			// through the remainder check after the loop.
			if ((i + 1) % 20 == 0) {
				for (int j = 0; j < deleteQueries.size(); j++) {
					if (logger.isInfoEnabled()) {
						logger.info("PS N" + deleteQueries.get(j));
					}
				}
				// A copy is sent because the list is cleared and refilled right after; the final
				// send passes the list itself, since nothing touches it afterwards.
				super.sendDeleteQueries(new ArrayList<String>(deleteQueries));
				deleteQueries.clear();
			}
		}
		if (deleteQueries.size() > 0) {
			super.sendDeleteQueries(deleteQueries);
		}
	}

	/**
	 * A one-shot latch between the commit listener and buildDocuments. Once released it stays
	 * released, and an error message given at release turns the wait into an exception.
	 */
	class Semaphor {
		private boolean released = false;
		private String errorMessage;

		synchronized void release() {
			released = true;
			notifyAll();
		}

		synchronized void release(String errorMessage) {
			this.errorMessage = errorMessage;
			released = true;
			notifyAll();
		}

		/**
		 * The loop re-checks the flag after every wake-up, so only a real release ends the wait; a
		 * release made before the call returns at once.
		 */
		synchronized void waitLockRelease() throws InterruptedException {
			while (!released) {
				wait();
			}
			if (errorMessage != null) {
				throw new InterruptedException(errorMessage);
			}
		}
	}

	protected void retrieveSmartstoreDocument() throws Exception {
		// Throws a RuntimeException on every call.
		throw new RuntimeException("SectionPartsSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");

	}
}
