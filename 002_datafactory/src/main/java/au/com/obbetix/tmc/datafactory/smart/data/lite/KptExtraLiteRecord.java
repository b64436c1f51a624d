/*
 * Serializable Solr bean holding a model number and a model pattern number, with value equality on
 * that pair. KptLiteRecord extends it and can copy these two key fields into a fresh instance.
 */
package au.com.obbetix.tmc.datafactory.smart.data.lite;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

public class KptExtraLiteRecord implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Protected so that KptLiteRecord can read both key fields directly when it builds an
	 * extra-light copy.
	 */
	@Field("ModelPatternNo")
	protected String modelPatternNo;
	@Field("ModelNo")
	protected String modelNo;
	
	public String getModelNo() { return modelNo; }
	public void setModelNo(String modelNo) { this.modelNo = modelNo; }
	
	public String getModelPatternNo() { return modelPatternNo; }
	public void setModelPatternNo(String modelPatternNo)
	{ this.modelPatternNo = modelPatternNo; }

	@Override
	public boolean equals(Object obj) 
	{
		if(obj == null || !(obj instanceof KptExtraLiteRecord))
			return false;
		
		KptExtraLiteRecord rec = (KptExtraLiteRecord)obj;
		
        return 
        	StringUtils.equals(rec.getModelNo(), getModelNo()) && 
        	StringUtils.equals(rec.getModelPatternNo(), getModelPatternNo());
	}
	
	@Override
	public int hashCode() 
	{
		StringBuilder hashCode = new StringBuilder();	
		// The model number is appended before the pattern number, so "M1" and "P2" hash as "M1P2".
		// A null field becomes empty text.
		hashCode.append(StringUtils.trimToEmpty(getModelNo())).append(StringUtils.trimToEmpty(getModelPatternNo()));
		
		return hashCode.toString().hashCode();
	}
}
