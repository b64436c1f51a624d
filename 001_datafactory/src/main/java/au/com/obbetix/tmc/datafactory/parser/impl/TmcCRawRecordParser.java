/*
 * Decodes one fixed 4096-byte TMC-C record into a TmcCDataRecord by reading text and numeric
 * fields at fixed byte offsets, then assigns an id from generateId. A record of any other length
 * is rejected before anything is read.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.tmc.datafactory.data.impl.TmcCDataRecord;

public class TmcCRawRecordParser extends RawRecordParser {
	//Required TMC-C record size
	private static final int LENGTH = 4096;

	/**
	 * TmcCRawRecordParser constructor. <p/>
	 * Allows setting of file parent directory and defining listener for events.
	 * @param metaData        - metaData object
	 * @param parentDirectoryName
	 *                        - relative parent directory where the file is located
	 * @param sourceProcessMonitor
	 *                        - listener for source process event
	 */
	public TmcCRawRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	protected IDataRecord parseRawRecord(byte[] rawRecord, int length) throws RecordParseException {
		// The exact-size check guards every fixed offset below, the last of which reads up to byte
		// 4095.
		if (length != LENGTH) {
			throw new RecordParseException("Wrong length: " + length + ", expected " + LENGTH);
		}

		TmcCDataRecord tmcC = new TmcCDataRecord(super.metaData);
		// A 4-byte value sits at offset 0, and the text fields follow it contiguously: 4+100=104,
		// 104+100=204, 204+2=206, 206+16=222, and so on up to 2224.
		tmcC.setVersion(Utils.arr4long(rawRecord, 0));
		tmcC.setCatName(parseString(rawRecord, 4, 100));
		tmcC.setCatMenuStr(parseString(rawRecord, 104, 100));
		tmcC.setCatNumber(Utils.arr2short(rawRecord, 204));
		tmcC.setCatRef(parseString(rawRecord, 206, 16));
		tmcC.setCatModelStrs(parseString(rawRecord, 222, 1540));
		tmcC.setCatModelStrsShort(parseString(rawRecord, 1762, 210));
		tmcC.setCatSearchableModels(parseString(rawRecord, 1972, 252));
		// The numeric fields are not contiguous: bytes 2226–2265, 2268–2307 and 2318–2383 are read
		// by no setter.
		tmcC.setPubDateFrom(Utils.arr2short(rawRecord, 2224));
		tmcC.setPubDateTo(Utils.arr2short(rawRecord, 2266));
		tmcC.setMenuCategory(Utils.arr2short(rawRecord, 2308));
		tmcC.setCatFranchise(Utils.arr2short(rawRecord, 2310));
		tmcC.setCatDataType(Utils.arr2short(rawRecord, 2312));
		tmcC.setCatIsFinal(Utils.arr2short(rawRecord, 2314));
		tmcC.setCatNoModels(Utils.arr2short(rawRecord, 2316));
		tmcC.setHelpFileRef(Utils.arr2short(rawRecord, 2384));
		tmcC.setCatalogueStyle(Utils.arr2short(rawRecord, 2386));
		tmcC.setFamily(parseString(rawRecord, 2388, 50));
		// 2438 + 1658 = 4096, so the spare field runs to the last byte of the record.
		tmcC.setSpare(parseString(rawRecord, 2438, 1658));
		tmcC.setId(generateId());
		return tmcC;
	}

	/**
	 * The length is checked in parseRawRecord instead.
	 */
	public RecordLengthRestriction getRecordLengthRestriction() {
		//No restriction
		return null;
	}

}
