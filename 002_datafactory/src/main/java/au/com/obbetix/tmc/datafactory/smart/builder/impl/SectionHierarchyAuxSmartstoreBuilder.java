/*
 * Builds section hierarchy smart records of source type DMD from the auxiliary source named
 * DMDData, in two passes over the same file and subdirectory. The first pass builds accessory
 * sections from the supp_section tables, and the second builds normal sections one catalogue at a
 * time. Both passes map catalogue keys to catalogue codes through a mapping read once in
 * buildDocuments, and both build a model flag interpretation map for each catalogue. Each section
 * row becomes one record via addRecord, with application dates parsed out of its description.
 * cleanStorage deletes the existing DMD section hierarchy records of every catalogue in one query,
 * and no infostore source types are declared.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.tmc.datafactory.data.impl.JouhouDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.KigDataRecord;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.CatAbbrevITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.CatDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.CatITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.ModelCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.ModelFlagITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.SectionITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.SuppSectionITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatAbbrevTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.ModelCodeTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SectionTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.SuppSectionTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.tmc.datafactory.smart.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Builds Smartstore documents for Odf data
 *
 */
public class SectionHierarchyAuxSmartstoreBuilder extends TmcSmartstoreBuilder {

    /**
     * Source name used to look up both the auxiliary file and its subdirectory, so both passes
     * read the same data.
     */
    private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";
    /**
     * The model flags of this table feed the accessory pass, while those of the section table
     * below feed the normal-section pass.
     */
    private static final String ACCESORIES_TABLE_NAME = "supp_section";
    private static final String ODF_TABLE_NAME = "section";

