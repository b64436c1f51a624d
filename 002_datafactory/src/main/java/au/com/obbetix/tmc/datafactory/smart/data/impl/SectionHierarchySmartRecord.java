/*
 * Holds one section hierarchy entry as a SolrJ bean, where each @Field name sets the stored
 * document field. Its id is formed once from the SH type tag, the meta_sourcetype value, the
 * catalogue code, the figure number and the sequence number, and it is cached in the inherited
 * recordId. Those fields must therefore be set before the first getRecordId call. Illustration
 * data, level, validity period, market and the other fields are stored but do not affect the id.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;

import org.apache.solr.client.solrj.beans.Field;

public class SectionHierarchySmartRecord extends AbstractSmartRecord
{
	/**
	 * The tag comes from the enum constant's name, so it is "SH", and both the id prefix and
	 * getMetaDocumenttype follow any rename of that constant.
	 */
	public static final String	SMART_RECORD_TYPE_ID	= TmcSmartDocumentType.SH.name();
	private static final long	serialVersionUID		= 1L;

	// Required Fields.
	@Field("CatalogueCode")
	private String				catalogueCode;
	@Field("FigNo")
	private String				figNo;
	@Field("IllustrationNo")
	private String				illustrationNo;
	@Field("IllustrationName")
	private String				illustrationName;
	@Field("SequenceNo")
	private String				sequenceNo;
	@Field("ApplicationPeriodFrom")
	private String				applicationPeriodFrom;
	@Field("ApplicationPeriodTo")
	private String				applicationPeriodTo;
	/**
	 * This is a primitive int, so a record whose level is never set holds 0 rather than null.
	 */
	@Field("level")
	private int					level;
	@Field("InterpretationLink")
	private String				interpretationLink;
	@Field("ModelFlag")
	private String				modelFlag;
	@Field("Market")
	private String				market;

	/**
	 * Bound to meta_sourcetype and used as the second part of the id, so entries that share a
	 * catalogue, figure and sequence but differ in source type get different ids.
	 */
	@Field("meta_sourcetype")
	private String				smartSourceType;

	@Field("IllustrationPage")
	private String				illustrationPage;

	@Field("IllustrationRemark")
	private String				illustrationRemark;

	// /////////////////////////////// Methods..

	public String getRecordId()
	{
		// Built only when no id is cached yet; changing any key field after the first call does
		// not update it.
		if (recordId == null)
		{
			// Plain concatenation with no separators, so a null key field appears as "null";
			// sourceRegion is not included here, e.g. source type X, catalogue C1, figure 12 and
			// sequence 3 give SHXC1123.
			recordId = SMART_RECORD_TYPE_ID + smartSourceType + catalogueCode + figNo + sequenceNo;
		}
		return recordId;
	}

	public String getMetaDocumenttype()
	{
		return SMART_RECORD_TYPE_ID;
	}

	// Required Fields - Getters and Setters

	public String getCatalogueCode()
	{
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode)
	{
		this.catalogueCode = catalogueCode;
	}

	public String getSourceRegion()
	{
		return sourceRegion;
	}

	/**
	 * Overrides the inherited setter and assigns the value straight to the inherited sourceRegion
	 * field, which this record stores but leaves out of its id.
	 */
	@Override
	public void setSourceRegion(String fr_market)
	{
		this.sourceRegion = fr_market;
	}

	public String getFigNo()
	{
		return figNo;
	}

	public void setFigNo(String figNo)
	{
		this.figNo = figNo;
	}

	public String getIllustrationNo()
	{
		return illustrationNo;
	}

	public void setIllustrationNo(String illustrationNo)
	{
		this.illustrationNo = illustrationNo;
	}

	public String getIllustrationName()
	{
		return illustrationName;
	}

	public void setIllustrationName(String illustrationName)
	{
		this.illustrationName = illustrationName;
	}

	public String getSequenceNo()
	{
		return sequenceNo;
	}

	public void setSequenceNo(String sequenceNo)
	{
		this.sequenceNo = sequenceNo;
	}

	public String getApplicationPeriodFrom()
	{
		return applicationPeriodFrom;
	}

	public void setApplicationPeriodFrom(String applicationPeriodFrom)
	{
		this.applicationPeriodFrom = applicationPeriodFrom;
	}

	public String getApplicationPeriodTo()
	{
		return applicationPeriodTo;
	}

	public void setApplicationPeriodTo(String applicationPeriodTo)
	{
		this.applicationPeriodTo = applicationPeriodTo;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public String getInterpretationLink()
	{
		return interpretationLink;
	}

	public void setInterpretationLink(String interpretationLink)
	{
		this.interpretationLink = interpretationLink;
	}

	public String getModelFlag()
	{
		return modelFlag;
	}

	public void setModelFlag(String modelFlag)
	{
		this.modelFlag = modelFlag;
	}

	public String getMarket()
	{
		return market;
	}

	public void setMarket(String market)
	{
		this.market = market;
	}

	public String getSmartSourceType()
	{
		return smartSourceType;
	}

	public void setSmartSourceType(String smartSourceType)
	{
		this.smartSourceType = smartSourceType;
	}

	public String getIllustrationPage()
	{
		return illustrationPage;
	}

	public void setIllustrationPage(String illustrationPage)
	{
		this.illustrationPage = illustrationPage;
	}

	public String getIllustrationRemark()
	{
		return illustrationRemark;
	}

	public void setIllustrationRemark(String illustrationRemark)
	{
		this.illustrationRemark = illustrationRemark;
	}

}
