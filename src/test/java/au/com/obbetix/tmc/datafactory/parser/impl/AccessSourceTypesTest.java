/*
 * Builds MS Access databases with Jackcess and checks what TmcInfostorePoster posts from them to
 * the Infostore. Each test writes a one-row table through writeTable, sometimes adds more rows to
 * it, then runs the poster with the config named after the source directory. It then queries Solr
 * for the rows' key. The loop over TYPES covers one row per source type. The other three tests
 * cover a refused row, an initial VIN table without its extra columns, and HUB rows with and
 * without an install date. values turns "name=value" specs into ordered maps, which feed both the
 * written row and the expected fields.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.tmc.datafactory.dataimport.TmcInfostorePoster;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import io.github.spannm.jackcess.ColumnBuilder;
import io.github.spannm.jackcess.DataType;
import io.github.spannm.jackcess.Database;
import io.github.spannm.jackcess.DatabaseBuilder;
import io.github.spannm.jackcess.Table;
import io.github.spannm.jackcess.TableBuilder;

import java.io.File;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;

/**
 * Posts one row of each MS Access source type the way TmcInfostorePoster is run, from a database
 * written under the type's source directory, and finds its parsed fields in the Infostore.
 */
public class AccessSourceTypesTest {

	/** Stands for the run's unique key in values and expected fields. */
	private static final String KEY = "@";

	/**
	 * Shared by PART and SUPPPART; Counter is the only numeric column, so "Counter=7" is written
	 * as the Integer 7.
	 */
	private static final String PART = "cat_key group_no section_no key_no key_suffix part_no part_desc remarks model_flag qty1 seq_no"
			+ " note_flag part_from part_to Counter:LONG rev_ref_from rev_ref_to model_bit TrimNumber1 ColorNumber1 TrimNumber2 market"
			+ " applicablemodelbit1 applicablemodelbit2 lang";
	/**
	 * Shared by SECTION and SUPPSECTION, all TEXT.
	 */
	private static final String SECTION = "cat_key group_no section_no section_desc illustrationNo remarks model_flag section_format"
			+ " note_flag model_bit market ApplicableModel";
	/**
	 * Shared by GROUP and SUPPGROUP.
	 */
	private static final String GROUP = "cat_key master_key group_no group_desc model_flag lang";
	/**
	 * Shared by AUSSS, where every column is TEXT, and SUPERCESSIONDMD, whose replaceAll turns
	 * "qty_1" into "qty_1:LONG" and likewise for qty_2 to qty_4.
	 */
	private static final String SS = "cat_key part_number part_name_code source sup_type super_1 qty_1 super_2 qty_2 super_3 qty_3"
			+ " super_4 qty_4 prod_from prod_to code_from";
	/**
	 * Two DATE columns, so their values must be ISO local date-times such as "2021-03-05T00:00".
	 */
	private static final String HUB = "VIN IAC_PART_NUM PAR_PART_NAM IAC_INSTAL_DAT:DATE IAC_PAR_DES IAC_TO_DST_RT IAC_CRE_TMSTP:DATE";
	/**
	 * Used as is by EURVIN and by the test expecting no initial VINs; EURVININITIAL appends
	 * TrimCode and CountryCode.
	 */
	private static final String EURVIN = "VINNR VEH_DELIVER_TYP MOD_MODEL_COD VEH_PRDUCTN_DAT:DATE VEH_COLOR_COD VEH_ENGINE_NUM"
			+ " VEH_SHP_DST_COD VEH_TO_PLN_RT VEH_FROM_WMI_RT VEH_TO_VDS_RT VEH_CHK_DIG_NUM VRS_RETAIL_DAT VRS_TO_DST_RT MOD_NAME_NAM"
			+ " VDS_ENGIN_COD VDS_TRANSM_DES VEH_VIS_MDY_COD VEH_VIS_NUM";

