package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.builder.IRawDataBuilder;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.reader.BadFileFormatException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Parses records of a raw fixed-length file. How the file splits into records is set per source
 * by the "framing" key of its config:
 * <ul>
 * <li>LENGTH_PREFIX (the default): each record starts with its length as a 2-byte big-endian
 * number that counts those 2 bytes, and the record is handed over with them, so its fields start
 * at byte 2;</li>
 * <li>LINE: each text line is one record, without its terminator;</li>
 * <li>WHOLE: the whole file is one record.</li>
 * </ul>
 */
public abstract class RawRecordParser extends AbstractRecordParser {

	public enum Framing {
		LENGTH_PREFIX, LINE, WHOLE
	}

	/**
	 * A length is accepted when it lies between min and max, or equals the key-only length.
	 */
	public static class RecordLengthRestriction {

		private final int min;
		private final int max;
		/**
		 * -1 when not given, which no length read by readSource can equal.
		 */
		private final int keyOnly;

		public RecordLengthRestriction(int min, int max, int keyOnly) {
			this.min = min;
			this.max = max;
			this.keyOnly = keyOnly;
		}

		public RecordLengthRestriction(int min, int max) {
			this(min, max, -1);
		}

		public int getMin() {
			return min;
		}

		public int getMax() {
			return max;
		}

		public int getKeyOnly() {
			return keyOnly;
		}

		public boolean accepts(int length) {
			// Both bounds are inclusive: (10, 20, 4) accepts 4, 10 and 20 but not 9 or 21.
			return (length >= min && length <= max) || length == keyOnly;
		}
	}

	protected RawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	protected abstract IDataRecord parseRawRecord(byte[] record, int recordLength) throws RecordParseException;

	public abstract RecordLengthRestriction getRecordLengthRestriction();

	/** Checks the length against the restriction, if any, and parses the record. */
	public IDataRecord parse(byte[] record, int recordLength) throws RecordParseException {
		RecordLengthRestriction restriction = getRecordLengthRestriction();
		// A null restriction accepts every length.
		if (restriction != null && !restriction.accepts(recordLength)) {
			throw new RecordParseException("Wrong length: " + recordLength);
		}
		return parseRawRecord(record, recordLength);
	}

	/** Splits the file into records and feeds them to the raw builder one at a time. */
	public void readSource(File source) throws Exception {
		// Records go to the builder as bytes, not through post(), so this parser needs an
		// IRawDataBuilder; any other builder fails the cast.
		IRawDataBuilder builder = (IRawDataBuilder) getStorageBuilder();
		// The value must be an exact constant name; anything else throws IllegalArgumentException
		// before the file is opened.
		Framing framing = Framing.valueOf(builder.getDataConfiguration().getString("framing", Framing.LENGTH_PREFIX.name()));
		if (framing == Framing.WHOLE) {
			// The whole file is held in memory; an empty file still gives one record of length 0.
			byte[] all = Files.readAllBytes(source.toPath());
			builder.addRecord(all, all.length);
			return;
		}
		try (InputStream in = new BufferedInputStream(new FileInputStream(source))) {
			if (framing == Framing.LINE) {
				ByteArrayOutputStream line = new ByteArrayOutputStream();
				int b;
				while ((b = in.read()) != -1) {
					if (b == '\n') {
						addLine(builder, line);
					} else if (b != '\r') {
						line.write(b);
					}
				}
				// The last line may lack a terminator. Empty lines, including the one after a
				// final LF, are skipped.
				addLine(builder, line);
				return;
			}
			DataInputStream data = new DataInputStream(in);
			while (true) {
				int length;
				try {
					// EOF at a record boundary is the normal end. readUnsignedShort also throws
					// EOFException when one byte remains, so a single trailing byte ends the read
					// too.
					length = data.readUnsignedShort();
				} catch (EOFException e) {
					return;
				}
				// The length counts its own two bytes, so 2 is an empty record and 0 or 1 cannot
				// be framed. E.g. bytes 00 05 41 42 43 give a 5-byte record with "ABC" at offset
				// 2.
				if (length < 2) {
					throw new BadFileFormatException("Record length " + length + " in " + source.getName());
				}
				byte[] record = new byte[length];
				// The prefix is put back into the record so field offsets match the file layout.
				record[0] = (byte) (length >> 8);
				record[1] = (byte) length;
				try {
					data.readFully(record, 2, length - 2);
				} catch (EOFException e) {
					// A truncated last record fails the whole file instead of being refused.
					throw new BadFileFormatException("Last record of " + source.getName() + " is shorter than its length " + length);
				}
				builder.addRecord(record, length);
			}
		}
	}

	private static void addLine(IRawDataBuilder builder, ByteArrayOutputStream line) throws Exception {
		// reset() readies the buffer for the next line.
		if (line.size() > 0) {
			builder.addRecord(line.toByteArray(), line.size());
		}
		line.reset();
	}

	/** Bytes offset to offset + length as single-byte text, trimmed; never null, clamped to the record. */
	protected String parseString(byte[] record, int offset, int length) {
		return Utils.parseString(record, offset, length);
	}

	/** As parseString(record, offset, length); the decoded copy is not used, as its offsets may differ from the bytes'. */
	protected String parseString(byte[] record, String allData, int offset, int length) {
		return parseString(record, offset, length);
	}
}
