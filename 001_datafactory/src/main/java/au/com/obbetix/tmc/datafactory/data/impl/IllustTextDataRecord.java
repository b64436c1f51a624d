/*
 * Holds code, text and illustrationNo bound to Solr fields, with an id built from all three.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class IllustTextDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

    //Character
    @Field("Code")
	private String code;
	
	//Text
    @Field("Text")
	private String text;

	//Illust No
    @Field("IllustrationNo")
	private String illustrationNo;

	public IllustTextDataRecord() {
	}

	public IllustTextDataRecord(MetaData metaData) {
		super(metaData);
	}

	/**
	 * Each value follows a marker letter, in the order code, illustrationNo, text. For example,
	 * "A", "12" and "X" give "cAn12tX". A null value appends "null" after its marker.
	 */
	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		id.append('c').append(code).append('n').append(illustrationNo).append('t').append(text);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getIllustrationNo() {
		return illustrationNo;
	}

	public void setIllustrationNo(String illustrationNo) {
		this.illustrationNo = illustrationNo;
	}
	
}
