/*
 * Builds SJ smartstore records of the NDF source type from Jouhou infostore data, one catalogue
 * code at a time. For each code supplied by the base builder it retrieves the Jouhou records,
 * builds a bit-position map from that same set, and copies each record's fields into a new smart
 * record. It also acts as a catalogue code update listener for the Shamei, Jouhou and KPT source
 * types, the same three it lists as infostore source types. cleanStorage deletes SJ NDF documents
 * catalogue by catalogue and sends the delete queries in batches.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.tmc.datafactory.data.impl.JouhouDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.ICatalogueCodeUpdateListener;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.JouhouSJSmartRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class JouhouSJSmartstoreBuilder extends TmcSmartstoreBuilder implements ICatalogueCodeUpdateListener {

    private static final Logger LOG = Logger.getLogger(JouhouSJSmartstoreBuilder.class);

    public JouhouSJSmartstoreBuilder(final TmcBuilderContext context, final String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.SJ.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        // The infostore source types this builder reads; they match the types returned by
        // getMonitoredSourceTypes.
        return new String[]{TmcSourceType.SHAMEI.name(), TmcSourceType.JOUHOU.name(), TmcSourceType.KPT.name()};
    }

    @Override
    protected String getVersionDocumentType() {
        // SJ joined with NDF, which keeps this builder's version entry apart from the DMD
        // builder's SJ plus DMD key.
        return TmcSmartDocumentType.SJ.name() + TmcSmartSourceType.NDF;
    }

    @Override
    public TmcSourceType[] getMonitoredSourceTypes() {

        // Source types whose catalogue code updates this listener reacts to; keep it in step with
        // getInfostoreSourceTypes.
        return new TmcSourceType[]{TmcSourceType.SHAMEI, TmcSourceType.JOUHOU, TmcSourceType.KPT};
    }

    @Override
    public void buildDocuments() throws Exception {

        // Catalogue codes come from the base builder, and an empty array is rejected before any
        // retrieval starts.
        final String[] catalogueCodes = super.getCatalogueCodes();

        if (catalogueCodes != null && catalogueCodes.length == 0) {
            throw new Exception("Catalogue Codes size can not be zero.");
        }

        for (int i = 0; i < catalogueCodes.length; i++) {

            // Retrieves all Jouhou records for one catalogue code; the null argument is passed
            // through to the retrieval utility unchanged.
            final HashSet<JouhouDataRecord> jouhouRecords =
                TmcBuilderRetrievalUtils.retrieveJouhou(this.builderContext, catalogueCodes[i], null);
            // The bit-position map is built from the same record set it is looked up against,
            // keyed by model number code.
            final HashMap<String, Integer> bitPosMap = BuilderUtils.createBitPosLiteMap(jouhouRecords);

            for (JouhouDataRecord jouhouDataRecord: jouhouRecords) {

                final JouhouSJSmartRecord jouhouSJSmartRecord = new JouhouSJSmartRecord();
                // Every record here is tagged NDF, which is the source type the delete query in
                // cleanStorage matches on.
                jouhouSJSmartRecord.setSmartSourceType(TmcSmartSourceType.NDF.name());
                jouhouSJSmartRecord.setCatalogueCode(jouhouDataRecord.getCatalogueCode());
                jouhouSJSmartRecord.setFrameNoPrefix(jouhouDataRecord.getFrameNoPrefix());
                jouhouSJSmartRecord.setModelCharacteristicCode1(jouhouDataRecord.getModelCharacteristicCode1());
                jouhouSJSmartRecord.setModelCharacteristicCode2(jouhouDataRecord.getModelCharacteristicCode2());
                jouhouSJSmartRecord.setModelCharacteristicCode3(jouhouDataRecord.getModelCharacteristicCode3());
                jouhouSJSmartRecord.setModelCharacteristicCode4(jouhouDataRecord.getModelCharacteristicCode4());
                jouhouSJSmartRecord.setModelCharacteristicCode5(jouhouDataRecord.getModelCharacteristicCode5());
                jouhouSJSmartRecord.setModelCharacteristicCode6(jouhouDataRecord.getModelCharacteristicCode6());
                jouhouSJSmartRecord.setModelCharacteristicCode7(jouhouDataRecord.getModelCharacteristicCode7());
                jouhouSJSmartRecord.setModelCharacteristicCode8(jouhouDataRecord.getModelCharacteristicCode8());
                jouhouSJSmartRecord.setModelCharacteristicCode9(jouhouDataRecord.getModelCharacteristicCode9());
                jouhouSJSmartRecord.setModelCharacteristicCode10(jouhouDataRecord.getModelCharacteristicCode10());
                jouhouSJSmartRecord.setModelCharacteristicCode11(jouhouDataRecord.getModelCharacteristicCode11());
                jouhouSJSmartRecord.setModelCharacteristicCode12(jouhouDataRecord.getModelCharacteristicCode12());
                jouhouSJSmartRecord.setModelCharacteristicCode13(jouhouDataRecord.getModelCharacteristicCode13());
                jouhouSJSmartRecord.setModelCharacteristicCode14(jouhouDataRecord.getModelCharacteristicCode14());
                jouhouSJSmartRecord.setModelCharacteristicCode15(jouhouDataRecord.getModelCharacteristicCode15());
                jouhouSJSmartRecord.setModelCharacteristicCode16(jouhouDataRecord.getModelCharacteristicCode16());
                jouhouSJSmartRecord.setModelCharacteristicCode17(jouhouDataRecord.getModelCharacteristicCode17());
                jouhouSJSmartRecord.setModelCharacteristicCode18(jouhouDataRecord.getModelCharacteristicCode18());
                jouhouSJSmartRecord.setModelCharacteristicCode19(jouhouDataRecord.getModelCharacteristicCode19());
                jouhouSJSmartRecord.setModelCharacteristicCode20(jouhouDataRecord.getModelCharacteristicCode20());
                jouhouSJSmartRecord.setModelCharacteristicCode21(jouhouDataRecord.getModelCharacteristicCode21());
                jouhouSJSmartRecord.setModelCharacteristicCode22(jouhouDataRecord.getModelCharacteristicCode22());
                jouhouSJSmartRecord.setModelCharacteristicCode23(jouhouDataRecord.getModelCharacteristicCode23());
                jouhouSJSmartRecord.setModelCode(jouhouDataRecord.getModelCode());
                jouhouSJSmartRecord.setModelNoCode(jouhouDataRecord.getModelNoCode());
                jouhouSJSmartRecord.setProdDateFrom(jouhouDataRecord.getProdDateFrom());
                jouhouSJSmartRecord.setProdDateTo(jouhouDataRecord.getProdDateTo());
                jouhouSJSmartRecord.setVehicleCode(jouhouDataRecord.getVehicleCode());
                jouhouSJSmartRecord.setWmiVds(jouhouDataRecord.getWmiVds());

                // Lookup by model number code; when the code is absent, the bit position stays
                // unset on the record.
                final Integer bitPos = bitPosMap.get(jouhouDataRecord.getModelNoCode());
                if (bitPos != null) {
                    jouhouSJSmartRecord.setBitPos(bitPos.toString());
                }
                // Each Jouhou record becomes exactly one smart record handed to the base builder.
                super.addRecord(jouhouSJSmartRecord);
            }
        }
    }

    @Override
    protected void cleanStorage() throws Exception {

        final String[] catalogueCodes = super.getCatalogueCodes();
        final ArrayList<String> deleteQueries = new ArrayList<String>();

        for (int i = 0; i < catalogueCodes.length; i++) {

            final StringBuilder query = new StringBuilder();
            // One query per catalogue code, for example (meta_documenttype:SJ AND CatalogueCode:X
            // AND meta_sourcetype:NDF), so only that catalogue's NDF documents are removed.
            query.append("(meta_documenttype:").append(TmcSmartDocumentType.SJ.name()).append(" AND CatalogueCode:").
                  append(catalogueCodes[i]).append(" AND meta_sourcetype:").
                  append(TmcSmartSourceType.NDF).append(") ");

            deleteQueries.add(query.toString());

            // Batches are sent when i is a multiple of 50, so the first batch holds only index 0
            // and later batches hold 50 queries each; with 120 codes the sends carry 1, 50 and 50
            // queries, and the remaining 19 go out after the loop.
            if (i % 50 == 0) {

                for (int j = 0; j < deleteQueries.size(); j++) {
                    if (LOG.isInfoEnabled()) {
                        LOG.info("SJ " + TmcSmartSourceType.NDF + deleteQueries.get(j));
                    }
                }

                // A copy is sent because the list is cleared right after, and the queries already
                // handed over must not be emptied.
                super.sendDeleteQueries(new ArrayList<String>(deleteQueries));
                deleteQueries.clear();
            }
        }

        // Sends whatever is left since the last multiple of 50; no copy is needed here because the
        // list is not reused afterwards.
        if (deleteQueries.size() > 0) {
            super.sendDeleteQueries(deleteQueries);
        }
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("JouhouSJSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }
}
