/*
 * Command-line entry point that posts one configuration to the smartstore repository through
 * DataPoster. It wires in the TMC auxiliary processor, object factory and status monitor,
 * completes the poster, and logs the elapsed time.
 */
package au.com.obbetix.tmc.datafactory.dataimport;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.StatusMonitor;

import org.apache.log4j.Logger;

public class TmcSmartstorePoster {
    private static final Logger LOG = Logger.getLogger(TmcSmartstorePoster.class);

    public static void main(String[] args) {
        long start = System.currentTimeMillis();

        try {
            DataPoster poster = new DataPoster(new TmcAuxiliaryDataProcessor());
            poster.doPost = true;
            TmcObjectFactory factory = new TmcObjectFactory();
            StatusMonitor statusMonitor = new StatusMonitor (new TmcDataExchanger());
            String[] configs;
            // Only the first argument is used, trimmed of surrounding whitespace; with no
            // arguments the built-in configuration name is posted.
            if (args.length > 0) {
                configs = new String[] {args[0].trim()};
            } else {
                configs = new String[]{"toyotapant-config.xml"};
            }
            // Runs in full mode with optimisation skipped; complete() is reached only if post
            // returns without throwing.
            poster.post(configs, RepositoryType.SMARTSTORE, factory, statusMonitor, OptimizationCommand.OPTIMIZE_SKIP, Mode.FULL);
            poster.complete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long finish = System.currentTimeMillis();
        TimeUtils.printTime(start, finish, LOG);
    }
}
