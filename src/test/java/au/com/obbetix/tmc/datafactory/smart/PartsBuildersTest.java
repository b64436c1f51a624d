/*
 * Checks the part documents that the section parts, local section parts, hardware parts and part
 * lookup builds put in the Smartstore, and the distinct part list file the tests expect numbers
 * in. newRun gives each test a fresh data root, a new catalogue code and illustration, and a
 * ten-character base with part as base + 01, and seeds the list file. The helpers post a catalogue
 * and its part into the Infostore and write the auxiliary sources, where each replacement is base
 * plus a suffix. Each test runs its configs with built, then checks documents with one or
 * querySmartstore and the list with distinctParts.
 */
package au.com.obbetix.tmc.datafactory.smart;

import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.int4;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.postLines;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.postRaw;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.built;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.one;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.querySmartstore;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.w;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.writeTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.tmc.datafactory.dataimport.TmcSmartstorePoster;
import au.com.obbetix.tmc.datafactory.smart.util.PartsDifferencesTest;
import au.com.obbetix.tmc.datafactory.test.SmartTestSupport;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.junit.Before;
import org.junit.Test;

/**
 * The part builders run through TmcBuildRunner on a catalogue stage 1 posted into the
 * Infostore, and on the Access databases and files of their configs below a data root of the test's
 * own. Catalogue codes and part numbers are new each run, so only this run's documents match.
 */
public class PartsBuildersTest {

	/**
	 * Columns of the DMD supp_part table; the rows below give only a leading part of them.
	 */
	private static final String[] SUPP_PART = ("cat_key group_no section_no key_no part_no part_desc remarks model_flag qty1 seq_no"
			+ " part_from part_to ColorNumber1 market").split(" ");
	/**
	 * Columns of the DMD part table; the row below fills only the first eleven.
	 */
	private static final String[] PART = ("cat_key group_no section_no key_no key_suffix part_no part_desc remarks model_flag qty1 seq_no"
			+ " note_flag part_from part_to Counter rev_ref_from rev_ref_to model_bit TrimNumber1 ColorNumber1 TrimNumber2 market"
			+ " applicablemodelbit1 applicablemodelbit2 lang").split(" ");
	private static final String DISTINCT_PARTS = "distinctparts/DistinctParts.txt";
	/**
	 * Columns of the LOCALP table, used in both the Toyota and the Lexus databases.
	 */
	private static final String[] LOCALP = { "Flag", "OE Part Number", "Primary Substitution", "Primary Description",
			"Secondary Substitution", "Secondary Description", "Notes" };

	private File root;
	private File dmd;
	private String code;
	private String illustration;
	/** Ten characters, so base + two more prints as a bulletin part number 12345-67890-12. */
	private String base;
	private String part;

	@Before
	public void newRun() throws Exception {
		root = SolrTestSupport.newDataRoot();
		dmd = new File(root, "dmd/DMDData.accdb");
		code = SolrTestSupport.uniqueCode(6);
		illustration = SolrTestSupport.uniqueCode(7);
		base = SolrTestSupport.uniqueCode(10);
		part = base + "01";
		// The list starts each run with one unrelated line; the tests only check that numbers are
		// contained in it.
		write(DISTINCT_PARTS, "EXISTING");
	}

	@Test
	public void sectionPartsBuildsTheCataloguePartAndItsReplacementsAndListsTheirNumbers() throws Exception {
		postCataloguePart();
		writeSectionPartsAux();

		built("sectionparts-config.xml");

		// The catalogue part itself, type N, is expected under figure 0101, the group of the BZI
		// record.
		assertEquals("0101", one("meta_documenttype:PS PartTypeCode:N CatalogueCode:" + code + " PartNumber:" + part).get("FigNo"));
		// Type letter and suffix for each replacement; cabin filters give two parts, C1 and C2,
		// both checked under type C.
		String[][] replacements = { { "O", "O" }, { "T", "T" }, { "C", "C1" }, { "C", "C2" }, { "I", "I" }, { "D", "D" }, { "K", "K" },
				{ "L", "L" } };
		for (String[] replacement : replacements) {
			SolrDocument doc = one("meta_documenttype:PS PartTypeCode:" + replacement[0] + " OePartNumber:" + part + " PartNumber:" + base
					+ replacement[1]);
			// LocalP replacements carry US, CA and PR, every other type the European list.
			assertEquals(replacement[0].equals("L") ? "US,CA,PR" : "AT,BE,CH,DE,DK,ES,FI,FR,GB,IE,IT,NL,NO,PT,SE", doc.get("Market"));
		}
		List<String> listed = distinctParts();
		// The original number and all eight replacement numbers must be in the list.
		for (String suffix : new String[] { "01", "O", "T", "C1", "C2", "I", "D", "K", "L" }) {
			assertTrue(base + suffix + " in " + listed, listed.contains(base + suffix));
		}
	}

