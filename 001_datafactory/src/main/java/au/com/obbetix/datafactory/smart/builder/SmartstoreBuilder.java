package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.builder.AbstractStorageBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.event.EventListener;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Builds one kind of Smartstore document into the Smartstore URL its config names. A build cleans
 * the storage in FULL mode, builds the documents and the version records, and commits.
 */
public abstract class SmartstoreBuilder extends AbstractStorageBuilder {

	private static final Logger LOG = Logger.getLogger(SmartstoreBuilder.class);

	/**
	 * FULL unless setMode is called before build; only FULL cleans the storage first.
	 */
	protected Mode mode = Mode.FULL;
	protected final String documentType;
	private final String destinationUrl;

	public SmartstoreBuilder(String configFileName, String documentType, BuilderContext context, boolean doPost) throws Exception {
		// The config is read once and handed to the private constructor.
		this(DataSourcePropertiesReader.readDataSourceConfig(configFileName), documentType, doPost);
	}

	private SmartstoreBuilder(Configuration conf, String documentType, boolean doPost) {
		// The superclass and destinationUrl both get the Smartstore URL of the same config.
		super(conf, DataSourcePropertiesReader.getRepositoryUrl(conf, RepositoryType.SMARTSTORE), documentType, null, doPost);
		this.documentType = documentType;
		this.destinationUrl = DataSourcePropertiesReader.getRepositoryUrl(conf, RepositoryType.SMARTSTORE);
	}

	protected abstract String[] getInfostoreSourceTypes();

	protected abstract String getVersionDocumentType();

	protected abstract void cleanStorage(Region[] regions) throws Exception;

	protected abstract void buildDocuments(Region[] regions) throws Exception;

	protected abstract void buildVersionRecords(Region[] regions) throws Exception;

	protected abstract void retrieveSmartstoreDocument() throws Exception;

	/** Runs the build for the regions under the monitor. */
	public void build(Region[] regions, SourceProcessMonitor monitor) throws Exception {
		// Set before the steps, so doCancellationCheck in them sees this run's monitor.
		this.sourceProcessMonitor = monitor;
		LOG.info("Building " + documentType + " (" + mode + ") into " + destinationUrl);
		// Other modes build onto what is already stored.
		if (mode == Mode.FULL) {
			cleanStorage(regions);
		}
		// Documents, then version records, then one commit at the end; an exception from any step
		// skips the commit.
		buildDocuments(regions);
		buildVersionRecords(regions);
		commit();
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public String getDestinationUrl() {
		return destinationUrl;
	}

	/** Converts the record at once, so the caller may change and add the same instance again. */
	protected void addRecord(AbstractSmartRecord record) throws Exception {
		// The id and document type come from the record, so a subclass must be able to build its
		// id at this point.
		addDocument(record, record.getRecordId(), record.getMetaDocumenttype());
	}

	protected void sendDeleteQuery(String query, String label) throws Exception {
		// A null label falls back to the builder's document type.
		LOG.debug("Deleting " + (label == null ? documentType : label) + " documents: " + query);
		sendHotDeleteQuery(query);
	}

	protected void sendDeleteQueries(List<String> queries) throws Exception {
		for (String query : queries) {
			sendDeleteQuery(query, null);
		}
	}

	/** Commits what was added so far, then tells the listener how it went. */
	protected void mediateCommit(EventListener listener) throws Exception {
		// A failed commit is logged and reported to the listener instead of thrown, and the
		// listener gets exactly one event either way. The error message may be null.
		try {
			commit();
		} catch (Exception e) {
			LOG.error("Commit to " + destinationUrl + " failed", e);
			listener.fireErrorEvent(e.getMessage());
			return;
		}
		listener.fireCompleteEvent();
	}

	/** Throws once the run has been cancelled. */
	protected void doCancellationCheck() throws Exception {
		// Without a monitor the check never throws.
		if (sourceProcessMonitor != null && sourceProcessMonitor.isCanceled()) {
			throw new Exception("Build of " + documentType + " cancelled");
		}
	}

	/**
	 * One descriptor per source file, its fields joined by '^': source type, file name, full path
	 * and file date (yyyyMMddHHmmss, so it sorts as text).
	 */
	protected String[] createVersionDescriptor(List<MetaData> metaDataList, VersionRecord version) {
		// One descriptor per entry, in list order; an empty list gives an empty array, and a null
		// field shows as "null".
		String[] descriptors = new String[metaDataList.size()];
		for (int i = 0; i < descriptors.length; i++) {
			MetaData metaData = metaDataList.get(i);
			descriptors[i] = metaData.getMetaSourceType() + "^" + metaData.getMetaSourcename() + "^" + metaData.getFullSourcePath()
					+ "^" + metaData.getFileDate();
		}
		return descriptors;
	}
}
