/*
 * Builds one parameter row per source file in rows() and runs postsTheFileThroughMain for each.
 * The lines are written in ISO-8859-1 at the row's path below a fresh data root, and an Access
 * database is added when the row carries a DMD row. main then posts with the config named after
 * the type, and the query must find exactly the expected count, with every listed field on each
 * document. The type is the first word of the row's label, so several rows can share a type.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import static au.com.obbetix.tmc.datafactory.test.SolrTestSupport.fixed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import au.com.obbetix.tmc.datafactory.dataimport.TmcInfostorePoster;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import io.github.spannm.jackcess.DataType;
import io.github.spannm.jackcess.Database;
import io.github.spannm.jackcess.DatabaseBuilder;
import io.github.spannm.jackcess.TableBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * Every fixed-width, delimited and CSV source type, posted through TmcInfostorePoster.main with
 * the type's config from one small file written below a fresh data root, and found again in the
 * Infostore by a key unique to the run. USAVIN rows also get the DMD Access database the parser
 * looks blank katashiki codes up in. Two rows check more: a USAPRICE line of a wrong length is
 * refused while the lines around it are posted, and the trim-and-colour documents of a USAVIN
 * post take a blank katashiki code from the DMD database.
 */
@RunWith(Parameterized.class)
public class TextSourceTypesTest {

	/**
	 * A config's type, the file to write below the data root (its lines and, for USAVIN, the DMD
	 * row), the query, how many documents it finds and field/value pairs on each.
	 */
	private static final class Row {
		final String type;
		final String path;
		final String[] lines;
		/**
		 * dmd is set only on the USAVIN rows, and when set it becomes the single row of the
		 * model_number_convert table.
		 */
		final String[] dmd;
		final String query;
		final int count;
		final String[] expected;

		Row(String type, String path, String[] lines, String[] dmd, String query, int count, String... expected) {
			this.type = type;
			this.path = path;
			this.lines = lines;
			this.dmd = dmd;
			this.query = query;
			this.count = count;
			this.expected = expected;
		}
	}

	private final Row row;

	public TextSourceTypesTest(String label, Row row) {
		this.row = row;
	}

