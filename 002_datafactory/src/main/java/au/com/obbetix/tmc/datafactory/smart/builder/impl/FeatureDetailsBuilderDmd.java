/*
 * Builds DMD-region feature details (FL) records for the smart store from three inputs: colour and
 * trim code descriptions read from the DMD auxiliary data, catalogue abbreviation (CATABBREV)
 * records, and model code bit positions for each catalogue. buildDocuments first loads the cat-key
 * to catalogue-code mapping and uses it to key both description maps by catalogue code, then hands
 * the maps to buildDocumentsForDMDRegion. For each DMD catalogue, that method emits one record per
 * bit-position characteristic, then one record per colour code and per trim code for every
 * CATABBREV entry of that catalogue. Every record goes to the inherited addRecord, and
 * cleanStorage removes all DMD FL documents before a full build.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.DoubleKeyMap;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.tmc.datafactory.data.impl.CatAbbrevDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.CatDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.ModelCodeDataRecord;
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
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * DMD feature details builder class. This class builds feature details record for DMD source data.
 *
 */
public class FeatureDetailsBuilderDmd extends TmcSmartstoreBuilder implements ICatalogueCodeUpdateListener{

    private static final Logger LOG              = Logger.getLogger(FeatureDetailsBuilderDmd.class);
    /**
     * Name of the auxiliary data source in the configuration that holds the DMD body and trim code
     * files.
     */
    private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";

    /**
     * Registers this builder under the FL document type; doPost is passed to the parent unchanged.
     */
    public FeatureDetailsBuilderDmd(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName,TmcSmartDocumentType.FL.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
		// Lists the same three source types as getMonitoredSourceTypes, as name strings rather
		// than enum values.
		return new String[]{TmcSourceType.CAT.name(), TmcSourceType.CATABBREV.name(), TmcSourceType.MODELCODE.name()};
	}

    @Override
    protected String getVersionDocumentType() {
        return TmcSmartDocumentType.FL.name();
    }

    @Override
	public TmcSourceType[] getMonitoredSourceTypes() {
    	
    	return new TmcSourceType[]{TmcSourceType.CAT, 
    							   TmcSourceType.CATABBREV, 
    							   TmcSourceType.MODELCODE};
	}
    