	/**
	 * Type, region, table, columns (TEXT unless :LONG, :DOUBLE or :DATE), the row's values and the
	 * fields expected in Solr, the first of which finds the document. Columns without a value are
	 * null.
	 */
	private static final String[][] TYPES = {
		{ "ACCESSORYCODE", "DMD", "AccessoryCode", "cat_key AccessoryCode Description ModelYear",
			"cat_key=@ AccessoryCode=TOWBAR ModelYear=2012", "Cat_Key=@ AccessoryCode=TOWBAR ModelYear=2012" },
		{ "BODYCODE", "DMD", "BodyCode", "cat_key BodyCode Description UpperCode UpperDescription LowerCode LowerDescription cat_family",
			"cat_key=@ BodyCode=5D UpperDescription=HATCH", "Cat_Key=@ BodyCode=5D UpperDesc=HATCH" },
		{ "CAT", "DMD", "cat", "cat_key illus_key cat_id cat_desc cat_from cat_to class_id country_code disk_no maker_type mc_catid"
			+ " local category region DisplayName cat_family source",
			"cat_key=@ cat_desc=COROLLA region=EU source=TMC", "Cat_Key=@ CatDesc=COROLLA CatRegion=EU CatSource=TMC" },
		{ "CATABBREV", "DMD", "cat abbrev", "cat_key abbrev desc col_no lang",
			"cat_key=@ abbrev=LHD desc=LEFT col_no=3 lang=EN", "Cat_Key=@ Abbreviation=LHD Description=LEFT ColNo=3" },
		{ "CATCOUNTRYCODE", "DMD", "cat_country_code", "cat_key abbrev_code", "cat_key=@ abbrev_code=AU", "Cat_Key=@ CountryCode=AU" },
		{ "CATDRIVECODE", "DMD", "cat_drive_code", "cat_key abbrev_code", "cat_key=@ abbrev_code=RHD", "Cat_Key=@ DriveCode=RHD" },
		{ "GROUP", "DMD", "group", GROUP, "cat_key=@ group_no=01 group_desc=ENGINE", "Cat_Key=@ GroupNo=01 GroupDesc=ENGINE" },
		{ "LOCALPARTS", "DMD", "local_parts", "jap_part_no local_part_no Market batch description",
			"jap_part_no=@ local_part_no=AU1 description=FILTER", "JapPartNo=@ LocalPartNo=AU1 LocalPartDesc=FILTER" },
		{ "MODELCODE", "DMD", "model code", "cat_key model_code prod_from prod_to col_1 col_2 col_3 col_4 col_5 col_6 col_7 col_8"
			+ " col_9 col_10 col_11 col_12 col_13 col_14 col_15 col_16 update vin_prefix frame_prefix bit_pos applicablemodelbitno",
			"cat_key=@ model_code=ZRE152 col_16=5MT update=Y bit_pos=12", "Cat_Key=@ ModelCode=ZRE152 Col16=5MT Update=Y BitPos=12" },
		{ "MODELNUMBERCONVERT", "DMD", "model_number_convert", "WMI ModelNumber ModelYear ModelCode VDS Production",
			"WMI=@ ModelNumber=1234 Production=JP", "WMI=@ ModelNumber=1234 Production=JP" },
		{ "PART", "DMD", "part", PART, "cat_key=@ part_no=90915 Counter=7 lang=EN", "Cat_Key=@ PartNumber=90915 Counter=7 Language=EN" },
		{ "PNC", "DMD", "PNC", "key_no lang part_desc", "key_no=@ lang=EN part_desc=FILTER", "KeyNo=@ PartDesc=FILTER" },
		{ "SECTION", "DMD", "section", SECTION, "cat_key=@ section_desc=OIL ApplicableModel=ALL",
			"Cat_Key=@ SectionDesc=OIL ApplicableModel=ALL" },
		{ "SUPERCESSIONDMD", "DMD", "supercession", SS.replaceAll("(qty_\\d)", "$1:LONG"), "cat_key=@ super_1=222 qty_1=2",
			"Cat_Key=@ Super1=222 Qty1=2 Qty2=0" },
		{ "SUPPARTDESC", "DMD", "supp part desc", "part_no desc lang", "part_no=@ desc=BOLT", "PartNumber=@ PartDesc=BOLT" },
		{ "SUPPGROUP", "DMD", "supp_group", GROUP, "cat_key=@ group_no=91 lang=EN", "Cat_Key=@ GroupNo=91 Language=EN" },
		{ "SUPPPART", "DMD", "supp_part", PART, "cat_key=@ part_desc=BOLT Counter=3", "Cat_Key=@ PartDesc=BOLT Counter=3" },
		{ "SUPPSECTION", "DMD", "supp_section", SECTION, "cat_key=@ section_no=9101 market=EU", "Cat_Key=@ SectionNo=9101 Market=EU" },
		{ "TRIMCODE", "DMD", "TrimCode", "cat_key TrimCode Description FAMILY", "cat_key=@ TrimCode=FA20 Description=CLOTH FAMILY=COROLLA",
			"Cat_Key=@ TrimDesc=CLOTH Family=COROLLA" },
		{ "HUB", "EUR", "hub", HUB, "VIN=@ IAC_PART_NUM=PZ123 IAC_INSTAL_DAT=2021-03-05T00:00 IAC_CRE_TMSTP=2021-03-05T13:45:09",
			"VIN=@ IacPartNum=PZ123 IacInstalDat=20210305 IacCreTmstp=20210305134509" },
		{ "EURVIN", "EUR", "eur_vin", EURVIN, "VINNR=@ VEH_DELIVER_TYP=ZRE152 VEH_PRDUCTN_DAT=2012-05-01T08:30",
			"VIN=@ ModelCode=ZRE152 ProdDate=2012-05-01" },
		{ "EURVININITIAL", "EUR", "eur_vin_initial", EURVIN + " TrimCode CountryCode", "VINNR=@ TrimCode=FA20 CountryCode=GB",
			"VIN=@ TrimCode=FA20 CountryCode=GB" },
		{ "AUSPRICE", "AUS", "aus_price", "disc_code part_no part_type price1:DOUBLE price2:DOUBLE", "part_no=@ part_type=l price1=12.5",
			"PartNumber=@ Brand=Lexus Price1=12.5 Location_Ref=AU" },
		{ "AUSSS", "AUS", "aus_ss", SS, "cat_key=@ super_1=222 qty_1=2 code_from=X", "Cat_Key=@ Super1=222 Qty1=2 CodeFrom=X" },
		{ "AUSVIN", "AUS", "aus_vin", "vin model_code reg local_model_code prod_date valid paint trim updateFlag TMCColorCode TMCTrimCode",
			"vin=@ paint=040 TMCTrimCode=FA20", "VIN=@ ColorCode=040 TMCTrimCode=FA20" },
	};

