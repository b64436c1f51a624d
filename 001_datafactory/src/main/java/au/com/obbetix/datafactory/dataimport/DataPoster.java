package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.datafactory.sender.SenderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Posts the sources of each config to a repository: the files under the config's source directory,
 * below the data root, are read in name order. A config that fails is marked crashed and the next
 * one still runs; the auxiliary data is processed after the last.
 */
public class DataPoster {

	private static final Logger LOG = Logger.getLogger(DataPoster.class);

	/** Off: sources are parsed but nothing is sent. */
	public boolean doPost;

	private final AuxiliaryDataProcessor auxiliaryDataProcessor;
	private OptimizationCommand optimizationCommand = OptimizationCommand.OPTIMIZE_SKIP;

	public DataPoster(AuxiliaryDataProcessor auxiliaryDataProcessor) {
		this.auxiliaryDataProcessor = auxiliaryDataProcessor;
	}

	public void post(String[] configs, RepositoryType repositoryType, IBuildersFactory factory, StatusMonitor statusMonitor) throws Exception {
		post(configs, repositoryType, factory, statusMonitor, OptimizationCommand.OPTIMIZE_SKIP, Mode.UPDATE);
	}

	public void post(String[] configs, RepositoryType repositoryType, IBuildersFactory factory, StatusMonitor statusMonitor,
			OptimizationCommand optimizationCommand, Mode mode) throws Exception {
		// Kept for complete(), which runs after post and uses the command of the last post.
		this.optimizationCommand = optimizationCommand;
		ProcessMonitor processMonitor = statusMonitor.startNewProcessMonitor(repositoryType);
		for (String config : configs) {
			SourceProcessMonitor sourceMonitor = processMonitor.startNewSourceProcessMonitor(config);
			try {
				Configuration conf = DataSourcePropertiesReader.readDataSourceConfig(config);
				// The factory is initialised again for every config, so it carries that config's
				// format and the repository type.
				factory.init(repositoryType, conf, true);
				String sourceDirectory = DataSourcePropertiesReader.getSourceDirectory(conf);
				// getSourceLocation returns a property name, not a path. The root is that
				// property's value joined with the config's source directory.
				File root = new File(ApplicationPropertiesReader.getProperty(factory.getSourceLocation()), sourceDirectory).getAbsoluteFile();
				List<File> sources = listFiles(root, new ArrayList<File>());
				LOG.info("Posting " + config + " (" + mode + "): " + sources.size() + " source files under " + root);
				IDataReader reader = factory.createDataReader(conf, sourceMonitor, doPost);
				reader.readData(sources, new SourceTypeMetaData(factory.getSourceType(), DataSourcePropertiesReader.getRegion(conf), sourceDirectory));
				// Reached only when readData returned normally.
				reader.close(true);
				sourceMonitor.complete();
				LOG.info("Posted " + config + ": " + sourceMonitor.getRecordCount() + " records, " + sourceMonitor.getErrorCount() + " refused");
			} catch (Exception e) {
				LOG.error("Failed to post " + config, e);
				sourceMonitor.setStatus(Status.CRASHED, e.getMessage());
			}
		}
		// Runs after the loop whether or not some configs crashed.
		processMonitor.complete();
		auxiliaryDataProcessor.processAuxiliaryData(statusMonitor);
	}

	/** The files below a folder, in name order; a missing folder has none. */
	private static List<File> listFiles(File folder, List<File> files) {
		File[] children = folder.listFiles();
		// File.listFiles returns null for a missing folder, or one that cannot be read, so such a
		// folder adds nothing.
		if (children != null) {
			// File.compareTo compares path names, so the order is by name, and whether case
			// matters depends on the platform.
			Arrays.sort(children);
			for (File child : children) {
				// A subfolder's files are listed at the place its name sorts among its siblings.
				if (child.isDirectory()) {
					listFiles(child, files);
				} else {
					files.add(child);
				}
			}
		}
		return files;
	}

	/** Commits what the senders still hold, optimizing the cores if the job asked for it. */
	public void complete() throws Exception {
		// Without doPost nothing was sent, so the senders have nothing to finish.
		if (doPost) {
			// Only OPTIMIZE_AFTER_JOB_COMPLETED asks finishAll to optimize.
			SenderFactory.finishAll(optimizationCommand == OptimizationCommand.OPTIMIZE_AFTER_JOB_COMPLETED);
		}
	}
}
