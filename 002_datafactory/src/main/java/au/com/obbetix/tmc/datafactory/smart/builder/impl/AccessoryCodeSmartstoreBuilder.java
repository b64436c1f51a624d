/*
 * Builds AC smart documents from two readers over the DMDData auxiliary source, one for TMS
 * accessory codes and one for non-TMS codes. Each reader's rows become smart records held in a map
 * keyed by pipe-joined fields, five for TMS and three for non-TMS; non-TMS catalogue codes come
 * from the cat key mapping. mergeAccessoryCodeRecords then copies the description of a matching
 * non-TMS record onto each TMS record. It adds the merged records, the remaining TMS records and
 * the remaining non-TMS records to the store. cleanStorage deletes the existing AC documents.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.AccessoryCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.AccessoryCodeTmsITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.CatDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.AccessoryCodeTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.AccessoryCodeTmsTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.AccessoryCodeSmartRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AccessoryCodeSmartstoreBuilder extends TmcSmartstoreBuilder {

	private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";
	private static final String DEFAULT_DMD_REGION = "DMD";
	private static final String LANGUAGE_DEFAULT_VALUE = "EN";

	public AccessoryCodeSmartstoreBuilder(TmcBuilderContext context,
		String configFileName, boolean doPost) throws Exception {

		super(context, configFileName, TmcSmartDocumentType.AC.name(), doPost);
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		return new String[] { TmcSourceType.SHAMEI.name() };
	}

	@Override
	protected String getVersionDocumentType() {
		return TmcSmartDocumentType.AC.name();
	}

	@Override
	protected void buildDocuments() throws Exception {
		// The TMS map is keyed by five fields and the non-TMS map by three; the merged map
		// receives the TMS records that found a description.
		Map<String, AccessoryCodeSmartRecord> accCodeTmsRecordsMap = new HashMap<String, AccessoryCodeSmartRecord>();
		Map<String, AccessoryCodeSmartRecord> accCodeNonTmsRecordsMap = new HashMap<String, AccessoryCodeSmartRecord>();
		Map<String, AccessoryCodeSmartRecord> accCodeRecordsMapMerged = new HashMap<String, AccessoryCodeSmartRecord>();

		CatDAO catDAO = new CatDAO();
		// Turns a non-TMS row's cat key into a catalogue code, so both sources can be matched on
		// catalogue code.
		Map<String, String> catKeyMap = catDAO.getCatKeyMapping(super.conf);
		List<String> keyList = new ArrayList<String>();
		File auxiliarySource = DataSourcePropertiesReader
			.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
		String auxiliarySourceSubDir = DataSourcePropertiesReader
			.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);

		// TMS accessory codes
		AccessoryCodeTmsITDAO daoTms = new AccessoryCodeTmsITDAO(
			auxiliarySourceSubDir, auxiliarySource);

		// One transfer object is reused for every row and reset before each read. The add method
		// copies its values into a new smart record for each row.
		AccessoryCodeTmsTO toTms = new AccessoryCodeTmsTO();

		while (daoTms.next()) {
			toTms.reset();
			addAccCodeSmartRecordTmsToMap(daoTms.readNextRecord(toTms),
				accCodeTmsRecordsMap, keyList);

		}

		daoTms.close();

		// Non-TMS accessory codes
		AccessoryCodeITDAO daoNotTms = new AccessoryCodeITDAO(
			auxiliarySourceSubDir, auxiliarySource);

		AccessoryCodeTO toNotTms = new AccessoryCodeTO();

		while (daoNotTms.next()) {
			toNotTms.reset();
			addAccCodeSmartRecordNotTmsToMap(daoNotTms.readNextRecord(toNotTms),
				catKeyMap, accCodeNonTmsRecordsMap, keyList);
		}

		daoNotTms.close();

		// merges the data retrieved from both the maps

		mergeAccessoryCodeRecords(accCodeTmsRecordsMap,
			accCodeNonTmsRecordsMap, accCodeRecordsMapMerged);

	}

	private void addAccCodeSmartRecordTmsToMap(AccessoryCodeTmsTO toTms,
		Map<String, AccessoryCodeSmartRecord> accCodeTmsRecords,
		List<String> keyList) throws Exception {

		AccessoryCodeSmartRecord smartRecord = new AccessoryCodeSmartRecord();
		smartRecord.setCatalogueCode(toTms.getCatCode());
		smartRecord.setAccessoryCode(toTms.getAccessoryCode());
		smartRecord.setAccessoryName(toTms.getAccessoryName());
		smartRecord.setModelLine(toTms.getModelLine());
		smartRecord.setSequenceNo(toTms.getSeqNo());
		smartRecord.setSpecCode(toTms.getSpecCode());
		smartRecord.setAccessoryContent(toTms.getAccessoryContent());
		smartRecord.setPo(toTms.getPo());
		smartRecord.setExcept(toTms.getExcept());
		smartRecord.setOnlyFor(toTms.getOnlyFor());
		smartRecord.setLanguage(LANGUAGE_DEFAULT_VALUE);
		smartRecord.setSourceRegion(DEFAULT_DMD_REGION);
		smartRecord.setModelYear(toTms.getModelYear());

		StringBuilder key = new StringBuilder();
		// Key example: catalogue C1, accessory A9, model year 2015, sequence 01 and spec S give
		// C1|A9|2015|01|S. trimToEmpty turns null into an empty part and strips surrounding
		// spaces, and a later row with the same key replaces the earlier one.
		key.append(StringUtils.trimToEmpty(toTms.getCatCode())).append("|")
			.append(StringUtils.trimToEmpty(toTms.getAccessoryCode()))
			.append("|")
			.append(StringUtils.trimToEmpty(toTms.getModelYear()))
			.append("|")
			.append(StringUtils.trimToEmpty(toTms.getSeqNo()))
			.append("|")
			.append(StringUtils.trimToEmpty(toTms.getSpecCode()));

		accCodeTmsRecords.put(key.toString(), smartRecord);

	}

	private void addAccCodeSmartRecordNotTmsToMap(AccessoryCodeTO toNotTms,
		Map<String, String> catKeyMap,
		Map<String, AccessoryCodeSmartRecord> accCodeNonTmsRecords,
		List<String> keyList) throws Exception {

		// This is null when the cat key has no mapping, and the record is still stored under a key
		// built from it.
		String catalogueCode = catKeyMap.get(toNotTms.getCatKey());

		AccessoryCodeSmartRecord smartRecord = new AccessoryCodeSmartRecord();
		smartRecord.setCatalogueCode(catalogueCode);
		smartRecord.setAccessoryCode(toNotTms.getAccessoryCode());
		smartRecord.setDescription(toNotTms.getDescription());
		smartRecord.setLanguage(LANGUAGE_DEFAULT_VALUE);
		smartRecord.setSourceRegion(DEFAULT_DMD_REGION);
		smartRecord.setModelYear(toNotTms.getModelYear());

		StringBuilder key = new StringBuilder();
		// The three-part key catalogue|accessory|model year is the form the merge step rebuilds
		// from each TMS record, so only rows that agree on these three fields can match.
		key.append(Utils.notNull(catalogueCode)).append("|")
			.append(Utils.notNull(toNotTms.getAccessoryCode())).append("|")
			.append(Utils.notNull(toNotTms.getModelYear()));

		accCodeNonTmsRecords.put(key.toString(), smartRecord);

	}

	private void mergeAccessoryCodeRecords(
		Map<String, AccessoryCodeSmartRecord> accCodeTmsRecords,
		Map<String, AccessoryCodeSmartRecord> accCodeNonTmsRecordsMap,
		Map<String, AccessoryCodeSmartRecord> accCodeRecordsMapMerged)
		throws Exception {

		// Match Tms Keys and NOT Tms Keys for Description data
		// Keys Format: Catalog Code|Accessory Code|Model Year| (Seq No) |
		// (Spec
		// Code)
		List<String> tmsKeyList = new ArrayList<String>();
		List<String> nonTmsKeyList = new ArrayList<String>();
		for (String key : accCodeTmsRecords.keySet()) {
			AccessoryCodeSmartRecord tempRecordTms = accCodeTmsRecords
				.get(key);
			// tempKey is rebuilt from the stored record's untrimmed fields by plain concatenation,
			// where a null field becomes the text null. It finds a non-TMS record only when those
			// values equal that record's key parts exactly.
			String tempKey = tempRecordTms.getCatalogueCode() + "|"
				+ tempRecordTms.getAccessoryCode() + "|"
				+ tempRecordTms.getModelYear();

			// On a match, the description is copied onto the TMS record. The matched non-TMS entry
			// is removed after the loop, so it enriches every TMS record that meets it and is
			// not written on its own.
			if (accCodeNonTmsRecordsMap.containsKey(tempKey)) {
				String description = accCodeNonTmsRecordsMap.get(tempKey)
					.getDescription();

				tempRecordTms.setDescription(description);
				accCodeRecordsMapMerged.put(key, tempRecordTms);

				nonTmsKeyList.add(tempKey);
				tmsKeyList.add(key);
			} else {
				if (accCodeRecordsMapMerged.containsKey(tempKey)) {
					accCodeRecordsMapMerged.put(tempKey, tempRecordTms);
					accCodeRecordsMapMerged.remove(key);
				}
			}

		}

		// Keys are collected during the loop and removed only afterwards, because removing from a
		// HashMap while iterating its key set throws ConcurrentModificationException. Removing the
		// matched TMS keys stops those records from being added a second time below, since they
		// are already in the merged map.
		for (String key : tmsKeyList) {
			accCodeTmsRecords.remove(key);
		}
		for (String key : nonTmsKeyList) {
			accCodeNonTmsRecordsMap.remove(key);
		}

		// Records reach the store in this order: unmatched non-TMS rows, merged TMS rows, then TMS
		// rows without a description.
		for (String key : accCodeNonTmsRecordsMap.keySet()) {
			AccessoryCodeSmartRecord smartRecord = accCodeNonTmsRecordsMap
				.get(key);
			super.addRecord(smartRecord);

		}

		for (String key : accCodeRecordsMapMerged.keySet()) {
			AccessoryCodeSmartRecord smartRecord = accCodeRecordsMapMerged
				.get(key);
			super.addRecord(smartRecord);

		}

		for (String key : accCodeTmsRecords.keySet()) {
			AccessoryCodeSmartRecord smartRecord = accCodeTmsRecords
				.get(key);
			super.addRecord(smartRecord);

		}

	}

	@Override
	protected void cleanStorage() throws Exception {

		StringBuilder query = new StringBuilder();
		// Deletes this builder's AC documents.
		query.append("meta_documenttype:").append(TmcSmartDocumentType.AC.name());
		super.sendDeleteQuery(query.toString(), null);

	}

	protected void retrieveSmartstoreDocument() throws Exception {
		// Always throws, so no caller can retrieve documents through this builder.
		throw new RuntimeException(
			"AccessoryCodeSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");

	}
}
