/*
 * Carries one model code row as plain text: a catalogue key and model code, a production range,
 * sixteen numbered columns and the update, VIN prefix, frame prefix and bit fields. Each field has
 * its own getter and setter, with no checks or conversion. reset clears the whole row, so one
 * instance can be refilled row after row.
 */
package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Class used to represent a row of the model code table: a catalogue's model code with its sixteen characteristic columns.
 */
public class ModelCodeTO {

	private String catKey;
	private String modelCode;
	/**
	 * prodFrom and prodTo are stored exactly as given, with no check that one comes before the
	 * other.
	 */
	private String prodFrom;
	private String prodTo;
	/**
	 * The sixteen columns are separate fields rather than an array, so a column can be reached
	 * only through its own numbered getter and setter, and a loop over columns has to name each
	 * one.
	 */
	private String col1;
	private String col2;
	private String col3;
	private String col4;
	private String col5;
	private String col6;
	private String col7;
	private String col8;
	private String col9;
	private String col10;
	private String col11;
	private String col12;
	private String col13;
	private String col14;
	private String col15;
	private String col16;
	/**
	 * update, vinPrefix, framePrefix, bitPos and applicableModelBitNo are kept as text like every
	 * other field, so any parsing into numbers or dates is left to the caller.
	 */
	private String update;
	private String vinPrefix;
	private String framePrefix;
	private String bitPos;
	private String applicableModelBitNo;

	/**
	 * Clears every field, so a reused instance carries nothing of the previous row.
	 */
	public void reset() {
		// All twenty-five fields are nulled here. A field added to the class needs a line here
		// too, or a reused instance would carry its old value into the next row.
		this.catKey = null;
		this.modelCode = null;
		this.prodFrom = null;
		this.prodTo = null;
		this.col1 = null;
		this.col2 = null;
		this.col3 = null;
		this.col4 = null;
		this.col5 = null;
		this.col6 = null;
		this.col7 = null;
		this.col8 = null;
		this.col9 = null;
		this.col10 = null;
		this.col11 = null;
		this.col12 = null;
		this.col13 = null;
		this.col14 = null;
		this.col15 = null;
		this.col16 = null;
		this.update = null;
		this.vinPrefix = null;
		this.framePrefix = null;
		this.bitPos = null;
		this.applicableModelBitNo = null;
	}

	/**
	 * Getters and setters keep the reference exactly as given, null included; nothing is trimmed,
	 * validated or derived from another field.
	 */
	public String getCatKey() {
		return catKey;
	}

	public void setCatKey(String catKey) {
		this.catKey = catKey;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getProdFrom() {
		return prodFrom;
	}

	public void setProdFrom(String prodFrom) {
		this.prodFrom = prodFrom;
	}

	public String getProdTo() {
		return prodTo;
	}

	public void setProdTo(String prodTo) {
		this.prodTo = prodTo;
	}

	public String getCol1() {
		return col1;
	}

	public void setCol1(String col1) {
		this.col1 = col1;
	}

	public String getCol2() {
		return col2;
	}

	public void setCol2(String col2) {
		this.col2 = col2;
	}

	public String getCol3() {
		return col3;
	}

	public void setCol3(String col3) {
		this.col3 = col3;
	}

	public String getCol4() {
		return col4;
	}

	public void setCol4(String col4) {
		this.col4 = col4;
	}

	public String getCol5() {
		return col5;
	}

	public void setCol5(String col5) {
		this.col5 = col5;
	}

	public String getCol6() {
		return col6;
	}

	public void setCol6(String col6) {
		this.col6 = col6;
	}

	public String getCol7() {
		return col7;
	}

	public void setCol7(String col7) {
		this.col7 = col7;
	}

	public String getCol8() {
		return col8;
	}

	public void setCol8(String col8) {
		this.col8 = col8;
	}

	public String getCol9() {
		return col9;
	}

	public void setCol9(String col9) {
		this.col9 = col9;
	}

	public String getCol10() {
		return col10;
	}

	public void setCol10(String col10) {
		this.col10 = col10;
	}

	public String getCol11() {
		return col11;
	}

	public void setCol11(String col11) {
		this.col11 = col11;
	}

	public String getCol12() {
		return col12;
	}

	public void setCol12(String col12) {
		this.col12 = col12;
	}

	public String getCol13() {
		return col13;
	}

	public void setCol13(String col13) {
		this.col13 = col13;
	}

	public String getCol14() {
		return col14;
	}

	public void setCol14(String col14) {
		this.col14 = col14;
	}

	public String getCol15() {
		return col15;
	}

	public void setCol15(String col15) {
		this.col15 = col15;
	}

	public String getCol16() {
		return col16;
	}

	public void setCol16(String col16) {
		this.col16 = col16;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getVinPrefix() {
		return vinPrefix;
	}

	public void setVinPrefix(String vinPrefix) {
		this.vinPrefix = vinPrefix;
	}

	public String getFramePrefix() {
		return framePrefix;
	}

	public void setFramePrefix(String framePrefix) {
		this.framePrefix = framePrefix;
	}

	public String getBitPos() {
		return bitPos;
	}

	public void setBitPos(String bitPos) {
		this.bitPos = bitPos;
	}

	public String getApplicableModelBitNo() {
		return applicableModelBitNo;
	}

	public void setApplicableModelBitNo(String applicableModelBitNo) {
		this.applicableModelBitNo = applicableModelBitNo;
	}
}
