/*
 * Holds a part substitution row bound to Solr fields: record code, part number, CD number,
 * substituted part number and quantity, all as strings. Its id joins part number, CD number,
 * substituted part number and quantity. One part can therefore appear in several records with
 * different substitutes or quantities.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * EurSSDataRecord
 *
 * <p>EurSSDataRecord transfer object encapsulates the details of a part that is found in the
 * Substitution Super Seeded database.</p>
 */
public class EurSSDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

  	/**
  	 * The record code, stored as RecordCode like the USA records'.
  	 */
  	@Field("RecordCode")
  	private String recid;

	@Field("PartNumber")
	private String prtno;              

	@Field("CDNo")
	private String sbstcdn;           

	@Field("SubstitutedPartNumber")
	private String sbsprtno;           

	@Field("Quantity")
	private String qiu;

	@SuppressWarnings("unused")
	private int level;
	   	   
	/**
	 * Constructs a new EurSSDataRecord object.
	 */
	public EurSSDataRecord() {
		super();
	}

	public EurSSDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	/**
	 * Concatenates prtno, sbstcdn, sbsprtno and qiu with + and no separator, and a null value
	 * becomes "null" in the id. The record code does not take part. Quantity is a string, so "01"
	 * and "1" give different ids.
	 */
	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		id.append(prtno+sbstcdn+sbsprtno+qiu);
	}

	@SuppressWarnings("unused")
	public int getLevel() {
		return level;
	}

	@SuppressWarnings("unused")
	public void setLevel(int level) {
		this.level = level;
	}

	public String getRecid() {
		return recid;
	}

	public void setRecid(String recid) {
		this.recid = recid;
	}

	public String getPrtno() {
		return prtno;
	}

	public void setPrtno(String prtno) {
		this.prtno = prtno;
	}

	public String getSbstcdn() {
		return sbstcdn;
	}

	public void setSbstcdn(String sbstcdn) {
		this.sbstcdn = sbstcdn;
	}

	public String getSbsprtno() {
		return sbsprtno;
	}

	public void setSbsprtno(String sbsprtno) {
		this.sbsprtno = sbsprtno;
	}

	public String getQiu() {
		return qiu;
	}

	public void setQiu(String qiu) {
		this.qiu = qiu;
	}

}
