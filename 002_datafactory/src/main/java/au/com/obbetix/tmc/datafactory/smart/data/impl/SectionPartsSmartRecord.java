/*
 * Holds one parts line of a catalogue section as a SolrJ bean that extends
 * SmartLanguagesDataRecord, where each @Field name sets the stored field. getRecordId joins the PS
 * tag and twenty-one fields into one string, in a fixed order and without separators. The string
 * is computed once and cached in the inherited recordId, so every field that feeds it must be set
 * before the first call. clone returns the copy already typed as this class, turning the checked
 * clone exception into an unchecked one.
 */
package au.com.obbetix.tmc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.SmartLanguagesDataRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Multi-lingual section part record.
 */
public class SectionPartsSmartRecord extends SmartLanguagesDataRecord implements Cloneable
{
	public static final String	SMART_RECORD_TYPE_ID		= "PS";
	/**
	 * One-letter codes for partType. Because partType is the first value after the PS tag in the
	 * id, lines that differ only in part type get distinct ids.
	 */
	public static final String	SMART_PART_TYPE_ACCESSORY	= "A";
	public static final String	SMART_PART_TYPE_HARDWARE	= "H";
	public static final String	SMART_PART_TYPE_KONRAD		= "K";
	public static final String	SMART_PART_TYPE_DYNA		= "D";
	public static final String	SMART_PART_TYPE_LOCAL		= "L";
	public static final String	SMART_PART_TYPE_OPTIFIT		= "O";
	public static final String	SMART_PART_TYPE_NDF			= "N";
	public static final String	SMART_PART_TYPE_ODF			= "B";
	public static final String	SMART_PART_TYPE_BATTERIES	= "T";
	public static final String	SMART_PART_TYPE_CABIN_FILTERS = "C";
	public static final String	SMART_PART_TYPE_IRIDIUM	= "I";

	private static final long	serialVersionUID	= 1L;

	// Required Fields.
	@Field("CatalogueCode")
	private String				catalogueCode;
	@Field("FigNo")
	private String				figNo;
	@Field("IllustrationNo")
	private String				illustrationNo;
	@Field("SequenceNo")
	private String				sequenceNo;
	@Field("PartNameCode")
	private String				partNameCode;
	/**
	 * The Java name partType is stored under the field name PartTypeCode.
	 */
	@Field("PartTypeCode")
	private String				partType;
	@Field("PartName")
	private String				partName;
	@Field("ModelFlag")
	private String				modelFlag;
	@Field("Market")
	private String				market;

	// ======================================
	// Optional Fields.

	private String				sequence;
	@Field("PartNumber")
	private String				partNumber;
	@Field("Quantity")
	private String				quantity;
	@Field("RevisionReferenceCodeFrom")
	private String				revisionReferenceCodeFrom;
	@Field("RevisionReferenceCodeTo")
	private String				revisionReferenceCodeTo;
	@Field("TrimNumber")
	private String				trimNumber;
	@Field("VehicleCode")
	private String				vehicleCode;
	@Field("OptionPatternNo")
	private String				optionPatternNo;
	@Field("ModelPatternNo")
	private String				modelPatternNo;
	@Field("ColourNumber")
	private String				colourNumber;
	@Field("EstablishCode")
	private String				establishCode;
	@Field("LessOptionCode")
	private String				lessOptionCode;
	/**
	 * This is a primitive long, so it is 0 when never set and still contributes the digit 0 to the
	 * id.
	 */
	@Field("ApplicablePartNumberModelsNo")
	private long				applicablePartNumberModelsNo;

	/**
	 * The Java name oemPartNumber is stored under OePartNumber; it is not part of the id.
	 */
	@Field("OePartNumber")
	private String				oemPartNumber;

