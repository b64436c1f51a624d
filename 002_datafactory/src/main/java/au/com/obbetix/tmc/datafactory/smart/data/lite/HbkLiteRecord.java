/*
 * Holds the applicable-model fields of one Solr document, filled through the SolrJ @Field
 * annotations. Equality and hashing use the part-number-models number, data code and sequence
 * number. The note field is carried along but plays no part in either.
 */
package au.com.obbetix.tmc.datafactory.smart.data.lite;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

public class HbkLiteRecord 
{
	private static final long serialVersionUID = 1L;
	
	@Field("ApplicablePartNumberModelsNo")
	private long applicablePartNumberModelsNo;
	@Field("DataCode")
	private String dataCode;
	@Field("SequenceNo")
	private String sequenceNo;
	@Field("ApplicableModelsNote")
	private String applicableModelsNote;
	
	public long getApplicablePartNumberModelsNo() {	return applicablePartNumberModelsNo; }
	public void setApplicablePartNumberModelsNo(long applicablePartNumberModelsNo)
	{ this.applicablePartNumberModelsNo = applicablePartNumberModelsNo; }

	public String getDataCode() { return dataCode; }
	public void setDataCode(String dataCode) { this.dataCode = dataCode; }

	public String getSequenceNo() {	return sequenceNo; }
	public void setSequenceNo(String sequenceNo) { this.sequenceNo = sequenceNo; }

	public String getApplicableModelsNote()	{ return applicableModelsNote; }
	public void setApplicableModelsNote(String applicableModelsNote)
	{ this.applicableModelsNote = applicableModelsNote;	}
	
	@Override
	public boolean equals(Object obj) 
	{
		// Any subclass instance passes this instanceof test, so it can compare equal to a plain
		// record with the same three key values.
		if(obj == null || !(obj instanceof HbkLiteRecord)){return false;}
		
		HbkLiteRecord rec = (HbkLiteRecord)obj;
		
		return 
			rec.getApplicablePartNumberModelsNo() == getApplicablePartNumberModelsNo() && 
			StringUtils.equals(rec.getDataCode(), getDataCode()) &&
			StringUtils.equals(rec.getSequenceNo(), getSequenceNo());
	}
	
	@Override
	public int hashCode() 
	{
		// Equal records build the same text, so they always hash alike. Trimming makes null and
		// padded values hash the same as their trimmed text, which only adds collisions. For
		// example, number 12, data code "A" and sequence "03" hash as "12A03".
		StringBuilder hashCode = new StringBuilder();		
		hashCode.append(getApplicablePartNumberModelsNo()).append(StringUtils.trimToEmpty(getDataCode()))
						.append(StringUtils.trimToEmpty(getSequenceNo()));
		
		return hashCode.toString().hashCode();		
	}
}
