/*
 * Serializable Solr bean that pairs an illustration number with its text, with value equality over
 * both fields.
 */
package au.com.obbetix.tmc.datafactory.smart.data.lite;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

public class IllustTextLiteRecord implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	@Field("Text")
	private String text;
	@Field("IllustrationNo")
	private String illustrationNo;
	
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }

	public String getIllustrationNo() {	return illustrationNo; }
	public void setIllustrationNo(String illustrationNo) { this.illustrationNo = illustrationNo; }
	
	@Override
	public boolean equals(Object obj) 
	{
		if(obj == null || !(obj instanceof IllustTextLiteRecord)){return false;}
		
		IllustTextLiteRecord rec = (IllustTextLiteRecord)obj;
		
        return 
        	StringUtils.equals(rec.getIllustrationNo(), getIllustrationNo()) &&
        	StringUtils.equals(rec.getText(), getText());
	}
	
	@Override
	public int hashCode() 
	{
		StringBuilder hashCode = new StringBuilder();		
		// The trimmed illustration number comes first, then the text, so "12" and "Bolt" hash as
		// "12Bolt". A null field becomes empty, so equal records always hash alike.
		hashCode.append(StringUtils.trimToEmpty(getIllustrationNo()))
				.append(StringUtils.trimToEmpty(getText()));
		
		return hashCode.toString().hashCode();		
	}
}
