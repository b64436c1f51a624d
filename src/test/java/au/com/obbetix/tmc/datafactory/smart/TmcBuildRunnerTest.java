/*
 * Checks the catalogue list, section hierarchy and figure builds. Inputs are raw fixed-width
 * records posted with postRaw, TMC-C header files from postTmcc, or tables in DMDData.accdb with
 * CATS.txt mapping cat_key 7 to this run's code. After running the configs, each test reads the
 * Smartstore documents back by catalogue code. Raw records are tied together by that code, by the
 * 4-byte number a BZI record shares with its INM records, and by figure number between BZI and
 * FIGMEI. One test checks that a failing config is marked crashed while a later one still
 * completes.
 */
package au.com.obbetix.tmc.datafactory.smart;

import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.int4;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.postRaw;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.built;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.one;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.querySmartstore;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.w;
import static au.com.obbetix.tmc.datafactory.test.SmartTestSupport.writeTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.tmc.datafactory.dataimport.TmcInfostorePoster;
import au.com.obbetix.tmc.datafactory.test.SmartTestSupport;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.apache.solr.common.SolrDocument;
import org.junit.Before;
import org.junit.Test;

/**
 * The catalogue list, section hierarchy and figure builders, each run through TmcBuildRunner on
 * Infostore records stage 1 posted from raw files, and on an Access database DMDData.accdb with
 * its cat_key to cat_id file CATS.txt in dmd/ below the data root. Catalogue codes are new each
 * run, so only this run's documents match.
 */
public class TmcBuildRunnerTest {

	/**
	 * Columns of the section and supp_section tables; shorter rows leave the rest null.
	 */
	private static final String[] SECTION = { "cat_key", "group_no", "section_no", "section_desc", "illustrationNo", "remarks",
			"model_flag", "section_format", "note_flag", "model_bit", "market", "ApplicableModel" };
	/**
	 * Columns shared by the group and supp_group tables.
	 */
	private static final String[] GROUP = { "cat_key", "master_key", "group_no", "group_desc", "model_flag", "lang" };
	private static final String[] DMD_CAT = { "cat_key", "cat_id", "cat_Desc", "cat_from", "cat_to" };

	private File root;
	private File dmd;
	private String code;

	@Before
	public void newRun() throws Exception {
		root = SolrTestSupport.newDataRoot();
		// The first writeTable call creates this database and later calls in the same test open it
		// to add tables.
		dmd = new File(root, "dmd/DMDData.accdb");
		code = SolrTestSupport.uniqueCode(6);
	}

	@Test
	public void sectionHierarchyNamesBziIllustrationsFromInmAndLinksKptModels() throws Exception {
		postShamei();
		// The trailing int4(7) is repeated by the INM records after the catalogue code, which ties
		// them to this BZI record.
		postRaw(root, "BZI", "2" + code + "0101" + "0001" + "IL00001" + "200101" + "209912" + "MP0001" + int4(7));
		// The parser names only sequences 1 and 2; a sequence above 2 is left out of the name.
		postRaw(root, "INM", "2" + code + int4(7) + "1" + w("AIR", 100), "2" + code + int4(7) + "2" + w("INTAKE", 48) + w("REMARK", 35)
				+ w("PAGE1", 17), "2" + code + int4(7) + "3" + w("", 100));
		postRaw(root, "KPT", "2" + code + "MP0001" + "001");
		postRaw(root, "JOUHOU", "2" + code + "JTDBR32E0" + w("ZRE152L-DEPNKW", 20) + "200601" + "201212" + "ZRE152A" + "V001" + "001"
				+ w("", 20 + 21 * 5));

		built("sectionhierarchy-config.xml");

		SolrDocument doc = one("meta_documenttype:SH meta_sourcetype:NDF CatalogueCode:" + code);
		assertEquals("IL00001", doc.get("IllustrationNo"));
		// Sequence 1 "AIR" and sequence 2 "INTAKE" are joined with no space and without their
		// padding; the blank sequence 3 adds nothing.
		assertEquals("AIRINTAKE", doc.get("IllustrationName"));
		// Page and remark come from the sequence 2 record, after its 48-wide name part.
		assertEquals("PAGE1", doc.get("IllustrationPage"));
		assertEquals("REMARK", doc.get("IllustrationRemark"));
		// The KPT record repeats MP0001 from the BZI record, and the link is expected as "1".
		assertEquals("1", doc.get("InterpretationLink"));
	}

