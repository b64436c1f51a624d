/*
 * Writes bulletin PDFs with SmartTestSupport.writePdf, where each string array is one page of
 * lines, under a fresh data root. It runs a poster, the Infostore one with a type's config or the
 * Smartstore one with no arguments. It then checks in Solr for one PDF document per part number
 * found and one title document per file. Each file name carries a new unique code, and the queries
 * filter on it, so only that test's documents are counted. Part numbers are written with
 * separators, and the tests expect them posted as the code joined to the suffix.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import static au.com.obbetix.tmc.datafactory.test.SolrTestSupport.query;
import static org.junit.Assert.assertEquals;

import au.com.obbetix.tmc.datafactory.dataimport.TmcInfostorePoster;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSmartstorePoster;
import au.com.obbetix.tmc.datafactory.test.SmartTestSupport;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import java.io.File;
import java.io.IOException;

import org.apache.solr.common.SolrDocumentList;
import org.junit.Test;

/** Bulletins of the PDF source types, written here with PDFBox and posted the way the programs post them. */
public class PdfSourceTypesTest {

	/** The 10-character code as the first two blocks of a part number, split by separator, then rest. */
	private static String part(String code, String separator, String rest) {
		// With a code "ABCDEFGHIJ", separator " - " and rest "-01" this gives "ABCDE - FGHIJ-01",
		// which the tests expect posted as "ABCDEFGHIJ01".
		return code.substring(0, 5) + separator + code.substring(5) + rest;
	}

	/** A PANT bulletin: revision first, SUBJECT on the fifth line, a part printed as "12345 - 67890-01". */
	private static String writePantBulletin(String code) throws IOException {
		String fileName = "PANT" + code + ".pdf";
		// The part sits on the second page, so its PageNumber is expected to be "2".
		SmartTestSupport.writePdf(new File(SolrTestSupport.newDataRoot(), "pant/" + fileName),
				new String[] { "REV 1", "Parts and Accessories News", "Model: Camry", "Date: June 2024", "SUBJECT: Brake  pad kit" },
				new String[] { "Order " + part(code, " - ", "-01") + " for each car." });
		return fileName;
	}

	@Test
	public void postsTsibBulletinPartNumbersAndTitle() throws Exception {
		String code = SolrTestSupport.uniqueCode(10);
		String fileName = "TSIB" + code + ".pdf";
		// One page: the title line, then a line with two parts, one with plain dashes and one with
		// " - " before its block and "E" after it.
		SmartTestSupport.writePdf(new File(SolrTestSupport.newDataRoot(), "tsib/" + fileName),
				new String[] { "T-SB-" + code + " Brake Noise", "Replace pads with " + part(code, "-", "-01") + " and " + part(code, " - ", "E") });

		TmcInfostorePoster.main(new String[] { "toyotatsib-config.xml" });

		String pdf = "meta_documenttype:PDF meta_sourceregion:TOYOTA FileName:" + fileName;
		assertEquals(1, query(SolrTestSupport.INFOSTORE, pdf + " PartNumber:" + code + "01 LineNumber:2").size());
		assertEquals(1, query(SolrTestSupport.INFOSTORE, pdf + " PartNumber:" + code + "E PageNumber:1").size());
		SolrDocumentList titles = query(SolrTestSupport.INFOSTORE, "meta_documenttype:PDFTitle FileName:" + fileName);
		assertEquals(1, titles.size());
		// The whole first line becomes the TSIB title.
		assertEquals("T-SB-" + code + " Brake Noise", titles.get(0).getFieldValue("Title"));
	}

	@Test
	public void postsPantBulletinPartNumbersAndTitle() throws Exception {
		String code = SolrTestSupport.uniqueCode(10);
		String fileName = writePantBulletin(code);

		TmcInfostorePoster.main(new String[] { "toyotapant-config.xml" });

		SolrDocumentList parts = query(SolrTestSupport.INFOSTORE, "meta_documenttype:PDF meta_sourceregion:PANT FileName:" + fileName);
		assertEquals(1, parts.size());
		assertEquals(code + "01", parts.get(0).getFieldValue("PartNumber"));
		assertEquals("2", parts.get(0).getFieldValue("PageNumber"));
		SolrDocumentList titles = query(SolrTestSupport.INFOSTORE, "meta_documenttype:PDFTitle FileName:" + fileName);
		assertEquals(1, titles.size());
		// The SUBJECT line's two spaces are expected to come back as one, with the "SUBJECT: "
		// prefix dropped.
		assertEquals("Brake pad kit", titles.get(0).getFieldValue("Title"));
		assertEquals("REV 1", titles.get(0).getFieldValue("RevisionNo"));
	}

