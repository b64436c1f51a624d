/*
 * Builds an InmDataRecord from either a 14-byte key-only record or a 114-byte record whose
 * 100-byte text area is laid out according to its sequence number. Sequence "2" splits the area
 * into name, remark and page; "1" uses all of it as the name; any other value leaves the text
 * fields unset. Other lengths throw RecordParseException, and both accepted forms get an id after
 * the switch.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.AbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.InmDataRecord;

public class InmRawRecordParser extends RawRecordParser {
	private static final int LAST_FIELD_LENGTH = 100;
	private static final int MAX_RECORD_LENGTH = 114;
	private static final int MIN_RECORD_LENGTH = 15;
	private static final int KEY_ONLY_RECORD_LENGTH = 14;

	private RecordLengthRestriction restriction = new RecordLengthRestriction(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH, KEY_ONLY_RECORD_LENGTH);

	public InmRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public AbstractDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		InmDataRecord data = new InmDataRecord(super.metaData);

		switch (recordLength) {
		case MAX_RECORD_LENGTH:
			data.setSequenceNo(this.parseString(array, 13, 1));
			// The sequence number is read first because it selects the layout. With sequence "2",
			// 48 + 35 + 17 bytes from offset 14 fill exactly the 100-byte area ending at offset
			// 113.
			if (data.getSequenceNo().equals("2")) {
				data.setIllustrationName(this.parseString(array, 14, 48));
				data.setIllustrationRemark(this.parseString(array, 62, 35));
				data.setIllustrationPage(this.parseString(array, 97, 17));
			} else if (data.getSequenceNo().equals("1")) {
				data.setIllustrationName(this.parseString(array, 14, LAST_FIELD_LENGTH));
			}

			// Read from offset 9, between the catalogue code (3 to 8) and the sequence number
			// (13).
			data.setIllustrationNamePatterNo(Utils.arr2int(array, 9));
			data.setCatalogueCode(this.parseString(array, 3, 6));
			data.setAddAndDelCode(this.parseString(array, 2, 1));
			break;
		case KEY_ONLY_RECORD_LENGTH:
			// Same key fields as the full form, without the text area.
			data.setSequenceNo(this.parseString(array, 13, 1));
			data.setIllustrationNamePatterNo(Utils.arr2int(array, 9));
			data.setCatalogueCode(this.parseString(array, 3, 6));
			data.setAddAndDelCode(this.parseString(array, 2, 1));
			break;

		default:
			throw new RecordParseException("Wrong length: " + recordLength);
		}
		// generateId is called once for each accepted record, after either branch; rejected
		// lengths throw before any id is generated.
		data.setId(this.generateId());
		return data;
	}

	public RecordLengthRestriction getRecordLengthRestriction() {
		return this.restriction;
	}

}
