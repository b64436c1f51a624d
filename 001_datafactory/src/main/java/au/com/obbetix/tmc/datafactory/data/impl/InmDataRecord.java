/*
 * Holds six values bound to Solr fields, but identity rests on three of them: catalogueCode, the
 * long illustrationNamePatterNo and sequenceNo. appendReconstructibleId, equals and hashCode all
 * use just those three. As a result, records that differ only in illustrationName,
 * illustrationRemark or illustrationPage are equal and share an id. Setters store values as given.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.beans.Field;

public class InmDataRecord extends AbstractDataRecord {

	private static final long serialVersionUID = 1L;

    //Catalogue Code
    @Field("CatalogueCode")
	private String catalogueCode;
    
	//Illustration Name Pattern No.
    @Field("IllustrationNamePatternNo")
	private long illustrationNamePatterNo;
	
	//Sequence No.
    @Field("SequenceNo")
	private String sequenceNo;
	
	//Illustration Name
    @Field("IllustrationName")
	private String illustrationName;
	
	//Illustration Remark
    @Field("IllustrationRemark")
	private String illustrationRemark;
	
	//Illustration Page
    @Field("IllustrationPage")
	private String illustrationPage;
	
	public InmDataRecord() {}

	public InmDataRecord(MetaData metaData) {
		super(metaData);
	}

	/**
	 * Joined with no separator: "C1", 3 and "07" give "C1307". The long has no padding, so its
	 * digits run straight into sequenceNo.
	 */
	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		id.append(catalogueCode).append(illustrationNamePatterNo).append(sequenceNo);
	}

	/**
	 * After sequenceNo and its separator, illustrationName, illustrationRemark and
	 * illustrationPage are appended back to back, so "N", "R" and "P" print as "NRP".
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(addAndDelCode);
	    sb.append(", ");
	    sb.append(catalogueCode);
		sb.append(", ");
	    sb.append(illustrationNamePatterNo);
		sb.append(", ");
	    sb.append(sequenceNo);
		sb.append(", ");
	    sb.append(illustrationName);
	    sb.append(illustrationRemark);
	    sb.append(illustrationPage);
	    return sb.toString();
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public long getIllustrationNamePatterNo() {
		return illustrationNamePatterNo;
	}

	public void setIllustrationNamePatterNo(long illustrationNamePatterNo) {
		this.illustrationNamePatterNo = illustrationNamePatterNo;
	}

	public String getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public String getIllustrationName() {
		return illustrationName;
	}

	public void setIllustrationName(String illustrationName) {
		this.illustrationName = illustrationName;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getIllustrationRemark() {
		return illustrationRemark;
	}

	public void setIllustrationRemark(String illustrationRemark) {
		this.illustrationRemark = illustrationRemark;
	}

	public String getIllustrationPage() {
		return illustrationPage;
	}

	public void setIllustrationPage(String illustrationPage) {
		this.illustrationPage = illustrationPage;
	}	
	
    /**
     * Compares only the three identity values: the Strings exactly and case-sensitively, with two
     * nulls counting as equal, and the long with ==. Null or non-InmDataRecord arguments give
     * false.
     */
    @Override
    public boolean equals(final Object obj) {
        if (null != obj) {
            if (obj instanceof InmDataRecord) {
                final InmDataRecord rec = (InmDataRecord)obj;
                return StringUtils.equals(rec.getCatalogueCode(), getCatalogueCode())
                		 && rec.getIllustrationNamePatterNo() == getIllustrationNamePatterNo() 
                		 && StringUtils.equals(rec.getSequenceNo(), getSequenceNo());
            }
        }
        return false;
    }

    /**
     * Hashes the trimmed identity values joined as in the id, with null turned into "", so equal
     * records always hash alike. Collisions such as "C1", 30, "7" against "C1", 3, "07", both
     * "C1307", are allowed because equals still tells them apart.
     */
    @Override
    public int hashCode() {
        final StringBuilder hashCode = new StringBuilder();
        hashCode.append(StringUtils.trimToEmpty(getCatalogueCode()))
                  .append(getIllustrationNamePatterNo())
                  .append(StringUtils.trimToEmpty(getSequenceNo()));
        
        return hashCode.toString().hashCode();
    }  
}
