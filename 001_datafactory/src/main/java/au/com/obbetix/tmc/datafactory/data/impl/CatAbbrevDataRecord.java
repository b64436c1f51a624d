/*
 * Holds one abbreviation row as a SolrJ bean. Each private field's @Field annotation names the
 * Solr document field it binds to, and the public constants hold a separate set of column-name
 * strings. appendReconstructibleId builds the id from catKey, abbreviation, colNo and language.
 * description is left out of the id, so two rows that differ only in description get the same id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class CatAbbrevDataRecord extends BaseAbstractDataRecord {

    private static final long   serialVersionUID      = 1;

    /**
     * These column names are not the Solr field names: for example, the key column is "cat_key"
     * while the bean field is bound to "Cat_Key".
     */
    public static final String  CAT_KEY_COLUMN_NAME       = "cat_key";
    public static final String  ABBREVIATION_COLUMN_NAME       = "abbrev";
    public static final String  DESCRIPTION_COLUMN_NAME       = "desc";
    public static final String  COL_NO_COLUMN_NAME            = "col_no";
    public static final String  LANGUAGE_COLUMN_NAME          = "lang";

    @Field("Cat_Key")
    private String  catKey;
    @Field("Abbreviation")
    private String  abbreviation;
    @Field("Description")
    private String  description;
    @Field("ColNo")
    private String  colNo;
    @Field("Language")
    private String  language;

    public CatAbbrevDataRecord() {

        super();
    }

    public CatAbbrevDataRecord(MetaData metaData) {

        super(metaData);
    }
    
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		
		// The values are joined with no separator, and a null field appends the text "null". For
		// example, catKey "A1", abbreviation "LH", colNo "3" and language "EN" give "A1LH3EN".
		id.append(catKey).append(abbreviation).append(colNo).append(language);
	}

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbrev(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColNo() {
        return colNo;
    }

    public void setColNo(String colNo) {
        this.colNo = colNo;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