	@Test
	public void sectionHierarchyAuxIsWhatMainBuildsWithoutArguments() throws Exception {
		writeTable(dmd, "cat", DMD_CAT, new String[] { "7", code });
		// The section has no illustration number and gives its period only in the description,
		// "(9801-0312)".
		writeTable(dmd, "section", SECTION, new String[] { "7", "0101", "02", "ENGINE (9801-0312)", null, "", null, null, null, null, "EU" });
		writeTable(dmd, "supp_section", SECTION, new String[] { "7", "9101", "01", "TOWBAR" });
		writeTable(dmd, "model code", ("cat_key model_code prod_from prod_to col_1 col_2 col_3 col_4 col_5 col_6 col_7 col_8 col_9 col_10"
				+ " col_11 col_12 col_13 col_14 col_15 col_16 update vin_prefix frame_prefix bit_pos applicablemodelbitno").split(" "));
		writeTable(dmd, "cat abbrev", new String[] { "cat_key", "abbrev", "desc", "col_no", "lang" });
		writeCats("7," + code);

		// With no arguments, main is expected to run the DMD section hierarchy build among its
		// configs.
		TmcBuildRunner.main(new String[0]);

		SolrDocument section = one("meta_documenttype:SH meta_sourcetype:DMD FigNo:0101 CatalogueCode:" + code);
		// Group 0101 with section 02 is expected as illustration 0101B.
		assertEquals("0101B", section.get("IllustrationNo"));
		// The period 9801-0312 in the description is expected as 199801 to 200312.
		assertEquals("199801", section.get("ApplicationPeriodFrom"));
		assertEquals("200312", section.get("ApplicationPeriodTo"));
		assertEquals("EU", section.get("Market"));
		// Supplementary sections are built too, with their description used as the illustration
		// name.
		assertEquals("TOWBAR", one("meta_documenttype:SH meta_sourcetype:DMD FigNo:9101 CatalogueCode:" + code).get("IllustrationName"));
	}

	@Test
	public void catalogListJoinsShameiToTmccAndMailsATmccCatalogueMissingFromShameiAndDmd() throws Exception {
		// code is in Shamei and inDmd only in cat.accdb, while missing is in neither; all three
		// get a TMC-C file.
		String missing = SolrTestSupport.uniqueCode(6);
		String inDmd = SolrTestSupport.uniqueCode(6);
		postShamei();
		postTmcc(code, missing, inDmd);
		writeTable(new File(root, "cat/cat.accdb"), "cat", ("cat_key illus_key cat_id cat_desc cat_from cat_to class_id country_code disk_no"
				+ " maker_type mc_catid local category region DisplayName cat_family source").split(" "), new String[] { inDmd, null, inDmd });
		TmcInfostorePoster.main(new String[] { "cat-config.xml" });

		StringBuilder mails = new StringBuilder();
		// The server is started before the build so the report mail is caught, and it is stopped
		// in finally even if the build fails.
		GreenMail smtp = SmartTestSupport.startSmtp();
		try {
			built("cataloglist-config.xml");
			for (MimeMessage mail : smtp.getReceivedMessages()) {
				mails.append(GreenMailUtil.getBody(mail)).append('\n');
			}
		} finally {
			smtp.stop();
		}

		SolrDocument doc = one("meta_documenttype:CL meta_sourcetype:NDF CatalogueCode:" + code);
		assertEquals("TMCC " + code, doc.get("catName"));
		// The name joins Shamei's model, its type and its from-to period.
		assertEquals("COROLLA - ZRE152 (200601-201212)", doc.get("CatalogueName"));
		assertTrue(mails.toString(), mails.indexOf("Catalogue Code: " + missing + " doesn't exist either on Shamei or DMD data.") >= 0);
		// Neither the Shamei catalogue nor the one in cat.accdb may appear in any mail.
		assertFalse(mails.toString(), mails.indexOf(code) >= 0 || mails.indexOf(inDmd) >= 0);
	}

	@Test
	public void catalogListDmdTakesTmccFieldsForTheDmdCatalogues() throws Exception {
		postCatalogueListDmdSources();

		built("cataloglist-dmd-config.xml");

		SolrDocument doc = one("meta_documenttype:CL meta_sourcetype:DMD CatalogueCode:" + code);
		assertEquals("TMCC " + code, doc.get("catName"));
		// ProdDateFrom keeps cat_from as written, 9801.
		assertEquals("9801", doc.get("ProdDateFrom"));
		assertEquals("DMD", doc.get("meta_sourceregion"));
	}

