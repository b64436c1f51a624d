/*
 * Models one characteristic-group name in one language as a Solr bean, with the language base
 * behaviour coming from LanguagesDataRecord. Identity is the triple of catalogue code,
 * characteristic group number and language: appendReconstructibleId, equals and hashCode all use
 * exactly those three, while the group name is carried as data only.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.LanguagesDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

public class TkmDataRecord extends LanguagesDataRecord{

    private static final long serialVersionUID = 1L;

    @Field("CatalogueCode")  private String catalogueCode;
    @Field("CharacteristicGroupNo")  private String characteristicGroupNo;
    @Field("CharacteristicGroupName")
    private String characteristicGroupName;

    @Field("Language")
    private String language;

    /**
     * The no-argument form allows reflective creation, as SolrJ's bean binder does when turning
     * documents back into records.
     */
    public TkmDataRecord() {
    }

    public TkmDataRecord(MetaData metaData) {
        super(metaData);
    }

    public void appendReconstructibleId(StringBuilder id) {
        id.append(catalogueCode).append(characteristicGroupNo).append(language);
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        // addAndDelCode is inherited from the base class. The output is the five values joined by
        // comma and space, e.g. "A, C1, 05, Brakes, EN", with any null shown as "null".
        sb.append(addAndDelCode);
        sb.append(", ");

        sb.append(catalogueCode);
        sb.append(", ");


        sb.append(characteristicGroupNo);
        sb.append(", ");


        sb.append(characteristicGroupName);
        sb.append(", ");


        sb.append(language);
        return sb.toString();
    }


    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public String getCharacteristicGroupNo() {
        return characteristicGroupNo;
    }

    public void setCharacteristicGroupNo(String characteristicGroupNo) {
        this.characteristicGroupNo = characteristicGroupNo;
    }

    public String getCharacteristicGroupName() {
        return characteristicGroupName;
    }

    public void setCharacteristicGroupName(String characteristicGroupName) {
        this.characteristicGroupName = characteristicGroupName;
    }

    public void setLanguage(String language){
        this.language=language;
    }

    public String getLanguage(){
        return language;
    }


    @Override
    public boolean equals(Object obj) {
        if(obj==null||!(obj instanceof TkmDataRecord)){
            return false;
        }
        else{
            final TkmDataRecord rec=(TkmDataRecord)obj;
            // StringUtils.equals treats two nulls as equal, so records whose key parts are all
            // null compare equal. The comparison is exact, with no trimming.
            return StringUtils.equals(rec.getCatalogueCode(), getCatalogueCode())
                    && StringUtils.equals(rec.getCharacteristicGroupNo(), getCharacteristicGroupNo())
                    && StringUtils.equals(rec.getLanguage(), getLanguage());
        }
    }

    @Override
    public int hashCode(){
        StringBuilder hashCode=new StringBuilder();
        // Trimming and null-to-empty here are looser than equals. Equal records still get equal
        // hashes, while e.g. " C1" and "C1" share one. The key C1, 05, EN hashes as the String
        // "C105EN".
        hashCode.append(StringUtils.trimToEmpty(getCatalogueCode())).append(StringUtils.trimToEmpty(getCharacteristicGroupNo()))
                .append(StringUtils.trimToEmpty(getLanguage()));
        return hashCode.toString().hashCode();
    }


}
