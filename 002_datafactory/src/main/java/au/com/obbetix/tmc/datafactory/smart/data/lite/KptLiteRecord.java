/*
 * Full Solr record for a model and pattern pair. It adds an id, a record id, an update stamp and
 * an add/delete code to KptExtraLiteRecord, and implements IDataRecord. extractExtraLight copies
 * only the two key fields into a base instance. Because equals and hashCode here also use just
 * those fields, a full record and its extract produce the same hash text.
 */
package au.com.obbetix.tmc.datafactory.smart.data.lite;

import au.com.obbetix.datafactory.data.IDataRecord;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

public class KptLiteRecord extends KptExtraLiteRecord implements IDataRecord, Serializable 
{
	private static final long serialVersionUID = 1L;
	
	@Field("meta_updated")
	private long metaUpdated;
	@Field("AddAndDelCode")
	private String addAndDelCode;
	@Field("id")
	private String id;
	@Field("recordId")
	private String recordId;

	public KptExtraLiteRecord extractExtraLight()
	{
		KptExtraLiteRecord extraLight = new KptExtraLiteRecord();
		
		extraLight.setModelNo(modelNo);
		extraLight.setModelPatternNo(modelPatternNo);
		
		return extraLight;		
	}
	
	/**
	 * True only for the code "2", compared ignoring case. A null code or any other code gives
	 * false.
	 */
	public boolean isAddFlag()
	{
		return "2".equalsIgnoreCase(addAndDelCode);
	}
	
	public String getModelNo() { return modelNo; }
	public void setModelNo(String modelNo) { this.modelNo = modelNo; }
	
	public String getModelPatternNo() { return modelPatternNo; }
	public void setModelPatternNo(String modelPatternNo)
	{ this.modelPatternNo = modelPatternNo; }

	public long getMetaUpdated() { return metaUpdated; }
	public void setMetaUpdated(long metaUpdated) { this.metaUpdated = metaUpdated; }

	public String getAddAndDelCode() { return addAndDelCode; }
	public void setAddAndDelCode(String addAndDelCode) { this.addAndDelCode = addAndDelCode; }
	
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	
	public String getRecordId() { return recordId; }
	public void setRecordId(String recordId) { this.recordId = recordId; }

	/**
	 * Returns no catalogue code, and any meta record id passed to the setter below is ignored.
	 */
	public String getCatalogueCode() {return null;}
	public void setMetaRecordId(String metaDataId){}

	/**
	 * Has no effect on this record.
	 */
	public void initConstractableFields() {}
	
	@Override
	public boolean equals(Object obj) 
	{
		// Only the model number and pattern number count here. Two records that differ only in id,
		// recordId, metaUpdated or addAndDelCode are equal and hash alike.
		if(obj == null || !(obj instanceof KptLiteRecord))
			return false;
		
		KptLiteRecord rec = (KptLiteRecord)obj;
		
        return 
        	StringUtils.equals(rec.getModelNo(), getModelNo()) && 
        	StringUtils.equals(rec.getModelPatternNo(), getModelPatternNo());
	}
	
	@Override
	public int hashCode() 
	{
		StringBuilder hashCode = new StringBuilder();	
		hashCode.append(StringUtils.trimToEmpty(getModelNo())).append(StringUtils.trimToEmpty(getModelPatternNo()));
		
		return hashCode.toString().hashCode();		
	}
}
