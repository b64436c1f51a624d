/*
 * Reads 400-character US VIN lines into UsaVINDataRecord objects and fills a missing katashiki
 * code from a model-number conversion map. The map is loaded from the DMD auxiliary source on the
 * first parse call and reused afterwards; enableTestMode skips that load. setRepositoryType,
 * called before parsing, decides whether valid records are also gathered as trim and colour
 * auxiliary data. That data goes into a set shared through the process monitor's data exchanger.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.smart.dao.ModelNumberConvertITDAO;
import au.com.obbetix.tmc.datafactory.dao.auxdata.ModelNumberConvertTO;
import au.com.obbetix.tmc.datafactory.data.auxiliary.TrimAndColourAuxDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.UsaVINDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcDataExchanger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * <p>
 * Retrieves data Grouped under the "Trim Code & Colour Code" identifier. This <strong>Auxiliary Data</strong> is acquired from the files of the following format:
 * 
 * @see au.com.obbetix.datafactory.common.Utils#getRegexUsaVin()
 * 
 */
public class UsaVINTextFixedRecordParser extends TextFixedRecordParser {

	private static final Logger LOG = Logger.getLogger(UsaVINTextFixedRecordParser.class);

	private static final int MAX_RECORD_LENGTH = 400;

	/**
	 * The sentinel as it appears in the 16-character katashiki field; it is handled the same as a
	 * blank field.
	 */
	private static final String KATASHIKI_NOT_FOUND = "KATASHIKI NOT FO";

	private static final String DMD_DATA_AUX_SOURCE_NAME = "DMD";

	/**
	 * Set only by setRepositoryType, so records are collected only after that has been called with
	 * INFOSTORE.
	 */
	private boolean doTrimAndColourCodeMode;
	private Set<TrimAndColourAuxDataRecord> trimAndColourRecords;
	/**
	 * Stays true until the map loads; a failed load throws before it is cleared, so the next line
	 * tries again.
	 */
	private boolean connectDB = true;
	/**
	 * Keyed by model number and model year joined with "|", mapping to candidate conversions;
	 * stays null when loading is skipped.
	 */
	private HashMap<String, ArrayList<ModelNumberConvertTO>> mncMap = null;

