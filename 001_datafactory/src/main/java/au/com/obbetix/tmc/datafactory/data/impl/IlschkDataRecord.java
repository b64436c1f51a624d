/*
 * Holds illustCommentNo, illustComments and language bound to Solr fields. Only the number and the
 * language make up the id, so records that differ only in illustComments share an id. toString
 * lists addAndDelCode and the three values.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class IlschkDataRecord extends AbstractDataRecord {

	private static final long serialVersionUID = 1L;
	
	//Illust Comment No. (Code)
    @Field("IllustCommentNo")
    private String illustCommentNo;
	
    //Illust Comments
    @Field("IllustComments")
    private String illustComments;
	
    //Language
    @Field("Language")
    private String language;
	
	
	/**
	 * The only constructor, so every instance is built with a MetaData passed to the superclass.
	 */
	public IlschkDataRecord(MetaData metaData) {
		super(metaData);
	}

	/**
	 * Number then language with no separator: "12" and "EN" give "12EN", and a null value appends
	 * "null".
	 */
	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		id.append(illustCommentNo).append(language);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(addAndDelCode);
	    sb.append(", ");
	    sb.append(illustCommentNo);
		sb.append(", ");
	    sb.append(illustComments);
		sb.append(", ");
	    sb.append(language);
	    return sb.toString();
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getIllustCommentNo() {
		return illustCommentNo;
	}

	public void setIllustCommentNo(String illustCommentNo) {
		this.illustCommentNo = illustCommentNo;
	}

	public String getIllustComments() {
		return illustComments;
	}

	public void setIllustComments(String illustComments) {
		this.illustComments = illustComments;
	}

	public String getLanguage() {
		return language;
	}
}
