/*
 * Tests the katashiki reader, which pairs an ia1 index with a tbl file of fixed-width records.
 * Both tests use writeFolder to write the two files into a katashiki folder of a fresh data root.
 * The first posts the folder with katashiki-config.xml and checks the Infostore documents. The
 * second builds the reader by hand with a factory and a source monitor, and expects it to refuse a
 * tbl file that runs short.
 */
package au.com.obbetix.tmc.datafactory.reader.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.reader.BadFileFormatException;
import au.com.obbetix.tmc.datafactory.dataimport.TmcDataExchanger;
import au.com.obbetix.tmc.datafactory.dataimport.TmcInfostorePoster;
import au.com.obbetix.tmc.datafactory.dataimport.TmcObjectFactory;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.configuration.Configuration;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Test;

public class KatashikiDataReaderTest {

	/** A 34-character ia1 entry: the tbl record length at 14..17 and the date count at 18..20, blank padded. */
	private static String ia1Entry(int tblLength, int dates) {
		// For example ia1Entry(26, 2) gives KATASHIKI, five blanks, "  26", "  2" and thirteen
		// blanks. A value wider than its field is not cut, so it would push every later field to
		// the right.
		return String.format("%-14s%4d%3d%-13s", "KATASHIKI", tblLength, dates, "");
	}

	/** Writes the ia1 and tbl files of a katashiki folder. */
	private static File[] writeFolder(File folder, String ia1, String tbl) throws Exception {
		folder.mkdirs();
		File ia1File = new File(folder, "KATASH.IA1");
		File tblFile = new File(folder, "KATASH.TBL");
		// ISO-8859-1 writes one byte per character, so the tbl file's byte length matches the
		// record length put into the ia1 entry.
		Files.write(ia1File.toPath(), ia1.getBytes(StandardCharsets.ISO_8859_1));
		Files.write(tblFile.toPath(), tbl.getBytes(StandardCharsets.ISO_8859_1));
		// Both files are returned so a test can hand them straight to the reader.
		return new File[] { ia1File, tblFile };
	}

	@Test
	public void postsOneDocumentPerDateOfATblRecord() throws Exception {
		String catalogue = SolrTestSupport.uniqueCode(6);
		// Catalogue, two dates (model year, product year, month) and the rest of the record.
		String record = catalogue + "230105" + "240107" + "JUNKDATA";
		// The record is 6 + 6 + 6 + 8 = 26 characters, so the single ia1 entry says 26 long with 2
		// dates.
		writeFolder(new File(SolrTestSupport.newDataRoot(), "katashiki"), ia1Entry(record.length(), 2), record);

		TmcInfostorePoster.main(new String[] { "katashiki-config.xml" });

		SolrDocumentList docs = SolrTestSupport.query(SolrTestSupport.INFOSTORE, "meta_documenttype:KATASHIKI CatalogueCode:" + catalogue);
		// Two dates in one record are expected to give two documents, each with the catalogue code
		// and the same trailing data.
		assertEquals(2, docs.size());
		// A sorted set compares the dates whatever order Solr returns the two documents in.
		Set<String> dates = new TreeSet<String>();
		for (SolrDocument doc : docs) {
			// Joined as strings, the three fields must give back the six characters written for
			// each date, whatever widths they are split at.
			dates.add("" + doc.getFieldValue("ModelYear") + doc.getFieldValue("ProductYear") + doc.getFieldValue("ProductionMonth"));
			assertEquals("JUNKDATA", doc.getFieldValue("Junk"));
		}
		assertEquals(new TreeSet<String>(Arrays.asList("230105", "240107")), dates);
	}

	@Test
	public void refusesATblFileThatEndsBeforeItsIa1Entries() throws Exception {
		String record = SolrTestSupport.uniqueCode(6) + "230105" + "JUNK";
		// The record is 6 + 6 + 4 = 16 characters, but each of the two entries asks for a
		// 16-character record with one date, so the tbl data ends after the first.
		File[] files = writeFolder(new File(SolrTestSupport.newDataRoot(), "katashiki"),
				ia1Entry(record.length(), 1) + ia1Entry(record.length(), 1), record);
		Configuration conf = DataSourcePropertiesReader.readDataSourceConfig("katashiki-config.xml");
		TmcObjectFactory factory = new TmcObjectFactory();
		// The factory is initialised before the reader is built on it.
		factory.init(RepositoryType.INFOSTORE, conf, true);
		SourceProcessMonitor monitor = new StatusMonitor(new TmcDataExchanger()).startNewProcessMonitor(RepositoryType.INFOSTORE)
				.startNewSourceProcessMonitor("katashiki-config.xml");
		KatashikiDataReader reader = new KatashikiDataReader(conf, factory, monitor, false);

		// assertThrows hands back the exception so its message can be checked.
		BadFileFormatException refused = assertThrows(BadFileFormatException.class,
				() -> reader.readData(Arrays.asList(files), new SourceTypeMetaData("KATASHIKI", "GEN", "katashiki")));
		assertEquals("end of tbl file has not been reached", refused.getMessage());
	}
}
