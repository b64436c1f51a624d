/*
 * Holds a part number and a colour name bound to Solr fields. The part number alone is the
 * identity, so two records for the same part share an id whatever their colour.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class HinclrDataRecord extends AbstractDataRecord {

    private static final long serialVersionUID = 1L;

    @Field("PartNumber")
    private String partNumber;

    @Field("ColourName")
    private String colourName;

    public HinclrDataRecord() {
        super();
    }

    public HinclrDataRecord(final MetaData metaData) {
        super(metaData);
    }

    @Override
    public void appendReconstructibleId(final StringBuilder id) {
        id.append(partNumber);
    }

    /**
     * Writes the inherited addAndDelCode, the part number and the colour name, each followed by ",
     * ", so the output ends with that separator: part "A" and colour "RED" give "<code>, A, RED,
     * ".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(addAndDelCode);
        sb.append(", ");
        sb.append(partNumber);
        sb.append(", ");
        sb.append(colourName);
        sb.append(", ");

        return sb.toString();
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(final String partNumber) {
        this.partNumber = partNumber;
    }

    public String getColourName() {
        return colourName;
    }

    public void setColourName(final String colourName) {
        this.colourName = colourName;
    }

}
