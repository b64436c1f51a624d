/*
 * Builds HINMEI documents from HINMEI and PNCLEXICON part-name records, tagging each one with the
 * catalogue codes whose HNB records use its part name code. buildDocuments first fills the
 * instance map cataloguesMap through buildMap, one call per distinct non-null catalogue. Only
 * after that does it read the part-name records, so the map must be complete before any record is
 * built. Each record gets its language-specific name field, an upper-cased language, and a
 * space-joined catalogue list when one exists. cleanStorage deletes the earlier documents of both
 * source types with one query.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.tmc.datafactory.data.impl.HinmeiDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.HnbDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.HinmeiSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.util.Utility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class HinmeiSmartstoreBuilder extends TmcSmartstoreBuilder
{
    private static final Logger logger = Logger.getLogger(HinmeiSmartstoreBuilder.class);
    /**
     * Maps part name code to the catalogue codes that use it; it is never cleared, so a second
     * buildDocuments on the same instance adds to the first run's entries.
     */
    HashMap<String, Set<String>> cataloguesMap = new HashMap<String, Set<String>>(); 

    public HinmeiSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception
    {
        super(context, configFileName, TmcSmartDocumentType.HINMEI.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes()
    {
        return new String[] { TmcSourceType.SHAMEI.name(), TmcSourceType.HNB.name(), TmcSourceType.HINMEI.name(), TmcSourceType.PNCLEXICON.name() };
    }

    @Override
    protected String getVersionDocumentType()
    {
        // Appends the NDF source type's string form to "HINMEI" to form the version document type.
        return TmcSmartDocumentType.HINMEI.name() + TmcSmartSourceType.NDF;
    }

    @Override
    public void buildDocuments() throws Exception
    {
        // A set, so each catalogue is retrieved once even if listed twice, and null codes are left
        // out.
        Set<String> catalogues = new HashSet<String>();
        String []  cats = super.getCatalogueCodes();
        // Only PartNameCode is needed, because buildMap reads nothing else from the HNB records.
        String[] fieldsHnb =  {"PartNameCode"};

        for(String catalogueCode: cats)
        {
            if (catalogueCode != null)
            {
                catalogues.add(catalogueCode);
            }
        }

        for(String catalogue: catalogues)
        {
            HashSet<HnbDataRecord> hnbList;
            hnbList = TmcBuilderRetrievalUtils.retrieveHnb(this.builderContext, catalogue, fieldsHnb, null, null);
            buildMap(catalogue,hnbList);
        }

        HashSet<HinmeiDataRecord> hinmeiList = TmcBuilderRetrievalUtils.retrieveHinmei(this.builderContext);
        // Lexicon records join the same set and are built exactly like HINMEI records; their
        // source type is carried by getMetaSourceType.
        hinmeiList.addAll(TmcBuilderRetrievalUtils.retrievePncLexicon(this.builderContext));

        for(HinmeiDataRecord record: hinmeiList)
        {
            String key = record.getPartNameCode();
            Set<String> catalogueCodeSet = cataloguesMap.get(key);
            // Stays empty when no catalogue uses this part name code, so no catalogue list is set
            // below.
            String codes ="" ;
            if (catalogueCodeSet != null)
            {
                // The codes come from a HashSet, so their order in the joined string follows the
                // set's iteration.
                codes = Utils.concatArrayValuesToString(catalogueCodeSet, " ");
            }
            HinmeiSmartRecord smartRecord = new HinmeiSmartRecord();
            
            smartRecord.setSmartSourceType(record.getMetaSourceType());
            smartRecord.setPartNameCode(record.getPartNameCode());
            
            smartRecord.setPartName(record.getPartName());
            
            try
            {
                Utility.setLanguageSpecificField(smartRecord, record.getLanguage(), record.getPartName());
            }
            catch(Exception e)
            {
                // An encoding failure is only logged, and the record is still added with its plain
                // part name.
                logger.warn("error during encoding " + record.getPartName()+e.getMessage());
            }
            
            smartRecord.setLanguage(record.getLanguage().toUpperCase());
            if (codes.length()!=0)
            {
                smartRecord.setCatalogueCodes(codes);
            }
            super.addRecord(smartRecord);
        }
    }

    private void buildMap(String catalogueCode, HashSet<HnbDataRecord> hnbList)
    {
        for( HnbDataRecord record : hnbList)
        {
            String key = record.getPartNameCode();
            Set<String> catalogues = cataloguesMap.get(key);

            if(catalogues == null)
            {
                catalogues = new HashSet<String>();
                cataloguesMap.put(key, catalogues);
            }

            // Stores a null catalogue as an empty string; buildDocuments filters nulls out before
            // calling, so this only matters for other callers.
            catalogues.add(catalogueCode == null? "" : catalogueCode);
        }
    }

    /*** (meta_documenttype:HINMEI AND meta_sourcetype:(HINMEI OR PNCLEXICON))**/
    @Override
    protected void cleanStorage() throws Exception
    {
        StringBuilder query = new StringBuilder();

        query.append('(').append("meta_documenttype").append(':').append(TmcSmartDocumentType.HINMEI.name())
        .append(" AND ").append("meta_sourcetype").append(':').append('(').append(TmcSourceType.HINMEI).append(" OR ").append(TmcSourceType.PNCLEXICON).append(')')
        .append(") ");

        // A single query removes the HINMEI documents from both HINMEI and PNCLEXICON sources,
        // which are the two source types its records carry.
        super.sendDeleteQuery(query.toString(), null);
    }

    protected void retrieveSmartstoreDocument() throws Exception
    {
        // Any call fails with a RuntimeException.
        throw new RuntimeException("HinmeiSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }
}
