/*
 * Adds the Solr AddAndDelCode field to SSLiteRecord. Because equals and hashCode are not
 * overridden here, the new field does not affect them.
 */
package au.com.obbetix.tmc.datafactory.smart.data.lite;

import org.apache.solr.client.solrj.beans.Field;

public class JapSSLiteRecord extends SSLiteRecord
{
	private static final long serialVersionUID = 1L;

	@Field("AddAndDelCode")
	protected String addAndDelCode;
	
	public String getAddAndDelCode() {	return addAndDelCode; }
	public void setAddAndDelCode(String addAndDelCode) { this.addAndDelCode = addAndDelCode; }
}
