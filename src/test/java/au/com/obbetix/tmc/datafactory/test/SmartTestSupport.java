package au.com.obbetix.tmc.datafactory.test;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.tmc.datafactory.dataimport.TmcDataExchanger;
import au.com.obbetix.tmc.datafactory.dataimport.TmcInfostorePoster;
import au.com.obbetix.tmc.datafactory.smart.TmcBuildRunner;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import io.github.spannm.jackcess.ColumnBuilder;
import io.github.spannm.jackcess.DataType;
import io.github.spannm.jackcess.Database;
import io.github.spannm.jackcess.DatabaseBuilder;
import io.github.spannm.jackcess.Table;
import io.github.spannm.jackcess.TableBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

/**
 * What the stage-2 tests share: Infostore records posted by stage 1 from raw files below the data
 * root (see SolrTestSupport.newDataRoot), Access databases, an SMTP server for the report mails,
 * builds run as TmcBuildRunner.main runs them, and Smartstore queries.
 */
public final class SmartTestSupport {

	private SmartTestSupport() {
	}

	/**
	 * Writes the records (each from byte 2 on) as the raw file TYPEEN.dat in the type's folder below
	 * the data root and posts that folder with stage 1, as TmcInfostorePoster TYPE-config.xml does.
	 */
	public static void postRaw(File root, String type, String... records) throws Exception {
		// The folder and config names are the type in lower case, while the file name keeps the
		// type as given, e.g. BZI gives bzi/BZIEN.dat and bzi-config.xml.
		SolrTestSupport.writeRawFile(new File(root, type.toLowerCase()), type + "EN.dat", records);
		TmcInfostorePoster.main(new String[] { type.toLowerCase() + "-config.xml" });
	}

	/** The value left-aligned in a fixed-width field. */
	public static String w(String value, int width) {
		// A value that is too wide throws instead of being cut, because cutting it silently would
		// give the field the wrong content.
		if (value.length() > width) {
			throw new IllegalArgumentException(value + " is wider than " + width);
		}
		// w("AIR", 5) gives "AIR  ".
		return String.format("%-" + width + "s", value);
	}

	/** A 4-byte big-endian binary number, as the ISO-8859-1 characters raw records are written in. */
	public static String int4(int value) {
		// int4(7) is the characters 0, 0, 0, 7. ISO-8859-1 maps each byte to one character and
		// back, so writeRawFile writes those same four bytes.
		return new String(ByteBuffer.allocate(4).putInt(value).array(), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Adds a table of TEXT columns holding the rows to an Access database, which is created if it
	 * does not exist yet. A row may be shorter than the columns; the rest are null.
	 */
	public static File writeTable(File file, String table, String[] columns, String[]... rows) throws Exception {
		// The parent folder is made first so the database can be created in a folder that does not
		// exist yet.
		file.getParentFile().mkdirs();
		// Opening an existing file lets several tables share one database, as the tests' dmd file
		// needs.
		try (Database db = file.exists() ? DatabaseBuilder.open(file) : DatabaseBuilder.create(Database.FileFormat.V2010, file)) {
			TableBuilder builder = new TableBuilder(table);
			for (String column : columns) {
				builder.addColumn(new ColumnBuilder(column, DataType.TEXT));
			}
			Table created = builder.toTable(db);
			for (String[] row : rows) {
				Object[] values = new Object[columns.length];
				// A row longer than the columns throws IndexOutOfBoundsException.
				System.arraycopy(row, 0, values, 0, row.length);
				created.addRow(values);
			}
		}
		return file;
	}

	/** An SMTP server on the host and port of the mail.smtp.* settings; stop it when done. */
	public static GreenMail startSmtp() {
		// parseInt throws if mail.smtp.port is not a number.
		GreenMail mail = new GreenMail(new ServerSetup(Integer.parseInt(ApplicationPropertiesReader.getProperty("mail.smtp.port")),
				ApplicationPropertiesReader.getProperty("mail.smtp.host"), ServerSetup.PROTOCOL_SMTP));
		mail.start();
		return mail;
	}

	/**
	 * Builds the configs in full mode as TmcBuildRunner.main does and returns the run's process
	 * monitor, which holds a source monitor (status and message) per config.
	 */
	public static ProcessMonitor build(String... configs) throws Exception {
		// A one-slot array, because the anonymous class cannot assign a local variable. It holds
		// the monitor that runBuild starts.
		final ProcessMonitor[] run = new ProcessMonitor[1];
		StatusMonitor statusMonitor = new StatusMonitor(new TmcDataExchanger()) {
			@Override
			public ProcessMonitor startNewProcessMonitor(RepositoryType repositoryType) {
				return run[0] = super.startNewProcessMonitor(repositoryType);
			}
		};
		new TmcBuildRunner().runBuild(configs, statusMonitor, OptimizationCommand.OPTIMIZE_SKIP, Mode.FULL);
		// This is null if runBuild started no process monitor.
		return run[0];
	}

	public static SolrDocumentList querySmartstore(String query) throws Exception {
		return SolrTestSupport.query(SolrTestSupport.SMARTSTORE, query);
	}

	/**
	 * Writes the lines as the text file fileName in the type's folder below the data root and posts
	 * that folder with stage 1, for the sources whose config reads one record per line (framing LINE).
	 */
	public static void postLines(File root, String type, String fileName, String... lines) throws Exception {
		File folder = new File(root, type.toLowerCase());
		folder.mkdirs();
		// The last line gets a newline too.
		Files.write(new File(folder, fileName).toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.ISO_8859_1));
		TmcInfostorePoster.main(new String[] { type.toLowerCase() + "-config.xml" });
	}

	/** Writes a PDF with one page per array, one text line per element, as the bulletin sources read them. */
	public static File writePdf(File file, String[]... pages) throws IOException {
		file.getParentFile().mkdirs();
		try (PDDocument document = new PDDocument()) {
			for (String[] lines : pages) {
				PDPage page = new PDPage();
				document.addPage(page);
				try (PDPageContentStream content = new PDPageContentStream(document, page)) {
					content.beginText();
					content.setFont(PDType1Font.HELVETICA, 10);
					// This starts near the top of the default letter page and moves down 14 per
					// line, so about 53 lines fit (750 / 14).
					content.newLineAtOffset(50, 750);
					for (String line : lines) {
						content.showText(line);
						content.newLineAtOffset(0, -14);
					}
					content.endText();
				}
			}
			document.save(file);
		}
		return file;
	}

	/** Builds the configs as TmcBuildRunner.main does and checks that each completed. */
	public static void built(String... configs) throws Exception {
		for (SourceProcessMonitor monitor : build(configs).getSourceProcessMonitors()) {
			// On failure the message names the config and gives its monitor's message.
			assertEquals(monitor.getName() + ": " + monitor.getMessage(), Status.COMPLETED, monitor.getStatus());
		}
	}

	/** The one Smartstore document the query finds. */
	public static SolrDocument one(String query) throws Exception {
		SolrDocumentList docs = querySmartstore(query);
		// No match or more than one fails, with the query as the message.
		assertEquals(query, 1, docs.size());
		return docs.get(0);
	}
}