	@Test
	public void partsDifferencesTestWritesTheGenSectionPartsTheBuildMade() throws Exception {
		// A fixed catalogue code here instead of a new one, so documents from earlier runs may
		// match it too; the check needs only one matching line.
		code = "781330";
		postCataloguePart();
		writeSectionPartsAux();
		built("sectionparts-config.xml");
		File usa = new File(root, "parts_USA.csv");
		File gen = new File(root, "parts_GEN.csv");

		// Writes a USA and a GEN CSV, in that argument order.
		PartsDifferencesTest.main(new String[] { usa.getPath(), gen.getPath() });

		List<String> lines = Files.readAllLines(gen.toPath());
		// A GEN line must hold the quoted code and the part followed by its N type, and the USA
		// file must not mention the part.
		assertTrue(lines.toString(), lines.stream().anyMatch(line -> line.contains("\"781330\"") && line.contains("\"" + part + "\",\"N\"")
				&& line.contains("\"GEN\"")));
		assertFalse(Files.readString(usa.toPath()).contains(part));
	}

	@Test
	public void localSectionPartsBuildsGroupNineAccessoriesAndOdfPartsAndListsTheirNumbers() throws Exception {
		String catalogueWithoutGroupNine = SolrTestSupport.uniqueCode(6);
		// Cat 7's supp_part row is group 9101 part base + A, from 9801 to 0312 in market EU; cat
		// 8's row is group 0101 and gives base + X.
		writeTable(dmd, "supp_part", SUPP_PART, new String[] { "7", "9101", "01", "001", base + "A", "TOWBAR", "", null, "1", "1", "9801", "0312",
				null, "EU" }, new String[] { "8", "0101", "01", "001", base + "X" });
		// A part table row of cat 7, group 0101 section 02, for base + B.
		writeTable(dmd, "part", PART, new String[] { "7", "0101", "02", "002", null, base + "B", "FILTER", "", null, "2", "1" });
		writeTable(dmd, "TMSPartPDFLink", new String[] { "PartNumber", "PDFLink" }, new String[] { base + "A", "towbar.pdf" });
		writeTable(dmd, "TMSPartNotes", new String[] { "PartNumber", "Notes" }, new String[] { base + "A", "FIT KIT" });
		writeTable(dmd, "cat", new String[] { "cat_key", "cat_id", "cat_Desc", "cat_from", "cat_to" }, new String[] { "7", code },
				new String[] { "8", catalogueWithoutGroupNine });
		writeTable(dmd, "model code", ("cat_key model_code prod_from prod_to col_1 col_2 col_3 col_4 col_5 col_6 col_7 col_8 col_9 col_10"
				+ " col_11 col_12 col_13 col_14 col_15 col_16 update vin_prefix frame_prefix bit_pos applicablemodelbitno").split(" "));
		writeTable(dmd, "cat abbrev", new String[] { "cat_key", "abbrev", "desc", "col_no", "lang" });
		// CATS.txt maps cat keys 7 and 8 to their catalogue codes.
		write("dmd/CATS.txt", "7," + code, "8," + catalogueWithoutGroupNine);

		built("localsectionparts-config.xml");

		SolrDocument accessory = one("meta_documenttype:PS PartTypeCode:A CatalogueCode:" + code + " PartNumber:" + base + "A");
		assertEquals("9101", accessory.get("IllustrationNo"));
		assertEquals("towbar.pdf", accessory.get("PDFLink"));
		assertEquals("FIT KIT", accessory.get("partNote"));
		// part_from 9801 is expected as 199801.
		assertEquals("199801", accessory.get("ApplicationPeriodFrom"));
		// The part row's group 0101 is expected with a trailing B as its illustration number.
		assertEquals("0101B", one("meta_documenttype:PS PartTypeCode:B CatalogueCode:" + code + " PartNumber:" + base + "B").get("IllustrationNo"));
		assertTrue(distinctParts().containsAll(Arrays.asList(base + "A", base + "B")));
	}