	@Field("SortKey")
	private String				sortKey;
	@Field("ApplicableModelCodes")
	private String				applicableModelCodes;
	@Field("ApplicableModelRemark")
	private String				applicableModelRemark;
	@Field("ApplicationPeriodFrom")
	private String				applicationPeriodFrom;
	@Field("ApplicationPeriodTo")
	private String				applicationPeriodTo;
	@Field("InterpretationLink")
	private String				interpretationLink;
	@Field("partNote")
	private String				partNote;
	@Field("VinKeyCode")
	private String				vinKeyCode;
	@Field("PDFLink")
	private String				pdfLink;

	// ///////////////////////////////
	// Methods..
	// ///////////////////////////////

	public String getRecordId()
	{
		// The id is built only on the first call. Fields set later do not change it, and that
		// includes a clone if the clone carries an already cached id.
		if (this.recordId == null)
		{
			// Most fields are needed to keep the id unique.
			StringBuilder id = new StringBuilder();
			// The order matters: the id is a plain join of these values with nothing between them,
			// so reordering the appends changes the id produced for the same data.
			id.append(SMART_RECORD_TYPE_ID);
			// Each text field goes through Utils.notNull before it is appended, unlike the plain
			// concatenation used by the other record types in this package.
			id.append(Utils.notNull(partType));
			id.append(Utils.notNull(catalogueCode));
			id.append(Utils.notNull(illustrationNo));
			id.append(Utils.notNull(figNo));
			id.append(Utils.notNull(sequenceNo));
			id.append(Utils.notNull(partNumber));
			id.append(Utils.notNull(vehicleCode));
			id.append(Utils.notNull(partNameCode));
			id.append(Utils.notNull(quantity));
			id.append(Utils.notNull(applicationPeriodFrom));
			id.append(Utils.notNull(applicationPeriodTo));
			id.append(Utils.notNull(optionPatternNo));
			id.append(Utils.notNull(modelPatternNo));
			id.append(Utils.notNull(revisionReferenceCodeFrom));
			id.append(Utils.notNull(revisionReferenceCodeTo));
			id.append(Utils.notNull(trimNumber));
			id.append(Utils.notNull(colourNumber));
			id.append(Utils.notNull(establishCode));
			id.append(Utils.notNull(lessOptionCode));
			// StringBuilder.append(long) writes this as decimal digits directly after
			// lessOptionCode, e.g. 0 when unset or 12 when set to twelve.
			id.append(applicablePartNumberModelsNo);
			// sequence comes last. partName, market, modelFlag, sortKey, oemPartNumber,
			// applicableModelCodes, partNote, vinKeyCode, pdfLink and sourceRegion are not in the
			// id, so lines that differ only in those fields share an id.
			id.append(Utils.notNull(sequence));
			this.recordId = id.toString();
		}
		return this.recordId;
	}

