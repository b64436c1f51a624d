package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A VIN record keyed by the VIN alone.
 */
public class AusVinDataRecord extends BaseAbstractDataRecord {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The vin. */
	@Field("VIN")
	private String vin;

	/** The model code. */
    @Field("ModelCode")
	private String modelCode;

	/** The rego. */
	@Field("Rego")
    private String rego;

	/** The local model code. */
	@Field("LocalModelCode")
    private String localModelCode;

	/** The prod date. */
    @Field("ProdDate")
    private String prodDate;

	/** The valid. */
    @Field("Valid")
    private String valid;

	/** The colour code. */
    @Field("ColorCode")
    private String colorCode;

	/** The trim code. */
    @Field("TrimCode")
    private String trimCode;

	/** The update flag */
    @Field("UpdateFlag")
    private String updateFlag;

	/** The tmc colour code. */
    @Field("TMCColorCode")
    private String tmcColorCode;

	/** The tmc trim code. */
    @Field("TMCTrimCode")
    private String tmcTrimCode;


    /**
     * Instantiates a new AusVinDataRecord.
     *
     * @param metaData the meta data.
     */
    public AusVinDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * Creates a new AusVinDataRecord instance.
     */
    public AusVinDataRecord() {
        super();
    }

    @Override
    public void appendReconstructibleId(StringBuilder id) {
        // Only the VIN forms the id, so two rows with the same VIN collide whatever their other
        // fields hold; a null VIN appends the text "null".
        id.append(vin);
    }

	/**
	 * @return the vin
	 */
	public String getVin() {
		return vin;
	}

	/**
	 * @param inputVin the vin to set
	 */
	public void setVin(String inputVin) {
		// This setter does not change the id of a record that has already been built.
		this.vin = inputVin;
	}

	/**
	 * @return the modelCode
	 */
	public String getModelCode() {
		return modelCode;
	}

	/**
	 * @param modelCode the modelCode to set
	 */
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	/**
	 * @return the rego
	 */
	public String getRego() {
		return rego;
	}

	/**
	 * @param rego the rego to set
	 */
	public void setRego(String rego) {
		this.rego = rego;
	}

	/**
	 * @return the localModelCode
	 */
	public String getLocalModelCode() {
		return localModelCode;
	}

	/**
	 * @param localModelCode the localModelCode to set
	 */
	public void setLocalModelCode(String localModelCode) {
		this.localModelCode = localModelCode;
	}

	/**
	 * @return the prodDate
	 */
	public String getProdDate() {
		return prodDate;
	}

	/**
	 * @param prodDate the prodDate to set
	 */
	public void setProdDate(String prodDate) {
		this.prodDate = prodDate;
	}

	/**
	 * @return the valid
	 */
	public String getValid() {
		return valid;
	}

	/**
	 * @param valid the valid to set
	 */
	public void setValid(String valid) {
		this.valid = valid;
	}

	/**
	 * @return the colorCode
	 */
	public String getColorCode() {
		return colorCode;
	}

	/**
	 * @param colorCode the colorCode to set
	 */
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	/**
	 * @return the trimCode
	 */
	public String getTrimCode() {
		return trimCode;
	}

	/**
	 * @param trimCode the trimCode to set
	 */
	public void setTrimCode(String trimCode) {
		this.trimCode = trimCode;
	}

	/**
	 * @return the updateFlag
	 */
	public String getUpdateFlag() {
		return updateFlag;
	}

	/**
	 * @param updateFlag the updateFlag to set
	 */
	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	/**
	 * @return the tmcColorCode
	 */
	public String getTmcColorCode() {
		return tmcColorCode;
	}

	/**
	 * @param tmcColorCode the tmcColorCode to set
	 */
	public void setTmcColorCode(String tmcColorCode) {
		this.tmcColorCode = tmcColorCode;
	}

	/**
	 * @return the tmcTrimCode
	 */
	public String getTmcTrimCode() {
		return tmcTrimCode;
	}

	/**
	 * @param tmcTrimCode the tmcTrimCode to set
	 */
	public void setTmcTrimCode(String tmcTrimCode) {
		this.tmcTrimCode = tmcTrimCode;
	}

}
