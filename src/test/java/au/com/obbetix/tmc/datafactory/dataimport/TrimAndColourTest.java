package au.com.obbetix.tmc.datafactory.dataimport;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.tmc.datafactory.test.SolrTestSupport;

import java.io.File;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Test;

public class TrimAndColourTest {

	@Test
	public void aFrkataPostLeavesItsTrimAndColourCodes() throws Exception {
		// The prefix must be exactly 7 characters. Every later field is read at a fixed offset, so
		// another length would shift colour, trim and month.
		String frameNoPrefix = SolrTestSupport.uniqueCode(7);
		// A full 56-byte FRKATA record: prefix, model code after the hyphen, frame number, model year
		// code, divisions, production month, colour, trim, vehicle code, option pattern, establish code.
		String record = "2" + frameNoPrefix + "ABC12-XYZ    " + "1234567" + "A" + "B" + "CD" + "202301" + "3R3" + "LB11" + "V001" + "0001" + "1";
		SolrTestSupport.writeRawFile(new File(SolrTestSupport.newDataRoot(), "frkata"), "FRKATA.dat", record);

		TmcInfostorePoster.main(new String[] { "frkata-config.xml" });

		SolrDocumentList docs = SolrTestSupport.query(SolrTestSupport.INFOSTORE,
				"meta_documenttype:TRIMANDCOLOURCODEAUX FrameNoPrefix:" + frameNoPrefix);
		assertEquals(1, docs.size());
		SolrDocument doc = docs.get(0);
		// These three checks pin the offsets of colour, trim and production month within the
		// record.
		assertEquals("3R3", doc.getFieldValue("ColourCode"));
		assertEquals("LB11", doc.getFieldValue("TrimCode"));
		assertEquals("202301", doc.getFieldValue("ProductionMonth"));
	}
}
