/*
 * Runs the price level parser, FileUtility and CatDAO through their main methods on input made in
 * temporary places, then checks what they post, write or print. Settings are passed as system
 * properties, and clearSettings removes them after each test. CatDAO's output is captured by
 * swapping System.out for a buffer and restoring it in a finally block.
 */
package au.com.obbetix.tmc.datafactory.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.tmc.datafactory.smart.dao.CatDAO;
import au.com.obbetix.tmc.datafactory.smart.parser.impl.PriceLevelParser;
import au.com.obbetix.tmc.datafactory.smart.util.FileUtility;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.After;
import org.junit.Test;

/**
 * Three of the four hand-started programs, each run through its main on input made here;
 * PartsBuildersTest runs PartsDifferencesTest on what the section parts build made.
 */
public class SmallProgramsTest {

	/**
	 * Every system property a test here sets; clearing them keeps one test's settings out of the
	 * next.
	 */
	private static final String[] SETTINGS = { "xml.source.dir", "reporting.dir", "webapp.data.dir",
			"history.file.prefix", "history.file.ext" };

	@After
	public void clearSettings() {
		for (String setting : SETTINGS) {
			System.clearProperty(setting);
		}
	}

	@Test
	public void priceLevelParserPostsItsFileAndRewritesItWithoutNullFields() throws Exception {
		// The parser reads its file from xml.source.dir, so that property points at a fresh
		// temporary folder.
		File dir = Files.createTempDirectory("pricelevel").toFile();
		System.setProperty("xml.source.dir", dir.getAbsolutePath());
		// A unique location, so the Location_Ref query matches only the two documents posted here.
		String location = SolrTestSupport.uniqueCode(9);
		Files.writeString(new File(dir, PriceLevelParser.FILE_NAME).toPath(), "<add>"
				+ doc("PRICELEVEL" + location + "R", location, "R", "1") + doc("PRICELEVEL" + location + "D", location, "D", "2")
				+ "</add>");

		PriceLevelParser.main(new String[0]);

		SolrDocumentList docs = SolrTestSupport.query(SolrTestSupport.SMARTSTORE, "Location_Ref:" + location);
		assertEquals(2, docs.size());
		assertEquals("1", byId(docs, "PRICELEVEL" + location + "R").getFieldValue("SortOrder"));
		assertEquals("D", byId(docs, "PRICELEVEL" + location + "D").getFieldValue("PriceLevel"));

		// The other methods: read the file back into records, write it and post it again.
		PriceLevelParser parser = new PriceLevelParser();
		// The file just posted is read back into records, then written and posted again; the call
		// is expected to return true.
		assertTrue(parser.createPriceLevelRecords(parser.getPriceLevelRecords()));
		// The rewritten documents are found under LocationRef, not under Location_Ref as in the
		// first post.
		SolrDocument rewritten = byId(SolrTestSupport.query(SolrTestSupport.SMARTSTORE, "LocationRef:" + location),
				"PRICELEVEL" + location + "R");
		assertEquals("PRICELEVEL", rewritten.getFieldValue("meta_documenttype"));
		assertEquals("1", rewritten.getFieldValue("SortOrder"));
		// The input has no PriceLevelLex field, and none is expected in the rewritten record.
		assertNull(rewritten.getFieldValue("PriceLevelLex"));
	}

	@Test
	public void fileUtilityRenamesTheAffectedCataloguesAfterTheLastWeekInTheHistory() throws Exception {
		File reports = Files.createTempDirectory("reports").toFile();
		File webapp = Files.createTempDirectory("webapp").toFile();
		System.setProperty("reporting.dir", reports.getAbsolutePath());
		System.setProperty("webapp.data.dir", webapp.getAbsolutePath());
		System.setProperty("history.file.prefix", "history");
		System.setProperty("history.file.ext", "txt");
		// The history file name joins the prefix, FRKATA and the extension set above.
		File history = new File(webapp, "history_FRKATA.txt");
		File affected = new File(reports, "AffectedCatalogues.txt");

		// An empty history names no week.
		Files.writeString(history.toPath(), "");
		Files.writeString(affected.toPath(), "781330\n");
		FileUtility.main(new String[0]);
		// With no week in the history, the affected list is copied unchanged into DEFAULT.txt.
		assertEquals("781330\n", Files.readString(new File(reports, "DEFAULT.txt").toPath()));

		// Only the last line's week, W10, names the output; the W09 line has no effect on the
		// name.
		Files.writeString(history.toPath(), "FRKATA.2024.W09>done\nFRKATA.2024.W10>FRKATA_20240308.dat>done\n");
		Files.writeString(affected.toPath(), "781330\n123456\n");
		FileUtility.main(new String[0]);
		// The second run removes the affected list and leaves its content in the file named by
		// year and week.
		assertFalse(affected.exists());
		assertEquals("781330\n123456\n", Files.readString(new File(reports, "2024W10.txt").toPath()));
	}

	@Test
	public void catDaoPrintsTheCatalogueKeysOfTheFileNamed() throws Exception {
		File cats = File.createTempFile("CATS", ".txt");
		// A normal pair, a line with an extra field, a line with no comma, and key 7813 again with
		// a new id.
		Files.writeString(cats.toPath(), "7813,781330\n7814,781440,extra\nnocomma\n7813,781331\n");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			CatDAO.main(new String[] { cats.getPath() });
		} finally {
			System.setOut(out);
		}
		// \R splits on any line break, whatever separator println uses.
		List<String> lines = Arrays.asList(printed.toString(StandardCharsets.UTF_8).split("\\R"));
		assertEquals("2", lines.get(0));
		assertTrue(lines.containsAll(Arrays.asList("key:7813 id:781331", "key:7814 id:781440")));
		// The count 2 and three lines in all show that the comma-less line is dropped and that key
		// 7813 keeps only its later id, 781331.
		assertEquals(3, lines.size());
	}

	private static String doc(String recordId, String location, String level, String sortOrder) {
		return "<doc><field name=\"recordId\">" + recordId + "</field><field name=\"meta_documenttype\">PRICELEVEL</field>"
				+ "<field name=\"Location_Ref\">" + location + "</field><field name=\"PriceLevel\">" + level + "</field>"
				+ "<field name=\"SortOrder\">" + sortOrder + "</field></doc>";
	}

	private static SolrDocument byId(SolrDocumentList docs, String recordId) {
		for (SolrDocument doc : docs) {
			if (recordId.equals(doc.getFieldValue("recordId"))) {
				return doc;
			}
		}
		// The message lists every document found, so a missing id shows what came back instead.
		throw new AssertionError("No document " + recordId + " in " + docs);
	}
}