	public UsaVINTextFixedRecordParser(final MetaData metaData, final String parentDirectory,
			final SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	/**
	 * @see au.com.obbetix.datafactory.parser.TextFixedRecordParser#parseTextFixedRecord(java.lang.String, int)
	 */
	@Override
	public BaseAbstractDataRecord parseTextFixedRecord(final String line, final int recordLength) throws RecordParseException {
		// load the model number conversion map from the DMD auxiliary source once
		if (connectDB) {
		Configuration conf = super.getStorageBuilder().getDataConfiguration();
		try{
			String dmdAuxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(conf, DMD_DATA_AUX_SOURCE_NAME);
			File dmdAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(conf, DMD_DATA_AUX_SOURCE_NAME);
			ModelNumberConvertITDAO modelNumberConvertDao = new ModelNumberConvertITDAO(dmdAuxiliarySourceSubDir,dmdAuxiliarySource);
			this.mncMap = modelNumberConvertDao.getMNCMap(modelNumberConvertDao);
			modelNumberConvertDao.close();
		} catch (Exception e) {
			// Any failure while reading the DMD source becomes a RecordParseException carrying
			// only its message.
			throw new RecordParseException(e.getLocalizedMessage());
		}
		connectDB = false;
		}
		UsaVINDataRecord record = new UsaVINDataRecord(super.metaData);

		// Lines of any other length are logged and return null, so nothing is gathered as trim and
		// colour data for them either.
		if (recordLength == MAX_RECORD_LENGTH) {

			record.setModelYear(parseString(line, 0, 4));
			record.setVin(parseString(line, 4, 17));
			record.setModelNumber(parseString(line, 21, 4));
			String strExteriorColor = parseString(line, 25, 4);
			// Keeps the last three characters of the four-character colour field, e.g. "0218"
			// becomes "218"; shorter values leave the colour unset.
			if(strExteriorColor != null && strExteriorColor.length()>=3){			
				record.setExteriorColor(StringUtils.right(strExteriorColor, 3));
			}
			record.setInteriorColor(parseString(line, 29, 4));

			record.setAccessory(parseString(line, 33, 300));
			record.setExportFlag(parseString(line, 333, 1));
			
			String katashikiCode = StringUtils.trimToEmpty(parseString(line, 334, 16));				
			
			// A trimmed empty field and the not-found sentinel both become null, so the map lookup
			// below runs.
			if(katashikiCode.equals(KATASHIKI_NOT_FOUND) || katashikiCode.isEmpty()){
				katashikiCode = null;
			}
			
			if(katashikiCode == null){
				// For example, model number "1234" and year "2015" look up the key "1234|2015".
				String keyMap = record.getModelNumber() +"|"+ record.getModelYear(); 
				if(mncMap != null){
					ArrayList<ModelNumberConvertTO> mncList = mncMap.get(keyMap);
					if(mncList != null){
						for(ModelNumberConvertTO mncRecord: mncList){	
							String modelCode = StringUtils.trimToEmpty(mncRecord.getModelCode());
							String vds = StringUtils.trimToEmpty(mncRecord.getVDS());
							String vinVds = "";
							// The candidate's VDS is compared with the VIN characters starting at
							// index 3, as many as the VDS has; an empty VDS gives "" and so
							// matches every VIN.
							if(!vds.isEmpty()){
								vinVds = record.getVin().substring(3,vds.length()+3);
							}	
							// The loop does not stop at a match, so the last matching candidate
							// with a non-empty model code wins; with no match the code stays null.
							if(!modelCode.isEmpty() && (vds.equals(vinVds))){
								katashikiCode = modelCode;
							}
						}
					}
				}	
				 
			}
			
			record.setKatashikiCode(katashikiCode);
			record.setJapanModelCode(parseString(line, 350, 5));
			record.setAddOrChangeFlag(parseString(line, 355, 1));
			record.setVinReverse(Utils.reverse(record.getVin()));

			record.setId(super.generateId());

		} else {
			LOG.error("Wrong length: " + recordLength + ": Record is skipped -> " + line);
			record = null;
		}

		if (this.doTrimAndColourCodeMode && (record != null)) {
			TrimAndColourAuxDataRecord trimAndColourRecord = new TrimAndColourAuxDataRecord(record);
			// Only records that TrimAndColourAuxDataRecord reports as valid join the shared set,
			// and equal records are kept once.
			if (trimAndColourRecord.isValid()) {
				this.trimAndColourRecords.add(trimAndColourRecord);
			}
		}

		return record;
	}
	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void setRepositoryType(final RepositoryType repositoryType) {

		super.setRepositoryType(repositoryType);
		// Trim and colour collection is switched on only for the INFOSTORE repository type.
		this.doTrimAndColourCodeMode = RepositoryType.INFOSTORE.equals(super.repositoryType);
		if (this.doTrimAndColourCodeMode) {
			TmcDataExchanger dataExchanger = (TmcDataExchanger) super.sourceProcessMonitor.getDataExchangeObject();

			Set<TrimAndColourAuxDataRecord> trimAndColourSet = Set.class
					.cast(dataExchanger.getTrimAndColourCodeRecords());

			// The first parser to arrive creates the set and stores it on the exchanger, so later
			// parsers in the same process add to that same set.
			if (trimAndColourSet == null) {
				trimAndColourSet = new HashSet<TrimAndColourAuxDataRecord>();
				dataExchanger.setTrimAndColourCodeRecords(Set.class.cast(trimAndColourSet));
			}
			this.trimAndColourRecords = trimAndColourSet;
		} else {
			this.trimAndColourRecords = null;
		}
		super.repositoryType = repositoryType;
	}
	
	/**
	 * Turns off the DMD load, leaving the map null, so katashiki codes are never filled in from
	 * it.
	 */
	public void enableTestMode(){
		this.connectDB = false;
	}
	
	
}