	@Test
	public void hardwarePartsDescribesIllustrationPartsFromSuppPartDescThenTheEpcFile() throws Exception {
		// Three text lines of type 4, each naming a hardware part padded to 12.
		postCatalogue("4" + w(base + "HA", 12), "4" + w(base + "HB", 12), "4" + w(base + "HC", 12));
		writeTable(dmd, "supp part desc", new String[] { "part_no", "desc", "lang" }, new String[] { base + "HA", "HEX BOLT", "en" });
		// Each EPC line is a blank, the part padded to 14, three blanks and the name padded to 26;
		// HB is described here, and HA again under another name.
		write("epc/EPCPARTS.txt", " " + w(base + "HB", 14) + "   " + w("WASHER", 26), " " + w(base + "HA", 14) + "   " + w("NOT THIS", 26));

		built("hardwareparts-config.xml");

		// HA takes its supp part desc name over the EPC one, HB the EPC name, and HC, found in
		// neither, the standard part text.
		String[][] expected = { { "HA", "HEX BOLT" }, { "HB", "WASHER" }, { "HC", "*** Std. Part ***" } };
		for (String[] hardware : expected) {
			SolrDocument doc = one("meta_documenttype:PS PartTypeCode:H CatalogueCode:" + code + " PartNumber:" + base + hardware[0]);
			assertEquals(hardware[1], doc.get("PartName"));
			assertEquals("0101", doc.get("FigNo"));
		}
		assertTrue(distinctParts().containsAll(Arrays.asList(base + "HA", base + "HB", base + "HC")));
	}

	@Test
	public void partLookupFlagsListedPartsFoundInSupersessions() throws Exception {
		// Only part is listed this time; base + 99 is not.
		write(DISTINCT_PARTS, part);
		// What the US supersession build leaves in the Smartstore, for a listed and an unlisted part.
		CommonsHttpSolrServer smartstore = new CommonsHttpSolrServer(SolrTestSupport.SMARTSTORE);
		for (String number : new String[] { part, base + "99" }) {
			// A minimal supersession document of type SS from USASS with substitution type R.
			SolrInputDocument ss = new SolrInputDocument();
			ss.setField("recordId", "SS" + number);
			ss.setField("meta_documenttype", "SS");
			ss.setField("SourceType", "USASS");
			ss.setField("PartNumber", number);
			ss.setField("SubstitutedType", "R");
			smartstore.add(ss);
		}
		// Committed so the build's searches can see both documents.
		smartstore.commit();

		built("partlookup-config.xml");

		SolrDocument doc = one("meta_documenttype:PL PartNumber:" + part);
		assertEquals("SS", doc.get("FlagType"));
		assertEquals("USASS", doc.get("AdditionalInfo"));
		assertEquals("R", doc.get("SubstitutedType"));
		// The unlisted part gets no lookup document even though it has a supersession.
		assertEquals(0, querySmartstore("meta_documenttype:PL PartNumber:" + base + "99").size());
	}

	@Test
	public void partLookupFindsInToyotaBulletinsWhatTheSectionPartsBuildListed() throws Exception {
		postCataloguePart();
		writeSectionPartsAux();
		// For a base of 1234567890 this gives 12345-67890-, the printed form the bulletin text
		// uses.
		String print = base.substring(0, 5) + "-" + base.substring(5) + "-";
		// The bulletin text names the catalogue part and the C1 cabin filter replacement in
		// printed form.
		SmartTestSupport.writePdf(new File(root, "tsib/TSIB" + base + ".pdf"), new String[] { "Fit " + print + "01 or filter " + print + "C1" });
		TmcSmartstorePoster.main(new String[] { "toyotatsib-config.xml" });

		// Section parts runs first so the list holds both numbers when part lookup searches the
		// bulletins.
		built("sectionparts-config.xml", "partlookup-config.xml");

		for (String number : new String[] { part, base + "C1" }) {
			SolrDocument doc = one("meta_documenttype:PL PartNumber:" + number);
			assertEquals("PDF", doc.get("FlagType"));
			assertEquals("TOYOTA", doc.get("AdditionalInfo"));
		}
	}

