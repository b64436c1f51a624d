/*
 * Builds PS documents for hardware parts, which carry the part type "H", one per catalogue code.
 * buildDocuments loads four lookups once for the whole run: the distinct-parts set, an
 * illustration-text cache for part name code "4", supplementary descriptions from the DMDData aux
 * source, and a raw-file description map. Then, for each catalogue code, it groups that
 * catalogue's BZI records by key and passes them to buildHardwareParts. That method crosses each
 * BZI record with the part numbers cached for its illustration number and adds one record per
 * pair. One appending writer on the distinct-parts file is shared across every catalogue and
 * closed only after the last one. cleanStorage removes the earlier hardware documents per
 * catalogue in batches.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Language;
import au.com.obbetix.tmc.datafactory.data.impl.BziDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.ICatalogueCodeUpdateListener;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.DistinctPartsDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.SuppPartDescITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppPartDescTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionPartsSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.IllustTextLiteRecord;
import au.com.obbetix.tmc.datafactory.smart.util.FileUtility;
import au.com.obbetix.tmc.datafactory.smart.util.Utility;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class HardwarePartsSmartstoreBuilder extends TmcSmartstoreBuilder implements ICatalogueCodeUpdateListener
{
    private static final Logger logger = Logger.getLogger(HardwarePartsSmartstoreBuilder.class);
    private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";
    /**
     * Static, so it is shared by every instance in the JVM; it is incremented once per generated
     * record and is never reset here.
     */
    private static int counter = 0;
	/**
	 * Fallback description, and also the marker getPartNumberDescription compares against to tell
	 * whether the supplementary lookup found anything.
	 */
	private static String PART_NUMBER_DESCRIPTION = "*** Std. Part ***";
	private static final String DISTINCT_PARTS_SOURCE_NAME = "DISTINCT PARTS";

    public HardwarePartsSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception
    {
        super(context, configFileName, TmcSmartDocumentType.PS.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes()
    {
        return new String[] { TmcSourceType.SHAMEI.name(), TmcSourceType.BZI.name(), TmcSourceType.ILLUSTTEXT.name() };
    }

    @Override
    protected String getVersionDocumentType()
    {
        // Gives "PSHARD", which keeps the version tracking of this builder apart from other PS
        // builders.
        return TmcSmartDocumentType.PS.name() + "HARD";
    }

    @Override
    public TmcSourceType[] getMonitoredSourceTypes()
    {
        return new TmcSourceType[] { TmcSourceType.ILLUSTTEXT };
    }

    @Override
    protected void buildDocuments() throws Exception
    {
		//Read the Distinct Parts File from the Aux folder and fill up the Hashset
		File distinctPartsSource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DISTINCT_PARTS_SOURCE_NAME);
		DistinctPartsDAO distinctPartsDAO = new DistinctPartsDAO();
		// Part numbers already recorded; buildHardwareParts adds new ones through BuilderUtils,
		// together with the writer opened below.
		HashSet<String> distinctPartsSet = distinctPartsDAO.getDistinctPartsSet(distinctPartsSource);
	     
		//Get the distinct parts Target File
		File distinctPartsTarget = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DISTINCT_PARTS_SOURCE_NAME);
		// Opened with append set to true, so existing lines stay and new part numbers go on the
		// end; the writer is closed only at the end of this method.
		PrintWriter pwDistinctPartsTarget = new PrintWriter(new FileWriter(distinctPartsTarget, true));
		
        String[] catalogueCodes = super.getCatalogueCodes();

        // An empty array is rejected here, while null passes this check and the loop below then
        // skips it.
        if(catalogueCodes != null && catalogueCodes.length == 0)
        {
            throw new Exception( "Catalogue Codes size can not be zero.");
        }
        
        // The same key goes both to the retrieval and to the cache builder, so the cache holds
        // only part name code 4 text.
        final String partNameCodeKey = "4";

        // Retrieve all illustration text records with PartNameCode = 4
        HashSet<IllustTextLiteRecord> illustTextRecords = TmcBuilderRetrievalUtils.retrieveIllustTextLight(this.builderContext, partNameCodeKey, null);

        // This map will be cached for the whole process
        HashMap<String, HashSet<String>> illustTextGlobalCache = BuilderUtils.createIllustrationTextLiteCache(illustTextRecords, partNameCodeKey);

        // Drops the only reference to the raw records so they can be collected, since the cache
        // now holds what the loop needs.
        illustTextRecords = null;
        
        // This Part of the code retrieves the Default Description
        File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        SuppPartDescITDAO dao = new SuppPartDescITDAO(auxiliarySourceSubDir, auxiliarySource);
        SuppPartDescTO suppPart = new SuppPartDescTO();
        String partNumber;
        String partDescription;
        // Stores the Part number Description's so that on lookup they can directly be got from the Table
        HashMap<String, String> suppPartMap = new HashMap<>();

        
        // Now we store each part number along with it's description
        while(dao.next())
        {
            // The same suppPart object is passed back in on every read, so its part number and
            // description are copied into the map before the next call.
            suppPart = dao.readNextRecord(suppPart);

            partNumber = suppPart.getPartNo();
            partDescription = suppPart.getDesc();
            // When a part number repeats, the later record's description replaces the earlier one.
            suppPartMap.put(partNumber, partDescription);
        }
        
        // Defining Epc raw data variables
        String rawSubDirectory = DataSourcePropertiesReader.getRawSubDirectory(super.conf);
        String rawFileName = DataSourcePropertiesReader.getRawFileName(super.conf);
        
        // This map stores the key value pairs got from the raw text file
        HashMap<String, String> epcDataMap = new HashMap<>();
        
        // Create an object of the FileUtility class
        FileUtility utility = new FileUtility();
        // Read from the raw file and fill the epc map with key - value
        epcDataMap = utility.readRawFile(rawSubDirectory, rawFileName);
         
        //Fields to retrieve for BZI
        String[] fieldsBzi = {"FigNo", "SequenceNo", "IllustrationNo"};
        
        if(catalogueCodes != null && catalogueCodes.length > 0)
        {
            for(int i = 0; i < catalogueCodes.length; i++)
            {
                // retrieve all the BZI records for one catalogue Code
                HashSet<BziDataRecord> bziList = TmcBuilderRetrievalUtils.retrieveBzi(this.builderContext,catalogueCodes[i], fieldsBzi, null, null);
                //createBziMap
                HashMap<String, List<BziDataRecord>> bziMap = BuilderUtils.createBziMapIllustTextSeqNoKey(bziList);
                bziList = null;
                // All lookups are passed in again for each catalogue, so only the BZI map is
                // rebuilt per catalogue.
                this.buildHardwareParts(catalogueCodes[i], bziMap, illustTextGlobalCache, suppPartMap, epcDataMap, distinctPartsSet, pwDistinctPartsTarget);
            }
        }
        // Closing flushes the part numbers appended by every catalogue to the distinct-parts file.
        pwDistinctPartsTarget.close();
    }
    /*******************************************************
     * Call this method for each catalogue code
     * @param catalogueCode
     * @param bziMap
     * @param illustTextCache
     * @param suppPartMap 
     * @throws Exception 
     */
    private void buildHardwareParts(String catalogueCode, HashMap<String, List<BziDataRecord>> bziMap, 
    		HashMap<String, HashSet<String>> illustTextCache, HashMap<String, String> suppPartMap, HashMap<String, String> epcDataMap, HashSet<String> distinctPartsSet,
    		PrintWriter pwDistinctPartsTarget) throws Exception 
    {

        for(Map.Entry<String, List<BziDataRecord>> entry : bziMap.entrySet())
        {
            String key = entry.getKey();
            // A key with no ":", or one that starts with ":", leaves illustrationNo null, and the
            // cache lookup then uses null as the key.
            int index = key.indexOf(":");

            String illustrationNo = null;
            if(index > 0)
            {
                illustrationNo = key.substring(0, index);
            }

            List<BziDataRecord> dataRecord = entry.getValue();

            for(BziDataRecord bziDataRecord : dataRecord)
            {

                // The lookup depends only on the entry key, so every BZI record of one entry gets
                // the same set or is skipped.
                HashSet<String> illustRecords = illustTextCache.get(illustrationNo);

                if(illustRecords == null)
                {
                    continue;
                }
                // Each cached text is used as a part number, so an entry with 2 BZI records and 3
                // cached texts yields 6 records.
                for(String text : illustRecords)
                {
                	counter++;

                    String partNumber = text;

                    String partNumberDescription = this.getPartNumberDescription(partNumber, suppPartMap, epcDataMap);

                    SectionPartsSmartRecord smartRecord = createSmartRecord(catalogueCode, bziDataRecord, partNumber, partNumberDescription);

                    // Set after createSmartRecord has filled every field, because the key is
                    // derived from the finished record.
                    String sortKey = Utility.generateSortKey(smartRecord);
                    smartRecord.setSortKey(sortKey);

                    super.addRecord(smartRecord);
                    
                    //Add new part number to distinct parts hashset and file
                    BuilderUtils.appendToFileAndSet(distinctPartsSet, pwDistinctPartsTarget, smartRecord.getPartNumber());
                    
                }
            }
        }

        // These only clear the method's own parameters; the caller's maps stay intact for the next
        // catalogue.
        bziMap = null;
        illustTextCache = null;
        suppPartMap = null;
        epcDataMap = null;
    }

    /************************************************************
     * @param catalogueCode
     * @param bziRecord
     * @param partNumber
     * @param partNumberDescription 
     * @return
     */
    private SectionPartsSmartRecord createSmartRecord(String catalogueCode, BziDataRecord bziRecord, String partNumber, String partNumberDescription)
    {
        SectionPartsSmartRecord smartRecord = new SectionPartsSmartRecord();
        
        smartRecord.setCatalogueCode(catalogueCode);
        smartRecord.setFigNo(bziRecord.getFigNo());
        smartRecord.setIllustrationNo(bziRecord.getIllustrationNo());

        smartRecord.setPartNumber(partNumber);
        // Every hardware record gets a quantity of "1", whatever the source data holds.
        smartRecord.setQuantity("1");
        
        smartRecord.setPartName(partNumberDescription);
        try
        {
            // A failure here is only logged, and the record is still added with its plain part
            // name set.
            Utility.setLanguageSpecificField(smartRecord, Language.English.getIsoCode(), partNumberDescription);
        }
        catch(Exception e)
        {
            logger.warn("Error during encoding : " +partNumberDescription + ";"  + e.getMessage());
        }
        // The same "H" that cleanStorage matches on PartTypeCode when it deletes the old
        // documents.
        smartRecord.setPartType("H");
        smartRecord.setSequenceNo(bziRecord.getSequenceNo());
        
        return smartRecord;
    }
    /**********************************************************
     * @param partNumber
     * @param suppPartMap
     * @param epcDataMap
     * @return
     * 
     * getPartNumberDescription
     */
    private String getPartNumberDescription(String partNumber, HashMap<String, String> suppPartMap, HashMap<String, String> epcDataMap)
    {
        // Now here we form the part number description as follows :
        // check if part number exists in supp_desc. if so get description from supp_desc
        // if not, then check the raw txt file for part number and get description from there
        // if not, then use PART_NUMBER_DESCRIPTION.

        String partNumberDescription = PART_NUMBER_DESCRIPTION;

        // Example: the supplementary map holds "A1" as "Bolt", so the result is "Bolt"; if it
        // lacks "A1" but the raw map has "Nut", the result is "Nut"; with neither, the default is
        // returned.
        if(suppPartMap.get(partNumber) != null)
        {
            partNumberDescription = suppPartMap.get(partNumber);
        }

        // The raw map is consulted only while the description still equals the default, compared
        // without regard to case.
        if(partNumberDescription.equalsIgnoreCase(PART_NUMBER_DESCRIPTION) && epcDataMap.get(partNumber) != null)
        {

            partNumberDescription = epcDataMap.get(partNumber);
        }


        return partNumberDescription;
    }

    @Override
    protected void cleanStorage() throws Exception
    {
        String[] catalogueCodes = super.getCatalogueCodes();

        ArrayList<String> deleteQueries = new ArrayList<>();
        for(int i =0; i < catalogueCodes.length; i++)
        {
            StringBuilder query = new StringBuilder();

            // For catalogue X1 this yields "(meta_documenttype:PS AND CatalogueCode:X1 AND
            // PartTypeCode:H ) ".
            query.append('(').append("meta_documenttype").append(':').append(TmcSmartDocumentType.PS.name()).append(" AND ").append("CatalogueCode").append(':').append(catalogueCodes[i])
            .append(" AND ").append("PartTypeCode").append(':').append("H").append(" ) ");

            deleteQueries.add(query.toString());

            // Sends at i = 0, then at i = 10, 20 and so on: the first batch holds one query, later
            // batches hold ten, and the remainder goes out after the loop.
            if(i%10 == 0)
            {
                for(int j=0; j<deleteQueries.size(); j++ )
                {
                    if(logger.isInfoEnabled())
                    {
                        logger.info("PS  H" + deleteQueries.get(j));
                    }
                }

                // A copy is sent, so the clear that follows cannot empty the list already handed
                // to sendDeleteQueries.
                super.sendDeleteQueries(new ArrayList<String>(deleteQueries));
                deleteQueries.clear();
            }
        }

        if(deleteQueries.size() > 0)
        {
            super.sendDeleteQueries(deleteQueries);
        }
    }

    /***********************************************************************************************************************
     * Not Used
     */
    protected void retrieveSmartstoreDocument() throws Exception
    {
        // Any call fails with a RuntimeException.
        throw new RuntimeException("HardwarePartsSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }
}
