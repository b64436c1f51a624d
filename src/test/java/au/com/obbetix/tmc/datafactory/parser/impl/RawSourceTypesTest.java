/*
 * Builds one parameter row per source type in rows(), each with a record whose total length rec
 * checks against the layout. postsOneFullRecordThroughMain then runs once per row: it writes the
 * file under a folder named after the lower-case type, posts with the matching config, queries by
 * document type plus the row's key, and compares the listed fields as text. Most rows go through
 * add, which names the file TYPE + EN.dat. ILLUSTTEXT and TMCC build unframed bytes themselves and
 * bypass the length prefix.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.tmc.datafactory.dataimport.TmcInfostorePoster;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * One full-length record of every raw source type, posted through TmcInfostorePoster.main with the
 * type's config and found again in the Infostore by its unique key. Records are written from byte
 * 2 on (the add/delete code first); the framing adds the 2-byte length.
 */
@RunWith(Parameterized.class)
public class RawSourceTypesTest {

	/** A source type, the file to write, the query that finds its one document and field/value pairs expected on it. */
	private static final class Row {
		final String type;
		final String fileName;
		final String[] records;
		/**
		 * When unframed is set, its bytes are written as the whole file and records is ignored;
		 * otherwise records go through SolrTestSupport.writeRawFile.
		 */
		final byte[] unframed;
		final String query;
		final String[] expected;

		Row(String type, String fileName, String[] records, byte[] unframed, String query, String... expected) {
			this.type = type;
			this.fileName = fileName;
			this.records = records;
			this.unframed = unframed;
			this.query = query;
			this.expected = expected;
		}
	}

	private final Row row;

	public RawSourceTypesTest(String label, Row row) {
		this.row = row;
	}

