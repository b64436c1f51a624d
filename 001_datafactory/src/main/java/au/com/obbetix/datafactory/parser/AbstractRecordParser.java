package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.ParseException;

import org.apache.log4j.Logger;

/**
 * Base of the parsers: one instance parses one source file. A unit the subclass refuses is logged
 * and counted on the monitor, and reading goes on with the next unit.
 */
public abstract class AbstractRecordParser implements IRecordParser {

	private static final Logger LOG = Logger.getLogger(AbstractRecordParser.class);

	/** Charset of text sources unless the source's config names another under "encoding". */
	public static final String DEFAULT_ENCODING = "ISO-8859-1";

	protected MetaData metaData;
	protected String parentDirectory;
	protected RepositoryType repositoryType;
	protected SourceProcessMonitor sourceProcessMonitor;
	protected boolean doMonitoring;
	private IBuilder storageBuilder;
	private long recordCount;

	protected AbstractRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		this.metaData = metaData;
		this.parentDirectory = parentDirectory;
		this.sourceProcessMonitor = sourceProcessMonitor;
		// Monitoring is on exactly when a monitor was given; refused() checks the monitor itself.
		this.doMonitoring = sourceProcessMonitor != null;
	}

	public void setRepositoryType(RepositoryType repositoryType) {
		this.repositoryType = repositoryType;
	}

	public RepositoryType getRepositoryType() {
		return repositoryType;
	}

	public void setStorageBuilder(IBuilder storageBuilder) {
		this.storageBuilder = storageBuilder;
	}

	public IBuilder getStorageBuilder() {
		return storageBuilder;
	}

	public MetaData getMetaData() {
		return metaData;
	}

	public SourceProcessMonitor getSourceProcessMonitor() {
		return sourceProcessMonitor;
	}

	/** The metadata id with a running number, unique per record of the run. */
	protected String generateId() {
		// Pre-increment, so the first record of a parser ends in -1: an id X gives X-1, X-2 and so
		// on. The counter belongs to the parser instance, so numbering restarts with each source
		// file.
		return metaData.getId() + "-" + (++recordCount);
	}

	/** Logs a refused unit and counts it on the monitor. */
	public void refused(String unit, Exception e) {
		LOG.warn("Refused " + unit + " of " + metaData.getMetaSourcename() + ": " + e.getMessage());
		if (sourceProcessMonitor != null) {
			sourceProcessMonitor.recordRefused(e.getMessage());
		}
	}

	/** Hands a parsed record to the builder; null means the unit holds nothing to post. */
	protected void post(IDataRecord record) throws Exception {
		if (record != null) {
			storageBuilder.addRecord(record);
		}
	}

	/** Reads a text source line by line, without the line terminators, through parseLine. */
	protected void readLines(File source) throws Exception {
		// Read through the builder's config, so the storage builder must be set before any
		// reading.
		String encoding = storageBuilder.getDataConfiguration().getString("encoding", DEFAULT_ENCODING);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(source), encoding))) {
			String line;
			int lineNo = 0;
			// lineNo is 1-based and counts blank and skipped lines too, so a refusal names the
			// line's place in the file.
			while ((line = in.readLine()) != null) {
				lineNo++;
				try {
					post(parseLine(line));
				} catch (RecordParseException | ParseException e) {
					refused("line " + lineNo, e);
				}
			}
		}
	}

	/**
	 * Default for parsers that do not read text lines; such parsers must not call readLines.
	 */
	protected IDataRecord parseLine(String line) throws RecordParseException, ParseException {
		throw new UnsupportedOperationException(getClass().getName() + " does not read lines");
	}
}
