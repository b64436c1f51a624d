/*
 * Holds a figure title row bound to Solr: figure number, title and language. Identity is the
 * figure number plus the language, and appendReconstructibleId, equals and hashCode all use only
 * those two, ignoring the title. Each language of one figure is thus a separate record.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

public class FigmeiDataRecord extends AbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("FigNo")
	private String figNo;
	
	@Field("FigTitle")
	private String figTitle;
	
	@Field("Language")
	private String language;
	
	/**
	 * Constructs a new FigmeiDataRecord object.
	 */
	public FigmeiDataRecord() {
		super();
	}

	public FigmeiDataRecord (MetaData metaData) {
		super(metaData);
	}
	
	@Override
	public void appendReconstructibleId(final StringBuilder id) {
		// Appends figNo then language with no separator, e.g. "F10" and "EN" give "F10EN".
		id.append(figNo).append(language);
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getFigNo() {
		return figNo;
	}

	public void setFigNo(String figNo) {
		this.figNo = figNo;
	}

	public String getFigTitle() {
		return figTitle;
	}

	public void setFigTitle(String figTitle) {
		this.figTitle = figTitle;
	}

	public String getLanguage() {
		return language;
	}
	
	@Override
	public boolean equals(final Object obj)
	{
		// Equal when both figNo and language match exactly, title aside. StringUtils.equals treats
		// two nulls as equal and null as unequal to any string.
		if(obj != null && obj instanceof FigmeiDataRecord)
		{
			FigmeiDataRecord rec = (FigmeiDataRecord)obj;
			return StringUtils.equals(rec.getFigNo(), getFigNo()) && StringUtils.equals(rec.getLanguage(), getLanguage());
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Trims both values and turns null into "" before hashing, so null, "" and "  " hash
		// alike. Records that equals calls equal always share a hash, but equal hashes do not mean
		// equal records.
		final StringBuilder hashCode = new StringBuilder();
		
		hashCode.append(StringUtils.trimToEmpty(getFigNo()))
				.append(StringUtils.trimToEmpty(getLanguage()));
		
		return hashCode.toString().hashCode();
	}

}
