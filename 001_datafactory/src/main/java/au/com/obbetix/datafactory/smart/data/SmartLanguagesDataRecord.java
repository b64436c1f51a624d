/*
 * Holds fourteen optional description strings, one per language suffix, which SolrJ binds to the
 * Solr fields named in each @Field annotation when the document is written or read back as a bean.
 * Subclasses still supply the record id and document type that AbstractSmartRecord requires, and
 * nothing here checks or derives a description, so any of them may be null.
 */
package au.com.obbetix.datafactory.smart.data;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A Smartstore document with a description per language.
 */
public abstract class SmartLanguagesDataRecord extends AbstractSmartRecord {

	/**
	 * Serialized records carry these fourteen strings in addition to the base class fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The Java field and the Solr field names match exactly; the annotation decides the binding,
	 * so renaming the annotation value breaks that language's storage.
	 */
	@Field("description_en")
	protected String description_en;
	@Field("description_da")
	protected String description_da;
	@Field("description_de")
	protected String description_de;
	@Field("description_es")
	protected String description_es;
	@Field("description_fr")
	protected String description_fr;
	@Field("description_ja")
	protected String description_ja;
	@Field("description_at")
	protected String description_at;
	@Field("description_hu")
	protected String description_hu;
	@Field("description_nl")
	protected String description_nl;
	@Field("description_no")
	protected String description_no;
	@Field("description_ru")
	protected String description_ru;
	@Field("description_it")
	protected String description_it;
	@Field("description_pt")
	protected String description_pt;
	/**
	 * Last of the fourteen; adding a language takes a field, its annotation and an accessor pair
	 * here.
	 */
	@Field("description_cn")
	protected String description_cn;

	/**
	 * The accessors are plain, and no language falls back to another, so a missing translation
	 * reads as null.
	 */
	public String getDescription_en() {
		return description_en;
	}

	public void setDescription_en(String description) {
		this.description_en = description;
	}

	public String getDescription_da() {
		return description_da;
	}

	public void setDescription_da(String description) {
		this.description_da = description;
	}

	public String getDescription_de() {
		return description_de;
	}

	public void setDescription_de(String description) {
		this.description_de = description;
	}

	public String getDescription_es() {
		return description_es;
	}

	public void setDescription_es(String description) {
		this.description_es = description;
	}

	public String getDescription_fr() {
		return description_fr;
	}

	public void setDescription_fr(String description) {
		this.description_fr = description;
	}

	public String getDescription_ja() {
		return description_ja;
	}

	public void setDescription_ja(String description) {
		this.description_ja = description;
	}

	public String getDescription_at() {
		return description_at;
	}

	public void setDescription_at(String description) {
		this.description_at = description;
	}

	public String getDescription_hu() {
		return description_hu;
	}

	public void setDescription_hu(String description) {
		this.description_hu = description;
	}

	public String getDescription_nl() {
		return description_nl;
	}

	public void setDescription_nl(String description) {
		this.description_nl = description;
	}

	public String getDescription_no() {
		return description_no;
	}

	public void setDescription_no(String description) {
		this.description_no = description;
	}

	public String getDescription_ru() {
		return description_ru;
	}

	public void setDescription_ru(String description) {
		this.description_ru = description;
	}

	public String getDescription_it() {
		return description_it;
	}

	public void setDescription_it(String description) {
		this.description_it = description;
	}

	public String getDescription_pt() {
		return description_pt;
	}

	public void setDescription_pt(String description) {
		this.description_pt = description;
	}

	public String getDescription_cn() {
		return description_cn;
	}

	/**
	 * Stores the value as given, so an empty string and null stay distinct.
	 */
	public void setDescription_cn(String description) {
		this.description_cn = description;
	}
}
