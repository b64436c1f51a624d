/*
 * Checks what the price, supersession and version builders store in the Smartstore. Each test
 * writes source files or Access tables under a fresh data root and posts them with stage 1 through
 * TmcInfostorePoster. It then runs the named configs through built, which fails on any config that
 * does not complete, and reads the documents back by this run's part numbers. The helpers at the
 * end make the fixed-width, CSV and DAIHIN records. chain turns a document's space-separated
 * Supersession field into a set, so chains are compared without regard to order.
 */
package au.com.obbetix.tmc.datafactory.smart;

import static au.com.obbetix.tmc.datafactory.test.SolrTestSupport.fixed;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.postRaw;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.built;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.one;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.querySmartstore;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.w;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.writeTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.tmc.datafactory.dataimport.TmcInfostorePoster;
import au.com.obbetix.tmc.datafactory.test.SmartTestSupport;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Before;
import org.junit.Test;

/**
 * The price, supersession and version builders, each run through TmcBuildRunner on
 * files stage 1 posted from a fresh data root. Part numbers are new each run; source file names
 * are too, as the Infostore keeps one META_DATA document per type and file name.
 */
public class PriceBuildersTest {

	/**
	 * Columns of the aus_ss table in order; rows may stop early, and writeTable leaves the rest
	 * null.
	 */
	private static final String[] AUS_SS = ("cat_key part_number part_name_code source sup_type super_1 qty_1 super_2 qty_2 super_3"
			+ " qty_3 super_4 qty_4 prod_from prod_to code_from").split(" ");

	/**
	 * Set anew before each test, so one test's files never reach the next test's stage 1 run.
	 */
	private File root;
	private String code;

	@Before
	public void newRun() throws Exception {
		root = SolrTestSupport.newDataRoot();
		// Tests append suffixes such as "U", "M" or "A" to this code to make distinct part
		// numbers.
		code = SolrTestSupport.uniqueCode(10);
	}

	@Test
	public void usAndMexicanPricesKeepTheirFieldsInOrderUnderTheirPriceTypeCodes() throws Exception {
		// The US and Mexican lines carry the same values, the Mexican amounts wider and with two
		// decimals, so the two PriceValues differ only in those amounts.
		post("usaprice", "toyota_dos.txt", usPrice(code + "U"));
		post("mexprice", "mex" + code + ".txt", mexPrice(code + "M"));

		built("usprice-config.xml", "mexsmartprice-config.xml");

		SolrDocument us = one("meta_documenttype:PRICE priceTypeCode:USA PartNumber:" + code + "U");
		// The stored order is not the line order: "Y", placed at 53, comes first, "Toyota" is
		// added second, and "0000600", placed at 61, ends up last.
		assertEquals("Y|Toyota|A1|0000000|0000512|00010|OIL FILTER|DC|0000799|0000600", us.get("PriceValues"));
		assertEquals("US", us.get("Location_Ref"));
		SolrDocument mex = one("meta_documenttype:PRICE priceTypeCode:MX PartNumber:" + code + "M");
		assertEquals("Y|Toyota|A1|0000000|0000000512.50|00010|OIL FILTER|DC|0000000799.00|0000000600.00", mex.get("PriceValues"));
		// The Mexican price keeps source region USA while its Location_Ref is MX.
		assertEquals("USA", mex.get("meta_sourceregion"));
		assertEquals("MX", mex.get("Location_Ref"));
	}

