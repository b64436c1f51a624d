/*
 * Builds CL catalogue-list smart records by joining Shamei catalogue rows with TMCc rows on
 * catalogue code, and e-mails a warning for TMCc catalogues found in neither Shamei nor DMD CAT
 * data. buildDocuments first indexes TMCc rows by catalogue reference and collects the Shamei
 * codes and DMD CAT ids into sets. It then makes one e-mail attempt per TMCc code missing from
 * both sets. Next it adds, through the base builder's addRecord, one record per Shamei row whose
 * code has a TMCc row. cleanStorage deletes CL documents with the NDF source type, which is the
 * type given to every record this builder adds.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.EmailSender;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.tmc.datafactory.data.impl.CatDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.ShameiDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.TmcCDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.CatalogListSmartRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CatalogListSmartstoreBuilder extends TmcSmartstoreBuilder {

    private static final Logger         LOG = Logger.getLogger(CatalogListSmartstoreBuilder.class);

    private String subject = "TMC CL Processing - Warning";
    /**
     * Subject, header and disclaimer are passed unchanged to every warning EmailSender. body is
     * one shared map whose only entry, under the empty-string key, is replaced before each send,
     * so each e-mail carries only the current code.
     */
    private HashMap<String, HashSet<String>> body = new HashMap<String, HashSet<String>>();
    private String header = "Missing Catalogue";
    private String disclaimer = "";


    /**
     * Registers this builder with the base class under the CL document type.
     */
    public CatalogListSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, TmcSmartDocumentType.CL.name(), doPost);
    }


    /** @see au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder#getInfostoreSourceTypes() */
    @Override
    protected String[] getInfostoreSourceTypes() {
        // Lists Shamei and TMCc as the infostore sources; the DMD CAT rows used for the e-mail
        // check are fetched separately inside buildDocuments.
        return new String[] { TmcSourceType.SHAMEI.name(), TmcSourceType.TMCC.name() };
    }


    /** @see au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder#getVersionDocumentType() */
    @Override
    protected String getVersionDocumentType() {
        // Concatenates the two enum constant names, giving CLNDF.
        return TmcSmartDocumentType.CL.name() + TmcSmartSourceType.NDF.name();
    }


    /** @see au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder#buildDocuments() */
    @Override
    protected void buildDocuments() throws Exception {

        // The TMCc map drives both phases: its keys are checked for missing catalogues, and its
        // values supply the NDF fields joined onto each Shamei record.
        Map<String, TmcCDataRecord> tmcCMap = createTmcCMap();
        List<ShameiDataRecord> shameiRecords = TmcBuilderRetrievalUtils.retrieveShamei(builderContext);

        // Sets give constant-time membership tests in the warning loop; a TMCc code absent from
        // both the Shamei codes and the DMD CAT ids triggers a warning.
        HashSet<String> ndfCatalogues = createNdfCataloguesSet(shameiRecords);
        List<CatDataRecord> catRecords = TmcBuilderRetrievalUtils.retrieveCatRecords(builderContext, Region.DMD);
        HashSet<String> odfCatalogues = createOdfCataloguesSet(catRecords);

        // One send is made per missing code, so three unmatched TMCc codes produce three separate
        // e-mails; a failed send is logged and the loop moves on to the next code.
        for (String catalogueCode : tmcCMap.keySet()) {
            if (!ndfCatalogues.contains(catalogueCode) && !odfCatalogues.contains(catalogueCode)) {
                LOG.info("Sending e-mail!!");
                try {
                    HashSet<String> value = new HashSet<String>();
                    value.add("Catalogue Code: " + catalogueCode + " doesn't exist either on Shamei or DMD data.");
                    // Overwrites the previous entry under the empty key, so earlier codes never
                    // pile up in the body.
                    body.put("", value);
                    EmailSender emailSender = new EmailSender(subject, body, header, disclaimer);
                    emailSender.sendEmail();
                } catch (Exception e) {
                    LOG.error(e.getMessage(), e);
                }
            }
        }

        for (ShameiDataRecord shameiDataRecord : shameiRecords) {
            String catalogueCode = shameiDataRecord.getCatalogueCode();

            CatalogListSmartRecord record = new CatalogListSmartRecord();
            record.setSourceRegion(shameiDataRecord.getMetaSourceRegion());
            record.setCatalogueCode(catalogueCode);
            record.setProdDateFrom(shameiDataRecord.getProdDateFrom());
            record.setProdDateTo(shameiDataRecord.getProdDateTo());
            record.setCatalogueName(createCatalogueName(shameiDataRecord));
            record.setModelHierachyNo(shameiDataRecord.getModelHierachyNo());
            record.setModelName(shameiDataRecord.getModelName());
            record.setModels(shameiDataRecord.getModels());
            record.setPublicationDate(shameiDataRecord.getPublicationDate());
            record.setLexusCode(shameiDataRecord.getLexusCode());
            record.setOneVinOnePnFunctionCode(shameiDataRecord.getOneVinOnePnFunctionCode());

            // A Shamei row with no TMCc row for its code is built but never added, so only
            // catalogues present in both sources reach the store.
            TmcCDataRecord tmcCRecord = tmcCMap.get(catalogueCode);
            if (tmcCRecord != null) {
                // This NDF source type is what cleanStorage matches when deleting, so a rebuild
                // removes the records added here.
                record.setSmartSourceType(TmcSmartSourceType.NDF.name());
                record.setVersion(tmcCRecord.getVersion());
                record.setCatName(tmcCRecord.getCatName());
                record.setCatMenuStr(tmcCRecord.getCatMenuStr());
                record.setCatNumber(tmcCRecord.getCatNumber());
                record.setCatModelStrs(tmcCRecord.getCatModelStrs());
                record.setCatModelStrsShort(tmcCRecord.getCatModelStrsShort());
                record.setCatSearchableModels(tmcCRecord.getCatSearchableModels());
                record.setPubDateFrom(tmcCRecord.getPubDateFrom());
                record.setPubDateTo(tmcCRecord.getPubDateTo());
                record.setMenuCategory(tmcCRecord.getMenuCategory());
                record.setCatFranchise(tmcCRecord.getCatFranchise());
                record.setCatDataType(tmcCRecord.getCatDataType());
                record.setCatIsFinal(tmcCRecord.getCatIsFinal());
                record.setCatNoModels(tmcCRecord.getCatNoModels());
                record.setHelpFileRef(tmcCRecord.getHelpFileRef());
                record.setCatalogueStyle(tmcCRecord.getCatalogueStyle());
                record.setFamily(tmcCRecord.getFamily());

                super.addRecord(record);
            }
        }
    }


    /**
     * Indexes TMCc rows by catRef, sizing the map to the list. On a duplicate reference the later
     * row in the retrieved list replaces the earlier one and a warning is logged, leaving one row
     * per reference.
     */
    private Map<String, TmcCDataRecord> createTmcCMap() throws Exception {

        List<TmcCDataRecord> tmcCRecords = TmcBuilderRetrievalUtils.retrieveTMCc(builderContext);
        Map<String, TmcCDataRecord> tmcCMap = new HashMap<String, TmcCDataRecord>(tmcCRecords.size());
        for (TmcCDataRecord tmcCDataRecord : tmcCRecords) {
            TmcCDataRecord previousRecord = tmcCMap.put(tmcCDataRecord.getCatRef(), tmcCDataRecord);
            if (previousRecord != null) {
                LOG.warn("Two " + TmcCDataRecord.class.getName() + " for same catalogue: " + tmcCDataRecord.getCatRef());
            }
        }
        return tmcCMap;
    }


    /**
     * Formats the name as prefix, " - ", models, optional bracketed code, then " (from-to)".
     * Example: model name "ALPHA (K10)", models "GL", from "199106" and to "1995" give the prefix
     * "ALPHA" (after Utils.ridOffDoubleWhitespaces) and the result "ALPHA - GL (K10) (199106-1995
     * )".
     */
    private String createCatalogueName(ShameiDataRecord shameiDataRecord) {
        String modelName = StringUtils.trimToEmpty(shameiDataRecord.getModelName());
        StringBuilder catalogueName = new StringBuilder();
        int position = modelName.indexOf("(");
        String code = null;
        // Text before the first "(" becomes the prefix even when no ")" follows; the bracketed
        // code is kept only when a ")" comes after the "(".
        if (position >= 0) {
            catalogueName.append(Utils.ridOffDoubleWhitespaces(modelName.substring(0, position).trim()));
            int position2 = modelName.indexOf(")", position);
            if (position < position2) {
                // Steps past the ")" so the extracted code keeps both brackets, e.g. "(K10)".
                position2++;
                code = modelName.substring(position, position2);
            }
        } else {
            catalogueName.append(modelName);
        }
        catalogueName.append(" - ");
        catalogueName.append(shameiDataRecord.getModels());
        if (code != null) {
            catalogueName.append(' ');
            catalogueName.append(code);
        }
        catalogueName.append(" (").append(shameiDataRecord.getProdDateFrom()).append('-');
        String prodDateTo = shameiDataRecord.getProdDateTo();
        // Pads the end date on the right to six characters: null becomes six spaces, "1995"
        // becomes "1995" plus two spaces, and values of six or more characters are kept whole.
        if (prodDateTo == null) {
            prodDateTo = "      ";
        } else if (prodDateTo.length() < 6) {
            char[] dateTo = { ' ', ' ', ' ', ' ', ' ', ' ' };
            for (int i = 0; i < prodDateTo.length(); i++) {
                dateTo[i] = prodDateTo.charAt(i);
            }
            prodDateTo = new String(dateTo);
        }
        catalogueName.append(prodDateTo).append(')');
        return catalogueName.toString();
    }

    /**
     * Collects the Shamei catalogue codes for the membership test; duplicates collapse into one
     * entry.
     */
    private HashSet<String> createNdfCataloguesSet(List<ShameiDataRecord> shameiList) {
        HashSet<String> catalogueCodesSet = new HashSet<String>();
        for (ShameiDataRecord shameiRecord : shameiList) {
            catalogueCodesSet.add(shameiRecord.getCatalogueCode());
        }
        return catalogueCodesSet;
    }

    /**
     * Collects the DMD CAT ids, the second set a TMCc code must be missing from before a warning
     * is sent.
     */
    private HashSet<String> createOdfCataloguesSet(List<CatDataRecord> catList) {
        HashSet<String> catalogueCodesSet = new HashSet<String>();
        for (CatDataRecord catRecord : catList) {
            catalogueCodesSet.add(catRecord.getCatId());
        }
        return catalogueCodesSet;
    }

    /** @see au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder#cleanStorage() */
    @Override
    protected void cleanStorage() throws Exception {
        // Matches only CL documents whose meta_sourcetype is NDF, the source type buildDocuments
        // sets on every record it adds.
        StringBuilder query = new StringBuilder();
        query.append("(meta_documenttype:").append(TmcSmartDocumentType.CL.name()).append(" AND ")
                .append("meta_sourcetype:").append(TmcSmartSourceType.NDF).append(") ");
        super.sendDeleteQuery(query.toString(), null);
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        // Always throws, so CL documents cannot be read back through this builder.
        throw new RuntimeException("CatalogListSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");

    }
}