	@Test
	public void postsAPantBulletinWhoseFirstPageIsShorterThanFiveLines() throws Exception {
		String code = SolrTestSupport.uniqueCode(10);
		String fileName = "PANT" + code + ".pdf";
		// A two-line first page with no SUBJECT line; its second line is expected as the title.
		SmartTestSupport.writePdf(new File(SolrTestSupport.newDataRoot(), "pant/" + fileName), new String[] { "REV 2", "REMAN STARTER" },
				new String[] { "Order " + part(code, "-", "-01") });

		TmcInfostorePoster.main(new String[] { "toyotapant-config.xml" });

		assertEquals(1, query(SolrTestSupport.INFOSTORE, "meta_documenttype:PDF meta_sourceregion:PANT FileName:" + fileName).size());
		assertEquals("REMAN STARTER", query(SolrTestSupport.INFOSTORE, "meta_documenttype:PDFTitle FileName:" + fileName).get(0).getFieldValue("Title"));
	}

	@Test
	public void postsEveryPartOfAPantBulletinWhosePageAndRunningNumbersCouldRunTogether() throws Exception {
		String code = SolrTestSupport.uniqueCode(10);
		String fileName = "PANT" + code + ".pdf";
		// Eleven pages: page 1 holds twelve parts, pages 2 to 10 hold only "Page 2" to "Page 10",
		// and page 11 holds two more.
		String[][] pages = new String[11][];
		pages[0] = new String[] { "REV 1", "News", "Model: Camry", "Date: June 2024", "SUBJECT: Kits", "", "", "", "" };
		for (int part = 0; part < 12; part++) {
			pages[0][5 + part / 3] += part(code, "-", String.format("-%02d ", part));
		}
		for (int page = 1; page < 10; page++) {
			pages[page] = new String[] { "Page " + (page + 1) };
		}
		pages[10] = new String[] { part(code, "-", "-20") + " " + part(code, "-", "-21") };
		SmartTestSupport.writePdf(new File(SolrTestSupport.newDataRoot(), "pant/" + fileName), pages);

		TmcInfostorePoster.main(new String[] { "toyotapant-config.xml" });

		// The twelve parts on page 1 and the two on page 11 make 14 documents.
		assertEquals(14, query(SolrTestSupport.INFOSTORE, "meta_documenttype:PDF meta_sourceregion:PANT FileName:" + fileName).size());
	}

	@Test
	public void postsAccessoryPdfTitleUpToTheTableHeading() throws Exception {
		String code = SolrTestSupport.uniqueCode(10);
		String fileName = "ACC" + code + ".pdf";
		// The title spans two lines and is followed by the "Part Number Description" table heading
		// and a part row.
		SmartTestSupport.writePdf(new File(SolrTestSupport.newDataRoot(), "accpdflink/" + fileName),
				new String[] { "Floor Mats " + code, "Installation  Instructions", "Part Number Description", part(code, "-", "-01") + " Mat set" });

		TmcInfostorePoster.main(new String[] { "accpdflink-config.xml" });

		// An accessory PDF leaves only its title: the parser stores no part numbers.
		SolrDocumentList titles = query(SolrTestSupport.INFOSTORE, "meta_documenttype:ACCPDFLINK meta_sourceregion:USA FileName:" + fileName);
		assertEquals(1, titles.size());
		// The two title lines are joined with one space, with their double space also collapsed,
		// and the heading line is not included.
		assertEquals("Floor Mats " + code + " Installation Instructions", titles.get(0).getFieldValue("Title"));
	}

	@Test
	public void smartstorePosterPostsPantBulletinsIntoTheSmartstore() throws Exception {
		String code = SolrTestSupport.uniqueCode(10);
		String fileName = writePantBulletin(code);

		// Run with no arguments, unlike the Infostore poster, which is given a config name.
		TmcSmartstorePoster.main(new String[0]);

		assertEquals(1, query(SolrTestSupport.SMARTSTORE, "meta_documenttype:PDF meta_sourceregion:PANT PartNumber:" + code + "01").size());
		SolrDocumentList titles = query(SolrTestSupport.SMARTSTORE, "meta_documenttype:PDFTitle FileName:" + fileName);
		assertEquals(1, titles.size());
		assertEquals("Brake pad kit", titles.get(0).getFieldValue("Title"));
		// The Smartstore run must not write this file into the Infostore.
		assertEquals(0, query(SolrTestSupport.INFOSTORE, "FileName:" + fileName).size());
	}
}
