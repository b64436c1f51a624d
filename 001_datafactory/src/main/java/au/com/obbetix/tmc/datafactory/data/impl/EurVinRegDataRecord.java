/*
 * Links a VIN to a registration value and a country code, bound to Solr via @Field, with a
 * VinReverse field kept alongside. The id comes from the VIN alone. Two records with one VIN but
 * different registrations or countries therefore produce the same id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class EurVinRegDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("VIN")
	private String vin;
	
	@Field("Rego")
	private String rego;
		
	@Field("CountryCode")	
	private String countryCode;

	@Field("VinReverse")	
	private String vinReverse;
	
	public EurVinRegDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	public EurVinRegDataRecord () {}

	/**
	 * Only vin is appended; a null vin appends the text "null", and rego, countryCode and
	 * vinReverse are ignored.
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

	public String getRego() {
		return rego;
	}

	public void setRego(String rego) {
		this.rego = rego;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getVinReverse() {
		return vinReverse;
	}

	public void setVinReverse(String vinReverse) {
		this.vinReverse = vinReverse;
	}
	
}
