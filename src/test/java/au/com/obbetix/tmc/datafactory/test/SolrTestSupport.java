package au.com.obbetix.tmc.datafactory.test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.common.SolrDocumentList;

/**
 * What the tests share: a data root of their own, raw files written there, and queries on the
 * Solr cores the configs name.
 */
public final class SolrTestSupport {

	public static final String INFOSTORE = "http://localhost:8983/solr/infostore";
	public static final String SMARTSTORE = "http://localhost:8983/solr/smartstore";

	private SolrTestSupport() {
	}

	/** A fresh data root, set as the data.source.dir setting. */
	public static File newDataRoot() throws IOException {
		File root = Files.createTempDirectory("datafactory").toFile();
		// This is a system property, so it holds for the rest of the JVM until the next call
		// replaces it.
		System.setProperty("data.source.dir", root.getAbsolutePath());
		return root;
	}

	/** A code of the given length that no earlier run has used, to keep each test's documents apart. */
	public static String uniqueCode(int length) {
		String digits = Long.toString(System.nanoTime());
		// With nanoTime ending in 123456789 and length 6, this gives "T56789".
		return ("T" + digits.substring(digits.length() - (length - 1)));
	}

	/** Writes records framed as raw files are: each behind its 2-byte length, which counts itself. */
	public static File writeRawFile(File folder, String name, String... records) throws IOException {
		folder.mkdirs();
		File file = new File(folder, name);
		try (OutputStream out = new FileOutputStream(file)) {
			for (String record : records) {
				byte[] bytes = record.getBytes(StandardCharsets.ISO_8859_1);
				// The length counts its own 2 bytes, so a 10-byte record is written as 0x00 0x0C
				// and then the record. Only the low 16 bits are written, so records must stay
				// under 65534 bytes.
				int length = bytes.length + 2;
				// write(int) keeps the low 8 bits of its argument: the high byte goes first, then
				// the low byte.
				out.write(length >> 8);
				out.write(length);
				out.write(bytes);
			}
		}
		return file;
	}

	public static SolrDocumentList query(String url, String query) throws Exception {
		SolrQuery solrQuery = new SolrQuery(query);
		// At most 1000 documents are returned.
		solrQuery.setRows(1000);
		return new CommonsHttpSolrServer(url).query(solrQuery).getResults();
	}

	/** A line of the given width holding each value at its offset: fixed(94, 0, "2", 1, partNumber). */
	public static String fixed(int width, Object... offsetsAndValues) {
		StringBuilder line = new StringBuilder(StringUtils.repeat(" ", width));
		for (int i = 0; i < offsetsAndValues.length; i += 2) {
			int offset = (Integer) offsetsAndValues[i];
			String value = (String) offsetsAndValues[i + 1];
			// A value running past the width extends the builder, and the substring below cuts it
			// back, e.g. fixed(3, 1, "abc") gives " ab".
			line.replace(offset, offset + value.length(), value);
		}
		return line.substring(0, width);
	}
}
