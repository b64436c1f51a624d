/*
 * Holds one row of eleven string fields as a SolrJ bean built on BaseAbstractDataRecord, with a
 * public constant holding a column-name string for each field. The id joins eight of the fields.
 * description, remarks and quantity are left out, so rows that differ only in those fields share
 * an id. Only a MetaData constructor is declared.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class DynaDataRecord extends BaseAbstractDataRecord {

    private static final long   serialVersionUID      = 1;
    
    /**
     * Several column strings differ from the bound Solr names: "OE_Part" and "Local_Part" against
     * "OEPart" and "LocalPart", and "Remark" against "Remarks".
     */
    public static final String  CAT_CODE_COLUMN_NAME    = "CatCode";
    public static final String  SECTION_COLUMN_NAME     = "Section";
    public static final String  PNC_COLUMN_NAME         = "PNC";
    public static final String  OE_PART_COLUMN_NAME     = "OE_Part";
    public static final String  LOCAL_PART_COLUMN_NAME  = "Local_Part";
    public static final String  DESCRIPTION_COLUMN_NAME = "Description";
    public static final String  REMARKS_COLUMN_NAME     = "Remark";
    public static final String  MODEL_COLUMN_NAME       = "Model";
    public static final String  FROM_DATE_COLUMN_NAME   = "FromDate";
    public static final String  TO_DATE_COLUMN_NAME     = "ToDate";
    public static final String  QUANTITY_COLUMN_NAME    = "Quantity";
    
    @Field("CatCode")
    private String    catCode;
    @Field("Section")
    private String    section;
    @Field("PNC")
    private String    PNC;
    @Field("OEPart")
    private String    OEPart;
    @Field("LocalPart")
    private String    localPart;
    @Field("Description")
    private String    description;
    @Field("Remarks")
    private String    remarks;
    @Field("Model")
    private String    model;
    /**
     * fromDate and toDate are plain strings, so any ordering or range check is left to the code
     * that reads them.
     */
    @Field("FromDate")
    private String    fromDate;
    @Field("ToDate")
    private String    toDate;
    @Field("Quantity")
    private String    quantity;

    public DynaDataRecord(MetaData p_metaData) {

        super(p_metaData);
    }
    
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		
		// The values are joined in this order with no separator. For example, catCode "C", section
		// "S", PNC "1", OEPart "O", localPart null, model "M", fromDate "F" and toDate "T" give
		// "CS1OnullMFT".
		id.append(catCode).append(section).append(PNC).append(OEPart).append(localPart).append(model).append(fromDate)
		  .append(toDate);
	}
    
    public String getCatCode() {
        return catCode;
    }
    
    public void setCatCode(String p_catCode) {
        catCode = p_catCode;
    }
    
    public String getSection() {
        return section;
    }

    public void setSection(String p_section) {
        section = p_section;
    }
    
    public String getPNC() {
        return PNC;
    }
    
    public void setPNC(String p_PNC) {
        PNC = p_PNC;
    }
    
    public String getOEPart() {
        return OEPart;
    }
    
    public void setOEPart(String p_OEPart) {
        OEPart = p_OEPart;
    }
    
    public String getLocalPart() {
        return localPart;
    }
    
    public void setLocalPart(String p_localPart) {
        localPart = p_localPart;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String p_description) {
        description = p_description;
    }
    
    public String getRemarks() {
        return remarks;
    }
    
    public void setRemarks(String p_remarks) {
        remarks = p_remarks;
    }
    
    public String getModel() {
        return model;
    }
    
    public void setModel(String p_model) {
        model = p_model;
    }
    
    public String getFromDate() {
        return fromDate;
    }
    
    public void setFromDate(String p_fromDate) {
        fromDate = p_fromDate;
    }
    
    public String getToDate() {
        return toDate;
    }
    
    public void setToDate(String p_toDate) {
        toDate = p_toDate;
    }
    
    public String getQuantity() {
        return quantity;
    }
    
    public void setQuantity(String p_quantity) {
        quantity = p_quantity;
    }
}
