/*
 * Builds SJ smartstore records of the DMD source type from the DMD auxiliary data files rather
 * than from the infostore. buildDocuments walks the category records of that source and, for each
 * category key, builds an ODF bit-position map, then reads that key's model-code records and turns
 * each into one smart record handed to the base builder. A cat-key to catalogue-code mapping is
 * loaded once from configuration and shared by every category. cleanStorage deletes stored
 * documents that match both the SJ document type and the DMD source type.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.CatDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.CatITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.ModelCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.ModelCodeTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.JouhouSJSmartRecord;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class JouhouSJDmdSmartstoreBuilder extends TmcSmartstoreBuilder {

    /**
     * Configuration name of the auxiliary source; both the data file and its subdirectory are
     * looked up under it.
     */
    private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";
    private static final String DEFAULT_DMD_REGION = "DMD";
    private static final String DEFAULT_DMD_VEHICLE_CODE = "";

    public JouhouSJDmdSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.SJ.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        // An empty array because records come only from the auxiliary files and no infostore
        // source type is read.
        return new String[0];
    }

    @Override
    protected String getVersionDocumentType() {
        // SJ joined with the DMD source type, so this variant keeps a version entry apart from the
        // NDF builder's SJ plus NDF key.
        return TmcSmartDocumentType.SJ.name() + TmcSmartSourceType.DMD;
    }

    @Override
    protected void buildDocuments() throws Exception {

        // The file and subdirectory found here are passed to every DAO and bit-map call below, so
        // all reads use the same auxiliary source.
        final File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
        final String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);

        final CatDAO catDAO = new CatDAO();
        // Loaded once before the loop and reused for every category; it maps a record's cat key to
        // the catalogue code stored on the smart record.
        final Map<String, String> catKeyMap = catDAO.getCatKeyMapping(super.conf);
        final CatITDAO catITDAO = new CatITDAO(auxiliarySourceSubDir, auxiliarySource);
        // One transfer object is reused for all category rows, so it is reset at the start of each
        // pass to drop values left over from the previous row.
        CatTO catTo = new CatTO();

        while (catITDAO.next()) {
            catTo.reset();

            final String catKey = catITDAO.readNextRecord(catTo).getCatKey();
            // The bit-position map is built per category key, so lookups below only see model keys
            // of the current category.
            final HashMap<String, Integer> bitPosMapODF = BuilderUtils.createBitPosMapODF(auxiliarySource, auxiliarySourceSubDir, catKey);
            buildNonRegionSpecificFromDatabase(catKeyMap, bitPosMapODF, auxiliarySource, auxiliarySourceSubDir, catKey);
        }
    }

    private void buildNonRegionSpecificFromDatabase(final Map<String, String> catKeyMap, final HashMap<String, Integer> bitPosMapODF,
        final File auxiliarySource, final String auxiliarySourceSubDir,
        final String catKey) throws Exception {

        // Reads only the model-code rows for this category key from the same auxiliary source.
        final ModelCodeITDAO dao = new ModelCodeITDAO(auxiliarySourceSubDir, auxiliarySource, catKey);
        ModelCodeTO to = new ModelCodeTO();
        while (dao.next()) {

            // The transfer object is reset and then replaced by the returned one, so each row
            // starts without earlier values.
            to.reset();
            to = dao.readNextRecord(to);
            // Map lookup by the row's own cat key; when the mapping has no entry this is null and
            // the record is stored with a null catalogue code.
            final String catalogueCode = catKeyMap.get(to.getCatKey());

            final JouhouSJSmartRecord smartRecord = new JouhouSJSmartRecord();
            smartRecord.setSmartSourceType(TmcSmartSourceType.DMD.name());
            smartRecord.setModelCode(to.getModelCode());
            smartRecord.setProdDateFrom(to.getProdFrom());
            smartRecord.setProdDateTo(to.getProdTo());
            smartRecord.setModelCharacteristicCode1(to.getCol1());
            smartRecord.setModelCharacteristicCode2(to.getCol2());
            smartRecord.setModelCharacteristicCode3(to.getCol3());
            smartRecord.setModelCharacteristicCode4(to.getCol4());
            smartRecord.setModelCharacteristicCode5(to.getCol5());
            smartRecord.setModelCharacteristicCode6(to.getCol6());
            smartRecord.setModelCharacteristicCode7(to.getCol7());
            smartRecord.setModelCharacteristicCode8(to.getCol8());
            smartRecord.setModelCharacteristicCode9(to.getCol9());
            smartRecord.setModelCharacteristicCode10(to.getCol10());
            smartRecord.setModelCharacteristicCode11(to.getCol11());
            smartRecord.setModelCharacteristicCode12(to.getCol12());
            smartRecord.setModelCharacteristicCode13(to.getCol13());
            smartRecord.setModelCharacteristicCode14(to.getCol14());
            smartRecord.setModelCharacteristicCode15(to.getCol15());
            smartRecord.setModelCharacteristicCode16(to.getCol16());
            smartRecord.setWmiVds(to.getVinPrefix());
            smartRecord.setFrameNoPrefix(to.getFramePrefix());
            smartRecord.setVehicleCode(DEFAULT_DMD_VEHICLE_CODE);
            // The model key is derived from the whole transfer object, so it must use the same key
            // form the bit-position map was built with.
            final String modelKeyODF = BuilderUtils.getModelKeyODF(to);
            final Integer bitPos = bitPosMapODF.get(modelKeyODF);
            // Bit position is only set when the model key is in the map; otherwise the record
            // keeps whatever default it has.
            if (bitPos != null) {
                smartRecord.setBitPos(bitPos.toString());
            }
            smartRecord.setSourceRegion(DEFAULT_DMD_REGION);
            smartRecord.setCatalogueCode(catalogueCode);

            // addRecord hands the finished record to the base builder, which receives one record
            // per model-code row.
            super.addRecord(smartRecord);
        }
        dao.close();
    }

    @Override
    protected void cleanStorage() throws Exception {

        final StringBuilder query = new StringBuilder();
        // Query shape, for example (meta_documenttype:SJ AND meta_sourcetype:DMD), with no
        // catalogue code term, so one delete covers all DMD SJ documents.
        query.append("(meta_documenttype:").append(TmcSmartDocumentType.SJ.name()).append(" AND meta_sourcetype:").
              append(TmcSmartSourceType.DMD).append(") ");
        super.sendDeleteQuery(query.toString(), null);
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        throw new RuntimeException("JouhouSJDmdSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }
}
