/*
 * Holds one catalogue-list row as a SolrJ bean, so each annotated field is bound to the Solr field
 * named in its @Field annotation when the bean is written to or read from Solr.
 * getMetaDocumenttype supplies the fixed type tag "CL". getRecordId builds the document id from
 * that tag plus the catalogue code and caches it in the inherited recordId field. The other
 * methods get and set fields, apart from one helper that turns the one-VIN-one-part-number code
 * into a Boolean.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class CatalogListSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * Type tag returned by getMetaDocumenttype and used as the prefix of every id from
	 * getRecordId. It keeps these ids apart from records of the other types in this package, which
	 * use their own prefixes.
	 */
	public static final String SMART_RECORD_TYPE_ID = "CL";

	@Field("CatalogueCode")
	private String catalogueCode;
	
	@Field("CatalogueName")
	private String catalogueName;
	
	@Field("ProdDateFrom")
	private String prodDateFrom;
	
	@Field("ProdDateTo")
	private String prodDateTo;
	
	/**
	 * The Java field is spelled modelHierachyNo, but the Solr field is ModelHierarchyNo. The
	 * binding follows the annotation text, so renaming the Java field does not change the stored
	 * field name.
	 */
	@Field("ModelHierarchyNo")
	private String modelHierachyNo;
	
	@Field("ModelName")
	private String modelName;
	
	@Field("Models")
	private String models;
	
	@Field("PublicationDate")
	private String publicationDate;
	
	@Field("LexusCode")
	private String lexusCode;
	
	/**
	 * Stored as text, exactly as received; getOneVinOnePnFunctionCodeBoolean reads it as a flag
	 * without changing the stored value.
	 */
	@Field("OneVinOnePnFunctionCode")
	private String oneVinOnePnFunctionCode;
	
	@Field("version")
	private long version;
	
	/**
	 * From here on the Solr field names switch to lower camel case. The binding uses the exact
	 * annotation text, so queries must match this case.
	 */
	@Field("catName")
	private String catName;
	
	@Field("catMenuStr")
	private String catMenuStr;
	
	@Field("catNumber")
	private int catNumber;
	
	@Field("catModelStrs")
	private String catModelStrs;
	
	@Field("catModelStrsShort")
	private String catModelStrsShort;
	
	@Field("catSearchableModels")
	private String catSearchableModels;
	
	/**
	 * The publication date range is held as ints, while publicationDate and the production dates
	 * above are Strings; this class does no conversion between them.
	 */
	@Field("pubDateFrom")
	private int pubDateFrom;
	
	@Field("pubDateTo")
	private int pubDateTo;
	
	@Field("menuCategory")
	private int menuCategory;
	
	@Field("catFranchise")
	private int catFranchise;
	
	@Field("catDataType")
	private int catDataType;
	
	@Field("catIsFinal")
	private int catIsFinal;
	
	@Field("catNoModels")
	private int catNoModels;
	
	@Field("helpFileRef")
	private int helpFileRef;
	
	@Field("catalogueStyle")
	private int catalogueStyle;
	
	@Field("Family")
	private String family;
	
	/**
	 * Bound to meta_sourcetype, the same Solr field name that FigSmartRecord and HinmeiSmartRecord
	 * use for their source type.
	 */
	@Field("meta_sourcetype")
	private String smartSourceType;

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	/**
	 * Builds the id on the first call as "CL" followed by catalogueCode; for example, code
	 * "ABC123" gives "CLABC123". The result is cached in the inherited recordId, so catalogueCode
	 * must be set before the first call. A later change to the code does not change the id, and a
	 * null code at that point yields "CLnull" through string concatenation.
	 */
	@Override
	public String getRecordId() {
		if (recordId == null) {
			recordId = SMART_RECORD_TYPE_ID + catalogueCode;
		}
		return recordId;

	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getCatalogueName() {
		return catalogueName;
	}

	public void setCatalogueName(String catalogueName) {
		this.catalogueName = catalogueName;
	}

	public String getProdDateFrom() {
		return prodDateFrom;
	}

	public void setProdDateFrom(String prodDateFrom) {
		this.prodDateFrom = prodDateFrom;
	}

	public String getProdDateTo() {
		return prodDateTo;
	}

	public void setProdDateTo(String prodDateTo) {
		this.prodDateTo = prodDateTo;
	}

	public String getModelHierachyNo() {
		return modelHierachyNo;
	}

	public void setModelHierachyNo(String modelHierachyNo) {
		this.modelHierachyNo = modelHierachyNo;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getModels() {
		return models;
	}

	public void setModels(String models) {
		this.models = models;
	}

	public String getPublicationDate() {
		return publicationDate;
	}

	public void setPublicationDate(String publicationDate) {
		this.publicationDate = publicationDate;
	}

	public String getLexusCode() {
		return lexusCode;
	}

	public void setLexusCode(String lexusCode) {
		this.lexusCode = lexusCode;
	}

	public String getOneVinOnePnFunctionCode() {
		return oneVinOnePnFunctionCode;
	}

	/**
	 * Returns false when the code is null, empty or exactly "1", and true for any other value, so
	 * "0" or "2" give true. The test is case- and whitespace-sensitive, so " 1" also gives true.
	 */
	public Boolean getOneVinOnePnFunctionCodeBoolean() {
		if (oneVinOnePnFunctionCode == null || oneVinOnePnFunctionCode.isEmpty() || oneVinOnePnFunctionCode.equals("1")) {
			return false;
		}
		return true;
	}

	public void setOneVinOnePnFunctionCode(String oneVinOnePnFunctionCode) {
		this.oneVinOnePnFunctionCode = oneVinOnePnFunctionCode;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public String getCatMenuStr() {
		return catMenuStr;
	}

	public void setCatMenuStr(String catMenuStr) {
		this.catMenuStr = catMenuStr;
	}

	public int getCatNumber() {
		return catNumber;
	}

	public void setCatNumber(int catNumber) {
		this.catNumber = catNumber;
	}

	public String getCatModelStrs() {
		return catModelStrs;
	}

	public void setCatModelStrs(String catModelStrs) {
		this.catModelStrs = catModelStrs;
	}

	public String getCatModelStrsShort() {
		return catModelStrsShort;
	}

	public void setCatModelStrsShort(String catModelStrsShort) {
		this.catModelStrsShort = catModelStrsShort;
	}

	public String getCatSearchableModels() {
		return catSearchableModels;
	}

	public void setCatSearchableModels(String catSearchableModels) {
		this.catSearchableModels = catSearchableModels;
	}

	public int getPubDateFrom() {
		return pubDateFrom;
	}

	public void setPubDateFrom(int pubDateFrom) {
		this.pubDateFrom = pubDateFrom;
	}

	public int getPubDateTo() {
		return pubDateTo;
	}

	public void setPubDateTo(int pubDateTo) {
		this.pubDateTo = pubDateTo;
	}

	public int getMenuCategory() {
		return menuCategory;
	}

	public void setMenuCategory(int menuCategory) {
		this.menuCategory = menuCategory;
	}

	public int getCatFranchise() {
		return catFranchise;
	}

	public void setCatFranchise(int catFranchise) {
		this.catFranchise = catFranchise;
	}

	public int getCatDataType() {
		return catDataType;
	}

	public void setCatDataType(int catDataType) {
		this.catDataType = catDataType;
	}

	public int getCatIsFinal() {
		return catIsFinal;
	}

	public void setCatIsFinal(int catIsFinal) {
		this.catIsFinal = catIsFinal;
	}

	public int getCatNoModels() {
		return catNoModels;
	}

	public void setCatNoModels(int catNoModels) {
		this.catNoModels = catNoModels;
	}

	public int getHelpFileRef() {
		return helpFileRef;
	}

	public void setHelpFileRef(int helpFileRef) {
		this.helpFileRef = helpFileRef;
	}

	public int getCatalogueStyle() {
		return catalogueStyle;
	}

	public void setCatalogueStyle(int catalogueStyle) {
		this.catalogueStyle = catalogueStyle;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getSmartSourceType() {
		return smartSourceType;
	}

	/**
	 * The parameter is named smartSourceName, but it fills smartSourceType, which is bound to
	 * meta_sourcetype.
	 */
	public void setSmartSourceType(String smartSourceName) {
		this.smartSourceType = smartSourceName;
	}

}