	/** A Toyota catalogue with one BZI record of the illustration, and the illustration's text lines. */
	private void postCatalogue(String... illustrationText) throws Exception {
		// The SHAMEI record lists the catalogue with its model ZRE152.
		postRaw(root, "SHAMEI", "2" + code + "001" + w("COROLLA", 20) + w("ZRE152", 50) + "200601" + "201212" + "01" + "201301" + " " + "1");
		// The BZI record puts the illustration in group 0101, valid from 200101 to 209912.
		postRaw(root, "BZI", "2" + code + "0101" + "0001" + illustration + "200101" + "209912" + "MP0001" + int4(7));
		// The text lines go into a file named after the illustration.
		postLines(root, "ILLUSTTEXT", illustration + ".txt", illustrationText);
	}

	/** The catalogue with the part as the only part of its illustration's part name code. */
	private void postCataloguePart() throws Exception {
		postCatalogue("3" + w("PNC001", 12));
		// The HNB record gives part under part name code PNC001, matching the type 3 text line.
		postRaw(root, "HNB", "2" + code + "PNC001" + "0001" + w(part, 12) + "01" + "200601" + "201212" + "0001" + "MP0001" + "0000" + "0000"
				+ w("", 20 + 45) + "00" + int4(1));
	}

	/** Every auxiliary source of sectionparts-config.xml, each replacing the part by base + its type letter. */
	private void writeSectionPartsAux() throws Exception {
		write("optifit/Optifit.csv", part + "," + base + "O,OPTIFIT FILTER");
		// The catalogue code comes first, the part fourth and its replacement base + T sixth.
		write("batteries/Batteries.csv", code + ",,," + part + ",," + base + "T,BATTERY");
		write("cabinfilters/CabinFilters.csv", part + "," + base + "C1," + base + "C2");
		// This file has a header line before its single row.
		write("sparkplugs/IridiumSparkPlugs.csv", "OE spark plug,Iridium spark plug", part + "," + base + "I");
		writeTable(new File(root, "dyna/DynaParts.accdb"), "Local_Parts", new String[] { "CatCode", "OE_Part", "Local_Part", "Description", "Remark" },
				new String[] { code, part, base + "D", "DYNA FILTER", "" });
		writeTable(new File(root, "konrad/Konrad.accdb"), "Query_on_part",
				new String[] { "OE Part", "Konrad Part Number", "Description", "Requires VIN", "Requires Code" },
				new String[] { part, base + "K", "KONRAD FILTER", "Y", "X1" });
		// writeTable hands back the database file, so the empty APP table goes into the same
		// Toyota database.
		File toyota = writeTable(new File(root, "localp/LocalPToyota.accdb"), "LOCALP", LOCALP,
				new String[] { null, part, base + "L", "LOCAL FILTER" });
		writeTable(toyota, "APP", new String[] { "OE Part Number", "Primary Substitution", "CATALOG CODE" });
		// The Lexus database holds an empty LOCALP table.
		writeTable(new File(root, "localp/LocalPLexus.accdb"), "LOCALP", LOCALP);
	}

	private void write(String path, String... lines) throws Exception {
		// Creates the parent folders first, since Files.write does not.
		new File(root, path).getParentFile().mkdirs();
		// Lines are joined with newlines, and the last one ends with a newline too.
		Files.write(new File(root, path).toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.ISO_8859_1));
	}

	private List<String> distinctParts() throws Exception {
		// Read in the same ISO-8859-1 charset that write uses.
		return Files.readAllLines(new File(root, DISTINCT_PARTS).toPath(), StandardCharsets.ISO_8859_1);
	}

}