	/**
	 * Lets each type's failure be recorded while the loop goes on to the remaining types; the test
	 * then fails listing all of them.
	 */
	@Rule
	public final ErrorCollector errors = new ErrorCollector();

	@Test
	public void postsARowOfEachAccessSourceType() throws Exception {
		// Every type's database goes under this one root, each in its own directory.
		final File root = SolrTestSupport.newDataRoot();
		// Replaces KEY in both the row spec and the expected fields, so the value written and the
		// value searched for are the same.
		final String key = SolrTestSupport.uniqueCode(10);
		for (final String[] type : TYPES) {
			// checkSucceeds takes a Callable, which is why the body ends by returning null.
			errors.checkSucceeds(() -> {
				// The lower-cased type names both the directory and the config, e.g.
				// "ACCESSORYCODE" gives "accessorycode/AccessoryCode.accdb" and
				// "accessorycode-config.xml".
				String dir = type[0].toLowerCase();
				// The table name also names the file, spaces included, e.g. "cat abbrev.accdb".
				writeTable(new File(root, dir + "/" + type[2] + ".accdb"), type[2], type[3], values(type[4].replace(KEY, key)));
				TmcInfostorePoster.main(new String[] { dir + "-config.xml" });

				Map<String, String> expected = values(type[5].replace(KEY, key));
				// values keeps spec order, so this is the first name in the expected spec, such as
				// "Cat_Key" or "JapPartNo".
				String first = expected.keySet().iterator().next();
				// For GROUP this reads "meta_documenttype:GROUP meta_sourceregion:DMD Cat_Key:"
				// followed by the key.
				SolrDocumentList docs = SolrTestSupport.query(SolrTestSupport.INFOSTORE,
						"meta_documenttype:" + type[0] + " meta_sourceregion:" + type[1] + " " + first + ":" + key);
				assertEquals(type[0] + " documents", 1, docs.size());
				for (Map.Entry<String, String> field : expected.entrySet()) {
					// Expected values are text, so the stored value goes through String.valueOf; a
					// field absent from the document compares as "null".
					assertEquals(type[0] + " " + field.getKey(), field.getValue(), String.valueOf(docs.get(0).getFieldValue(field.getKey())));
				}
				return null;
			});
		}
	}