	@Parameters(name = "{0}")
	public static List<Object[]> rows() {
		List<Object[]> rows = new ArrayList<Object[]>();
		String c;

		c = SolrTestSupport.uniqueCode(7);
		// FRKATA comes to 1 + 7 + 13 + 7 + 1 + 1 + 2 + 6 + 3 + 4 + 4 + 4 + 1 = 54 characters, and
		// the 2-byte prefix makes 56. The unique 7-character frame prefix is the query key.
		add(rows, "FRKATA", rec(56, "2", c, w("ABC12-XYZ", 13), "1234567", "A", "B", "CD", "202301", "1F7", "FB20", "V001", "0001", "1"),
				"FrameNoPrefix:" + c, "ColourCode", "1F7", "TrimCode", "FB20");
		c = SolrTestSupport.uniqueCode(6);
		// int4(42) writes the number as four binary bytes, so the expected
		// IllustrationNamePatternNo of 42 shows that field is read as a binary integer, not as
		// text.
		add(rows, "INM", rec(114, "2", c, int4(42), "2", w("INTAKE", 48), w("REMARK", 35), w("PAGE1", 17)),
				"CatalogueCode:" + c, "IllustrationName", "INTAKE", "IllustrationNamePatternNo", "42");
		c = "TITLE" + SolrTestSupport.uniqueCode(8);
		// FIGMEI has no catalogue code, so the unique value goes into the title and the query
		// matches figure number and title together.
		add(rows, "FIGMEI", rec(127, "2", "0101", w(c, 120)), "FigNo:0101 FigTitle:" + c, "Language", "en");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "BZI", rec(46, "2", c, "0101", "0001", "IL00001", "200101", "209912", "MP0001", int4(7)),
				"CatalogueCode:" + c, "IllustrationNo", "IL00001", "IllustrationNamePatternNo", "7");
		c = SolrTestSupport.uniqueCode(6);
		// SHAMEI is posted at two lengths: 104 with the two trailing one-character fields, and 102
		// without them, so both lengths must be accepted.
		add(rows, "SHAMEI", rec(104, "2", c, "001", w("COROLLA", 20), w("ZRE152", 50), "200601", "201212", "01", "201301", "L", "1"),
				"CatalogueCode:" + c, "ModelName", "COROLLA", "OneVinOnePnFunctionCode", "1");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "SHAMEI", rec(102, "2", c, "001", w("CAMRY", 20), w("ACV40", 50), "200601", "201212", "01", "201301"),
				"CatalogueCode:" + c, "ModelName", "CAMRY", "PublicationDate", "201301");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "HCD", rec(19, "2", c, "0101", "P00001"), "CatalogueCode:" + c, "FigNo", "0101", "PartNameCode", "P00001");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "KPT", rec(18, "2", c, "MP0001", "M01"), "CatalogueCode:" + c, "ModelPatternNo", "MP0001", "ModelNo", "M01");
		c = SolrTestSupport.uniqueCode(6);
		// FgiDataRecord binds its part number to the Solr field PartNameCode and its figure number to PartNumber.
		add(rows, "FGI", rec(31, "2", c, w("90915YZZD1", 12), "P00001", "0101"), "CatalogueCode:" + c, "PartNameCode", "90915YZZD1", "PartNumber", "0101");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "HINMEI", rec(69, "2", c, w("OIL FILTER", 60)), "PartNameCode:" + c, "PartName", "OIL FILTER", "Language", "en");
		c = SolrTestSupport.uniqueCode(7);
		// FRAMNO carries twelve seven-digit numbers, and StartingFrameNoForDec is expected to hold
		// the twelfth, 0000012.
		add(rows, "FRAMNO", rec(102, "2", c, "2023", "01", "0000001", "0000002", "0000003", "0000004", "0000005", "0000006", "0000007",
				"0000008", "0000009", "0000010", "0000011", "0000012", "23"), "FrameNoPrefix:" + c, "StartingFrameNoForDec", "0000012", "ModelYear", "23");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "KIG", rec(91, "2", c, "01", w("EG1", 10), w("ENGINE 2GR", 70)), "CatalogueCode:" + c,
				"CharacteristicCode", "EG1", "CharacteristicCodeMeaning", "ENGINE 2GR");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "TKM", rec(31, "2", c, "01", w("ENGINE", 20)), "CatalogueCode:" + c, "CharacteristicGroupName", "ENGINE", "Language", "en");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "HBK", rec(66, "2", c, int4(5), "A", "01", w("ALL MODELS", 50)), "CatalogueCode:" + c,
				"ApplicableModelsNote", "ALL MODELS", "ApplicablePartNumberModelsNo", "5");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "HNB", rec(134, "2", c, "P00001", "V001", w("9091510001", 12), "02", "200101", "209912", "0001", "MP0001", "R001", "R002",
				w("FB20", 20), w("1F7", 45), "1", "0", int4(9)), "CatalogueCode:" + c, "PartNumber", "9091510001", "ApplicablePartNumberModelsNo", "9");
		c = SolrTestSupport.uniqueCode(8);
		// ILLUSTTEXT is a plain text line, a code and then a 12-character text, with no length
		// prefix. The file name without .txt is what the IllustrationNo query matches.
		rows.add(new Object[] { "ILLUSTTEXT", new Row("ILLUSTTEXT", c + ".txt", null,
				("2" + w("HELLO WORLD", 12) + "\n").getBytes(StandardCharsets.ISO_8859_1), "IllustrationNo:" + c, "Code", "2", "Text", "HELLO WORLD") });
		c = SolrTestSupport.uniqueCode(10);
		add(rows, "RYAKUG", rec(129, "2", w(c, 20), w("ABBREVIATION MEANING", 106)), "Abbreviation:" + c,
				"MeaningOfAbbreviation", "ABBREVIATION MEANING", "Language", "en");
		c = "COMMENT" + SolrTestSupport.uniqueCode(8);
		add(rows, "ILSCHK", rec(206, "2", "C01", w(c, 200)), "IllustCommentNo:C01 IllustComments:" + c, "Language", "en");
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "EMI", rec(21, "2", c, "A", "0101", "IL00001"), "CatalogueCode:" + c, "IllustratedIndexGroupCode", "A", "IllustrationNo", "IL00001");
		c = SolrTestSupport.uniqueCode(10);
		// SIYOPT splits one 10-character code into three 4-character fields, the last two
		// overlapping by two characters, giving 1 + 4 + 4 + 4 + 2 = 15.
		add(rows, "SIYOPT", rec(15, "2", c.substring(0, 4), c.substring(4, 8), c.substring(6, 10)),
				"VehicleCode:" + c.substring(0, 4) + " OptionPatternNo:" + c.substring(4, 8), "OptionCode", c.substring(6, 10));
		c = SolrTestSupport.uniqueCode(6);
		add(rows, "KRK", rec(77, "2", c, "R001", "F", "001", w("ZRE1520001", 20), w("ZRE1529999", 20), w("TAKAOKA", 20)),
				"CatalogueCode:" + c, "FrameEGTMNoTo", "ZRE1529999", "PlantNoorComment", "TAKAOKA");
		c = SolrTestSupport.uniqueCode(6);
		StringBuilder codes = new StringBuilder();
		// Twenty-one codes, C3 to C23, each 5 wide, make 105 characters. With the other fields
		// JOUHOU comes to 187 + 2 = 189, and the last code is expected in
		// ModelCharacteristicCode23.
		for (int i = 3; i <= 23; i++) {
			codes.append(w("C" + i, 5));
		}
		add(rows, "JOUHOU", rec(189, "2", c, "JTDBR32E0", w("ZRE152L-DEPNKW", 20), "200601", "201212", "ZRE152A", "V001", "001", w("MC1", 10),
				w("MC2", 10), codes.toString()), "CatalogueCode:" + c, "ModelCode", "ZRE152L-DEPNKW", "ModelCharacteristicCode23", "C23");
		// DAIHIN and DAIHINFILTERED share one record layout but have their own configs and
		// document types, so each gets its own row and its own unique part number.
		for (String daihin : new String[] { "DAIHIN", "DAIHINFILTERED" }) {
			c = SolrTestSupport.uniqueCode(10);
			add(rows, daihin, rec(123, "2", "AU001", w(c, 20), w("9091510002", 20), "PT0001", w("ECI0001", 20), "20230101", "SD", "01", "1", "01",
					"02", "03", w("NO COMMENT", 30)), "PartNumber:" + c, "EciNo", "ECI0001", "Comment", "NO COMMENT");
		}
		c = SolrTestSupport.uniqueCode(10);
		add(rows, "HINCLR", rec(40, "2", w(c, 12), w("SUPER WHITE", 25)), "PartNumber:" + c, "ColourName", "SUPER WHITE");
		c = SolrTestSupport.uniqueCode(10);
		add(rows, "CHOHIN", rec(56, "2", c, "01", "OE01", "SP1", "9091510003", "02", "20230101", "00001", "20991231", "0"), "PartNumber:" + c,
				"InterchangeablePartNumber", "9091510003", "ProdDateTo", "20991231");
		c = "CAT" + SolrTestSupport.uniqueCode(8);
		// The catalogue number stays small enough for the two bytes tmcc writes it in, and it
		// varies with the clock from run to run.
		int catNumber = 1 + (int) (System.nanoTime() % 30000);
		// TMCC is a binary 4096-byte header written as it stands; version is expected as 3, the
		// value tmcc puts at offset 0.
		rows.add(new Object[] { "TMCC", new Row("TMCC", "TMCC.dat", null, tmcc(c, catNumber), "catName:" + c,
				"catNumber", Integer.toString(catNumber), "version", "3") });
		return rows;
	}

	@Test
	public void postsOneFullRecordThroughMain() throws Exception {
		// The folder and the config both take the lower-case type, for example frkata and
		// frkata-config.xml.
		File folder = new File(SolrTestSupport.newDataRoot(), row.type.toLowerCase());
		if (row.unframed != null) {
			folder.mkdirs();
			Files.write(new File(folder, row.fileName).toPath(), row.unframed);
		} else {
			SolrTestSupport.writeRawFile(folder, row.fileName, row.records);
		}

		TmcInfostorePoster.main(new String[] { row.type.toLowerCase() + "-config.xml" });

		SolrDocumentList docs = SolrTestSupport.query(SolrTestSupport.INFOSTORE, "meta_documenttype:" + row.type + " " + row.query);
		assertEquals(1, docs.size());
		SolrDocument doc = docs.get(0);
		// Every raw type is expected to land in region GEN.
		assertEquals("GEN", doc.getFieldValue("meta_sourceregion"));
		for (int i = 0; i < row.expected.length; i += 2) {
			// getFirstValue is turned into text, so numeric fields compare as strings and a
			// missing field fails as the text null.
			assertEquals(row.expected[i], row.expected[i + 1], String.valueOf(doc.getFirstValue(row.expected[i])));
		}
	}

	/** A row of a length-prefixed file named after the type with the language EN, as several parsers need. */
	private static void add(List<Object[]> rows, String type, String record, String query, String... expected) {
		// The label is the type with the full framed length, for example FRKATA 56, so rows of one
		// type but different lengths get distinct names.
		rows.add(new Object[] { type + " " + (record.length() + 2), new Row(type, type + "EN.dat", new String[] { record }, null, query, expected) });
	}

	/** The fields of a record from byte 2 on, checked to make up the given full length with the 2-byte prefix. */
	private static String rec(int length, String... fields) {
		String record = String.join("", fields);
		// The declared length includes the prefix, so a 54-character FRKATA body must be declared
		// as 56. A mismatch fails while the rows are built, before any test runs.
		if (record.length() + 2 != length) {
			throw new IllegalArgumentException("Record is " + (record.length() + 2) + " bytes, not " + length + ": " + record);
		}
		return record;
	}

	/** The value left-aligned in a field of the given width. */
	private static String w(String value, int width) {
		// A value wider than its field is refused rather than cut, so an over-long unique code
		// cannot shift the fields after it.
		if (value.length() > width) {
			throw new IllegalArgumentException(value + " is wider than " + width);
		}
		return String.format("%-" + width + "s", value);
	}

	/** A 4-byte big-endian binary number as ISO-8859-1 characters. */
	private static String int4(int value) {
		// ISO-8859-1 maps each of the four bytes to exactly one character, so the string stays 4
		// long and keeps its field width.
		return new String(ByteBuffer.allocate(4).putInt(value).array(), StandardCharsets.ISO_8859_1);
	}

	/** The 4096-byte TMC-C header: version 3, the catalogue name at 4 and its number at 204. */
	private static byte[] tmcc(String catName, int catNumber) {
		ByteBuffer header = ByteBuffer.allocate(4096);
		// Absolute puts leave the position alone. The name is written from position 4 and the
		// number at 204, so a name over 200 bytes would run into the number; every byte not
		// written stays zero.
		header.putInt(0, 3);
		header.position(4);
		header.put(catName.getBytes(StandardCharsets.ISO_8859_1));
		header.putShort(204, (short) catNumber);
		return header.array();
	}
}
