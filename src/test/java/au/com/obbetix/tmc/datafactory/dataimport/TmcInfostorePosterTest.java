/*
 * Runs TKM posting end to end against the Infostore Solr index. Records are written into a tkm
 * folder below a fresh data root, posted either through TmcInfostorePoster.main or through a
 * DataPoster built by hand, and queried back by a catalogue code unique to the run. The first test
 * checks which record lengths are accepted, that a later key-only record replaces an earlier one
 * with the same key, and the per-file META_DATA document. The second checks that a failing config
 * does not stop the next one.
 */
package au.com.obbetix.tmc.datafactory.dataimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import java.io.File;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Test;

public class TmcInfostorePosterTest {

	/** A TKM record: add/delete code, catalogue, group number and, unless key-only, the group name. */
	private static String tkm(String addAndDelCode, String catalogue, String groupNo, String name) {
		// The key is 1 + 6 + 2 = 9 characters. A name pads the record to 29, but a name over 20
		// characters is not cut, so the record grows past 29.
		String key = addAndDelCode + catalogue + groupNo;
		return name == null ? key : key + String.format("%-20s", name);
	}

	@Test
	public void postsTkmRecordsAndTheirMetaData() throws Exception {
		File root = SolrTestSupport.newDataRoot();
		String catalogue = SolrTestSupport.uniqueCode(6);
		String fileName = "TKM" + catalogue + "EN.dat";
		// Of the five records, only the 9- and 29-character ones are expected back: group 03 comes
		// to 37 characters and group 04 is cut to 18, and neither appears in the results.
		SolrTestSupport.writeRawFile(new File(root, "tkm"), fileName,
				tkm("2", catalogue, "01", "ENGINE"),
				tkm("2", catalogue, "02", "BODY"),
				tkm("2", catalogue, "03", "LONGER THAN THE LIMIT ALLOWS"),
				tkm("2", catalogue, "04", "TOO SHORT").substring(0, 18),
				tkm("1", catalogue, "02", null));

		// The config name is padded with spaces, so this test also needs main to accept it with
		// blanks around it.
		TmcInfostorePoster.main(new String[] { " tkm-config.xml " });

		SolrDocumentList docs = SolrTestSupport.query(SolrTestSupport.INFOSTORE,
				"meta_documenttype:TKM CatalogueCode:" + catalogue);
		// Two documents are expected: group 01, and group 02 overwritten by the later delete
		// record.
		assertEquals(2, docs.size());
		for (SolrDocument doc : docs) {
			// The lower-case language en matches the EN at the end of the file name.
			assertEquals("en", doc.getFieldValue("Language"));
			if ("01".equals(doc.getFieldValue("CharacteristicGroupNo"))) {
				assertEquals("ENGINE", doc.getFieldValue("CharacteristicGroupName"));
				assertEquals("2", doc.getFieldValue("AddAndDelCode"));
			} else {
				// The key-only delete record replaced the full record of group 02.
				assertEquals("TKMGEN" + catalogue + "02en", doc.getFieldValue("recordId"));
				assertEquals("1", doc.getFieldValue("AddAndDelCode"));
				// The key-only record carries no name, so the replacement drops the old BODY name
				// rather than merging it in.
				assertNull(doc.getFieldValue("CharacteristicGroupName"));
			}
		}
		// One META_DATA document describes the file; it is found by source type and file name and
		// carries region GEN.
		SolrDocumentList metaData = SolrTestSupport.query(SolrTestSupport.INFOSTORE,
				"meta_documenttype:META_DATA meta_sourcetype:TKM meta_sourcename:" + fileName);
		assertEquals(1, metaData.size());
		assertEquals("GEN", metaData.get(0).getFieldValue("meta_sourceregion"));
	}

	@Test
	public void aConfigThatFailsLeavesTheNextOneToPost() throws Exception {
		File root = SolrTestSupport.newDataRoot();
		String catalogue = SolrTestSupport.uniqueCode(6);
		// The file is named TKMJA with no extension, and the ja document it yields shows it was
		// read under tkm-config.xml.
		SolrTestSupport.writeRawFile(new File(root, "tkm"), "TKMJA", tkm("2", catalogue, "01", "X"));
		DataPoster poster = new DataPoster(new TmcAuxiliaryDataProcessor());
		// doPost is set before post so the records are actually sent, and complete is called
		// before anything is queried.
		poster.doPost = true;

		// missing-config.xml comes first and fails, and the document found afterwards proves
		// tkm-config.xml was still processed.
		poster.post(new String[] { "missing-config.xml", "tkm-config.xml" }, RepositoryType.INFOSTORE, new TmcObjectFactory(),
				new StatusMonitor(new TmcDataExchanger()));
		poster.complete();

		SolrDocumentList docs = SolrTestSupport.query(SolrTestSupport.INFOSTORE, "CatalogueCode:" + catalogue);
		assertEquals(1, docs.size());
		assertEquals("ja", docs.get(0).getFieldValue("Language"));
	}
}
