/*
 * Holds one trim code row, with its description and family, as a Solr bean, each field bound to
 * the Solr field named in its annotation. It can be built only with a MetaData, which goes to the
 * base class.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class TrimCodeDataRecord extends BaseAbstractDataRecord {
    
    private static final long serialVersionUID = 1L;

    @Field("Cat_Key") private String catKey;
    @Field("TrimCode") private String trimCode;
    @Field("TrimDesc") private String trimDesc;
    @Field("Family") private String family;

    /**
     * Constructor.
     */
    public TrimCodeDataRecord(MetaData metaData) {
        super(metaData);
    }

    /* (non-Javadoc)
     * @see au.com.obbetix.datafactory.data.
     * BaseAbstractDataRecord#appendReconstructibleId(java.lang.StringBuilder)
     */
    public void appendReconstructibleId(StringBuilder id) {
        // Identity is catKey then trimCode with no separator, e.g. "K1" and "FA20" give "K1FA20";
        // a null part adds "null". trimDesc and family are not part of it.
        id.append(catKey).append(trimCode);
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getTrimCode() {
        return trimCode;
    }

    public void setTrimCode(String trimCode) {
        this.trimCode = trimCode;
    }

    public String getTrimDesc() {
        return trimDesc;
    }

    public void setTrimDesc(String trimDesc) {
        this.trimDesc = trimDesc;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

}
