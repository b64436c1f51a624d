/*
 * Builds SS supersession documents from DAIHINFILTERED lite records gathered for four regions.
 * buildDocuments groups all records into JSSMap, and for each key with a part number walks the
 * chain of substituted part numbers. getJSSTree does that walk, collecting every reachable record
 * into one tree set. One supersession string is computed for the whole tree, and a smart record is
 * written for each record in it with that string. A record reachable from several keys is written
 * once per tree it falls in. cleanStorage deletes the earlier documents with a single query.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SuperSessionSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.SSLiteRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class JSSSmartstoreBuilder extends TmcSmartstoreBuilder
{
    private static final Logger logger = Logger.getLogger(JSSSmartstoreBuilder.class);

    public JSSSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception
    {
        super(context, configFileName, TmcSmartDocumentType.SS.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes()
    {
        return new String[] { TmcSourceType.DAIHINFILTERED.name() };
    }

    @Override
    protected String getVersionDocumentType()
    {
        return TmcSourceType.DAIHINFILTERED.name();
    }

    /******************************************************************************************
     * @throws Exception
     */
    @Override
    protected void buildDocuments() throws Exception
    {
        // All four regions are merged into one list, so chains can be followed across regions.
        Region[] regions = {Region.USA, Region.EUR,  Region.GEN, Region.JAP};
        ArrayList<SSLiteRecord> jssRecords = new ArrayList<>();
        List<SSLiteRecord> list;
        for (Region region: regions)
        {
            list = TmcBuilderRetrievalUtils.retrieveJSS(this.builderContext, region);
            jssRecords.addAll(list);
            logger.info(region + " - Done");
            // Only clears the reference to the current region's list; its records are already in
            // jssRecords.
            list = null;
        }

        // Convert the List to HashMap
        HashMap<String, List<SSLiteRecord>> JSSMap= BuilderUtils.createJSSMap(jssRecords);
        
        // Releases the merged list now that JSSMap holds the grouped records.
        jssRecords = null;
        // One builder is reused for every tree and emptied before each new supersession string is
        // appended.
        StringBuilder supersession = new StringBuilder();
        String currsupersession;
        Set<SSLiteRecord> supersessionTree = new HashSet<>();
        for(Map.Entry<String, List<SSLiteRecord>> entry : JSSMap.entrySet())
        {
            
            String origPartNo = entry.getKey();
            // skip entries without a part number
            if(origPartNo != null)
            {
                List<SSLiteRecord> firstSupersession = entry.getValue();
                // The starting records are added first; getJSSTree adds them again, which the set
                // ignores.
                supersessionTree.addAll(firstSupersession);
                // Find the ones under this tree
                getJSSTree(firstSupersession, JSSMap, supersessionTree);
                if(supersession.length() > 0)
                {
                    supersession.delete(0, supersession.length());
                }
                // Computed once from the whole tree, so every record in that tree gets the same
                // supersession value.
                currsupersession = BuilderUtils.getJapSupersessionLite(supersessionTree);
                supersession.append(currsupersession);



                // All the records of the supersession tree are stored in this set
                for(SSLiteRecord JSSDataRecord: supersessionTree)
                {
                    SuperSessionSmartRecord smartRecord = createSmartRecord(JSSDataRecord, supersession.toString());
                     
                    super.addRecord(smartRecord);
                }
                // Clear the set
                supersessionTree.clear();
                
                
            } 
        }
    }

    /***************************************************************************************************************************************
     * @param firstSupersession
     * @param JSSMap
     * @param supersessionTree
     */
    private void getJSSTree(List<SSLiteRecord> firstSupersession, HashMap<String, List<SSLiteRecord>> JSSMap, Set<SSLiteRecord> supersessionTree)
    {
        for(SSLiteRecord JSSParent : firstSupersession)
        {
            supersessionTree.add(JSSParent);

            String newPartNo = JSSParent.getSubstitutedPartNumber();
            String partNumber = JSSParent.getPartNumber();

            // A record substituted by its own number, compared without case, ends the chain.
            // Example: A to B and B to C collects A's record, then B's under key B, then C's
            // records under key C.
            if(!newPartNo.equalsIgnoreCase(partNumber))
            {

                // JSSMap is looked up by the substituted number, so its keys must match part
                // numbers in that same form.
                List<SSLiteRecord> JSSChildren = JSSMap.get(newPartNo);
                if(JSSChildren != null)
                {
                    for(SSLiteRecord CheckChild : JSSChildren)
                    {
                        // Recursion happens only when a child is not yet in the tree, and walks
                        // that child alone, so a cycle never re-enters a list still being walked.
                        if(!supersessionTree.contains(CheckChild))
                        {
                            getJSSTree(Collections.singletonList(CheckChild), JSSMap, supersessionTree);
                        }
                    }
                }
            }
        }
         
    }

    /*************************************************************************************************************************************
     * @param JSSDataRecord
     * @param supersession
     * @return
     */
    private SuperSessionSmartRecord createSmartRecord(SSLiteRecord JSSDataRecord, String supersession)
    {
        SuperSessionSmartRecord smartRecord = new SuperSessionSmartRecord();

        smartRecord.setPartNo(JSSDataRecord.getPartNumber());
        smartRecord.setNewPartNo(JSSDataRecord.getSubstitutedPartNumber());
        smartRecord.setQuantity(JSSDataRecord.getQuantity());
        // Brand is always empty for these records.
        smartRecord.setBrand("");
        // SourceType takes the lite record's meta document type.
        smartRecord.setSourceType(JSSDataRecord.getMetaDocumentType());
        smartRecord.setSubstitutedType(JSSDataRecord.getSubstitutedType());
        smartRecord.setSupersession(supersession);

        return smartRecord;
    }

    @Override
    protected void cleanStorage() throws Exception
    {
        StringBuilder query = new StringBuilder();

        // For these enums this gives "meta_documenttype:SS SourceType:DAIHINFILTERED", two terms
        // separated by a space.
        query.append("meta_documenttype").append(':').append(TmcSmartDocumentType.SS.name())
        .append(' ').append("SourceType").append(':').append(TmcSourceType.DAIHINFILTERED.name());

        super.sendDeleteQuery(query.toString(), null);
    }

    /************************************************************************************************
     * Not Used
     */
    protected void retrieveSmartstoreDocument() throws Exception
    {
        // Any call fails with a RuntimeException.
        throw new RuntimeException("JSSSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }
}