	@Test
	public void euroPricesGatherTheTaxAndDiscountCodesOfTheirCountry() throws Exception {
		// The description is quoted because it holds a comma. The tax code carries the run code,
		// so this run's entry can be found in the shared DE list.
		post("eurprice", "PRICES_DEU_" + code + ".csv", "PRIMARYCODE,CATEGORY,RETAIL,COST,CURRENCY,TAX,DISCOUNT,LANGUAGE,DESC",
				code + ",A,12500,10000,EUR,T" + code + ",D1,DE,\"OIL, FILTER\"");

		built("europrice-config.xml");

		// Retail 12500 and cost 10000 are expected back as 12.5 and 10.0, and the quoted
		// description keeps its comma.
		assertEquals("Toyota|10.0|EUR|D1|A|OIL, FILTER|12.5|T" + code + "|DE",
				one("meta_documenttype:PRICE priceTypeCode:EUR PartNumber:" + code).get("PriceValues"));
		String taxCodes = (String) one("meta_documenttype:TAXCODES meta_sourceregion:EUR LocationRef:DE").get("Codes");
		// Codes is a "|"-joined list, so only the presence of this run's code is checked.
		assertTrue(taxCodes, Arrays.asList(taxCodes.split("\\|")).contains("T" + code));
	}

	@Test
	public void ausPricesTakeDiscountAndTaxCodesFromTheDiscountCode() throws Exception {
		// Aus prices come from an Access table, so the table is written first and stage 1 runs
		// ausprice-config.xml itself.
		writeTable(new File(root, "ausprice/aus_price_" + code + ".accdb"), "aus_price",
				new String[] { "disc_code", "part_no", "part_type", "price1", "price2" }, new String[] { "X5T", code, "l", "12.5", "15" });
		TmcInfostorePoster.main(new String[] { "ausprice-config.xml" });

		built("auprice-config.xml");

		SolrDocument price = one("meta_documenttype:PRICE priceTypeCode:AUS PartNumber:" + code);
		assertEquals("12.5|15.0|l|X5T", price.get("PriceValues"));
		assertEquals("Lexus", price.get("Brand"));
		// From discount code X5T, the discount list is expected to gain "5" and the tax list "T".
		assertTrue(Arrays.asList(((String) one("meta_documenttype:DISCOUNTCODES LocationRef:AU").get("Codes")).split("\\|")).contains("5"));
		assertTrue(Arrays.asList(((String) one("meta_documenttype:TAXCODES LocationRef:AU").get("Codes")).split("\\|")).contains("T"));
	}

	@Test
	public void usAndMexicanSupersessionsCarryTheirWholeChain() throws Exception {
		// Each source posts two links, A to B and B to C, so A's chain has to follow B's own
		// record to reach C.
		post("usass", "toyota_dos.txt", ss(94, code + "UA", code + "UB"), ss(94, code + "UB", code + "UC"));
		post("mexss", "mex" + code + ".txt", ss(115, code + "MA", code + "MB"), ss(115, code + "MB", code + "MC"));

		built("ussupersession-config.xml", "mexsmartss-config.xml");

		for (String source : new String[] { "USASS", "MEXSS" }) {
			// The source's first letter, U or M, matches the suffix used when posting.
			String part = code + source.charAt(0);
			SolrDocument doc = one("meta_documenttype:SS SourceType:" + source + " PartNumber:" + part + "A");
			assertEquals(part + "B", doc.get("NewPartNo"));
			assertEquals("USA", doc.get("meta_sourceregion"));
			assertEquals("Toyota", doc.get("Brand"));
			// "002" is the value ss places at offset 72, kept with its zero padding.
			assertEquals("002", doc.get("Quantity"));
			assertEquals(set(part + "A", part + "B", part + "C"), chain(doc));
		}
	}

	@Test
	public void japaneseSupersessionsComeFromDaihinFiltered() throws Exception {
		postRaw(root, "DAIHINFILTERED", daihin(code + "A", code + "B"), daihin(code + "B", code + "C"));

		built("japsupersession-config.xml");

		SolrDocument doc = one("meta_documenttype:SS SourceType:DAIHINFILTERED PartNumber:" + code + "A");
		assertEquals(code + "B", doc.get("NewPartNo"));
		// "03" is the quantity that daihin writes into every record.
		assertEquals("03", doc.get("Quantity"));
		assertEquals(set(code + "A", code + "B", code + "C"), chain(doc));
	}