	@Test
	public void aRowTheParserRefusesIsLoggedAndTheOthersArePosted() throws Exception {
		File root = SolrTestSupport.newDataRoot();
		String key = SolrTestSupport.uniqueCode(10);
		// getString cannot read binary data, and LOCALPARTS refuses a row whose read fails.
		File file = writeTable(new File(root, "localparts/local_parts.accdb"), "local_parts",
				"jap_part_no local_part_no Market batch description:OLE", values("jap_part_no=" + key + "A"));
		// The file already holds row 1 (key plus "A"); rows 2 and 3 are appended after it, and
		// that row order is what the warning text counts.
		try (Database db = DatabaseBuilder.open(file)) {
			Table table = db.getTable("local_parts");
			// Values follow column order: jap_part_no, local_part_no, Market, batch, then the OLE
			// description holding two bytes.
			table.addRow(key + "B", null, null, null, new byte[] { 1, 2 });
			// Row 3 has a null description, which must still be posted.
			table.addRow(key + "C", null, null, null, null);
		}
		final List<String> warnings = new ArrayList<String>();
		// Captures the rendered message of each event the parser's logger passes to it, so the
		// test can count refusals.
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				warnings.add(event.getRenderedMessage());
			}

			public void close() {
			}

			// No layout is needed because only the rendered message is kept.
			public boolean requiresLayout() {
				return false;
			}
		};
		Logger.getLogger(AbstractRecordParser.class).addAppender(appender);
		try {
			TmcInfostorePoster.main(new String[] { "localparts-config.xml" });
		} finally {
			// Removed in finally so the appender is not left attached if the poster throws.
			Logger.getLogger(AbstractRecordParser.class).removeAppender(appender);
		}

		// The trailing "*" matches all three keys, A, B and C.
		SolrDocumentList docs = SolrTestSupport.query(SolrTestSupport.INFOSTORE, "meta_documenttype:LOCALPARTS JapPartNo:" + key + "*");
		List<Object> posted = new ArrayList<Object>();
		for (SolrDocument doc : docs) {
			posted.add(doc.getFieldValue("JapPartNo"));
		}
		// Sorting by natural order makes the check independent of the order Solr returns documents
		// in.
		posted.sort(null);
		assertEquals(List.of(key + "A", key + "C"), posted);
		// Exactly one warning, and it names row 2, the one holding binary data.
		assertTrue(warnings.toString(), warnings.size() == 1 && warnings.get(0).startsWith("Refused row 2 of local_parts.accdb"));
	}

	@Test
	public void anInitialVinTableWithoutTrimAndCountryCodesPostsNoVins() throws Exception {
		String key = SolrTestSupport.uniqueCode(10);
		// Only the EURVIN columns are written, without TrimCode and CountryCode, and the test
		// expects the poster to post nothing for the VIN.
		writeTable(new File(SolrTestSupport.newDataRoot(), "eurvininitial/eur_vin_initial.accdb"), "eur_vin_initial", EURVIN,
				values("VINNR=" + key));

		TmcInfostorePoster.main(new String[] { "eurvininitial-config.xml" });

		assertEquals(0, SolrTestSupport.query(SolrTestSupport.INFOSTORE, "meta_documenttype:EURVININITIAL VIN:" + key).size());
	}

	@Test
	public void aHubRowWithoutAnInstallDateIsPostedWithoutIt() throws Exception {
		File root = SolrTestSupport.newDataRoot();
		String key = SolrTestSupport.uniqueCode(10);
		// Midnight, so the posted date is "20210305", with no time part.
		Timestamp installed = Timestamp.valueOf("2021-03-05 00:00:00");
		File file = writeTable(new File(root, "hub/hub.accdb"), "hub", HUB, values("VIN=" + key + "A IAC_INSTAL_DAT=2021-03-05T00:00"));
		try (Database db = DatabaseBuilder.open(file)) {
			Table table = db.getTable("hub");
			// Row B has a part number and a creation timestamp but a null IAC_INSTAL_DAT; its
			// document is expected without IacInstalDat, so getFieldValue yields null.
			table.addRow(key + "B", "PZ2", null, null, null, null, installed);
			// Row C has only the install date, showing that empty other columns do not stop the
			// date being posted.
			table.addRow(key + "C", null, null, installed, null, null, null);
		}

		TmcInfostorePoster.main(new String[] { "hub-config.xml" });

		// Map equality ignores order, so the documents may come back in any order.
		Map<Object, Object> installDates = new LinkedHashMap<Object, Object>();
		for (SolrDocument doc : SolrTestSupport.query(SolrTestSupport.INFOSTORE, "meta_documenttype:HUB VIN:" + key + "*")) {
			installDates.put(doc.getFieldValue("VIN"), doc.getFieldValue("IacInstalDat"));
		}
		Map<Object, Object> expected = new LinkedHashMap<Object, Object>();
		expected.put(key + "A", "20210305");
		expected.put(key + "B", null);
		expected.put(key + "C", "20210305");
		assertEquals(expected, installDates);
	}

	/** "name=value name=value", in order. */
	private static Map<String, String> values(String spec) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		// Values cannot contain spaces, since a space splits pairs.
		for (String pair : spec.split(" ")) {
			// The limit of 2 keeps any further "=" in the value; a pair with no "=" throws on
			// nameValue[1].
			String[] nameValue = pair.split("=", 2);
			// A repeated name keeps its first position but takes the later value.
			values.put(nameValue[0], nameValue[1]);
		}
		return values;
	}

	/** A new database holding one table of the given columns and one row of the given values. */
	private static File writeTable(File file, String tableName, String columns, Map<String, String> row) throws Exception {
		// Creates the source directory, e.g. "hub", the first time it is used.
		file.getParentFile().mkdirs();
		try (Database db = DatabaseBuilder.create(Database.FileFormat.V2010, file)) {
			TableBuilder table = new TableBuilder(tableName);
			List<Object> values = new ArrayList<Object>();
			for (String column : columns.split(" ")) {
				// "Counter:LONG" splits into name and type; a bare name stays TEXT, "DATE" maps to
				// SHORT_DATE_TIME and any other suffix (LONG, DOUBLE, OLE) is looked up by name.
				String[] nameType = column.split(":");
				DataType type = nameType.length == 1 ? DataType.TEXT
						: "DATE".equals(nameType[1]) ? DataType.SHORT_DATE_TIME : DataType.valueOf(nameType[1]);
				table.addColumn(new ColumnBuilder(nameType[0], type));
				String value = row.get(nameType[0]);
				// Text becomes the column's Java type: "7" becomes Integer 7, "12.5" becomes
				// Double 12.5, and "2021-03-05T13:45:09" becomes a Timestamp; columns without a
				// value get null.
				values.add(value == null ? null
						: type == DataType.LONG ? Integer.valueOf(value)
						: type == DataType.DOUBLE ? Double.valueOf(value)
						: type == DataType.SHORT_DATE_TIME ? Timestamp.valueOf(LocalDateTime.parse(value)) : value);
			}
			// The row's values are in column order; names in the row that are not columns are
			// ignored.
			table.toTable(db).addRow(values.toArray());
		}
		return file;
	}
}
