package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Class to represent the SuppSection entity.
 * 
 */
public class SuppSectionTO {

	/**
	 * Shares catKey, groupNo, sectionNo, remarks, modelFlag, noteFlag, modelBit and market with
	 * SuppPartTo. A part row and its section row can be matched through catKey, groupNo and
	 * sectionNo.
	 */
	private String catKey;
	private String groupNo;
	private String sectionNo;
	private String sectionDesc;
	private String illustrationNo;
	private String remarks;
	private String modelFlag;
	/**
	 * Free text with no set of allowed values enforced here.
	 */
	private String sectionFormat;
	private String noteFlag;
	private String modelBit;
	private String market;
	/**
	 * A single value, unlike the two applicableModelBit fields kept on SuppPartTo.
	 */
	private String applicableModel;

	/**
	 * Nulls all twelve fields so the instance can be reused. Any new field must be added here too,
	 * or it would leak into the next section record.
	 */
	public void reset() {

		this.catKey = null;
		this.groupNo = null;
		this.sectionNo = null;
		this.sectionDesc = null;
		this.illustrationNo = null;
		this.remarks = null;
		this.modelFlag = null;
		this.sectionFormat = null;
		this.noteFlag = null;
		this.modelBit = null;
		this.market = null;
		this.applicableModel = null;

	}

	/**
	 * @return the catKey
	 */
	public String getCatKey() {
		return catKey;
	}

	/**
	 * @param catKey
	 *            the catKey to set
	 */
	public void setCatKey(String catKey) {
		this.catKey = catKey;
	}

	/**
	 * @return the groupNo
	 */
	public String getGroupNo() {
		return groupNo;
	}

	/**
	 * @param groupNo
	 *            the groupNo to set
	 */
	public void setGroupNo(String groupNo) {
		this.groupNo = groupNo;
	}

	/**
	 * @return the sectionNo
	 */
	public String getSectionNo() {
		return sectionNo;
	}

	/**
	 * @param sectionNo
	 *            the sectionNo to set
	 */
	public void setSectionNo(String sectionNo) {
		this.sectionNo = sectionNo;
	}

	/**
	 * @return the sectionDesc
	 */
	public String getSectionDesc() {
		return sectionDesc;
	}

	/**
	 * @param sectionDesc
	 *            the sectionDesc to set
	 */
	public void setSectionDesc(String sectionDesc) {
		this.sectionDesc = sectionDesc;
	}

	/**
	 * @return the illustrationNo
	 */
	public String getIllustrationNo() {
		return illustrationNo;
	}

	/**
	 * @param illustrationNo
	 *            the illustrationNo to set
	 */
	public void setIllustrationNo(String illustrationNo) {
		this.illustrationNo = illustrationNo;
	}

	/**
	 * @return the remarks
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * @param remarks
	 *            the remarks to set
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * @return the modelFlag
	 */
	public String getModelFlag() {
		return modelFlag;
	}

	/**
	 * @param modelFlag
	 *            the modelFlag to set
	 */
	public void setModelFlag(String modelFlag) {
		this.modelFlag = modelFlag;
	}

	/**
	 * @return the sectionFormat
	 */
	public String getSectionFormat() {
		return sectionFormat;
	}

	/**
	 * @param sectionFormat
	 *            the sectionFormat to set
	 */
	public void setSectionFormat(String sectionFormat) {
		this.sectionFormat = sectionFormat;
	}

	/**
	 * @return the noteFlag
	 */
	public String getNoteFlag() {
		return noteFlag;
	}

	/**
	 * @param noteFlag
	 *            the noteFlag to set
	 */
	public void setNoteFlag(String noteFlag) {
		this.noteFlag = noteFlag;
	}

	/**
	 * @return the modelBit
	 */
	public String getModelBit() {
		return modelBit;
	}

	/**
	 * @param modelBit
	 *            the modelBit to set
	 */
	public void setModelBit(String modelBit) {
		this.modelBit = modelBit;
	}

	/**
	 * @return the market
	 */
	public String getMarket() {
		return market;
	}

	/**
	 * @param market
	 *            the market to set
	 */
	public void setMarket(String market) {
		this.market = market;
	}

	/**
	 * @return the applicableModel
	 */
	public String getApplicableModel() {
		return applicableModel;
	}

	/**
	 * @param applicableModel
	 *            the applicableModel to set
	 */
	public void setApplicableModel(String applicableModel) {
		this.applicableModel = applicableModel;
	}

}