    /**
     * Registers the builder under the SH document type, which the NDF section hierarchy builder
     * also uses; the two are told apart by source type and version document type.
     */
    public SectionHierarchyAuxSmartstoreBuilder(TmcBuilderContext context,
                                                String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.SH.name(), doPost);
    }

    /**
     * Declares no infostore source types, since all input here is read from the auxiliary source.
     */
    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[]{};

    }

    @Override
    protected String getVersionDocumentType() {
        // Version type is the record type id followed by AUX, unlike the NDF builder's id followed
        // by NDF.
        return SectionHierarchySmartRecord.SMART_RECORD_TYPE_ID
                + TmcSmartSourceType.AUX.name();

    }

    @Override
    protected void buildDocuments() throws Exception {

        File auxiliarySource
                = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf,
                DMD_DATA_AUX_SOURCE_NAME);
        String auxiliarySourceSubDir
                = DataSourcePropertiesReader.getAuxSubdirectory(super.conf,
                DMD_DATA_AUX_SOURCE_NAME);

        CatDAO catDAO = new CatDAO();
        // The catalogue key to catalogue code mapping is read once and shared by both passes; a
        // key missing from it gives a null catalogue code on its records.
        Map<String, String> catKeyMap = catDAO.getCatKeyMapping(super.conf);

        buildAccessorySections(auxiliarySource, auxiliarySourceSubDir,
                catKeyMap);

        buildNonRegionSpecificFromDatabase(auxiliarySource,
                auxiliarySourceSubDir, catKeyMap);

    }

    /**
     * Building the Accessory sections (stored in the odf.supp tables)
     *
     * @param auxiliarySource
     * @param auxiliarySourceSubDir
     * @param catKeyMap
     * @throws Exception
     */
    private void buildAccessorySections(File auxiliarySource,
                                        String auxiliarySourceSubDir, Map<String, String> catKeyMap)
            throws Exception {
        // Model flags of the supp_section table, grouped by catalogue key; a key with no flags
        // passes a null list to the interpretation builder.
        ModelFlagITDAO modelFlagITDAO = new ModelFlagITDAO(auxiliarySourceSubDir,
                auxiliarySource, ACCESORIES_TABLE_NAME);
        HashMap<String, ArrayList<String>> modelFlagMap = modelFlagITDAO.
                getModelFlagMap(modelFlagITDAO);

        SuppSectionITDAO suppSectionITDAO = new SuppSectionITDAO(
                auxiliarySourceSubDir, auxiliarySource);
        // Accessory rows are grouped by catalogue key, and only the keys present here are
        // processed in this pass.
        HashMap<String, ArrayList<SuppSectionTO>> suppSectionMap
                = suppSectionITDAO.getSuppSectionMap(suppSectionITDAO);

        SuppSectionTO suppSectionTo = new SuppSectionTO();
        for (String catKey : suppSectionMap.keySet()) {
            suppSectionTo.reset();

            // May be null when the key is not in the mapping; it is still used for retrieval and
            // is set on each record.
            String catalogueCode = catKeyMap.get(catKey);
            ArrayList<String> modelFlagList = modelFlagMap.get(catKey);
            ArrayList<SuppSectionTO> suppSectionList
                    = suppSectionMap.get(catKey);

            // Model codes for the catalogue come from the Jouhou data with no field restriction,
            // and each model is given a bit position for the interpretation map.
            HashSet<JouhouDataRecord> modelCodeList
                    = TmcBuilderRetrievalUtils.retrieveJouhou(builderContext,
                    catalogueCode, null);

            HashMap<String, Integer> bitPosMap = BuilderUtils.
                    createBitPosLiteMap(modelCodeList);
            HashSet<KigDataRecord> kigList
                    = TmcBuilderRetrievalUtils.retrieveKig(catalogueCode);

            // Builds the interpretation map, keyed by model flag, in NDF mode from the Jouhou
            // models, Kig data and bit positions; the three ODF-only arguments are null.
            HashMap<String, String> modelFlagInterpretationMap
                    = BuilderUtils.createModelFlagInterpretationMap("NDF",
                    modelFlagList, modelCodeList, kigList, bitPosMap, null, null, null);

            buildAccessorySectionsByCatalogue(catalogueCode, catKey, bitPosMap,
                    modelFlagInterpretationMap, suppSectionList);
        }

        // The section DAO is closed only after every catalogue key has been built.
        suppSectionITDAO.close();
        suppSectionITDAO = null;

    }

    /**
     * Building the Normal sections (stored in the odf tables)
     *
     */
    private void buildNonRegionSpecificFromDatabase(File auxiliarySource,
                                                    String auxiliarySourceSubDir, Map<String, String> catKeyMap)
            throws Exception {
        // init
        ModelFlagITDAO modelFlagITDAO = new ModelFlagITDAO(auxiliarySourceSubDir,
                auxiliarySource, ODF_TABLE_NAME);
        // Same model flag lookup as in the accessory pass, but over the section table.
        HashMap<String, ArrayList<String>> modelFlagMap = modelFlagITDAO.
                getModelFlagMap(modelFlagITDAO);

        ModelCodeITDAO modelCodeITDAO = new ModelCodeITDAO(auxiliarySourceSubDir,
                auxiliarySource);
        // Model codes and catalogue abbreviations are each grouped by catalogue key and feed the
        // ODF interpretation map.
        HashMap<String, ArrayList<ModelCodeTO>> modelCodeMap
                = modelCodeITDAO.getModelCodeMap(modelCodeITDAO);

        CatAbbrevITDAO catAbbrevITDAO = new CatAbbrevITDAO(
                auxiliarySourceSubDir, auxiliarySource);
        HashMap<String, ArrayList<CatAbbrevTO>> catAbbrevMap
                = catAbbrevITDAO.getCatAbbrevMap(catAbbrevITDAO);

        CatITDAO catITDAO = new CatITDAO(auxiliarySourceSubDir, auxiliarySource);

        CatTO catTo = new CatTO();
        // Walks the catalogue table record by record; each record gives one catalogue key and one
        // section pass for that key.
        while (catITDAO.next()) {
            // The transfer object is reused, so it is reset before each read to keep the previous
            // row's fields out.
            catTo.reset();
            String catKey = catITDAO.readNextRecord(catTo).getCatKey();
            String catalogueCode = catKeyMap.get(catKey);

            // Stays empty for key 682, so each record of that catalogue gets a null interpretation
            // link.
            HashMap<String, String> modelFlagInterpretationMap
                    = new HashMap<String, String>();

            if (!catKey.equals("682")) {
                // Bit positions here are built for each catalogue key straight from the auxiliary
                // source, not from Jouhou as in the accessory pass.
                HashMap<String, Integer> bitPosMapODF = BuilderUtils.
                        createBitPosMapODF(auxiliarySource,
                                auxiliarySourceSubDir, catKey);

                ArrayList<String> modelFlagList = modelFlagMap.get(catKey);
                ArrayList<ModelCodeTO> modelCodeList = new ArrayList<ModelCodeTO>();
                // A key with no model codes or abbreviations falls back to an empty list, but the
                // model flag list can still be null.
                if (modelCodeMap.containsKey(catKey)) {
                    modelCodeList = modelCodeMap.get(catKey);
                }
                ArrayList<CatAbbrevTO> catAbbrevList = new ArrayList<CatAbbrevTO>();
                if (catAbbrevMap.containsKey(catKey)) {
                    catAbbrevList = catAbbrevMap.get(catKey);
                }

                // ODF mode leaves the three NDF-only arguments null and passes the model codes,
                // abbreviations and ODF bit positions instead.
                modelFlagInterpretationMap = BuilderUtils.createModelFlagInterpretationMap(
                        "ODF", modelFlagList, null, null, null, modelCodeList,
                        catAbbrevList, bitPosMapODF);
            }

            // Runs for every catalogue row, key 682 included, so that catalogue's sections are
            // still written.
            buildNonRegionSpecificFromDatabaseByCatalogue(catalogueCode,
                    auxiliarySource, auxiliarySourceSubDir, catKey,
                    modelFlagInterpretationMap);
        }

        catITDAO.close();

    }

    /**
     * Create section hierarchy smart records - accessory data
     *
     */
    private void buildAccessorySectionsByCatalogue(String catalogueCode,
                                                   String catKey, HashMap<String, Integer> bitPosMap,
                                                   HashMap<String, String> modelFlagInterpretation,
                                                   ArrayList<SuppSectionTO> suppSectionList) throws Exception {

        // Adds one record per accessory row, in list order.
        for (SuppSectionTO suppSectionRecord : suppSectionList) {
            addSectionHierarchySmartRecord(suppSectionRecord, catalogueCode,
                    modelFlagInterpretation);
        }

    }

    /**
     * Add sections from the Accessories (supp. tables)
     *
     * @throws Exception
     */
    private void addSectionHierarchySmartRecord(SuppSectionTO to,
                                                String catalogueCode, HashMap<String, String> modelFlagInterpretation)
            throws Exception {
        SectionHierarchySmartRecord smartRecord
                = new SectionHierarchySmartRecord();
        // Accessory rows carry the DMD source type just as normal sections do, so the DMD delete
        // query in cleanStorage removes both.
        smartRecord.setSmartSourceType(TmcSmartSourceType.DMD.name());
        smartRecord.setFigNo(to.getGroupNo());
        // The illustration number is the group number followed by the section number's character
        // form from Utility, while the figure number keeps the bare group number.
        smartRecord.setIllustrationNo(to.getGroupNo()
                + Utility.convertSectionNoToChar(to.getSectionNo()));
        smartRecord.setSequenceNo(to.getSectionNo());

        // TODO get the dates appropriately
        String[] dates = parseDates(to.getSectionDesc());
        // Both dates come from the section description; when it holds no range, empty strings are
        // passed to the six-character conversion.
        smartRecord.setApplicationPeriodFrom(Utility.getSixCharDate(dates[0]));
        smartRecord.setApplicationPeriodTo(Utility.getSixCharDate(dates[1]));
        // Both parts are trimmed and null becomes empty before joining, so a missing remark adds
        // nothing; the ODF path below joins the untrimmed values, a null one adding nothing too.
        smartRecord.setIllustrationName(StringUtils.trimToEmpty(to.getSectionDesc())
                + StringUtils.trimToEmpty(to.getRemarks()));

        smartRecord.setModelFlag(to.getModelFlag());
        smartRecord.setMarket(to.getMarket());
        smartRecord.setCatalogueCode(catalogueCode);
        // Null when the row's model flag has no entry in the interpretation map.
        smartRecord.setInterpretationLink(modelFlagInterpretation.get(to.getModelFlag()));

        super.addRecord(smartRecord);

    }

    /**
     * Create section hierarchy smart records - Odf data
     *
     */
    private void buildNonRegionSpecificFromDatabaseByCatalogue(String catalogueCode,
                                                               File auxiliarySource, String auxiliarySourceSubDir, String catKey,
                                                               HashMap<String, String> modelFlagInterpretation) throws Exception {
        // Reads only the section rows of this catalogue key, and is closed after the loop.
        SectionITDAO dao = new SectionITDAO(auxiliarySourceSubDir,
                auxiliarySource, catKey);

        SectionTO to = new SectionTO();
        while (dao.next()) {
            to.reset();

            // The reused object is reset and then filled by the reader, whose return value is used
            // from here on.
            to = dao.readNextRecord(to);

            SectionHierarchySmartRecord smartRecord = new SectionHierarchySmartRecord();
            smartRecord.setSmartSourceType(TmcSmartSourceType.DMD.name());
            smartRecord.setFigNo(to.getGroupNo());
            smartRecord.setIllustrationNo(to.getGroupNo()
                    + Utility.convertSectionNoToChar(to.getSectionNo()));
            smartRecord.setSequenceNo(to.getSectionNo());
            // TODO May need to grab this elsewhere. If the string format is
            //  different it might be a problem
            String[] dates = parseDates(to.getSectionDesc());
            smartRecord.setApplicationPeriodFrom(Utility.getSixCharDate(dates[0]));
            smartRecord.setApplicationPeriodTo(Utility.getSixCharDate(dates[1]));
            smartRecord.setIllustrationName(StringUtils.defaultString(to.getSectionDesc())
                    + StringUtils.defaultString(to.getRemarks()));

            smartRecord.setModelFlag(to.getModelFlag());
            smartRecord.setMarket(to.getMarket());
            smartRecord.setCatalogueCode(catalogueCode);
            // Guards against a null map, although the caller here always passes one, which may be
            // empty.
            if (modelFlagInterpretation != null) {
                smartRecord.setInterpretationLink(modelFlagInterpretation.get(to.getModelFlag()));
            }

            super.addRecord(smartRecord);

        }

        dao.close();
    }

    /**
     * Parse the IllustrationName for any specified Application Dates
     *
     * @param sectionDesc the section description from the SectionTO
     * @return an Array of Strings; index 0 has the start date, index 1 has the
     * end date
     */
    private String[] parseDates(String sectionDesc) {
        // Index 0 holds the four-character start and index 1 the end; with no date range in the
        // description, both are empty strings.
        String[] dates = new String[2];

        if (sectionDesc != null) {
            // The whole description must contain a parenthesised range: four digits, a dash, then
            // optionally four digits or blanks, and a closing parenthesis, as in (8501-8812),
            // (8501-    ) or (8501-); since the dot does not match line breaks, a description
            // spanning lines never matches.
            String parenRegex = ".*\\(\\d{4}-([\\d\\s]{4})??\\).*";
            // These patterns are matched against the text after the chosen opening parenthesis, so
            // each must match from its first character.
            String fullDateRangeRegex = "\\d{4}-\\d{4}\\).*";
            String blankEndRegex = "\\d{4}-\\s{4}\\).*";
            String emptyEndRegex = "\\d{4}-\\).*";
            String dateRangeRegex = "\\d{4}-([\\d\\s]{4})??\\).*";

            if (sectionDesc.matches(parenRegex)) {
                // Drops everything up to and including the first opening parenthesis.
                String remainder = sectionDesc.substring(sectionDesc.indexOf("(") + 1);

                // Skips parentheses that hold no date: for "BRACKET (LH) (8501-8812)", the
                // remainder "LH) (8501-8812)" fails and the next one, "8501-8812)", matches; the
                // earlier check on the whole description ensures such a later range exists, so the
                // loop ends.
                while (!remainder.matches(dateRangeRegex)) {
                    remainder = remainder.substring(remainder.indexOf("(") + 1);
                }

                if (remainder.matches(fullDateRangeRegex)) {
                    // For "8501-8812) X", characters 0 to 3 give "8501" and characters 5 to 8 give
                    // "8812", skipping the dash.
                    dates[0] = remainder.substring(0, 4);
                    dates[1] = remainder.substring(5, 9);
                } else if (remainder.matches(blankEndRegex)) {
                    // A blank end of four spaces gives an empty end date, as does a missing end.
                    dates[0] = remainder.substring(0, 4);
                    dates[1] = "";
                } else if (remainder.matches(emptyEndRegex)) {
                    dates[0] = remainder.substring(0, 4);
                    dates[1] = "";
                }
            } else {
                // A description without a date range gives two empty dates.
                dates[0] = "";
                dates[1] = "";
            }
        } else {
            dates[0] = "";
            dates[1] = "";
        }

        return dates;
    }

    /**
     * Delete all existing DMD section hierarchy smart records
     *
     * @throws Exception
     */
    @Override
    protected void cleanStorage() throws Exception {

        StringBuilder query;

        query = new StringBuilder();
        // Filters only by document type and DMD source type, with no catalogue filter, so one
        // query removes the records of both passes for all catalogues.
        query.append("(meta_documenttype:").append(SectionHierarchySmartRecord.SMART_RECORD_TYPE_ID);
        query.append(" AND meta_sourcetype:").append(TmcSmartSourceType.DMD).append(") ");

        super.sendDeleteQuery(query.toString(), null);

    }

    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException(
                "SectionHierarchyAuxSmartstoreBuilder.retrieveSmartstoreDocument:" +
                        "Not implemented yet.");
    }

}
