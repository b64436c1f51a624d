/*
 * Holds one row of model catalogue data as a mutable bean of ten String fields, each bound to a
 * Solr document field through SolrJ's @Field. Unlike the BaseAbstractDataRecord classes beside it,
 * this class extends AbstractDataRecord and can be built either with a MetaData or with none.
 * appendReconstructibleId adds only the catalogue code to the id buffer, so that single field is
 * all that tells records apart in the id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * C:\TMC_FF_files_for_SS3\toyota\TOYOTA\ALL\ALL\MASTER\SHARED\SHAMEI.TXT <br>
 * <br>
 * <ul>
 * <li>CatalogueCode = String
 * <li>ModelHierachyNo = String
 * <li>ModelName = String
 * <li>Models = String
 * <li>ProdDateFrom = String
 * <li>ProdDateTo = String
 * <li>CDNo = String
 * <li>PublicationDate = String
 * <li>TStamp = String
 * <li>LexusCode = String
 * <li>OneVinOnePnFunctionCode = String
 * </ul>
 * <dt>Solr field mappings</dt>
 * <dd><b>CatalogueCode</b> = <i>CatalogueCode</i>
 * <dd><b>ModelHierachyNo</b> = <i>ModelHierarchyNo</i>
 * <dd><b>ModelName</b> = <i>ModelName</i>
 * <dd><b>Models</b> = <i>Models</i>
 * <dd><b>ProdDateFrom</b> = <i>ProdDateFrom</i>
 * <dd><b>ProdDateTo</b> = <i>ProdDateTo</i>
 * <dd><b>CDNo</b> = <i>CDNo</i>
 * <dd><b>PublicationDate</b> = <i>PublicationDate</i>
 * <dd><b>LexusCode</b> = <i>LexusCode</i>
 * <dd><b>OneVinOnePnFunctionCode</b> = <i>OneVinOnePnFunctionCode</i>
 */

public class ShameiDataRecord extends AbstractDataRecord {

    private static final long serialVersionUID = 1L;
    
    @Field("CatalogueCode")
    private String catalogueCode;
    
    /**
     * The Solr name is spelled ModelHierarchyNo while the Java field, getter and setter use
     * modelHierachyNo; the annotation, not the Java name, decides which Solr field is bound.
     */
    @Field("ModelHierarchyNo")
    private String modelHierachyNo;
    
    @Field("ModelName")
    private String modelName;
    
    @Field("Models")
    private String models;
    
    /**
     * Production and publication dates are plain strings, so no date parsing or range check
     * happens in this class.
     */
    @Field("ProdDateFrom")
    private String prodDateFrom;
    
    @Field("ProdDateTo")
    private String prodDateTo;
    
    @Field("CDNo")
    private String cdNo;

    @Field("PublicationDate")
    private String publicationDate;

    @Field("LexusCode")
    private String lexusCode;

    @Field("OneVinOnePnFunctionCode")
    private String oneVinOnePnFunctionCode;
    
    /**
     * Calls the parent's no-argument constructor implicitly and passes no MetaData; SolrJ's
     * DocumentObjectBinder needs a no-argument constructor to create beans from query results.
     */
    public ShameiDataRecord() {
    }

    public ShameiDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Declared protected while the sibling records make it public; an override may widen access
     * but never narrow it, so the parent's declaration is not public. Only catalogueCode is
     * appended, so code "ABC123" adds exactly "ABC123", and a null code adds "null".
     */
    @Override
    protected void appendReconstructibleId(StringBuilder id) {
        id.append(catalogueCode);
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public String getModelHierachyNo() {
        return modelHierachyNo;
    }

    public void setModelHierachyNo(String modelHierachyNo) {
        this.modelHierachyNo = modelHierachyNo;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public String getProdDateFrom() {
        return prodDateFrom;
    }

    public void setProdDateFrom(String prodDateFrom) {
        this.prodDateFrom = prodDateFrom;
    }

    public String getProdDateTo() {
        return prodDateTo;
    }

    public void setProdDateTo(String prodDateTo) {
        this.prodDateTo = prodDateTo;
    }

    public String getCdNo() {
        return cdNo;
    }

    public void setCdNo(String cdNo) {
        this.cdNo = cdNo;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public String getLexusCode() {
        return lexusCode;
    }

    public void setLexusCode(String lexusCode) {
        this.lexusCode = lexusCode;
    }

    public String getOneVinOnePnFunctionCode() {
        return oneVinOnePnFunctionCode;
    }

    public void setOneVinOnePnFunctionCode(String oneVinOnePnFunctionCode) {
        this.oneVinOnePnFunctionCode = oneVinOnePnFunctionCode;
    }
}