	@Parameters(name = "{0}")
	public static List<Object[]> rows() {
		List<Object[]> rows = new ArrayList<Object[]>();
		String c;
		String d;

		c = "4T1" + SolrTestSupport.uniqueCode(6) + "AB123456";
		// The line's own katashiki, ACV40L-AEPNKA, is expected even though the DMD row gives
		// GSV40L-AETGKA, so a non-blank code on the line wins. The VIN is 3 + 6 + 8 = 17
		// characters.
		add(rows, "USAVIN", "usavin/VINDATA.txt", lines(usaVin(c, "ACV40L-AEPNKA")), dmd(c, "GSV40L-AETGKA"), "VIN:" + c, 1,
				"KatashikiCode", "ACV40L-AEPNKA", "ExteriorColor", "218", "InteriorColor", "LA40", "JapanModelCode", "ACV40",
				"VinReverse", StringUtils.reverse(c), "meta_sourceregion", "USA");
		c = "4T1" + SolrTestSupport.uniqueCode(6) + "AB123456";
		// Here the katashiki is blank. The query already names a document type, so it is used
		// unchanged and finds the trim-and-colour document by the VIN's first nine characters,
		// which must carry the DMD model code.
		add(rows, "USAVIN trim and colour", "usavin/VINDATA.txt", lines(usaVin(c, "")), dmd(c, "GSV40L-AETGKA"),
				"meta_documenttype:TRIMANDCOLOURCODEAUX WMIVDS:" + c.substring(0, 9), 1,
				"KatashikiCode", "GSV40L-AETGKA", "ColourCode", "218", "TrimCode", "LA40", "meta_sourceregion", "USA");
		c = SolrTestSupport.uniqueCode(10);
		// The header line starts with record code 1 and does not match the part-number query. Only
		// the code 2 line is expected, with Brand Toyota for the toyota file.
		add(rows, "USAPRICE", "usaprice/toyota_dos.txt", lines(fixed(94, 0, "1", 1, "HEADER"), usPrice(94, c)), null,
				"PartNumber:" + c, 1, "Description", "OIL FILTER", "DealerPrice", "0000512", "Brand", "Toyota", "Location_Ref", "US",
				"meta_sourceregion", "USA");
		c = SolrTestSupport.uniqueCode(10);
		// The middle line is 93 wide against 94 for the others. The wildcard query finds only the
		// two good lines, so the bad line is refused without stopping the file, and the lexus file
		// gives Brand Lexus.
		add(rows, "USAPRICE wrong length", "usaprice/lexus_dos.txt",
				lines(usPrice(94, c + "A"), usPrice(93, c + "B"), usPrice(94, c + "C")), null, "PartNumber:" + c + "*", 2, "Brand", "Lexus");
		c = SolrTestSupport.uniqueCode(10);
		// MEXPRICE lines are 115 wide with prices at offsets 55, 69 and 83; Location_Ref is MX
		// while the region stays USA.
		add(rows, "MEXPRICE", "mexprice/mexprice.txt", lines(fixed(115, 0, "2", 1, c, 31, "FILTRO ACEITE", 51, "A1", 53, "Y",
				55, "0000000512.50", 69, "0000000600.00", 83, "0000000799.00", 96, "00010", 102, "0000000", 109, "DC")), null,
				"PartNumber:" + c, 1, "DealerPrice", "0000000512.50", "SugRetail", "0000000799.00", "Brand", "Toyota", "Location_Ref", "MX",
				"meta_sourceregion", "USA");
		c = SolrTestSupport.uniqueCode(10);
		add(rows, "USASS", "usass/toyota_dos.txt", lines(ss(94, c)), null, "PartNumber:" + c, 1,
				"NewPartNo", "NEW" + c, "QtyPerAssembly", "002", "Brand", "Toyota", "RecordCode", "6", "meta_sourceregion", "USA");
		c = SolrTestSupport.uniqueCode(10);
		// USASS and MEXSS share the supersession layout and differ only in width, 94 against 115.
		add(rows, "MEXSS", "mexss/mexss.txt", lines(ss(115, c)), null, "PartNumber:" + c, 1,
				"NewPartNo", "NEW" + c, "CoreVal", "0000100", "Brand", "Toyota", "meta_sourceregion", "USA");
		c = SolrTestSupport.uniqueCode(6);
		// The first line is a header. The record is wrapped in double quotes, with the unique
		// value at offset 91 as FromDate, followed by ToDate at 98.
		add(rows, "EURSPECCODES", "eurspeccodes/speccodes.txt", lines("SSN_CODE;DIGIT;DESC", "\""
				+ fixed(104, 0, "AB", 3, "1", 5, "ENGINE", 46, "2ZR", 50, "1.8 PETROL", 91, c, 98, "999912") + "\""), null,
				"SSN:AB FromDate:" + c, 1, "SpecDigit", "1", "SpecDigitDesc", "ENGINE", "SpecSign", "2ZR", "SpecSignDesc", "1.8 PETROL",
				"ToDate", "999912", "meta_sourceregion", "EUR");
		c = SolrTestSupport.uniqueCode(10);
		// The expected recordId joins type, region, part number, CD number, new part number and
		// quantity: EURSS + EUR + c + 01 + NEW + c + 1.
		add(rows, "EURSS", "eurss/eurss.txt", lines(fixed(84, 0, "2", 1, c, 16, "01", 18, "NEW" + c, 34, "1")), null,
				"PartNumber:" + c, 1, "CDNo", "01", "SubstitutedPartNumber", "NEW" + c, "Quantity", "1", "RecordCode", "2",
				"recordId", "EURSSEUR" + c + "01NEW" + c + "1", "meta_sourceregion", "EUR");
		c = "JTD" + SolrTestSupport.uniqueCode(6) + "AB123456";
		// d is 200 characters of repeated 1A, filling offsets 31 to 230, so the frame prefix
		// starts at 231.
		d = StringUtils.repeat("1A", 100);
		add(rows, "EURVINSPECCODES", "eurvinspeccodes/vinspec.txt", lines(fixed(247, 0, c, 17, "AB", 19, "V001",
				23, "FA20", 27, "0218", 31, d, 231, "ZRE152", 237, "1234567")), null, "VIN:" + c, 1, "SSN", "AB", "VehicleCode", "V001",
				"TrimCode", "FA20", "ColorCode", "0218", "SpecCodes", d, "FramePrefix", "ZRE152", "FrameNo", "1234567",
				"VinReverse", StringUtils.reverse(c), "meta_sourceregion", "EUR");
		c = SolrTestSupport.uniqueCode(6);
		d = SolrTestSupport.uniqueCode(8);
		// The catalogue code comes from the folder name before its first underscore and the
		// IllustrationNo from the file name; the line is tab-separated.
		add(rows, "RCT", "rct/" + c + "_x/" + d + ".txt", lines("10\t20\t30\t40\tP\t12345A"), null, "IllustrationNo:" + d, 1,
				"CatalogueCode", c, "Left", "10", "Top", "20", "Right", "30", "Bottom", "40", "CalloutType", "P", "Callout", "12345A",
				"meta_sourceregion", "GEN");
		// A folder without 6 letters or digits before its first '_' names no catalogue.
		d = SolrTestSupport.uniqueCode(8);
		// An empty string, rather than the text null, shows the field is present but blank.
		add(rows, "RCT no catalogue folder", "rct/AB_CDEF_x/" + d + ".txt", lines("10\t20\t30\t40\tP\t12345A"), null,
				"IllustrationNo:" + d, 1, "CatalogueCode", "");
		c = SolrTestSupport.uniqueCode(10);
		// The header line is skipped, and the quoted comma stays inside Description. Prices are
		// divided by 1000, so 12500 gives 12.5 and 10000 gives 10.0.
		add(rows, "EURPRICE", "eurprice/PRICES_DEU.csv", lines("PRIMARYCODE,CATEGORY,RETAIL,COST,CURRENCY,TAX,DISCOUNT,LANGUAGE,DESC",
				c + ",A,12500,10000,EUR,T1,D1,DE,\"OIL, FILTER\""), null, "PartNumber:" + c, 1, "Location_Ref", "DE",
				"RetailPricex1000", "12.5", "CostPricex1000", "10.0", "Currency", "EUR", "Description", "OIL, FILTER", "Brand", "Toyota",
				"meta_sourceregion", "EUR");
		c = SolrTestSupport.uniqueCode(10);
		// This file has no header line. The LES file gives Brand Lexus and Location_Ref LX, and
		// 99000 gives 99.0.
		add(rows, "EURPRICEHISTORY", "eurpricehistory/PRICES_LES.csv", lines(c + ",B,99000,0,EUR,T2,D2,EN,FLOOR MAT"),
				null, "PartNumber:" + c, 1, "Location_Ref", "LX", "RetailPricex1000", "99.0", "Brand", "Lexus", "meta_sourceregion", "EUR");
		c = SolrTestSupport.uniqueCode(8);
		// Fields are separated by two tabs, and the quotes around the name are removed. The
		// accented first letter written in ISO-8859-1 must come back unchanged, and the expected
		// language DE matches the file name.
		add(rows, "PNCLEXICON", "pnclexicon/PNCLEX_DE.txt", lines("PNC\t\tNAME", c + "\t\t\"\u00D6LFILTER\""), null,
				"PartNameCode:" + c, 1, "PartName", "\u00D6LFILTER", "Language", "DE", "meta_sourceregion", "GEN");
		c = SolrTestSupport.uniqueCode(10);
		// The model code is the fifth of nine comma-separated values and serves as the query key.
		add(rows, "EURLOOKUP", "eurlookup/lookup.csv", lines("V1,JTD,KW12E,ZZE12," + c + ",200101,200512,CAT01,P1"), null,
				"ModelCode:" + c, 1, "VehicleId", "V1", "WMI", "JTD", "VDS", "KW12E", "FramePrefix", "ZZE12", "EndDate", "200512",
				"CatId", "CAT01", "PlantCode", "P1", "meta_sourceregion", "EUR");
		c = "SB1" + SolrTestSupport.uniqueCode(6) + "AB123456";
		// The quoted registration AB-12 3 is expected as AB123, without hyphen or space, and
		// CountryCode DEU matches the file name.
		add(rows, "EURVINREG", "eurvinreg/VINREG_DEU.csv", lines(c + ",\"AB-12 3\""), null, "VIN:" + c, 1,
				"Rego", "AB123", "CountryCode", "DEU", "VinReverse", StringUtils.reverse(c), "meta_sourceregion", "EUR");
		c = "7AT" + SolrTestSupport.uniqueCode(6) + "AB123456";
		add(rows, "NZVINREG", "nzvinreg/nzvinreg.csv", lines(c + ",ABC123"), null, "VIN:" + c, 1,
				"Rego", "ABC123", "VinReverse", StringUtils.reverse(c), "meta_sourceregion", "AUS");
		c = "ZRE152-" + SolrTestSupport.uniqueCode(7);
		// Spaces around both values are expected to be trimmed away.
		add(rows, "NZFRAMEREG", "nzframereg/nzframereg.csv", lines(" " + c + " , XYZ789"), null, "FrameNo:" + c, 1,
				"Rego", "XYZ789", "meta_sourceregion", "AUS");
		return rows;
	}

