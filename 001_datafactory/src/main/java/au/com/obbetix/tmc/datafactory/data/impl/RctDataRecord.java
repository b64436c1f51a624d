/*
 * Holds a rectangle given as four int coordinates plus four String labels, all bound to Solr
 * fields. The id is built from the callout, the illustration number, the top-left corner and an
 * optional catalogue code. bottom, right and calloutType are stored but do not affect the id.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Id is (callout)(illustrationNo)T(top)L(left)C(catalogueCode optional) string.
 */
public class RctDataRecord extends BaseAbstractDataRecord
{
	public static final String SMART_RECORD_TYPE_ID = "RCT";

	private static final long serialVersionUID = 1L;

	/**
	 * Coordinates are primitive ints, so an unset value is 0 rather than null and still appears in
	 * the id as "T0" or "L0".
	 */
	@Field("Top")
	private int top;

	@Field("Left")
	private int left;

	@Field("Bottom")
	private int bottom;

	@Field("Right")
	private int right;

	@Field("CalloutType")
	private String calloutType;

	@Field("Callout")
	private String callout;

	@Field("IllustrationNo")
	private String illustrationNo;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * The no-argument constructor allows reflective creation such as SolrJ bean binding without
	 * the MetaData constructor.
	 */
	public RctDataRecord()
	{
	}

	public RctDataRecord(MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Example: callout "3", illustrationNo "A12", top 40, left 15 and no catalogue code give
	 * "3A12T40L15". With catalogueCode "X" the id becomes "3A12T40L15CX". Only null skips the
	 * suffix, so an empty catalogue code still adds "C".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(callout).append(illustrationNo).append('T').append(top).append('L').append(left);
		if (catalogueCode != null)
		{
			id.append('C').append(catalogueCode);
		}
	}

	public int getTop()
	{
		return top;
	}

	public void setTop(int top)
	{
		this.top = top;
	}

	public int getLeft()
	{
		return left;
	}

	public void setLeft(int left)
	{
		this.left = left;
	}

	public int getBottom()
	{
		return bottom;
	}

	public void setBottom(int bottom)
	{
		this.bottom = bottom;
	}

	public int getRight()
	{
		return right;
	}

	public void setRight(int right)
	{
		this.right = right;
	}

	public String getCalloutType()
	{
		return calloutType;
	}

	public void setCalloutType(String calloutType)
	{
		this.calloutType = calloutType;
	}

	public String getCallout()
	{
		return callout;
	}

	public void setCallout(String callout)
	{
		this.callout = callout;
	}

	public String getIllustrationNo()
	{
		return illustrationNo;
	}

	public void setIllustrationNo(String illustrationNo)
	{
		this.illustrationNo = illustrationNo;
	}

	public String getCatalogueCode()
	{
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode)
	{
		this.catalogueCode = catalogueCode;
	}
}
