/*
 * Builds section hierarchy smart records of source type NDF for each catalogue code, and declares
 * SHAMEI, BZI, INM and KPT as its monitored source types. For each catalogue, buildDocuments
 * fetches the Bzi, Inm and Kpt data, and buildCatalogue turns each Bzi record into one record.
 * Illustration names, page and remark come from the Inm rows, grouped by name pattern number. The
 * interpretation link comes from the Kpt rows and a model bit map built from the Jouhou model
 * codes. cleanStorage deletes the existing NDF records one catalogue at a time and sends the
 * delete queries in batches.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.tmc.datafactory.data.impl.BziDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.InmDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.JouhouDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.ICatalogueCodeUpdateListener;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.KptExtraLiteRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Builds Smartstore documents for NDF data
 *
 */
public class SectionHierarchySmartstoreBuilder extends TmcSmartstoreBuilder
        implements ICatalogueCodeUpdateListener {

    private static final Logger LOG = Logger.getLogger(SectionHierarchySmartstoreBuilder.class);

    public SectionHierarchySmartstoreBuilder(TmcBuilderContext context,
                                             String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.SH.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        // The same four source types as the monitored ones below, given as infostore type names.
        return new String[]{(TmcSourceType.SHAMEI).name(),
                    (TmcSourceType.BZI).name(), (TmcSourceType.INM).name(),
                    (TmcSourceType.KPT).name()};

    }

    @Override
    protected String getVersionDocumentType() {
        // Version type is the record type id followed by NDF, unlike the auxiliary builder's AUX
        // suffix.
        return SectionHierarchySmartRecord.SMART_RECORD_TYPE_ID
                + TmcSmartSourceType.NDF.name();

    }

    @Override
    public TmcSourceType[] getMonitoredSourceTypes() {
        return new TmcSourceType[]{TmcSourceType.SHAMEI, TmcSourceType.BZI,
                    TmcSourceType.INM, TmcSourceType.KPT};
    }

    @Override
    public void buildDocuments() throws Exception {

        String[] catalogueCodes = getCatalogueCodes();
        // A zero-length array stops the build with an exception; otherwise each code gets one
        // build.
        if ((catalogueCodes != null) && (catalogueCodes.length == 0)) {
            throw new Exception("Catalogue Codes size can not be zero.");
        }

        // For each code, Bzi data is fetched with no further filters and Kpt data in its lite
        // form, and then all three sets go to buildCatalogue.
        for (int i = 0; i < catalogueCodes.length; i++) {
            // get NDF entities
            HashSet<BziDataRecord> bziList
                    = TmcBuilderRetrievalUtils.retrieveBzi(builderContext,
                            catalogueCodes[i], null, null, null);
            HashSet<InmDataRecord> inmList
                    = TmcBuilderRetrievalUtils.retrieveInm(builderContext,
                            catalogueCodes[i]);
            HashSet<KptExtraLiteRecord> kptList = TmcBuilderRetrievalUtils.
                    retrieveKptLite(builderContext, catalogueCodes[i], null, null);

            buildCatalogue(catalogueCodes[i], bziList, inmList, kptList);
        }

    }

    private void buildCatalogue(String catalogueCode,
                                HashSet<BziDataRecord> bziList, HashSet<InmDataRecord> inmList,
                                HashSet<KptExtraLiteRecord> kptList) throws Exception {
        // populate illus map
        HashMap<Long, String[]> inmMap = createInmMap(inmList);
        inmList = null;

        // populate kpt map
        HashMap<String, HashSet<KptExtraLiteRecord>> kptMap
                = BuilderUtils.createKptLiteMap(kptList);
        kptList = null;

        // kpt/model bit map
        String[] fieldsJouhou = {"ModelNoCode"};
        // Jouhou data is fetched with only the ModelNoCode field, to build the model bit
        // positions.
        HashSet<JouhouDataRecord> jouhouList
                = TmcBuilderRetrievalUtils.retrieveJouhou(builderContext,
                        catalogueCode, fieldsJouhou);

        HashMap<String, Integer> bitPosMap = BuilderUtils.
                createBitPosLiteMap(jouhouList);
        jouhouList = null;
        int bitsMinusOne = 7;
        int bitsPerByte = 8;
        // Number of bytes needed for one bit per model, rounded up: 13 models give (13 + 7) / 8 =
        // 2, 16 give 23 / 8 = 2, and no models give 0.
        int lengthModelBitASCII = (bitPosMap.size() + bitsMinusOne) / bitsPerByte;

        // create smart records
        SectionHierarchySmartRecord smartRecord;
        String[] sequenceNos;
        for (BziDataRecord bziDataRecord : bziList) {
            smartRecord = new SectionHierarchySmartRecord();
            smartRecord.setSmartSourceType(TmcSmartSourceType.NDF.name());
            smartRecord.setCatalogueCode(catalogueCode);
            smartRecord.setFigNo(bziDataRecord.getFigNo());
            smartRecord.setIllustrationNo(bziDataRecord.getIllustrationNo());
            // A Bzi record finds its Inm entry through the illustration name pattern number; with
            // no entry, the name, page and remark stay unset.
            sequenceNos = inmMap.get(bziDataRecord.getIllustrationNamePatternNo());
            if (sequenceNos != null) {
                smartRecord.setIllustrationName(getIllustrationName(bziDataRecord,
                        sequenceNos));
                // Page and remark sit in slots 3 and 4, which only sequence 2 rows fill, so both
                // are null when that row is missing.
                smartRecord.setIllustrationPage(sequenceNos[3]);
                smartRecord.setIllustrationRemark(sequenceNos[4]);
            }
            smartRecord.setSequenceNo(bziDataRecord.getSequenceNo());
            smartRecord.setApplicationPeriodFrom(bziDataRecord.
                    getApplicationPeriodFrom());
            smartRecord.setApplicationPeriodTo(bziDataRecord.
                    getApplicationPeriodTo());
            smartRecord.setLevel(bziDataRecord.getLevel());
            // The link is derived from the record's model pattern number, the Kpt rows, the model
            // bit positions and the byte length computed above.
            smartRecord.setInterpretationLink(BuilderUtils.getInterpretationLinkKptLite(
                    bziDataRecord.getModelPatternNo(), kptMap, bitPosMap,
                    lengthModelBitASCII));

            super.addRecord(smartRecord);
        }
    }

    private HashMap<Long, String[]> createInmMap(HashSet<InmDataRecord> inmList) {
        // Each name pattern number maps to five slots: names for sequence numbers 0 to 2 in slots
        // 0 to 2, the page in slot 3 and the remark in slot 4.
        HashMap<Long, String[]> inmMap = new HashMap<Long, String[]>();
        String[] values;
        InmDataRecord inmDataRecord;
        long key;
        int seqNo;
        for (Iterator<InmDataRecord> it = inmList.iterator(); it.hasNext();) {
            inmDataRecord = it.next();
            // When two rows share a key and a sequence number, the one iterated last wins, and
            // HashSet iteration order is unspecified.
            key = inmDataRecord.getIllustrationNamePatterNo();

            // put key
            values = inmMap.get(key);
            // The array is stored before the range check, so a key whose rows are all skipped
            // still maps to an all-null array and gives an empty name.
            if (values == null) {
                values = new String[5]; // hard code 5 to avoid resizing
                inmMap.put(key, values);
            }

            try {
                seqNo = Integer.parseInt(inmDataRecord.getSequenceNo());
            } catch (Exception e) {
                LOG.warn("SequenseNo is not parsable: "
                        + inmDataRecord.getSequenceNo());
                // An unparseable sequence number is treated as 0, so its name lands in slot 0 and
                // comes first in the joined name.
                seqNo = 0;
            }

            // bounds: the parser gives only sequences 1 and 2 a name, so others are skipped
            if (seqNo > 2) {
                LOG.error("Sequence number is out of expected range:" + seqNo);
                continue;
            }

            // abbr
            if (seqNo == 2) {
                // Only the sequence 2 row supplies the page and the remark.
                values[3] = inmDataRecord.getIllustrationPage();
                values[4] = inmDataRecord.getIllustrationRemark();
            }

            // name
            values[seqNo] = inmDataRecord.getIllustrationName();
        }

        return inmMap;
    }

    private String getIllustrationName(BziDataRecord bziDataRecord,
                                       String[] sequenceNos) {
        StringBuilder illustrationName = new StringBuilder();
        // Joins slots 0 to 2 in order and skips nulls, since the last two slots hold the page and
        // remark; {null, "FRONT ", "AXLE", page, remark} gives "FRONT AXLE", with no separator
        // added.
        for (int i = 0; i < sequenceNos.length - 2; i++) {
            if (sequenceNos[i] != null) {
                illustrationName.append(sequenceNos[i]);
            }
        }

        return illustrationName.toString();
    }

    /**
     * Delete all existing smart records for this catalogue
     *
     * @throws Exception
     */
    @Override
    protected void cleanStorage() throws Exception {
        String[] catalogueCodes = super.getCatalogueCodes();
        ArrayList<String> deleteQueries = new ArrayList<String>();

        // Builds one delete query per catalogue code, limited by document type, catalogue code and
        // NDF source type.
        for (int i = 0; i < catalogueCodes.length; i++) {
            StringBuilder query = new StringBuilder();
            query.append("(meta_documenttype:").append(
                    SectionHierarchySmartRecord.SMART_RECORD_TYPE_ID);
            query.append(" AND CatalogueCode:").append(catalogueCodes[i]);
            query.append(" AND meta_sourcetype:").append(TmcSmartSourceType.
                    NDF).append(") ");

            deleteQueries.add(query.toString());

            // Flushes whenever i is a multiple of 50: with 120 codes, i = 0 sends 1 query, i = 50
            // and i = 100 send 50 each, and the last 19 go after the loop.
            if (i % 50 == 0) {
                for (int j = 0; j < deleteQueries.size(); j++) {
                    if (LOG.isInfoEnabled()) {
                        LOG.info("SH  " + TmcSmartSourceType.NDF
                                + deleteQueries.get(j));
                    }
                }
                // Sends a copy because the list is cleared right after.
                super.sendDeleteQueries(new ArrayList<String>(deleteQueries));
                deleteQueries.clear();
            }

        }
        // Sends the leftover queries directly and without logging them, since the list is not used
        // after this.
        if (deleteQueries.size() > 0) {
            super.sendDeleteQueries(deleteQueries);
        }
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException(
                "SectionHierarchySmartstoreBuilder.retrieveSmartstoreDocument:"
                + "Not implemented yet.");
    }

}
