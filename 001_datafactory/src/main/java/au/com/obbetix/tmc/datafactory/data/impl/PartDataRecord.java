/*
 * Holds twenty-five String values from one row. Each value is bound to a Solr field by a SolrJ
 * @Field name and has its own public constant for the source column name. The constructor only
 * hands MetaData to the base record, and the setters store values unchecked. The reconstructible
 * id uses just four of the fields, so the other twenty-one can change without changing the
 * record's identity.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class PartDataRecord extends BaseAbstractDataRecord
{
	/**
	 * Column constants keep the source spellings. Most are lower case with underscores, but
	 * "Counter", "TrimNumber1", "ColorNumber1" and "TrimNumber2" are mixed case, and
	 * "applicablemodelbit1" and "applicablemodelbit2" have no underscores. They must be copied
	 * exactly rather than derived from a pattern.
	 */
	public static final String CAT_KEY_COLUMN_NAME = "cat_key";
	public static final String GROUP_NO_COLUMN_NAME = "group_no";
	public static final String SECTION_NO_COLUMN_NAME = "section_no";
	public static final String KEY_NO_COLUMN_NAME = "key_no";
	public static final String KEY_SUFFIX_COLUMN_NAME = "key_suffix";
	public static final String PART_NUMBER_COLUMN_NAME = "part_no";
	public static final String PART_DESC_COLUMN_NAME = "part_desc";
	public static final String REMARKS_COLUMN_NAME = "remarks";
	public static final String MODEL_FLAG_COLUMN_NAME = "model_flag";
	public static final String QTY_1_COLUMN_NAME = "qty1";
	public static final String SEQ_NO_COLUMN_NAME = "seq_no";
	public static final String NOTE_FLAG_COLUMN_NAME = "note_flag";
	public static final String PART_FROM_COLUMN_NAME = "part_from";
	public static final String PART_TO_COLUMN_NAME = "part_to";
	public static final String COUNTER_COLUMN_NAME = "Counter";
	public static final String REV_REF_FROM_COLUMN_NAME = "rev_ref_from";
	public static final String REV_REF_TO_COLUMN_NAME = "rev_ref_to";
	public static final String MODEL_BIT_COLUMN_NAME = "model_bit";
	public static final String TRIM_NUMBER_1_COLUMN_NAME = "TrimNumber1";
	public static final String COLOR_NUMBER_1_COLUMN_NAME = "ColorNumber1";
	public static final String TRIM_NUMBER_2_COLUMN_NAME = "TrimNumber2";
	public static final String MARKET_COLUMN_NAME = "market";
	public static final String APPLICABLE_MODEL_BIT_1_COLUMN_NAME = "applicablemodelbit1";
	public static final String APPLICABLE_MODEL_BIT_2_COLUMN_NAME = "applicablemodelbit2";
	public static final String LANGUAGE_COLUMN_NAME = "lang";

	private static final long serialVersionUID = 1L;

	/**
	 * Solr names are mostly the Java name in upper camel case, but "Cat_Key" keeps an underscore.
	 * A Solr name built by that pattern from catKey would not match.
	 */
	@Field("Cat_Key")
	private String catKey;

	@Field("GroupNo")
	private String groupNo;

	@Field("SectionNo")
	private String sectionNo;

	@Field("KeyNo")
	private String keyNo;

	@Field("KeySuffix")
	private String keySuffix;

	@Field("PartNumber")
	private String partNumber;

	@Field("PartDesc")
	private String partDesc;

	@Field("Remarks")
	private String remarks;

	@Field("ModelFlag")
	private String modelFlag;

	/**
	 * The quantity is kept as a String, so any arithmetic must parse it first and decide how to
	 * treat blank or non-digit text.
	 */
	@Field("Qty1")
	private String qty1;

	/**
	 * seqNo is the last of the four values in the reconstructible id. Changing it changes the
	 * record's identity even when no other field differs.
	 */
	@Field("SeqNo")
	private String seqNo;

	@Field("NoteFlag")
	private String noteFlag;

	/**
	 * The from/to values here, and revRefFrom/revRefTo below, are independent Strings, and this
	 * class does not compare or order them.
	 */
	@Field("PartFrom")
	private String partFrom;

	@Field("PartTo")
	private String partTo;

	@Field("Counter")
	private String counter;

	@Field("RevRefFrom")
	private String revRefFrom;

	@Field("RevRefTo")
	private String revRefTo;

	@Field("ModelBit")
	private String modelBit;

	@Field("TrimNumber1")
	private String trimNumber1;

	@Field("ColorNumber1")
	private String colorNumber1;

	@Field("TrimNumber2")
	private String trimNumber2;

	/**
	 * market and language are plain data here and are not part of the id. Two rows that differ
	 * only in these values reconstruct to the same id.
	 */
	@Field("Market")
	private String market;

	@Field("ApplicableModelBit1")
	private String applicableModelBit1;

	@Field("ApplicableModelBit2")
	private String applicableModelBit2;

	@Field("Language")
	private String language;

	public PartDataRecord(MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Appends catKey, groupNo, sectionNo and seqNo with no separator. For example, "C1", "10", "2"
	 * and "5" give "C11025". keyNo and partNumber are left out, and a null value is written as
	 * "null".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(catKey).append(groupNo).append(sectionNo).append(seqNo);
	}

	public String getCatKey()
	{
		return catKey;
	}

	/**
	 * This setter, like every setter below it, stores the value exactly as given, including null
	 * or empty, with no trimming.
	 */
	public void setCatKey(String catKey)
	{
		this.catKey= catKey;
	}

	public String getGroupNo()
	{
		return groupNo;
	}

	public void setGroupNo(String groupNo)
	{
		this.groupNo= groupNo;
	}

	public String getSectionNo()
	{
		return sectionNo;
	}

	public void setSectionNo(String sectionNo)
	{
		this.sectionNo= sectionNo;
	}

	public String getKeyNo()
	{
		return keyNo;
	}

	public void setKeyNo(String keyNo)
	{
		this.keyNo= keyNo;
	}

	public String getKeySuffix()
	{
		return keySuffix;
	}

	public void setKeySuffix(String keySuffix)
	{
		this.keySuffix= keySuffix;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber= partNumber;
	}

	public String getPartDesc()
	{
		return partDesc;
	}

	public void setPartDesc(String partDesc)
	{
		this.partDesc= partDesc;
	}

	public String getRemarks()
	{
		return remarks;
	}

	public void setRemarks(String remarks)
	{
		this.remarks= remarks;
	}

	public String getModelFlag()
	{
		return modelFlag;
	}

	public void setModelFlag(String modelFlag)
	{
		this.modelFlag= modelFlag;
	}

	public String getQty1()
	{
		return qty1;
	}

	public void setQty1(String qty1)
	{
		this.qty1= qty1;
	}

	public String getSeqNo()
	{
		return seqNo;
	}

	public void setSeqNo(String seqNo)
	{
		this.seqNo= seqNo;
	}

	public String getNoteFlag()
	{
		return noteFlag;
	}

	public void setNoteFlag(String noteFlag)
	{
		this.noteFlag= noteFlag;
	}

	public String getPartFrom()
	{
		return partFrom;
	}

	public void setPartFrom(String partFrom)
	{
		this.partFrom= partFrom;
	}

	public String getPartTo()
	{
		return partTo;
	}

	public void setPartTo(String partTo)
	{
		this.partTo= partTo;
	}

	public String getCounter()
	{
		return counter;
	}

	public void setCounter(String counter)
	{
		this.counter= counter;
	}

	public String getRevRefFrom()
	{
		return revRefFrom;
	}

	public void setRevRefFrom(String revRefFrom)
	{
		this.revRefFrom= revRefFrom;
	}

	public String getRevRefTo()
	{
		return revRefTo;
	}

	public void setRevRefTo(String revRefTo)
	{
		this.revRefTo= revRefTo;
	}

	public String getModelBit()
	{
		return modelBit;
	}

	/**
	 * modelBit and the two applicableModelBit values are held as text, and this class does no bit
	 * interpretation of them.
	 */
	public void setModelBit(String modelBit)
	{
		this.modelBit= modelBit;
	}

	public String getTrimNumber1()
	{
		return trimNumber1;
	}

	public void setTrimNumber1(String trimNumber1)
	{
		this.trimNumber1= trimNumber1;
	}

	public String getColorNumber1()
	{
		return colorNumber1;
	}

	public void setColorNumber1(String colorNumber1)
	{
		this.colorNumber1= colorNumber1;
	}

	public String getTrimNumber2()
	{
		return trimNumber2;
	}

	public void setTrimNumber2(String trimNumber2)
	{
		this.trimNumber2= trimNumber2;
	}

	public String getMarket()
	{
		return market;
	}

	public void setMarket(String market)
	{
		this.market= market;
	}

	public String getApplicableModelBit1()
	{
		return applicableModelBit1;
	}

	public void setApplicableModelBit1(String applicableModelBit1)
	{
		this.applicableModelBit1= applicableModelBit1;
	}

	public String getApplicableModelBit2()
	{
		return applicableModelBit2;
	}

	public void setApplicableModelBit2(String applicableModelBit2)
	{
		this.applicableModelBit2= applicableModelBit2;
	}

	public String getLanguage()
	{
		return language;
	}

	/**
	 * Adding another column means adding a constant, an annotated field and its accessors, and
	 * deciding whether the new field joins appendReconstructibleId.
	 */
	public void setLanguage(String language)
	{
		this.language= language;
	}
}
