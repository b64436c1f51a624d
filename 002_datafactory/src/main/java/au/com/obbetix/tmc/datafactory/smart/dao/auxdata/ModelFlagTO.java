/*
 * Pairs a catalogue key with a model flag as two String fields read and written through accessors.
 * reset() nulls both, so a reused instance starts empty.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 *   ModelFlagTO.java
 *
 *   Model Flag Table Transfer Object
 */
public class ModelFlagTO {

    private String catKey;
    private String modelFlag;

    public void reset() {
        catKey = null;
        modelFlag = null;
    }

    public String getModelFlag() {
        return modelFlag;
    }

    public void setModelFlag(String modelFlag) {
        this.modelFlag = modelFlag;
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

}