    /**
     * Main method to build DMD Part feature details records.
     * Reads the body (colour) and trim code descriptions from the DMD auxiliary data,
     * then cycles through the DMD catalogues to build the records.
     */
    @Override
    protected void buildDocuments() throws Exception {

    	/*
    	 * Prepare CAT_KEY to CATALOGUE_CODE Mapping...
    	 */
    	
    	CatDAO catDAO = new CatDAO();
    	// Built first because the body and trim code rows carry only a cat key, and both loops
    	// below translate it to the catalogue code that buildDocumentsForDMDRegion later looks up
    	// by.
    	Map<String,String> catKeyMap = catDAO.getCatKeyMapping(super.conf);
    	
        File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf,DMD_DATA_AUX_SOURCE_NAME);
        String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf,DMD_DATA_AUX_SOURCE_NAME);

        /*
         * Cycle through Body Code records...
         */
        
        BodyCodeITDAO bodyCodeITDAO = new BodyCodeITDAO(auxiliarySourceSubDir,auxiliarySource);
        // One transfer object is reused for every row; readNextRecord is handed it and its return
        // value replaces it.
        BodyCodeTO colorCodeDesc = new BodyCodeTO();
        DoubleKeyMap<String, String, String> colorDescMap = new DoubleKeyMap<String, String, String>();

        while (bodyCodeITDAO.next()) {
            colorCodeDesc = bodyCodeITDAO.readNextRecord(colorCodeDesc);
            String catKey = colorCodeDesc.getCatKey();
            String catId = catKeyMap.get(catKey);
            String code = colorCodeDesc.getBodyCode();
            String description = colorCodeDesc.getDescription();
            // Keyed first by catalogue code, then by body code, so that buildDocumentsForDMDRegion
            // can fetch all colours of a catalogue at once.
            colorDescMap.put(catId, code, description);
        }
    	
        /*
         * Cycle through Trim Code records...
         */
        
        TrimCodeITDAO trimCodeITDAO = new TrimCodeITDAO(auxiliarySourceSubDir,auxiliarySource);
        TrimCodeTO trimCodeDesc = new TrimCodeTO();
        DoubleKeyMap<String, String, String> trimDescMap = new DoubleKeyMap<String, String, String>();

        while (trimCodeITDAO.next()) {
        	trimCodeDesc = trimCodeITDAO.readNextRecord(trimCodeDesc);
            String catKey = trimCodeDesc.getCatKey();
            String catId = catKeyMap.get(catKey);
            String trimCode = trimCodeDesc.getTrimCode();
            String description = trimCodeDesc.getDescription();
            // Same two-level layout as the colour map: catalogue code, then trim code, to
            // description.
            trimDescMap.put(catId, trimCode, description);
        }

        
        /*
         * Cycle through catalogues to build records....
         */
        buildDocumentsForDMDRegion(colorDescMap, trimDescMap);
    }

    /**
     * Method to build feature details records for all DMD region catalogues.
     *
     * @param colorDescMap
     * @param trimDescMap
     * @throws Exception
     */
    private void buildDocumentsForDMDRegion(DoubleKeyMap<String, String, String> colorDescMap, DoubleKeyMap<String, String, String> trimDescMap) throws Exception {

    	/*
    	 * Retrieve catalogues...
    	 */
    	
        List<CatDataRecord> catRecs = TmcBuilderRetrievalUtils.retrieveCatRecords(builderContext, Region.DMD);
        
        // The raw nested maps are taken so that a single get on the catalogue code returns all of
        // that catalogue's codes.
        HashMap<String, HashMap<String, String>> colorMap = colorDescMap.getMap();
        HashMap<String, HashMap<String, String>> trimMap = trimDescMap.getMap();
        
        /*
         * Cycle through Cataloges...
         */
        
        if (catRecs != null) {
            // Each catalogue is handled on its own: its model codes and CATABBREV rows are fetched
            // by its cat key, while the colour and trim maps are looked up by its catalogue code.
            for (CatDataRecord catRec : catRecs) {
            	
            	String catalogueCode = catRec.getCatId();

            	/*
            	 * Retrieve Model Codes...
            	 */
            	
                List<ModelCodeDataRecord> modelCodeRecs = TmcBuilderRetrievalUtils.retrieveModelCodes(builderContext, Region.DMD, catRec.getCatKey());
                
                /*
                 * Build bit position map for catalogue
                 */
                
                HashMap<String, ArrayList<String>> bitPosMap = BuilderUtils.createBitPosLiteMapForModelCodes(modelCodeRecs);
                
                /*
                 * Retrieve CATABBREV, build map....
                 */
                
                List<CatAbbrevDataRecord> retrieveCatAbb = TmcBuilderRetrievalUtils.retrieveCatAbb(Region.DMD, catRec.getCatKey());
                HashMap<String, CatAbbrevDataRecord> catAbbrevMap = BuilderUtils.createCatAbbrevMap(retrieveCatAbb);
                
                // Bit-position records are emitted first, then colour records, then trim records
                // for the same catalogue.
                buildFeatureDetailsByCatAbbrev(Region.DMD, catalogueCode, catAbbrevMap, bitPosMap);
                
                HashMap<String, String> colorsForCatalogue = colorMap.get(catalogueCode);
                // A catalogue with no colour rows in the auxiliary data gets no colour records;
                // the same holds for trims below.
                if (colorsForCatalogue!=null){
                	for (String colorCode : colorsForCatalogue.keySet()){
                		// Colour records use group number C and group name COLOR; trims use T and
                		// TRIM.
                		buildFeatureDetailsByCatAbbrevMap(Region.DMD, catalogueCode, catAbbrevMap, colorCode, colorsForCatalogue.get(colorCode), "C", "COLOR");
                	}
                }
                
                HashMap<String, String> trimsForCatalogue = trimMap.get(catalogueCode);
                if (trimsForCatalogue!=null){
                	for (String trimCode : trimsForCatalogue.keySet()){
                		buildFeatureDetailsByCatAbbrevMap(Region.DMD, catalogueCode, catAbbrevMap, trimCode, trimsForCatalogue.get(trimCode), "T", "TRIM");
                	}
                }
            }
        }
    }
    
    /**
     * Emits one record for the given colour or trim code per entry of catAbbrebMap, each carrying
     * that entry's language. The entry's own description and column are not used, so an empty map
     * yields no record at all for the code. A null meaning is stored as an empty string.
     */
    private void buildFeatureDetailsByCatAbbrevMap(Region region, String catalogueCode, HashMap<String, CatAbbrevDataRecord> catAbbrebMap, String code, String characteristicCodeMeaning, String characteristicGroupNo, String characteristicGroupName) throws Exception{
    	
    	for (Map.Entry<String, CatAbbrevDataRecord> entry : catAbbrebMap.entrySet()){
    		CatAbbrevDataRecord catAbbrevRec = entry.getValue();    
    		FeatureDetailsSmartRecord smartRecord = new FeatureDetailsSmartRecord();
            smartRecord.setCatalogueCode(catalogueCode);
            
            smartRecord.setCharacteristicCode(code);
            if (characteristicCodeMeaning == null){
            	characteristicCodeMeaning = "";
            }
            smartRecord.setCharacteristicCodeMeaning(characteristicCodeMeaning);
            smartRecord.setCharacteristicGroupNo(characteristicGroupNo);
            smartRecord.setCharacteristicGroupName(characteristicGroupName);
            
            smartRecord.setSourceRegion(region.name());
            smartRecord.setLanguageCode(catAbbrevRec.getLanguage());
            
            super.addRecord(smartRecord);
    	}
    	
    	
    	
    }
                 
    /* build FeatureDetailsSmartRecord list based on the available CATABBS and BITPOS_LITE table for the same catalog.
     * BITPOS_LITE is parsed first and parsed character codes for a given model code are looked up for DESC in Catabbrev.
     * Some model codes are missing from catabbr , hence the DESC is left as blank .
     * */
    
    private void buildFeatureDetailsByCatAbbrev(Region region, String catalogueCode, HashMap<String, CatAbbrevDataRecord> catAbbrevMap, HashMap<String, ArrayList<String>> bitPosMap ) throws Exception {
    	
    	// Each key of bitPosMap is expected in the form code|column, for example EN1|2, which
    	// gives characteristic code EN1 and column 2; a key without a pipe makes splits[1] throw.
    	for (Map.Entry<String, ArrayList<String>> entry : bitPosMap.entrySet()){
    		String characteristicCodeKey = entry.getKey();
    		String[] splits = characteristicCodeKey.split("\\|");
    		String characteristicCode = splits[0];
    		String columnNumber = splits[1];
    		
    		ArrayList<String> bitPosVals = entry.getValue();
    		
    		// Joins the positions collected for this key, so [12, 40] becomes 12|40.
    		String bitPosValue = prepareBitPosValue(bitPosVals);
    		
    		FeatureDetailsSmartRecord smartRecord = new FeatureDetailsSmartRecord();
            smartRecord.setCatalogueCode(catalogueCode);
            smartRecord.setCharacteristicCode(characteristicCode);
            smartRecord.setSourceRegion(region.name());
            smartRecord.setBitPos(bitPosValue);
            
            // The description, language and group number come from CATABBREV only when the
            // characteristic code is found there; otherwise those fields stay unset and the record
            // is still added.
            CatAbbrevDataRecord catAR = catAbbrevMap.get(characteristicCode);
    		if(catAR!=null){
    		    smartRecord.setCharacteristicCodeMeaning(catAR.getDescription());	
    		    smartRecord.setLanguageCode(catAR.getLanguage());	
    		    smartRecord.setCharacteristicGroupNo(catAR.getColNo());	
    		}
    		else {
    			System.out.println("whoops... CATABBREV not found for :"+characteristicCode);
    		}
            
            /*
    		 * Set the group name from the column number.
    		 */
    		
            columnNumber = (columnNumber==null?"":columnNumber.trim());
            // An empty or missing column leaves the group name unset; a non-numeric one makes
            // parseInt throw NumberFormatException, which ends the build.
            if (!columnNumber.equals("")){
            	String charGrpName = null;
            	int colNo = Integer.parseInt(columnNumber);
	            // Columns 1 and 2 both map to Engine by falling through, and column 3 gives Body
	            // Style. Any column outside 1 to 6 leaves charGrpName null, and that null is then
	            // stored.
	            switch (colNo){
	    		case 1 : 
	    		case 2 : charGrpName = "Engine";
	    				 break;
	    				 
	    		case 3 : charGrpName = "Body Style"; 
	    				 break;
	    				 
	    		case 4 : charGrpName = "Series"; 
	    				 break;
	    				 
	    		case 5 : charGrpName = "Transmission"; 
	    				 break;
	    				 
	    		case 6 : charGrpName = "Shift"; 
	    				 break;
	    		}
            
	            smartRecord.setCharacteristicGroupName(charGrpName);
            }
            
	        super.addRecord(smartRecord);
    	}
    }
    
    /**
     * Returns the values joined by |, with no leading or trailing separator; a null or empty list
     * gives an empty string.
     */
    private String prepareBitPosValue(ArrayList<String> bitPosVals) {
    
    	StringBuffer bitPosBuff = new StringBuffer();
    	boolean notFirstRec = false;
    	if(bitPosVals!=null){
    		for (String bitPos : bitPosVals){
    			if (notFirstRec){
    				bitPosBuff.append("|");
    			}
    			bitPosBuff.append(bitPos);
    			notFirstRec = true;
    		}
    	}
    	
		return bitPosBuff.toString();
	}

    
    /**
     * method to delete all DMD region feature detail records prior to a full build.
     * @throws Exception
     */
    @Override
    protected void cleanStorage() throws Exception{
    	
    	ArrayList<String> deleteQueries = new ArrayList<String>();
    	
    	StringBuilder query = new StringBuilder();
    	// Produces (meta_documenttype:FL AND meta_sourceregion:DMD) using the string form of
    	// Region.DMD, so only DMD-region feature details are removed.
    	query.append("(meta_documenttype:").append("FL")
        .append(" AND meta_sourceregion:").append(Region.DMD)
        .append(") ");
    	deleteQueries.add(query.toString());
    	
    	if (LOG.isInfoEnabled()) {
        	LOG.info("FL DMD "+query);
        }
    	 
        // A copy of the list is sent, so clearing the local list afterwards does not change what
        // was passed on.
        super.sendDeleteQueries(new ArrayList<String>(deleteQueries));
        deleteQueries.clear(); 
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        
    	throw new RuntimeException("FeatureDetailsBuilderDmd.retrieveSmartstoreDocument:Not implemented yet.");
    }
    

}
