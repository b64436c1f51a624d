/*
 * Holds one record of eight Strings bound to Solr fields through @Field, with an id built from vin
 * and iacPartNum only, so records sharing both values map to the same id. Two setters take a Date
 * or Timestamp and store it as a fixed-width digit string, yyyyMMdd or yyyyMMddHHmmss, formatted
 * in the JVM's default time zone. For four-digit years these strings compare as text in the same
 * order as the times they hold.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.solr.client.solrj.beans.Field;

public class HubDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;
	
	public static final String FORMAT_PATTERN_META_DATE = "yyyyMMdd";
	public static final String FORMAT_PATTERN_META_DATETIME = "yyyyMMddHHmmss";
	
	@Field("VIN")
    private String vin;

	@Field("IacPartNum")
	private String iacPartNum;
	
	@Field("ParPartNam")
	private String parPartNam;
	
	@Field("IacInstalDat")
	private String iacInstalDat;

	@Field("IacParDes")
	private String iacParDes;
	
	@Field("IacToDstRt")
	private String iacToDstRt;
	
	@Field("IacCreTmstp")
	private String iacCreTmstp;
	
	@Field("VinReverse")
	private String vinReverse;

	public HubDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	/**
	 * vin here is the value setVin stored after Utils.ridOffWhitespaces; a null in either field
	 * appends the text "null".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		id.append(vin).append(iacPartNum);
	}

	/**
	 * No-argument constructor for bean binders; this path passes no MetaData to the superclass.
	 */
	public HubDataRecord() {}

	public String getVin() {
		return vin;
	}

	/**
	 * Unlike the other String setters, this one passes the value through Utils.ridOffWhitespaces
	 * before storing it, so the getter and the id see that processed form.
	 */
	public void setVin(String vin) {
		this.vin = Utils.ridOffWhitespaces(vin);
	}

	public String getIacPartNum() {
		return iacPartNum;
	}

	public void setIacPartNum(String iacPartNum) {
		this.iacPartNum = iacPartNum;
	}

	public String getParPartNam() {
		return parPartNam;
	}

	public void setParPartNam(String parPartNam) {
		this.parPartNam = parPartNam;
	}

	public String getIacInstalDat() {
		return iacInstalDat;
	}

	/**
	 * The format is yyyyMMdd
	 */
	public void setIacInstalDat(Date date) {
		// SimpleDateFormat is not thread-safe, so a new one is made on each call. A null date
		// leaves the value unset, as in setIacCreTmstp.
		if (null != date) {
			final DateFormat formatter = new SimpleDateFormat(FORMAT_PATTERN_META_DATE);
			this.iacInstalDat = formatter.format(date);
		}
	}

	public String getIacParDes() {
		return iacParDes;
	}

	public void setIacParDes(String iacParDes) {
		this.iacParDes = iacParDes;
	}

	public String getIacToDstRt() {
		return iacToDstRt;
	}

	public void setIacToDstRt(String iacToDstRt) {
		this.iacToDstRt = iacToDstRt;
	}

	public String getIacCreTmstp() {
		return iacCreTmstp;
	}
	
	/**
	 * The format is yyyyMMddHHmmss
	 */
	public void setIacCreTmstp(Timestamp timestamp) {
		// Same null handling and per-call formatter as setIacInstalDat. The pattern drops the
		// Timestamp's fraction of a second, so two stamps within the same second store the same
		// string.
		if (null != timestamp) {
			final DateFormat formatter = new SimpleDateFormat(FORMAT_PATTERN_META_DATETIME);
			this.iacCreTmstp = formatter.format(timestamp);
		}
	}

	public String getVinReverse() {
		return vinReverse;
	}

	public void setVinReverse(String vinReverse) {
		this.vinReverse = vinReverse;
	}
  
}