	@Test
	public void postsTheFileThroughMain() throws Exception {
		File root = SolrTestSupport.newDataRoot();
		File file = new File(root, row.path);
		file.getParentFile().mkdirs();
		// Files.write ends every line, the last included, with the platform line separator.
		Files.write(file.toPath(), Arrays.asList(row.lines), StandardCharsets.ISO_8859_1);
		if (row.dmd != null) {
			// The DMD database always goes to dmd/DMDData.accdb below the same data root.
			writeDmd(new File(root, "dmd/DMDData.accdb"), row.dmd);
		}

		TmcInfostorePoster.main(new String[] { row.type.toLowerCase() + "-config.xml" });

		// A query that already names a document type is used unchanged; any other query is limited
		// to the row's type.
		String query = row.query.startsWith("meta_documenttype:") ? row.query : "meta_documenttype:" + row.type + " " + row.query;
		SolrDocumentList docs = SolrTestSupport.query(SolrTestSupport.INFOSTORE, query);
		assertEquals(query, row.count, docs.size());
		for (SolrDocument doc : docs) {
			// Every record document carries the id of its run.
			if (row.type.equals(doc.getFieldValue("meta_documenttype"))) {
				// Only documents of the row's own type are checked for an id, since the
				// trim-and-colour query returns documents of another type.
				assertNotNull("id", doc.getFieldValue("id"));
			}
			for (int i = 0; i < row.expected.length; i += 2) {
				assertEquals(row.expected[i], row.expected[i + 1], String.valueOf(doc.getFirstValue(row.expected[i])));
			}
		}
	}

