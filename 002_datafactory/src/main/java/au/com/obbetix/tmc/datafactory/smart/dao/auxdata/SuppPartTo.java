package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Value object used for supplemental parts records.
 * 
 */
public class SuppPartTo {

	/**
	 * All fields are strings, so numeric-looking values such as qty1, seqNo and counter keep their
	 * source text, including any padding, and are not validated or parsed here.
	 */
	private String catKey;
	private String groupNo;
	private String sectionNo;
	private String keyNo;
	private String keySuffix;
	private String partNumber;
	private String partName;
	private String remarks;
	private String modelFlag;
	/**
	 * Stored as text. A caller that needs a number must parse it and handle null or non-numeric
	 * input itself.
	 */
	private String qty1;
	private String seqNo;
	private String noteFlag;
	/**
	 * partFrom and partTo are kept as separate strings with no check that they form an ordered
	 * range.
	 */
	private String partFrom;
	private String partTo;
	private String counter;
	/**
	 * revRefFrom and revRefTo are likewise independent values; nothing here relates one to the
	 * other.
	 */
	private String revRefFrom;
	private String revRefTo;
	private String modelBit;
	private String trimNumber1;
	private String colorNumber1;
	private String trimNumber2;
	private String market;
	/**
	 * Two applicable-model values are held side by side; SuppSectionTO keeps a single
	 * applicableModel instead.
	 */
	private String applicableModelBit1;
	private String applicableModelBit2;
	private String language;

	/**
	 * Clears every field to null so one instance can be refilled for the next record. A field
	 * added to the class must also be cleared here, or its value would carry over into the
	 * following record.
	 */
	public void reset() {

		this.catKey = null;
		this.groupNo = null;
		this.sectionNo = null;
		this.keyNo = null;
		this.keySuffix = null;
		this.partNumber = null;
		this.partName = null;
		this.remarks = null;
		this.modelFlag = null;
		this.qty1 = null;
		this.seqNo = null;
		this.noteFlag = null;
		this.partFrom = null;
		this.partTo = null;
		this.counter = null;
		this.revRefFrom = null;
		this.revRefTo = null;
		this.modelBit = null;
		this.trimNumber1 = null;
		this.colorNumber1 = null;
		this.trimNumber2 = null;
		this.market = null;
		this.applicableModelBit1 = null;
		this.applicableModelBit2 = null;
		this.language = null;
	}

	/**
	 * @return the partNumber
	 */
	public String getPartNumber() {
		return partNumber;
	}

	/**
	 * @param partNumber
	 *            the partNumber to set
	 */
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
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
	 * @return the keyNo
	 */
	public String getKeyNo() {
		return keyNo;
	}

	/**
	 * @param keyNo
	 *            the keyNo to set
	 */
	public void setKeyNo(String keyNo) {
		this.keyNo = keyNo;
	}

	/**
	 * @return the keySuffix
	 */
	public String getKeySuffix() {
		return keySuffix;
	}

	/**
	 * @param keySuffix
	 *            the keySuffix to set
	 */
	public void setKeySuffix(String keySuffix) {
		this.keySuffix = keySuffix;
	}

	/**
	 * @return the partName
	 */
	public String getPartName() {
		return partName;
	}

	/**
	 * @param partName
	 *            the partName to set
	 */
	public void setPartName(String partName) {
		this.partName = partName;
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
	 * @return the qty1
	 */
	public String getQty1() {
		return qty1;
	}

	/**
	 * @param qty1
	 *            the qty1 to set
	 */
	public void setQty1(String qty1) {
		this.qty1 = qty1;
	}

	/**
	 * @return the seqNo
	 */
	public String getSeqNo() {
		return seqNo;
	}

	/**
	 * @param seqNo
	 *            the seqNo to set
	 */
	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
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
	 * @return the partFrom
	 */
	public String getPartFrom() {
		return partFrom;
	}

	/**
	 * @param partFrom
	 *            the partFrom to set
	 */
	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	/**
	 * @return the partTo
	 */
	public String getPartTo() {
		return partTo;
	}

	/**
	 * @param partTo
	 *            the partTo to set
	 */
	public void setPartTo(String partTo) {
		this.partTo = partTo;
	}

	/**
	 * @return the counter
	 */
	public String getCounter() {
		return counter;
	}

	/**
	 * @param counter
	 *            the counter to set
	 */
	public void setCounter(String counter) {
		this.counter = counter;
	}

	/**
	 * @return the revRefFrom
	 */
	public String getRevRefFrom() {
		return revRefFrom;
	}

	/**
	 * @param revRefFrom
	 *            the revRefFrom to set
	 */
	public void setRevRefFrom(String revRefFrom) {
		this.revRefFrom = revRefFrom;
	}

	/**
	 * @return the revRefTo
	 */
	public String getRevRefTo() {
		return revRefTo;
	}

	/**
	 * @param revRefTo
	 *            the revRefTo to set
	 */
	public void setRevRefTo(String revRefTo) {
		this.revRefTo = revRefTo;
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
	 * @return the trimNumber1
	 */
	public String getTrimNumber1() {
		return trimNumber1;
	}

	/**
	 * @param trimNumber1
	 *            the trimNumber1 to set
	 */
	public void setTrimNumber1(String trimNumber1) {
		this.trimNumber1 = trimNumber1;
	}

	/**
	 * @return the colorNumber1
	 */
	public String getColorNumber1() {
		return colorNumber1;
	}

	/**
	 * @param colorNumber1
	 *            the colorNumber1 to set
	 */
	public void setColorNumber1(String colorNumber1) {
		this.colorNumber1 = colorNumber1;
	}

	/**
	 * @return the trimNumber2
	 */
	public String getTrimNumber2() {
		return trimNumber2;
	}

	/**
	 * @param trimNumber2
	 *            the trimNumber2 to set
	 */
	public void setTrimNumber2(String trimNumber2) {
		this.trimNumber2 = trimNumber2;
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
	 * @return the applicableModelBit1
	 */
	public String getApplicableModelBit1() {
		return applicableModelBit1;
	}

	/**
	 * @param applicableModelBit1
	 *            the applicableModelBit1 to set
	 */
	public void setApplicableModelBit1(String applicableModelBit1) {
		this.applicableModelBit1 = applicableModelBit1;
	}

	/**
	 * @return the applicableModelBit2
	 */
	public String getApplicableModelBit2() {
		return applicableModelBit2;
	}

	/**
	 * @param applicableModelBit2
	 *            the applicableModelBit2 to set
	 */
	public void setApplicableModelBit2(String applicableModelBit2) {
		this.applicableModelBit2 = applicableModelBit2;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language
	 *            the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

}
