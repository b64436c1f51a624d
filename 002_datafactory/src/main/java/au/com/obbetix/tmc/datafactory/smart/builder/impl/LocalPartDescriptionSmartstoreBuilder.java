/*
 * Builds HINMEI records, which are local part descriptions, from the PNC rows of the DMD auxiliary
 * data. Before reading the rows it maps each part name code to the set of catalogue codes whose
 * Hnb records contain it, using the catalogue list taken from the Shamei records. Each PNC row
 * becomes one record holding its language, description, part name code and the space-separated
 * catalogue codes for that part name code. cleanStorage deletes HINMEI documents whose source name
 * is DMD, the same field the builder sets on each record.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.tmc.datafactory.data.impl.HnbDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.ShameiDataRecord;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.PncITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.PncTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.LocalPartDescriptionSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class LocalPartDescriptionSmartstoreBuilder extends TmcSmartstoreBuilder {

    /**
     * Same auxiliary source name the DMD SJ builder uses, so both read from one configured DMD
     * data location.
     */
    private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";
    private static final Logger logger = Logger.getLogger(LocalPartDescriptionSmartstoreBuilder.class);


    public LocalPartDescriptionSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.HINMEI.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[0];
    }

    @Override
    protected String getVersionDocumentType() {
        return null;
    }

    @Override
    protected void buildDocuments() throws Exception {

        // The file and subdirectory are resolved from configuration and passed together to the PNC
        // reader.
        final File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        final String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);

        buildNonRegionSpecificDocuments(auxiliarySource, auxiliarySourceSubDir);

    }

    private void buildNonRegionSpecificDocuments(final File auxiliarySource, final String auxiliarySourceSubDir)
            throws Exception {

        final PncITDAO dao = new PncITDAO(auxiliarySourceSubDir, auxiliarySource);
        PncTO to = new PncTO();

        // The whole part-name-to-catalogues map is built before the first PNC row is read, since
        // each record looks up its catalogue codes in it.
        final HashMap<String, Set<String>> cataloguesMap = getCataloguesMap();

        while (dao.next()) {
            to.reset();
            // The reused transfer object is reset and replaced by the returned one, so no values
            // carry over from the previous row.
            to = dao.readNextRecord(to);

            final LocalPartDescriptionSmartRecord smartRecord = createSmartHinmeiRecord(to, cataloguesMap);
            super.addRecord(smartRecord);
        }
        dao.close();
    }

    private LocalPartDescriptionSmartRecord createSmartHinmeiRecord(final PncTO to,
                                                                       final HashMap<String, Set<String>> cataloguesMap) {

        final LocalPartDescriptionSmartRecord smartRecord = new LocalPartDescriptionSmartRecord();

        // Keyed by the row's part name code, which must match the PartNameCode values gathered
        // from the Hnb records.
        final Set<String> catalogueCodeSet = cataloguesMap.get(to.getKeyNo());

        final StringBuilder codes = new StringBuilder();
        // With no matching catalogues a warning is logged and catalogue codes are left unset, but
        // the record is still built and added.
        if (catalogueCodeSet == null) {
            logger.warn("no Catalogue Codes found for PNC:" + to.getKeyNo());
        } else {
            for (final String code : catalogueCodeSet) {
                // Codes are joined with a space after each one, so {A, B} gives "A B " in set
                // iteration order, and a null code adds only a space.
                codes.append(code == null ? "" : code).append(' ');
            }
            smartRecord.setCatalogueCodes(codes.toString());
        }

        // Tags the record by source name, not by source type; the delete query in cleanStorage
        // filters on meta_sourcename for this reason.
        smartRecord.setSmartSourceName(TmcSmartSourceType.DMD.name());
        smartRecord.setLanguage(to.getLang());
        smartRecord.setPartName(to.getPartDesc());
        try {
            // A failure while setting the language-specific field is only logged, so the record is
            // still returned with its plain part name.
            Utility.setLanguageSpecificField(smartRecord, to.getLang(), to.getPartDesc());
        } catch (Exception e) {
            logger.warn("Error during encoding : " + to.getPartDesc() + ";" + e.getMessage());
        }
        smartRecord.setPartNameCode(to.getKeyNo());
        smartRecord.setSourceRegion("DMD");

        return smartRecord;
    }

    private HashMap<String, Set<String>> getCataloguesMap() throws Exception {

        List<ShameiDataRecord> shameiRecords = null;

        HashMap<String, Set<String>> cataloguesMap = new HashMap<String, Set<String>>();

        // Shamei records serve only to supply the list of catalogue codes to visit.
        shameiRecords = TmcBuilderRetrievalUtils.retrieveShamei(this.builderContext);
        final ArrayList<String> catalogueCodes = TmcSmartstoreBuilder.getCatalogueCodes(shameiRecords);

        // Only the PartNameCode field is asked for, which is all that buildMap reads.
        final String[] fieldsHnb = {"PartNameCode"};

        for (final String catalogueCode : catalogueCodes) {

            // One Hnb retrieval per catalogue code; each result set is merged into the shared map.
            final HashSet<HnbDataRecord> hnbList = TmcBuilderRetrievalUtils.retrieveHnb(builderContext, catalogueCode, fieldsHnb, null, null);
            buildMap(catalogueCode, cataloguesMap, hnbList);
        }
        return cataloguesMap;
    }

    private void buildMap(String catalogueCode, HashMap<String, Set<String>> cataloguesMap, HashSet<HnbDataRecord> hnbList) {

        for (final HnbDataRecord record : hnbList) {

            final String pnc = record.getPartNameCode();
            Set<String> catalogues = cataloguesMap.get(pnc);

            // The first catalogue seen for a part name code creates its set; later catalogues are
            // added to that set, so each part name code keeps distinct codes.
            if (catalogues == null) {
                catalogues = new HashSet<String>();
                catalogues.add(catalogueCode);
                cataloguesMap.put(pnc, catalogues);
            } else {
                if (!catalogues.contains(catalogueCode)) {
                    catalogues.add(catalogueCode);
                }
            }
        }
    }

    @Override
    protected void cleanStorage() throws Exception {

        final StringBuilder query = new StringBuilder();
        // Query shape (meta_documenttype:HINMEI AND meta_sourcename:DMD), which removes all DMD
        // part descriptions in a single delete.
        query.append("(meta_documenttype:").append(TmcSmartDocumentType.HINMEI.name()).append(" AND meta_sourcename:").append(TmcSmartSourceType.DMD).append(") ");
        super.sendDeleteQuery(query.toString(), null);
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("LocalPartDescriptionSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }
}