	@Test
	public void japaneseSupersessionsReachingTwoPartsThatSupersedeEachOtherEndTheirWalk() throws Exception {
		// A supersedes B and B supersedes A, so a walk that kept following links would loop; A
		// also branches to X and B to Y.
		postRaw(root, "DAIHINFILTERED", daihin(code + "K", code + "A"), daihin(code + "A", code + "B"), daihin(code + "A", code + "X"),
				daihin(code + "B", code + "A"), daihin(code + "B", code + "Y"));

		built("japsupersession-config.xml");

		// Each part appears once and both branches are reached, so the walk stops at the cycle
		// without dropping X or Y.
		assertEquals(set(code + "K", code + "A", code + "B", code + "X", code + "Y"),
				chain(one("meta_documenttype:SS SourceType:DAIHINFILTERED PartNumber:" + code + "K")));
	}

	@Test
	public void ausSupersessionsWriteADocumentPerSupersedingPart() throws Exception {
		// Part A has two superseding parts, B with quantity 2 and D with quantity 1, and B goes on
		// to C.
		writeTable(new File(root, "ausss/aus_ss_" + code + ".accdb"), "aus_ss", AUS_SS,
				new String[] { "AU1", code + "A", null, null, "S", code + "B", "2", code + "D", "1" },
				new String[] { "AU1", code + "B", null, null, "S", code + "C", "1" });
		TmcInfostorePoster.main(new String[] { "ausss-config.xml" });

		built("auss-config.xml");

		SolrDocumentList docs = querySmartstore("meta_documenttype:SS SourceType:AUSSS meta_sourceregion:AUS PartNumber:" + code + "A");
		assertEquals(2, docs.size());
		Set<String> newParts = new HashSet<String>();
		for (SolrDocument doc : docs) {
			// Pairing each new part with its quantity checks both documents at once; quantities
			// stay unpadded, as in "Bx2".
			newParts.add(doc.get("NewPartNo") + "x" + doc.get("Quantity"));
			// The brand is expected to be the cat_key value, AU1.
			assertEquals("AU1", doc.get("Brand"));
			// Both documents carry one chain: D comes from A's second link and C from B's record.
			assertEquals(set(code + "A", code + "B", code + "C", code + "D"), chain(doc));
		}
		assertEquals(set(code + "Bx2", code + "Dx1"), newParts);
	}

	@Test
	public void europeanSupersessionsCarryTheirWholeChain() throws Exception {
		post("eurss", "eurss" + code + ".txt", eurSs(code + "A", code + "B"), eurSs(code + "B", code + "C"));

		built("eursupersession-config.xml");

		SolrDocument doc = one("meta_documenttype:SS SourceType:EURSS meta_sourceregion:EUR PartNumber:" + code + "A");
		assertEquals(code + "B", doc.get("NewPartNo"));
		// "01" is the value eurSs places at offset 16.
		assertEquals("01", doc.get("SubstitutedType"));
		assertEquals(set(code + "A", code + "B", code + "C"), chain(doc));
		// B's own record is part of A's tree, so it carries the whole chain too.
		assertEquals(set(code + "A", code + "B", code + "C"), chain(one("meta_documenttype:SS SourceType:EURSS PartNumber:" + code + "B")));
	}

	@Test
	public void versionPriceNamesTheNewestPriceFileEvenBelowAFolderNamedWithABackslash() throws Exception {
		// The folder name "old\dir" holds a backslash, and the file is dated an hour back so it is
		// not the newest.
		write("usaprice", "old\\dir/lexus_" + code + "o.txt", usPrice(code + "O")).setLastModified(System.currentTimeMillis() - 3600000L);
		// A minute ahead, so price files other runs post meanwhile stay older.
		File newest = write("usaprice", "new/lexus_" + code + "n.txt", usPrice(code + "N"));
		newest.setLastModified(System.currentTimeMillis() + 60000L);
		// Both files are written before this single stage 1 run, so one post sees them both.
		TmcInfostorePoster.main(new String[] { "usaprice-config.xml" });

		built("usprice-config.xml", "versionprice-config.xml");

		SolrDocument version = one("meta_documenttype:VERSION recordId:VERSIONPRICE");
		assertEquals("PRICE", version.get("VersionDocType"));
		String descriptor = (String) version.getFirstValue("VersionDescriptors");
		// The descriptor is "^"-separated: label, file name, absolute path, then fields not
		// checked here. Only the newer file is expected.
		assertTrue(descriptor, descriptor.startsWith("Price Summary - last processed file^lexus_" + code + "n.txt^"
				+ newest.getAbsolutePath() + "^"));
	}