	/**
	 * Allow overriding of the clone method so that we get an object of type SectionPartsSmartRecord and not just Object.
	 */
	@Override
	public SectionPartsSmartRecord clone()
	{
		// super.clone() declares the checked CloneNotSupportedException, so it is caught and
		// rethrown as an IllegalStateException and callers need no try block. The cast lets
		// callers use the copy directly as this type.
		try
		{
			return (SectionPartsSmartRecord) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	// Getters and Setters

	public String getSequence()
	{
		return sequence;
	}

	/**
	 * This is the only way to set sequence, which has no stored field but feeds the id, so call it
	 * before the first getRecordId.
	 */
	public void setSequence(String sequence)
	{
		this.sequence = sequence;
	}

	/**
	 * Returns the same PS tag that prefixes the id.
	 */
	public String getMetaDocumenttype()
	{
		return SMART_RECORD_TYPE_ID;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public String getPartName()
	{
		return partName;
	}

	public void setPartName(String partName)
	{
		this.partName = partName;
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
	 * Overrides the inherited setter and assigns the inherited sourceRegion directly; this record
	 * type does not use it in its id.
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

	public String getPartNameCode()
	{
		return partNameCode;
	}

	public void setPartNameCode(String partNameCode)
	{
		this.partNameCode = partNameCode;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	/**
	 * partNumber follows sequenceNo in the id, so it has to be set before the first getRecordId
	 * call.
	 */
	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getQuantity()
	{
		return quantity;
	}

	public void setQuantity(String quantity)
	{
		this.quantity = quantity;
	}

	public String getRevisionReferenceCodeFrom()
	{
		return revisionReferenceCodeFrom;
	}

	public void setRevisionReferenceCodeFrom(String revisionReferenceCodeFrom)
	{
		this.revisionReferenceCodeFrom = revisionReferenceCodeFrom;
	}

	public String getRevisionReferenceCodeTo()
	{
		return revisionReferenceCodeTo;
	}

	public void setRevisionReferenceCodeTo(String revisionReferenceCodeTo)
	{
		this.revisionReferenceCodeTo = revisionReferenceCodeTo;
	}

	public String getTrimNumber()
	{
		return trimNumber;
	}

	public void setTrimNumber(String trimNumber)
	{
		this.trimNumber = trimNumber;
	}

	public String getVehicleCode()
	{
		return vehicleCode;
	}

	public void setVehicleCode(String vehicleCode)
	{
		this.vehicleCode = vehicleCode;
	}

	public String getApplicableModelCodes()
	{
		return applicableModelCodes;
	}

	public void setApplicableModelCodes(String applicableModelCodes)
	{
		this.applicableModelCodes = applicableModelCodes;
	}

	public String getApplicableModelRemark()
	{
		return applicableModelRemark;
	}

	public void setApplicableModelRemark(String applicableModelRemark)
	{
		this.applicableModelRemark = applicableModelRemark;
	}

	public String getInterpretationLink()
	{
		return interpretationLink;
	}

	public void setInterpretationLink(String interpretationLink)
	{
		this.interpretationLink = interpretationLink;
	}

	public String getOptionPatternNo()
	{
		return optionPatternNo;
	}

	public void setOptionPatternNo(String optionPatternNo)
	{
		this.optionPatternNo = optionPatternNo;
	}

	public String getModelPatternNo()
	{
		return modelPatternNo;
	}

	public void setModelPatternNo(String modelPatternNo)
	{
		this.modelPatternNo = modelPatternNo;
	}

	public String getColourNumber()
	{
		return colourNumber;
	}

	public void setColourNumber(String coulourNumber)
	{
		this.colourNumber = coulourNumber;
	}

	public String getEstablishCode()
	{
		return establishCode;
	}

	public void setEstablishCode(String establishCode)
	{
		this.establishCode = establishCode;
	}

	public String getLessOptionCode()
	{
		return lessOptionCode;
	}

	public void setLessOptionCode(String lessOptionCode)
	{
		this.lessOptionCode = lessOptionCode;
	}

	public long getApplicablePartNumberModelsNo()
	{
		return applicablePartNumberModelsNo;
	}

	public void setApplicablePartNumberModelsNo(long applicablePartNumberModelNo)
	{
		this.applicablePartNumberModelsNo = applicablePartNumberModelNo;
	}

	public String getPartNote()
	{
		return partNote;
	}

	public void setPartNote(String partNote)
	{
		this.partNote = partNote;
	}

	public String getOemPartNumber()
	{
		return oemPartNumber;
	}

	public void setOemPartNumber(String oemPartNumber)
	{
		this.oemPartNumber = oemPartNumber;
	}

	public String getSortKey()
	{
		return sortKey;
	}

	public void setSortKey(String sortKey)
	{
		this.sortKey = sortKey;
	}

	/**
	 * Stored under VinKeyCode; not part of the id.
	 */
	public String getVinKeyCode()
	{
		return vinKeyCode;
	}

	public void setVinKeyCode(String vinKeyCode)
	{
		this.vinKeyCode = vinKeyCode;
	}

	/**
	 * @return the pdfLink
	 */
	public String getPdfLink()
	{
		return pdfLink;
	}

	/**
	 * @param pdfLink
	 *            the pdfLink to set
	 */
	public void setPdfLink(String pdfLink)
	{
		this.pdfLink = pdfLink;
	}

}
