/*
 * Holds a part name, keyed by part name code and language, on the languages record base, with each
 * value bound to a Solr field. The code and language form both the reconstructible id and the
 * basis of equals and hashCode. Two records with the same code and language are therefore equal
 * even when their part names differ.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.LanguagesDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

public class HinmeiDataRecord extends LanguagesDataRecord {
    
    private static final long serialVersionUID = 1L;
    
    @Field("PartName")
    private String partName;
    
    @Field("PartNameCode")
    private String partNameCode;

    @Field("Language")
    private String language;

    public HinmeiDataRecord() {
        super();
    }

    public HinmeiDataRecord(final MetaData metaData) {
        super(metaData);
    }

    @Override
    public void appendReconstructibleId(final StringBuilder id) {
        id.append(partNameCode)
                .append(language);
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(final String partName) {
        this.partName = partName;
    }

    public String getPartNameCode() {
        return partNameCode;
    }

    public void setPartNameCode(final String partNameCode) {
        this.partNameCode = partNameCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    @Override
    public boolean equals(final Object obj) {
        // StringUtils.equals is null-safe, so two nulls match and a single null does not. The
        // instanceof test also lets subclass instances compare equal.
        if ((obj != null) && obj instanceof HinmeiDataRecord) {
            final HinmeiDataRecord rec = (HinmeiDataRecord) obj;
            return StringUtils.equals(rec.getPartNameCode(), getPartNameCode())
                    && StringUtils.equals(rec.getLanguage(), getLanguage());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // trimToEmpty turns null into empty text and trims padded values, which keeps hashes
        // consistent with equals: objects equal by the untrimmed comparison always trim to the
        // same strings. "A " and "A" share a hash but are not equal.
        final StringBuilder hashCode = new StringBuilder();
        hashCode.append(StringUtils.trimToEmpty(getPartNameCode()))
                .append(StringUtils.trimToEmpty(getLanguage()));
        return hashCode.toString().hashCode();
    }
}
