/*
 * Builds SS smart records from Mexico SS data. buildDocuments loads all records in one call and
 * groups them through BuilderUtils.createUSSSMap. For each non-null key, buildSupersession then
 * collects the records reached by following new part numbers through the recursive getSSTree.
 * Every collected record becomes a SuperSessionSmartRecord carrying the string that
 * BuilderUtils.getUSSupersession derives from that collection. The level field is state shared by
 * the two methods: it is reset to 1 per key and raised as getSSTree descends.
 */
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
 * Mexico SuperSession builder implementation
 *
 */
public class MexSSSmartstoreBuilder extends TmcSmartstoreBuilder {
    private static final Logger LOG = Logger.getLogger(MexSSSmartstoreBuilder.class);
    
    /**
     * Depth counter shared with getSSTree. It is set to 1 for each key and raised once per newly
     * found child group. It is not lowered when a recursive call returns, and its current value is
     * stamped on each visited record through setLevel.
     */
    protected int level;
    private Region region;

    public MexSSSmartstoreBuilder(TmcBuilderContext builderContext, String configFileName, boolean doIngest)
            throws Exception {
        super(builderContext, configFileName, TmcSmartDocumentType.SS.name(), doIngest);

    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] { TmcSourceType.MEXSS.name() };
    }

    @Override
    protected String getVersionDocumentType() {
        return TmcSourceType.MEXSS.name();
    }

    @Override
    protected void buildDocuments() throws Exception {
        // Set before any record is built; every record created afterwards carries its name as the
        // source region.
        region = Region.USA;
        List<UsaSSDataRecord> usaSSRecords = TmcBuilderRetrievalUtils.retrieveMexSS(builderContext);

        buildSupersession(usaSSRecords);

    }

    private void buildSupersession(List<UsaSSDataRecord> usaSSRecords)
            throws Exception {
        // getSSTree looks groups up by a record's new part number, so the keys of this map are
        // matched against part numbers.
        HashMap<String, List<UsaSSDataRecord>> USSSMap = BuilderUtils.createUSSSMap(usaSSRecords);
        // Reused for every key. It is emptied before the next string is appended, so records of
        // one key never carry the previous key's text.
        StringBuilder supersession = new StringBuilder("");
        // Collects every record reached from the current key and is cleared after each key, so
        // chains do not mix. A record reachable from several keys is added again, and so emitted
        // again, for each of them.
        Set<UsaSSDataRecord> supersessionTree = new HashSet<UsaSSDataRecord>();
        Set<Map.Entry<String, List<UsaSSDataRecord>>> ussmapEntrys = USSSMap.entrySet();
        SuperSessionSmartRecord smartRecord;
        String origPartNo;
        String currsupersession = "";
        List<UsaSSDataRecord> firstSupersession;
        for (Map.Entry<String, List<UsaSSDataRecord>> entry : ussmapEntrys) {
            origPartNo = entry.getKey();
            // A null key is skipped, so records grouped under it produce smart records only if
            // another key's chain reaches them.
            if (origPartNo != null) {
                currsupersession = "";
                level = 1;
                firstSupersession = USSSMap.get(origPartNo);
                supersessionTree.addAll(firstSupersession);
                getSSTree(firstSupersession, USSSMap, supersessionTree);
                if (supersession.length() > 0) {
                    supersession.delete(0, supersession.length());
                }
                currsupersession = BuilderUtils.getUSSupersession(supersessionTree);
                supersession.append(currsupersession);
                for (UsaSSDataRecord USSSDataRecord : supersessionTree) {

                    smartRecord = createSmartRecord(region, USSSDataRecord, supersession.toString());

                    super.addRecord(smartRecord);
                }
                supersessionTree.clear();
            }
        }
    }

    /**
     * Depth-first walk. Each record in the group is stamped with the current level and added to
     * the tree. If its new part number differs from its part number (case ignored) and names a
     * group, the walk descends. Example: with groups A->B and B->C and no group for C, A gets
     * level 1; B->C is unseen, so level becomes 2 and the walk recurses into B's group, which
     * stamps B->C with 2 and stops at C.
     */
    private void getSSTree(List<UsaSSDataRecord> firstSupersession, HashMap<String, List<UsaSSDataRecord>> USSSMap, Set<UsaSSDataRecord> supersessionTree) {
        String newPartNo = "";
        String partNumber = "";
        List<UsaSSDataRecord> USSSChildren;

        for (UsaSSDataRecord USSSParent : firstSupersession) {
            USSSParent.setLevel(level);
            supersessionTree.add(USSSParent);
            newPartNo = USSSParent.getNewPartNo();
            partNumber = USSSParent.getPartNo();

            // Skip descendants of parts superseded to themselves
            if (!newPartNo.equalsIgnoreCase(partNumber)) {
                USSSChildren = USSSMap.get(newPartNo);
                if (USSSChildren != null) {

                    for (UsaSSDataRecord CheckChild : USSSChildren) {
                        // The recursion covers the whole child group, which adds all of its
                        // members. Later siblings are therefore already in the tree and cause no
                        // further descent, and a cycle such as A->B, B->A stops once A is found.
                        if (!supersessionTree.contains(CheckChild)) {
                            level++;
                            // Caps the descent: once the shared counter reaches 30, the branch is
                            // logged and not followed.
                            if (level < 30) {
                                getSSTree(USSSChildren, USSSMap, supersessionTree);
                            } else {
                                LOG.info("Supersession depth exceeded 30 levels, " + "stopped search for descendants at PartNumber " + CheckChild.getPartNo() + " and NewPartNo "
                                        + CheckChild.getNewPartNo());
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Copies one record's fields. The supersession argument is the same string for every record
     * collected under one key.
     */
    private SuperSessionSmartRecord createSmartRecord(Region region, UsaSSDataRecord priceDataRecord,
            String supersession) {
        SuperSessionSmartRecord smartRecord = new SuperSessionSmartRecord();

        smartRecord.setSourceRegion(region.name());
        smartRecord.setBrand(priceDataRecord.getBrand());
        smartRecord.setQuantity(priceDataRecord.getQtyPerAssembly());
        smartRecord.setNewPartNo(priceDataRecord.getNewPartNo());
        smartRecord.setPartNo(priceDataRecord.getPartNo());
        smartRecord.setSourceType(priceDataRecord.getMetaSourceType());
        smartRecord.setSubstitutedType(priceDataRecord.getIAndS());
        smartRecord.setSupersession(supersession);
        return smartRecord;
    }

    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Produces meta_documenttype:SS SourceType:MEXSS, with a single space between the two
        // clauses.
        query.append("meta_documenttype").append(':').append(TmcSmartDocumentType.SS.name()).append(' ');
        query.append("SourceType").append(':').append(TmcSourceType.MEXSS.name());
        super.sendDeleteQuery(query.toString(), null);

    }

    /**
     * This builder does not support document retrieval; every call throws a RuntimeException.
     */
    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("MexSSSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }

}