	@Test
	public void versionSummaryOfARegionTakesTheWeekFolderOfItsNewestSourceFile() throws Exception {
		// The price file is dated a minute back, so the supersession file posted after it, in the
		// week 12 folder, is the region's newest source.
		write("usaprice", "WEEK.2024.13/lexus_" + code + ".txt", usPrice(code + "P")).setLastModified(System.currentTimeMillis() - 60000L);
		TmcInfostorePoster.main(new String[] { "usaprice-config.xml" });
		post("usass", "WEEK.2024.12/lexus_" + code + ".txt", ss(94, code + "A", code + "B"));

		built("usprice-config.xml", "ussupersession-config.xml", "versionsummary-config.xml");

		SolrDocument summary = one("meta_documenttype:VERSIONSUMMARY meta_sourceregion:USA");
		assertEquals("VERSIONSUMMARYUSA", summary.get("recordId"));
		// The week comes from the newest file's folder, giving 12 rather than the price file's 13.
		assertEquals("12", summary.get("WeekOfYear"));
	}

	/** Writes the lines as the file below the type's folder and posts the folder with stage 1. */
	private void post(String type, String path, String... lines) throws Exception {
		write(type, path, lines);
		// The config is named after the type, so the type must match a stage 1 config.
		TmcInfostorePoster.main(new String[] { type + "-config.xml" });
	}

	private File write(String type, String path, String... lines) throws Exception {
		File file = new File(root, type + "/" + path);
		// The path may name subfolders, so parent folders are created first.
		file.getParentFile().mkdirs();
		// Each line is written in ISO-8859-1 and followed by a line separator.
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.ISO_8859_1);
		return file;
	}

	private static Set<String> chain(SolrDocument doc) {
		// Trimming first keeps leading or trailing spaces from giving an empty entry.
		return set(((String) doc.get("Supersession")).trim().split(" "));
	}

	private static Set<String> set(String... values) {
		return new HashSet<String>(Arrays.asList(values));
	}

	private static String usPrice(String part) {
		// After the line width, 94, come offset and value pairs.
		return fixed(94, 0, "2", 1, part, 31, "OIL FILTER", 51, "A1", 53, "Y", 54, "0000512", 61, "0000600", 68, "0000799", 75, "00010",
				81, "0000000", 88, "DC");
	}

	private static String mexPrice(String part) {
		return fixed(115, 0, "2", 1, part, 31, "OIL FILTER", 51, "A1", 53, "Y", 55, "0000000512.50", 69, "0000000600.00",
				83, "0000000799.00", 96, "00010", 102, "0000000", 109, "DC");
	}

	/** A USA (94 wide) or Mexican (115 wide) supersession line. */
	private static String ss(int width, String part, String newPart) {
		// Record type "6" leads the line, followed by the part at 1 and the new part at 16.
		return fixed(width, 0, "6", 1, part, 16, newPart, 71, "I", 72, "002", 75, "001", 78, "001", 81, "00010", 87, "0000100");
	}

	private static String eurSs(String part, String newPart) {
		return fixed(84, 0, "2", 1, part, 16, "01", 18, newPart, 34, "1");
	}

	/** A 123-byte DAIHIN record (from byte 2 on) of quantity 03 and substitution type 01. */
	private static String daihin(String part, String newPart) {
		// Parts are padded to 20 by w, which throws if a part number is longer.
		return "2" + "AU001" + w(part, 20) + w(newPart, 20) + "PT0001" + w("ECI0001", 20) + "20230101" + "SD" + "01" + "1" + "01" + "02"
				+ "03" + w("BRAKE PADS", 30);
	}
}
