/*
 * Plain mutable row object with six string columns and no validation; reset() lets one instance be
 * refilled row after row.
 */
package au.com.obbetix.tmc.datafactory.dao.auxdata;

/**
 * One row of the DMD model_number_convert table.
 */
public class ModelNumberConvertTO {

    private String WMI;
    private String modelNumber;
    private String modelYear;
    private String modelCode;
    private String VDS;
    private String production;

    /**
     * Leaves every field null, the same state that reset() produces.
     */
    public ModelNumberConvertTO() {
    }

    /**
     * Clears all six fields, so values from a previous row cannot carry over when the instance is
     * refilled; a new field must be cleared here too.
     */
    public void reset() {
        WMI = null;
        modelNumber = null;
        modelYear = null;
        modelCode = null;
        VDS = null;
        production = null;
    }

    public String getWMI() {
        return WMI;
    }

    public void setWMI(String WMI) {
        this.WMI = WMI;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getVDS() {
        return VDS;
    }

    public void setVDS(String VDS) {
        this.VDS = VDS;
    }

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }
}
