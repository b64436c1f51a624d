/*
 * Checks the Smartstore documents built by the NDF, DMD, marks, accessory, model number,
 * Australian VIN and section builders. newRun gives each test a fresh data root, a new catalogue
 * code and cat key, and a CATS.txt pairing them. A test then posts fixed-width records with
 * postRaw or Access tables through TmcInfostorePoster, and writes DMD tables with writeTable. It
 * then runs its build configs with built and reads the results back with one or querySmartstore,
 * looking up documents from rows keyed by the cat key under the catalogue code.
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

import au.com.obbetix.tmc.datafactory.dataimport.TmcInfostorePoster;
import au.com.obbetix.tmc.datafactory.test.SmartTestSupport;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.solr.common.SolrDocument;
import org.junit.Before;
import org.junit.Test;

/**
 * The feature, marks, accessory, VIN and section builders run through TmcBuildRunner on
 * Infostore records stage 1 posted, and on an Access database DMDData.accdb with its cat_key to
 * cat_id file CATS.txt in dmd/ below the data root. Catalogue codes, cat keys and other keys are
 * new each run, so only this run's documents match.
 */
public class FeatureBuildersTest {

	/**
	 * Columns of the model code table, 25 in all. The test rows give 24 values or fewer and set
	 * nothing for the columns past their end.
	 */
	private static final String[] MODEL_CODE = ("cat_key model_code prod_from prod_to col_1 col_2 col_3 col_4 col_5 col_6 col_7 col_8 col_9"
			+ " col_10 col_11 col_12 col_13 col_14 col_15 col_16 update vin_prefix frame_prefix bit_pos applicablemodelbitno").split(" ");

	private File root;
	private File dmd;
	private String code;
	private String catKey;