	/** A row whose type is the first word of its label. */
	private static void add(List<Object[]> rows, String label, String path, String[] lines, String[] dmd, String query,
			int count, String... expected) {
		// Splitting on a space makes the label "USAVIN trim and colour" a USAVIN row that keeps
		// its own label.
		rows.add(new Object[] { label, new Row(label.split(" ")[0], path, lines, dmd, query, count, expected) });
	}

	private static String[] lines(String... lines) {
		return lines;
	}

	/** A 400-character USA VIN line of model number 2532, year 2012, colour 0218 and trim LA40. */
	private static String usaVin(String vin, String katashiki) {
		// The VIN takes offsets 4 to 20. Offset 333 holds N and the katashiki starts at 334, left
		// blank when an empty string is passed.
		return fixed(400, 0, "2012", 4, vin, 21, "2532", 25, "0218", 29, "LA40", 33, "FLOOR MATS", 333, "N", 334, katashiki,
				350, "ACV40", 355, "A");
	}

	/** A model_number_convert row that gives model number 2532 of 2012 with the VIN's VDS the model code. */
	private static String[] dmd(String vin, String modelCode) {
		// The WMI is the VIN's first three characters and the VDS the next five, so the lookup
		// matches the line.
		return new String[] { vin.substring(0, 3), "2532", "2012", modelCode, vin.substring(3, 8), "Y" };
	}

	private static String usPrice(int width, String partNumber) {
		// At width 93 the last field, DC at offset 88, still fits, so only the line's length makes
		// it wrong.
		return fixed(width, 0, "2", 1, partNumber, 31, "OIL FILTER", 51, "A1", 53, "Y", 54, "0000512", 61, "0000600", 68, "0000799",
				75, "00010", 81, "0000000", 88, "DC");
	}

	/** A supersession line of the USA (94) or Mexican (115) width. */
	private static String ss(int width, String partNumber) {
		return fixed(width, 0, "6", 1, partNumber, 16, "NEW" + partNumber, 71, "I", 72, "002", 75, "001", 78, "001", 81, "00010",
				87, "0000100");
	}

	/** The DMD Access database with one model_number_convert row. */
	private static void writeDmd(File file, String... row) throws Exception {
		file.getParentFile().mkdirs();
		// try-with-resources closes the database, which completes the file before main opens it.
		try (Database db = DatabaseBuilder.newDatabase(file).withFileFormat(Database.FileFormat.V2010).create()) {
			TableBuilder table = DatabaseBuilder.newTable("model_number_convert");
			for (String column : new String[] { "WMI", "ModelNumber", "ModelYear", "ModelCode", "VDS", "Production" }) {
				table.addColumn(DatabaseBuilder.newColumn(column, DataType.TEXT));
			}
			// The cast passes the String array itself as the row's values, one per column in the
			// order the columns were added.
			table.toTable(db).addRow((Object[]) row);
		}
	}
}
