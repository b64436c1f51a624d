/*
 * Holds four string fields of one row as a SolrJ bean built on AbstractDataRecord. The id joins
 * catalogueCode, illustratedIndexGroupCode and figNo in that order. illustrationNo appears in
 * neither the id nor toString.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class EmiDataRecord extends AbstractDataRecord {

    private static final long   serialVersionUID      = 1;

    @Field("CatalogueCode")
    private String  catalogueCode;
    @Field("FigNo")
    private String  figNo;
    @Field("IllustratedIndexGroupCode")
    private String  illustratedIndexGroupCode;
    @Field("IllustrationNo")
    private String  illustrationNo;

    public EmiDataRecord() {
        
        super();
    }

    public EmiDataRecord(MetaData metaData) {
        
        super(metaData);
    }

	@Override
	public void appendReconstructibleId(StringBuilder id) {
		
		// The values are joined with no separator, so "CAT", "G1" and "7" give "CATG17".
		id.append(catalogueCode).append(illustratedIndexGroupCode).append(figNo);
	}

    public String toString() {
    	
        StringBuilder sb = new StringBuilder();
        // addAndDelCode is not declared in this class, so it is inherited through
        // AbstractDataRecord, and it leads the string. The fields after it come in a different
        // order from the id, with figNo before the group code, and there is no trailing separator.
        sb.append(addAndDelCode); sb.append(", ");
        sb.append(catalogueCode); sb.append(", ");
        sb.append(figNo); sb.append(", ");
        sb.append(illustratedIndexGroupCode);
        return sb.toString();
    }
    
    public String getCatalogueCode() {
        return catalogueCode;
    }
    
    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }
    
    public String getFigNo() {
        return figNo;
    }
    
    public void setFigNo(String figNo) {
        this.figNo = figNo;
    }
    
    public String getIllustratedIndexGroupCode() {
        return illustratedIndexGroupCode;
    }
    
    public void setIllustratedIndexGroupCode(String illustratedIndexGroupCode) {
        this.illustratedIndexGroupCode = illustratedIndexGroupCode;
    }

    public String getIllustrationNo() {
        return illustrationNo;
    }

    public void setIllustrationNo(String illustrationNo) {
        this.illustrationNo = illustrationNo;
    }
}
