package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.tmc.datafactory.data.impl.UsaSSDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SuperSessionSmartRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Smart store builder for US Supersession Data
 *
 */

public class USSSSmartstoreBuilder extends TmcSmartstoreBuilder {

    private static final Logger LOG = Logger.getLogger(USSSSmartstoreBuilder.class);
    protected int level; 
    private Region region;


    /**
     * Creates specific SmartStore Builder for US Supersession Data
     * @param context builder context shared among builders
     * @param configFileName configuration file name settings configuration
     * @param doPost post flag passed to the parent builder
     * @throws Exception in case of any initialisation exception
     */
    public USSSSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.SS.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] {TmcSourceType.USASS.name()};
    }
    
    @Override
    protected String getVersionDocumentType() {
        return TmcSourceType.USASS.name();
    }    

    @Override
    protected void buildDocuments() throws Exception {
        this.region = Region.USA;
    
        List<UsaSSDataRecord> usaSSRecords = 
                TmcBuilderRetrievalUtils.retrieveUsaSS(this.builderContext);  
        System.out.println(usaSSRecords.size());
        buildSupersession(usaSSRecords);
    }

    /**
     * Builds SS documents from US supersession records
     * @param usaSSRecords records from UsaSSDataRecord
     * @throws Exception in case of unrecoverable exception
     */
    private void buildSupersession(List<UsaSSDataRecord> usaSSRecords) throws Exception {
        HashMap<String, List<UsaSSDataRecord>> USSSMap = BuilderUtils.createUSSSMap(usaSSRecords);
        // Reused across part numbers and emptied before each hierarchy is written.
        StringBuilder supersession = new StringBuilder("");
        Set<UsaSSDataRecord> supersessionTree = new HashSet<UsaSSDataRecord>();

        for (Map.Entry<String, List<UsaSSDataRecord>> entry : USSSMap.entrySet()) {
            String origPartNo = entry.getKey();
            if (origPartNo != null) {
                String currsupersession = "";
                // Depth restarts at 1 for each starting part number; getUSSSTree raises it while
                // walking the hierarchy.
                this.level = 1;
                List<UsaSSDataRecord> firstSupersession = USSSMap.get(origPartNo);
                // The starting records are added before the walk, so the contains check in
                // getUSSSTree skips them as children.
                supersessionTree.addAll(firstSupersession);
                getUSSSTree(firstSupersession, USSSMap, supersessionTree);
                if (supersession.length() > 0)
                    supersession.delete(0, supersession.length());
                currsupersession = BuilderUtils.getUSSupersession(supersessionTree);
                supersession.append(currsupersession);
                // Every record in the hierarchy gets the same supersession string, so one part can
                // be written again under each starting part number whose tree reaches it.
                for (UsaSSDataRecord USSSDataRecord : supersessionTree) {
                    SuperSessionSmartRecord smartRecord = createSmartRecord(this.region, USSSDataRecord, supersession.toString());
                    super.addRecord(smartRecord);
                }
                // Cleared so records from one hierarchy do not leak into the next.
                supersessionTree.clear();
            }
      }
    }
    
    
    /**
     * Recursive method which calls itself to go deeper into hierarchy.
     * @param firstSupersession All records in USSS linked to a single partno, used to represent the hierarchy
     * @param USSSMap records grouped by part number
     * @param supersessionTree collected records of the current hierarchy
     */
    private void getUSSSTree(List<UsaSSDataRecord> firstSupersession, HashMap<String, List<UsaSSDataRecord>> USSSMap, Set<UsaSSDataRecord> supersessionTree) {
        String newPartNo = "";
        String partNumber = "";
        
        for (UsaSSDataRecord USSSParent : firstSupersession) {
            USSSParent.setLevel(level);
            supersessionTree.add(USSSParent);  
            newPartNo = USSSParent.getNewPartNo();
            partNumber = USSSParent.getPartNo();    
            // A record whose new part number equals its own part number (ignoring case) ends the
            // chain.
            if (!newPartNo.equalsIgnoreCase(partNumber)) {
                List<UsaSSDataRecord> USSSChildren = USSSMap.get(newPartNo);  
                if (USSSChildren != null) {
                    for (UsaSSDataRecord CheckChild : USSSChildren) {
                        // Only children not yet collected are followed, which stops cycles such as
                        // A to B to A from recursing forever.
                        if (!supersessionTree.contains(CheckChild)) {
                            // Level is raised per unvisited child and never lowered, so it counts
                            // descents across the whole walk rather than true depth.
                            level++;
                            // Hard cap of 30 on level; beyond it descendants are dropped and only
                            // logged.
                            if (level < 30) {
                                getUSSSTree(USSSChildren, USSSMap, supersessionTree);
                            }
                            else {
                                LOG.info("Supersession depth exceeded 30 levels, stopped search for descendants at PartNumber " + 
                                            CheckChild.getPartNo() + " and NewPartNo " + CheckChild.getNewPartNo());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates smart record from {@link UsaSSDataRecord} object
     * @param region source region of the record
     * @param USSSDataRecord {@link UsaSSDataRecord}
     * @param supersession supersession string of the record's hierarchy
     * @return filled instance of {@link SuperSessionSmartRecord}
     */
    private SuperSessionSmartRecord createSmartRecord(Region region, UsaSSDataRecord USSSDataRecord, String supersession) {
        SuperSessionSmartRecord smartRecord = new SuperSessionSmartRecord();
        smartRecord.setSourceRegion(region.name());
        smartRecord.setBrand(USSSDataRecord.getBrand());
        smartRecord.setQuantity(USSSDataRecord.getQtyPerAssembly());
        smartRecord.setNewPartNo(USSSDataRecord.getNewPartNo());
        smartRecord.setPartNo(USSSDataRecord.getPartNo());
        smartRecord.setSourceType(USSSDataRecord.getMetaSourceType());
        smartRecord.setSubstitutedType(USSSDataRecord.getIAndS());
        smartRecord.setSupersession(supersession);
        return smartRecord;
    }

    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Deletes only SS documents whose SourceType is USASS.
        query.append("meta_documenttype").append(':')
        .append(TmcSmartDocumentType.SS.name()).append(" AND ")
        .append("SourceType").append(':')
        .append(TmcSourceType.USASS.name());
        
        super.sendDeleteQuery(query.toString(),null);
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("USSSSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
        
    }

}
