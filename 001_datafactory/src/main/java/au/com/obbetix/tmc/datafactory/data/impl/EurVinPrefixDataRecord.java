/*
 * Wraps a single VIN prefix string bound to the Solr VINPrefix field; that prefix is also the
 * whole of the record's id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class EurVinPrefixDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("VINPrefix")
	private String vinPrefix;
	
	public EurVinPrefixDataRecord(MetaData metaData) {
		super(metaData);
	}
	
	public EurVinPrefixDataRecord () {}

	/**
	 * Appends only vinPrefix, so equal prefixes give equal ids, and a null prefix appends the text
	 * "null".
	 */
	@Override
	public void appendReconstructibleId(final StringBuilder id) {
		id.append(vinPrefix);
	}

	public String getVinPrefix() {
		return vinPrefix;
	}

	public void setVinPrefix(String vinPrefix) {
		this.vinPrefix = vinPrefix;
	} 
	
}
