/*
 * Holds one row of vehicle option data: a vehicle code, an option pattern number and an option
 * code, each a String bound through SolrJ's @Field to the Solr field of the same name. All three
 * fields together make up the reconstructible id. Instances can be made with or without a
 * MetaData.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * C:\TMC_FF_files_for_SS3\toyota\TOYOTA\ALL\ALL\MASTER\SHARED\SIYOPT.TXT <br>
 * <br>
 * This is basically a converted version of OPTION.TXT.
 * 
 * <ul>
 * <li>VehicleCode = String
 * <li>OptionPatternNo = String
 * <li>OptionCode = String
 * <li>TStamp = String
 * </ul>
 * <dt>Solr field mappings</dt>
 * <dd><b>VehicleCode</b> = <i>VehicleCode</i>
 * <dd><b>OptionPatternNo</b> = <i>OptionPatternNo</i>
 * <dd><b>OptionCode</b> = <i>OptionCode</i>
 * <dd><b>TStamp</b> = <i>TStamp</i>
 */

public class SiyoptDataRecord extends AbstractDataRecord {

    private static final long serialVersionUID = 1L;
    
    @Field("VehicleCode")
    private String vehicleCode;
    
    @Field("OptionPatternNo")
    private String optionPatternNo;
    
    @Field("OptionCode")
    private String optionCode;

    /**
     * Passes no MetaData, and the implicit super() call requires AbstractDataRecord to offer a
     * no-argument constructor.
     */
    public SiyoptDataRecord() {
    }

    public SiyoptDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Every field of the record goes into the id, joined with no separator: "V1", "02" and "XA"
     * add "V102XA", and a null field adds "null".
     */
    public void appendReconstructibleId(StringBuilder id) {
        id.append(vehicleCode).append(optionPatternNo).append(optionCode);
    }
    
    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getOptionPatternNo() {
        return optionPatternNo;
    }

    public void setOptionPatternNo(String optionPatternNo) {
        this.optionPatternNo = optionPatternNo;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }
}
