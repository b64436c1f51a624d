package au.com.obbetix.datafactory.data;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A record of a raw CPS source, whose byte 2 is the add/delete code; "2" marks an add.
 */
public abstract class AbstractDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * Compared as text, so a code of 02 is not an add.
	 */
	public static final String ADD_CODE = "2";

	@Field("AddAndDelCode")
	protected String addAndDelCode;

	protected AbstractDataRecord() {
	}

	protected AbstractDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getAddAndDelCode() {
		return addAndDelCode;
	}

	public void setAddAndDelCode(String addAndDelCode) {
		this.addAndDelCode = addAndDelCode;
	}

	/** Records that carry no code, such as lexicon records, count as adds. */
	@Override
	public boolean isAddFlag() {
		return addAndDelCode == null || ADD_CODE.equals(addAndDelCode);
	}
}