	@Test
	public void figListsTheCataloguesWhoseBziUsesTheFigmeiFigure() throws Exception {
		String fig = SolrTestSupport.uniqueCode(4);
		postShamei();
		// The figure number takes the place that 0101 held in the section test, which links this
		// catalogue to the FIGMEI record.
		postRaw(root, "BZI", "2" + code + fig + "0001" + "IL00001" + "200101" + "209912" + "MP0001" + int4(7));
		postRaw(root, "FIGMEI", "2" + fig + w("TITLE " + code, 120));

		built("fig-config.xml");

		SolrDocument doc = one("meta_documenttype:FIG meta_sourcetype:NDF Language:en FigNo:" + fig);
		// CatalogueCodes is space-separated, and the pattern matches code as a whole entry
		// anywhere in it.
		assertTrue(String.valueOf(doc.get("CatalogueCodes")).matches("(.* )?" + code + "( .*)?"));
		assertEquals("TITLE " + code, doc.get("description_en"));
	}

	@Test
	public void figDmdBuildsSupplementaryGroupsPerShameiRegionAndGroupsForDmd() throws Exception {
		postShamei();
		writeTable(dmd, "supp_group", GROUP, new String[] { "7", "1", "9101", "TOWBAR", null, "en" });
		writeTable(dmd, "group", GROUP, new String[] { "7", "1", "0101", "ENGINE", null, "en" });
		writeCats("7," + code);

		built("fig-dmd-config.xml");

		// The supplementary group is expected under region GEN and the normal group under DMD.
		assertEquals("GEN", one("meta_documenttype:FIG meta_sourcetype:DMD FigNo:9101 CatalogueCode:" + code).get("meta_sourceregion"));
		assertEquals("DMD", one("meta_documenttype:FIG meta_sourcetype:DMD FigNo:0101 CatalogueCode:" + code).get("meta_sourceregion"));
	}

	@Test
	public void anUnknownConfigIsMarkedCrashedAndTheNextOneStillBuilds() throws Exception {
		postCatalogueListDmdSources();

		// Unlike built, build returns the monitors without asserting, one per config in config
		// order.
		List<SourceProcessMonitor> monitors = SmartTestSupport.build("nosuch-config.xml", "cataloglist-dmd-config.xml").getSourceProcessMonitors();

		assertEquals(Status.CRASHED, monitors.get(0).getStatus());
		assertEquals("Failed to build smart documents for nosuch-config.xml", monitors.get(0).getMessage());
		assertEquals(Status.COMPLETED, monitors.get(1).getStatus());
		// one fails unless exactly one document matches, so this shows the second config still
		// wrote its document.
		one("meta_documenttype:CL meta_sourcetype:DMD CatalogueCode:" + code);
	}

	private void postShamei() throws Exception {
		postRaw(root, "SHAMEI", "2" + code + "001" + w("COROLLA", 20) + w("ZRE152", 50) + "200601" + "201212" + "01" + "201301" + "L" + "1");
	}

	private void postCatalogueListDmdSources() throws Exception {
		// cat_from 9801 and cat_to 0312 for this run's code, matched by a TMC-C file for the same
		// code.
		writeTable(dmd, "cat", DMD_CAT, new String[] { "7", code, "DMD COROLLA", "9801", "0312" });
		postTmcc(code);
	}

	/** One TMC-C file per catalogue reference, named "TMCC " + its reference, under a catalogue number of its own. */
	private void postTmcc(String... catRefs) throws Exception {
		File folder = new File(root, "tmcc");
		folder.mkdirs();
		// The first catalogue number is taken from the clock and raised by one per file, so the
		// files of one call get different numbers.
		int number = 1 + (int) (System.nanoTime() % 30000);
		for (String catRef : catRefs) {
			// Each file is a zeroed 4096-byte header with an int at 0, the name from byte 4, the
			// number as a short at 204 and the reference from 206.
			ByteBuffer header = ByteBuffer.allocate(4096);
			header.putInt(0, 3);
			header.position(4);
			header.put(("TMCC " + catRef).getBytes(StandardCharsets.ISO_8859_1));
			header.putShort(204, (short) number++);
			header.position(206);
			header.put(catRef.getBytes(StandardCharsets.ISO_8859_1));
			Files.write(new File(folder, "TMCC" + catRef + ".dat").toPath(), header.array());
		}
		TmcInfostorePoster.main(new String[] { "tmcc-config.xml" });
	}

	private void writeCats(String line) throws Exception {
		// CATS.txt sits next to DMDData.accdb, and each call replaces it with a single line.
		Files.write(new File(dmd.getParentFile(), "CATS.txt").toPath(), (line + "\n").getBytes(StandardCharsets.ISO_8859_1));
	}
}
