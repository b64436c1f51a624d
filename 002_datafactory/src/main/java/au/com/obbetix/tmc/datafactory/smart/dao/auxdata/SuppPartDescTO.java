package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Class used to represent a supplementary part's description in one language.
 */
public class SuppPartDescTO {

	/**
	 * One instance holds one language's text. A part with several languages needs one instance for
	 * each, told apart only by lang.
	 */
	private String partNo;
	private String desc;
	private String lang;

	/**
	 * Clears every field, so a reused instance carries nothing of the previous row.
	 */
	public void reset() {
		this.partNo = null;
		this.desc = null;
		this.lang = null;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}
}
