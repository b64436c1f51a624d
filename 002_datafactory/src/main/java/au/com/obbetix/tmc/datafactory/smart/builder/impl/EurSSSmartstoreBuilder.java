/*
 * Builds SS supersession smart records for the EUR region from EurSS part-supersession rows, one
 * record per row, each tagged with a string that describes the whole chain it belongs to.
 * buildDocuments groups the rows with BuilderUtils.createEurSSMap and orders the map keys so chain
 * roots come first. For each key whose rows are not yet posted, it walks the chain with the
 * recursive getEurSSTree into the shared supersessionTree set. It then turns that set into one
 * string with BuilderUtils.getEurSupersession, emits the set's rows through createSmartRecord and
 * addRecord, marks them posted and clears the set before the next key.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.tmc.datafactory.data.impl.EurSSDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SuperSessionSmartRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class EurSSSmartstoreBuilder extends TmcSmartstoreBuilder {

    private final static Logger LOG = Logger.getLogger(EurSSSmartstoreBuilder.class);

    /**
     * Set at the start of buildDocuments and passed to createSmartRecord as the source region of
     * every record.
     */
    private Region              region;

    public EurSSSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.SS.name(), doPost);
    }

    /** @see au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder#getInfostoreSourceTypes() */
    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] { TmcSourceType.EURSS.name() };
    }

    /** @see au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder#getVersionDocumentType() */
    @Override
    protected String getVersionDocumentType() {
        return TmcSourceType.EURSS.name();
    }

    /** @see au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder#buildDocuments() */
    @Override
    protected void buildDocuments() throws Exception {
        region = Region.EUR;

        List<EurSSDataRecord> eurSSRecords = TmcBuilderRetrievalUtils.retrieveEurSS(builderContext, super.conf);

        // Map values are looked up both by key and by a row's superseding number (getSbsprtno)
        // while a chain is walked.
        HashMap<String, List<EurSSDataRecord>> EurSSMap = BuilderUtils.createEurSSMap(eurSSRecords);
        StringBuilder supersession = new StringBuilder("");
        Set<EurSSDataRecord> supersessionTree = new HashSet<EurSSDataRecord>();

        // Parts that another part supersedes to; a key outside this set is the root of its tree.
        Set<String> supersededPartNos = new HashSet<String>();
        for (List<EurSSDataRecord> records : EurSSMap.values()) {
            for (EurSSDataRecord record : records) {
                // A row whose superseding number equals its own part number, compared ignoring
                // case, ends a chain and does not mark any part as superseded; a null superseding
                // number is skipped here.
                if (record.getSbsprtno() != null && !record.getSbsprtno().equalsIgnoreCase(record.getPrtno())) {
                    supersededPartNos.add(record.getSbsprtno());
                }
            }
        }
        // Roots come first so each tree is walked from its top; other keys follow only for parts
        // that no earlier tree reached, such as those in a cycle.
        List<String> orderedPartNos = new ArrayList<String>();
        for (String partNo : EurSSMap.keySet()) {
            if (!supersededPartNos.contains(partNo)) {
                orderedPartNos.add(partNo);
            }
        }
        for (String partNo : EurSSMap.keySet()) {
            if (supersededPartNos.contains(partNo)) {
                orderedPartNos.add(partNo);
            }
        }
        // Rows already emitted. Example: rows A→B, B→C and C→C, each keyed by its own part number,
        // leave A as the only root; A's walk collects all three rows, and keys B and C are then
        // skipped because their rows are posted.
        Set<EurSSDataRecord> postedRecords = new HashSet<EurSSDataRecord>();

        // A key whose records were already posted in an earlier tree is skipped.
        for (String origPartNo : orderedPartNos) {
            if (origPartNo != null) {
                int level = 1;
                List<EurSSDataRecord> firstSupersession = EurSSMap.get(origPartNo);
                if (!Collections.disjoint(firstSupersession, postedRecords)) {
                    continue;
                }
                supersessionTree.addAll(firstSupersession);

                // get the whole tree of supersessions for that part
                getEurSSTree(firstSupersession, EurSSMap, supersessionTree, level);

                // remove any existing supersession, so not to get appended at the end
                if (supersession.length() > 0) {
                    supersession.delete(0, supersession.length());
                }
                // set the supersession for this tree
                String currsupersession = BuilderUtils.getEurSupersession(supersessionTree);
                supersession.append(currsupersession);

                // create the smart records and add them to the smartstore builder
                for (EurSSDataRecord EurSSDataRecord1 : supersessionTree) {
                    SuperSessionSmartRecord smartRecord = createSmartRecord(region, EurSSDataRecord1, supersession.toString());
                    super.addRecord(smartRecord);
                }
                postedRecords.addAll(supersessionTree);
                // Clearing lets the set be reused; without it, rows from earlier trees would be
                // emitted again with the next tree's supersession string.
                supersessionTree.clear();
            }
        }
    }

    /**
     * Depth-first walk: each row in the list gets the current level and joins the tree. For a row
     * that points to a different part, that part's rows are walked when one of them is not yet in
     * the tree, and the recursive call adds all of them. Rows already in the tree are not
     * followed, which ends cycles. level is a local counter raised before each descent from this
     * call, so later rows in the same list get the raised value. Descent stops once the raised
     * level reaches 30, and the cut-off is logged.
     */
    private void getEurSSTree(List<EurSSDataRecord> firstSupersession, HashMap<String, List<EurSSDataRecord>> EurSSMap,
            Set<EurSSDataRecord> supersessionTree, int level) {
        String newPartNo = "";
        String partNumber = "";
        for (EurSSDataRecord EurSSParent : firstSupersession) {
            // mark the level for this
            EurSSParent.setLevel(level);
            supersessionTree.add(EurSSParent);
            newPartNo = EurSSParent.getSbsprtno();
            partNumber = EurSSParent.getPrtno();
            if (!newPartNo.equalsIgnoreCase(partNumber)) {
                List<EurSSDataRecord> EurSSChildren = EurSSMap.get(newPartNo);
                if (EurSSChildren != null) {
                    for (EurSSDataRecord CheckChild : EurSSChildren) {
                        if (!supersessionTree.contains(CheckChild)) {
                            if (++level < 30) {
                                getEurSSTree(EurSSChildren, EurSSMap, supersessionTree, level);
                            } else {
                                LOG.info("Supersession depth exceeded 30 levels, stopped search for descendants at PartNumber "
                                        + CheckChild.getPrtno() + " and NewPartNo " + CheckChild.getSbsprtno());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies quantity, part numbers, source type and substitution code from the row; every row of
     * one tree gets the same supersession string.
     */
    private SuperSessionSmartRecord createSmartRecord(Region region, EurSSDataRecord EurSSDataRecord, String supersession) {
        SuperSessionSmartRecord smartRecord = new SuperSessionSmartRecord();
        smartRecord.setSourceRegion(region.name());
        smartRecord.setQuantity(EurSSDataRecord.getQiu());
        smartRecord.setNewPartNo(EurSSDataRecord.getSbsprtno());
        smartRecord.setPartNo(EurSSDataRecord.getPrtno());
        smartRecord.setSourceType(EurSSDataRecord.getMetaSourceType());
        smartRecord.setSubstitutedType(EurSSDataRecord.getSbstcdn());
        smartRecord.setSupersession(supersession);
        return smartRecord;
    }

    /** @see au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder#cleanStorage() */
    @Override
    protected void cleanStorage() throws Exception {
        // Pairs the SS document type with SourceType EURSS as two clauses separated by a space,
        // with no explicit operator between them.
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(TmcSmartDocumentType.SS.name())
                .append(' ').append("SourceType").append(':').append(TmcSourceType.EURSS.name());
        super.sendDeleteQuery(query.toString(), null);
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        // Always throws, so SS documents cannot be read back through this builder.
        throw new RuntimeException("EurSSSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }
}
