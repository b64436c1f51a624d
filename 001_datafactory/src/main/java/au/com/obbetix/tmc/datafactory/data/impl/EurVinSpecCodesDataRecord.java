/*
 * Holds a VIN's specification row from Solr as strings: SSN, vehicle code, colour and trim codes,
 * a spec code string, frame prefix and number, and VinReverse. The VIN alone forms the id. No
 * field is derived from another here, so setting vin leaves vinReverse and the frame fields
 * untouched.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class EurVinSpecCodesDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("VIN")	
	private String vin;
	
	@Field("SSN")	
	private String ssn;
	
	@Field("VehicleCode")	
	private String vehicleCode;
	
	@Field("ColorCode")	
	private String colorCode;
	
	@Field("TrimCode")	
	private String trimCode;
	
	/**
	 * Kept as one string exactly as bound from Solr; this class neither splits nor validates it.
	 */
	@Field("SpecCodes")	
	private String specCodes;
	
	@Field("FramePrefix")			
	private String framePrefix;
		
	@Field("FrameNo")				
	private String frameNo;
	
	@Field("VinReverse")	
	private String vinReverse;
		
	public EurVinSpecCodesDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	public EurVinSpecCodesDataRecord () {}

	/**
	 * Appends vin only, so a VIN of "V123" yields "V123" whatever spec codes, colour or frame data
	 * the record holds. A null VIN yields "null".
	 */
	@Override
	public void appendReconstructibleId(final StringBuilder id) {
		id.append(vin);
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getVehicleCode() {
		return vehicleCode;
	}

	public void setVehicleCode(String vehicleCode) {
		this.vehicleCode = vehicleCode;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public String getTrimCode() {
		return trimCode;
	}

	public void setTrimCode(String trimCode) {
		this.trimCode = trimCode;
	}

	public String getSpecCodes() {
		return specCodes;
	}

	public void setSpecCodes(String specCodes) {
		this.specCodes = specCodes;
	}

	public String getFramePrefix() {
		return framePrefix;
	}

	public void setFramePrefix(String framePrefix) {
		this.framePrefix = framePrefix;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getVinReverse() {
		return vinReverse;
	}

	public void setVinReverse(String vinReverse) {
		this.vinReverse = vinReverse;
	}
	
}
