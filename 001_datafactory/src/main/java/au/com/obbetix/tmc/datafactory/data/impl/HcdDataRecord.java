/*
 * Holds three Solr-bound strings, the catalogue code, figure number and part name code, which
 * together form the whole of the record's identity. Only the MetaData constructor is provided.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class HcdDataRecord extends AbstractDataRecord {

    private static final long serialVersionUID = 1L;
    
    @Field("CatalogueCode")
    private String catalogueCode;
    
    @Field("FigNo")
    private String figNo;
    
    @Field("PartNameCode")
    private String partNameCode;
    
    public HcdDataRecord(final MetaData metaData) {
        super(metaData);
    }

    /**
     * Joins all three fields with no separator, so "C1", "12" and "P9" give "C112P9". A null field
     * appends as "null".
     */
    @Override
    public void appendReconstructibleId(final StringBuilder id) {
        id.append(catalogueCode)
                .append(figNo)
                .append(partNameCode);
    }

    /**
     * Renders the inherited addAndDelCode and then the three fields, separated by a comma and
     * space.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(addAndDelCode);
        sb.append(", ");
        sb.append(catalogueCode);
        sb.append(", ");
        sb.append(figNo);
        sb.append(", ");
        sb.append(partNameCode);
        
        return sb.toString();
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(final String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public String getFigNo() {
        return figNo;
    }

    public void setFigNo(final String figNo) {
        this.figNo = figNo;
    }

    public String getPartNameCode() {
        return partNameCode;
    }

    public void setPartNameCode(final String partNameCode) {
        this.partNameCode = partNameCode;
    }
    
}
