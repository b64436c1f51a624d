/*
 * Holds one supplementary part description: a part number, its description text and a language,
 * all Strings bound to like-named Solr fields through SolrJ's @Field. The id is built from the
 * part number and the language, so one part number can have a separate record for each language.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * C:\TMC_FF_files_for_SS3\toyota\TOYOTA\<uch location>\PC\MASTER\SUPPDES.TXT <br>
 * <br>
 * <ul>
 * <li>PartNumber = String
 * <li>PartDesc = String
 * <li>Language = String
 * </ul>
 * <dt>Solr field mappings</dt>
 * <dd><b>PartNumber</b> = <i>PartNumber</i>
 * <dd><b>PartDesc</b> = <i>PartDesc</i>
 * <dd><b>Language</b> = <i>Language</i>
 */

public class SupPartDescDataRecord extends BaseAbstractDataRecord {

    /**
     * These column names are short forms (part_no, desc, lang) that do not match the Solr names
     * PartNumber, PartDesc and Language.
     */
    public static final String PART_NUMBER_COLUMN_NAME = "part_no";
    public static final String PART_DESC_COLUMN_NAME = "desc";
    public static final String LANGUAGE_COLUMN_NAME = "lang";

    private static final long serialVersionUID = 1L;

    @Field("PartNumber")
    private String partNumber;
    
    @Field("PartDesc")
    private String partDesc;
    
    @Field("Language")
    private String language;

    public SupPartDescDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Part "90910" in language "EN" appends "90910EN". partDesc is left out, so changing a
     * description keeps the same id.
     */
    @Override
    public void appendReconstructibleId(StringBuilder id) {
        id.append(partNumber).append(language);
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