	@Before
	public void newRun() throws Exception {
		root = SolrTestSupport.newDataRoot();
		// Every DMD table a test writes goes into this one database file, table by table.
		dmd = new File(root, "dmd/DMDData.accdb");
		code = SolrTestSupport.uniqueCode(6);
		catKey = SolrTestSupport.uniqueCode(8);
		// Files.write creates no folders, so dmd/ must exist before CATS.txt is written.
		dmd.getParentFile().mkdirs();
		// One line, cat key then catalogue code, so documents built from DMD rows keyed by catKey
		// are expected under code.
		Files.write(new File(root, "dmd/CATS.txt").toPath(), (catKey + "," + code + "\n").getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void ndfBuildersJoinJouhouKigTkmTrimAndColourHnbAndHinmei() throws Exception {
		String pnc = SolrTestSupport.uniqueCode(6);
		// Each record begins with 2 and, except for HINMEI, the catalogue code. The fields after
		// it are fixed width, so changing one width shifts every later field.
		postRaw(root, "SHAMEI", "2" + code + "001" + w("COROLLA", 20) + w("ZRE152", 50) + "200601" + "201212" + "01" + "201301" + "L" + "1");
		// The model code here, code + L-DEPNKW, is what the SJ document must carry, and EG1 is the
		// characteristic that the KIG and TKM records below describe.
		postRaw(root, "JOUHOU", "2" + code + "JTDBR32E0" + w(code + "L-DEPNKW", 20) + "200601" + "201212" + w(code, 7) + "V001" + "001"
				+ w("EG1", 10) + w("", 10 + 5 * 21));
		postRaw(root, "KIG", "2" + code + "01" + w("EG1", 10) + w("ENGINE 2GR", 70));
		// TKM gives group 01 the name ENGINE, which the EG1 feature is expected to carry as its
		// group name.
		postRaw(root, "TKM", "2" + code + "01" + w("ENGINE", 20));
		// The FRKATA post leaves a TRIMANDCOLOURCODEAUX record for the jouhou model code's prefix.
		postRaw(root, "FRKATA", "2" + w(code, 7) + w("DEPNKW", 13) + "1234567" + "A" + "B" + "CD" + "202301" + "3R3" + "LB11" + "V001" + "0001"
				+ "1");
		// The HNB record ties pnc to the catalogue and carries 040 inside a 45-wide field, which
		// is expected to come out as a colour feature.
		postRaw(root, "HNB", "2" + code + pnc + "V001" + w("9091510001", 12) + "02" + "200101" + "209912" + "0001" + "MP0001" + "R001" + "R002"
				+ w("FB20", 20) + w("040", 45) + "1" + "0" + int4(9));
		postRaw(root, "HINMEI", "2" + pnc + w("OIL FILTER", 60));
		writeCodes("BodyCode", "3R3", "RED MICA");
		writeCodes("TrimCode", "LB11", "BLACK CLOTH");
		// The DMD PNC table gives pnc a local name, OIL FILTER AU, expected on the DMD part name
		// document instead of HINMEI's OIL FILTER.
		writeTable(dmd, "PNC", new String[] { "key_no", "lang", "part_desc" }, new String[] { pnc, "EN", "OIL FILTER AU" });

		built("jouhousj-config.xml", "featuredetails-config.xml", "hinmeismart-config.xml", "localPartDescription-config.xml");

		SolrDocument sj = one("meta_documenttype:SJ meta_sourcetype:NDF CatalogueCode:" + code);
		assertEquals(code + "L-DEPNKW", sj.get("ModelCode"));
		// The only model of the catalogue is expected at bit position 0, and its engine feature
		// with it.
		assertEquals("0", sj.get("BitPos"));
		SolrDocument engine = one("meta_documenttype:FL CatalogueCode:" + code + " CharacteristicCode:EG1");
		assertEquals("0", engine.get("BitPos"));
		assertEquals("ENGINE", engine.get("CharacteristicGroupName"));
		assertEquals("RED MICA", one("meta_documenttype:FL CatalogueCode:" + code + " CharacteristicGroupNo:C CharacteristicCode:3R3")
				.get("CharacteristicCodeMeaning"));
		// No field of this document is checked; finding code 040 in colour group C is the whole
		// check.
		one("meta_documenttype:FL CatalogueCode:" + code + " CharacteristicGroupNo:C CharacteristicCode:040");
		assertEquals("BLACK CLOTH", one("meta_documenttype:FL CatalogueCode:" + code + " CharacteristicGroupNo:T CharacteristicCode:LB11")
				.get("CharacteristicCodeMeaning"));
		assertEquals(code, one("meta_documenttype:HINMEI meta_sourcetype:HINMEI PartNameCode:" + pnc).get("CatalogueCodes"));
		SolrDocument local = one("meta_documenttype:HINMEI meta_sourcename:DMD PartNameCode:" + pnc);
		assertEquals("OIL FILTER AU", local.get("PartName"));
		// Trimmed before comparing, unlike the HINMEI-source value above, so blanks around the DMD
		// document's CatalogueCodes do not fail the check.
		assertEquals(code, String.valueOf(local.get("CatalogueCodes")).trim());
	}

	@Test
	public void dmdBuildersReadTheModelCodesOfTheDmdCatalogues() throws Exception {
		// 1ZZ sits in col_1, the next fifteen cols and update are blank, then JTD, ZRE15 and 0
		// fill vin_prefix, frame_prefix and bit_pos; applicablemodelbitno is left out.
		String[] modelCode = { catKey, "ZRE152", "199801", "200312", "1ZZ", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"JTD", "ZRE15", "0" };
		// Only cat_key and cat_id are given, tying the cat key to code in the DMD catalogue table
		// as CATS.txt does.
		writeTable(dmd, "cat", new String[] { "cat_key", "cat_id", "cat_Desc", "cat_from", "cat_to" }, new String[] { catKey, code });
		writeTable(dmd, "model code", MODEL_CODE, modelCode);
		writeCodes("BodyCode", "3R3", "RED MICA");
		writeTable(dmd, "TrimCode", new String[] { "cat_key", "TrimCode", "Description" });
		// The same catalogue and model code are written again into the cat, modelcode and
		// catabbrev databases, each posted by the config of that name below.
		writeTable(new File(root, "cat/cat.accdb"), "cat", ("cat_key illus_key cat_id cat_desc cat_from cat_to class_id country_code disk_no"
				+ " maker_type mc_catid local category region DisplayName cat_family source").split(" "), new String[] { catKey, null, code });
		writeTable(new File(root, "modelcode/model code.accdb"), "model code", MODEL_CODE, modelCode);
		// This row gives 1ZZ its meaning, 1.8L PETROL, which the engine feature is checked for.
		writeTable(new File(root, "catabbrev/cat abbrev.accdb"), "cat abbrev", new String[] { "cat_key", "abbrev", "desc", "col_no", "lang" },
				new String[] { catKey, "1ZZ", "1.8L PETROL", "1", "EN" });
		for (String config : new String[] { "cat-config.xml", "modelcode-config.xml", "catabbrev-config.xml" }) {
			TmcInfostorePoster.main(new String[] { config });
		}

		// Both DMD builds run after the three posts, on the tables written above.
		built("jouhousjdmd-config.xml", "featuredetails-dmd-config.xml");

		SolrDocument sj = one("meta_documenttype:SJ meta_sourcetype:DMD CatalogueCode:" + code);
		assertEquals("ZRE152", sj.get("ModelCode"));
		assertEquals("1ZZ", sj.get("ModelCharacteristicCode1"));
		assertEquals("0", sj.get("BitPos"));
		SolrDocument engine = one("meta_documenttype:FL meta_sourceregion:DMD CatalogueCode:" + code + " CharacteristicCode:1ZZ");
		assertEquals("1.8L PETROL", engine.get("CharacteristicCodeMeaning"));
		// Here the group name is Engine, not the ENGINE that a TKM record supplies in the NDF
		// test.
		assertEquals("Engine", engine.get("CharacteristicGroupName"));
		assertEquals("0", engine.get("BitPos"));
		assertEquals("RED MICA", one("meta_documenttype:FL meta_sourceregion:DMD CatalogueCode:" + code + " CharacteristicCode:3R3")
				.get("CharacteristicCodeMeaning"));
	}

	@Test
	public void marksHoldTheAccessoryBodyTrimAndAbbreviationCodes() throws Exception {
		writeMarksTables();

		built("marks-config.xml");

		// Four marks are expected, one each from the AccessoryCode, BodyCode, TrimCode and cat
		// abbrev tables.
		assertEquals(4, querySmartstore("meta_documenttype:MARKS meta_sourceregion:DMD CatalogueCode:" + code).size());
		assertEquals("TOW BAR KIT", one("meta_documenttype:MARKS CatalogueCode:" + code + " Abbreviation:TB").get("Description"));
		SolrDocument abbreviation = one("meta_documenttype:MARKS CatalogueCode:" + code + " Abbreviation:LHD");
		assertEquals("LEFT HAND DRIVE", abbreviation.get("Description"));
		// The abbreviation row had no lang value, yet the document is expected to carry EN.
		assertEquals("EN", abbreviation.get("Language"));
	}

	@Test
	public void accessoryCodesBuiltAfterMarksMergeTmsRowsAndLeaveTheMarks() throws Exception {
		writeMarksTables();
		// Two TMS rows for accessory TB under sequence numbers 1 and 2, differing only in their
		// content.
		writeTable(dmd, "AccessoryCodePackTMS", new String[] { "Catalogue", "ModelYear", "ModelLine", "OptionCode", "SeqNo", "SpecCode",
				"AcessoryName", "AccessoryContent", "PO", "EXCEPT", "ONLY FOR" },
				new String[] { code, "2012", "COROLLA", "TB", "1", "S1", "TOW BAR", "BAR AND WIRING", "P", "", "" },
				new String[] { code, "2012", "COROLLA", "TB", "2", "S1", "TOW BAR", "WIRING ONLY", "P", "", "" });

		built("marks-config.xml", "accessorycodes-config.xml");

		// Both TMS rows of the accessory code take its description.
		for (String seqNo : new String[] { "1", "2" }) {
			SolrDocument ac = one("meta_documenttype:AC CatalogueCode:" + code + " SequenceNo:" + seqNo);
			assertEquals("TOW BAR", ac.get("AccessoryName"));
			// The description comes from the AccessoryCode table's TB row, TOW BAR KIT, not from
			// the TMS name TOW BAR.
			assertEquals("TOW BAR KIT", ac.get("Description"));
		}
		// The accessory build must leave all four marks in place.
		assertEquals(4, querySmartstore("meta_documenttype:MARKS CatalogueCode:" + code).size());
	}

	@Test
	public void accessoryNotesSkipAPartWithoutALongDescription() throws Exception {
		// The second part has only its number, with no long description.
		writeTable(dmd, "TMSPartNotes", new String[] { "PartNumber", "LongDescription" }, new String[] { code + "1", "FITS ALL MODELS" },
				new String[] { code + "2" });

		built("accessorynotes-config.xml");

		assertEquals("FITS ALL MODELS", one("meta_documenttype:ACCNOTES PartNumber:" + code + "1").get("LongDescription"));
		assertEquals(0, querySmartstore("meta_documenttype:ACCNOTES PartNumber:" + code + "2").size());
	}

	@Test
	public void modelNumberConvertIsBuiltFromTheDmdTable() throws Exception {
		// The 2013 row has an empty VDS and no Production value; the checks expect the document to
		// hold the 2012 row.
		writeTable(dmd, "model_number_convert", new String[] { "WMI", "ModelNumber", "ModelYear", "ModelCode", "VDS", "Production" },
				new String[] { "JTD", code, "2012", "ZRE152", "BR32E", "JP" }, new String[] { "JTD", code, "2013", "ZRE152", "" });

		built("modelnumberconvert-config.xml");

		SolrDocument mnc = one("meta_documenttype:MNC meta_sourceregion:DMD ModelNumber:" + code);
		assertEquals("2012", mnc.get("ModelYear"));
		assertEquals("BR32E", mnc.get("VDS"));
	}

	@Test
	public void ausVinTakesItsModelCodeFromTheDmdModelCodes() throws Exception {
		// Five fixed letters and twelve new characters make a 17-character VIN.
		String vin = "JTDBR" + SolrTestSupport.uniqueCode(12);
		// 24 values with only cat_key and model_code set, so the DMD model code table holds M +
		// code for the catalogue.
		String[] modelCode = new String[MODEL_CODE.length - 1];
		modelCode[0] = catKey;
		modelCode[1] = "M" + code;
		writeTable(dmd, "model code", MODEL_CODE, modelCode);
		String[] ausVin = "vin model_code reg local_model_code prod_date valid paint trim updateFlag TMCColorCode TMCTrimCode".split(" ");
		// Only the DMD model code table knows the model code; the TMC trim code wins over the trim, the paint over an empty TMC colour.
		writeTable(new File(root, "ausvin/aus_vin.accdb"), "aus_vin", ausVin,
				new String[] { vin, "M" + code, "ABC123", "X" + code, "201201", "Y", "040", "FA20", null, "", "FB20" });
		TmcInfostorePoster.main(new String[] { "ausvin-config.xml" });

		built("ausvinsmart-config.xml");

		// The local_model_code X + code is also written, and ModelCode must not take it.
		SolrDocument doc = one("meta_documenttype:AUSVIN VIN:" + vin);
		assertEquals("M" + code, doc.get("ModelCode"));
		assertEquals("040", doc.get("ColorCode"));
		assertEquals("FB20", doc.get("TrimCode"));
	}

	@Test
	public void aModelFlagWithSpacesOrBracketsGetsItsInterpretationLink() throws Exception {
		String[] section = ("cat_key group_no section_no section_desc illustrationNo remarks model_flag section_format note_flag model_bit"
				+ " market ApplicableModel").split(" ");
		writeTable(dmd, "cat", new String[] { "cat_key", "cat_id", "cat_Desc", "cat_from", "cat_to" }, new String[] { catKey, code });
		// Engine section 0101 names both models in its flag with a plus. Clutch section 0102 names
		// ZZE122 in brackets and has a null remark.
		writeTable(dmd, "section", section, new String[] { catKey, "0101", "01", "ENGINE", null, "", "ZRE152 +ZZE122" },
				new String[] { catKey, "0102", "01", "CLUTCH", null, null, "(ZZE122)" });
		// supp_section gets the section columns and no rows.
		writeTable(dmd, "supp_section", section);
		// One row each for ZRE152 and ZZE122, with 1ZZ and 2ZZ in col_1 and empty production
		// dates.
		writeTable(dmd, "model code", MODEL_CODE, new String[] { catKey, "ZRE152", "", "", "1ZZ" },
				new String[] { catKey, "ZZE122", "", "", "2ZZ" });
		// An empty cat abbrev table with its columns.
		writeTable(dmd, "cat abbrev", new String[] { "cat_key", "abbrev", "desc", "col_no", "lang" });

		built("sectionhierarchyaux-config.xml");

		// Bit 0 is ZRE152 and bit 1 ZZE122; each section is looked up by its flag as written.

		assertEquals("3", one("meta_documenttype:SH meta_sourcetype:DMD FigNo:0101 CatalogueCode:" + code).get("InterpretationLink"));
		// With bit 0 worth 1 and bit 1 worth 2, the engine flag naming both models gives 1 + 2 = 3
		// above, and the clutch flag naming ZZE122 alone gives 2.
		SolrDocument clutch = one("meta_documenttype:SH meta_sourcetype:DMD FigNo:0102 CatalogueCode:" + code);
		assertEquals("2", clutch.get("InterpretationLink"));
		// Its NULL remark adds nothing to the name.
		assertEquals("CLUTCH", clutch.get("IllustrationName"));
	}

	/** A BodyCode or TrimCode table holding one code of the catalogue. */
	private void writeCodes(String table, String value, String description) throws Exception {
		// The value column is named after the table, so a BodyCode table has a BodyCode column and
		// a TrimCode table a TrimCode column.
		writeTable(dmd, table, new String[] { "cat_key", table, "Description" }, new String[] { catKey, value, description });
	}

	/** An accessory code, a body code, a trim code and an abbreviation of the catalogue, the last without a language. */
	private void writeMarksTables() throws Exception {
		writeTable(dmd, "AccessoryCode", new String[] { "cat_key", "AccessoryCode", "Description", "ModelYear" },
				new String[] { catKey, "TB", "TOW BAR KIT", "2012" });
		writeCodes("BodyCode", "3R3", "RED MICA");
		writeCodes("TrimCode", "LB11", "BLACK CLOTH");
		// Four values for five columns, so lang stays empty; the marks test expects EN on the
		// built document.
		writeTable(dmd, "cat abbrev", new String[] { "cat_key", "abbrev", "desc", "col_no", "lang" },
				new String[] { catKey, "LHD", "LEFT HAND DRIVE", "3" });
	}

}
