/*
 * Command-line entry point that posts one source configuration to the INFOSTORE repository through
 * DataPoster. It uses the TMC builders factory and a StatusMonitor over a fresh TmcDataExchanger,
 * then logs the sources and the elapsed time.
 */
package au.com.obbetix.tmc.datafactory.dataimport;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.StatusMonitor;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class TmcInfostorePoster {

	private static final Logger LOG = Logger.getLogger(TmcInfostorePoster.class);

	public static void main(String[] args) {
		long start = System.currentTimeMillis();

		DataPoster poster = new DataPoster(new TmcAuxiliaryDataProcessor());
		poster.doPost = true;
		IBuildersFactory factory = new TmcObjectFactory();
		StatusMonitor statusMonitor = new StatusMonitor(new TmcDataExchanger());

		String[] configs;
		// Only the first argument is used, after trimming; with no arguments the default config
		// name is posted.
		if (args.length > 0) {
			configs = new String[] { args[0].trim() };
		} else {
			configs = new String[] { "tkm-config.xml" };
		}

		try {
			poster.post(configs, RepositoryType.INFOSTORE, factory, statusMonitor);

			poster.complete();
		} catch (Exception e) {
			LOG.error("Infostore Posting failure", e);
		}

		long finish = System.currentTimeMillis();

		LOG.info("Sources: " + Arrays.toString(configs));
		TimeUtils.printTime(start, finish, LOG);
	}
}
