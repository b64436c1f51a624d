/*
 * Shares one logger named processing and formats each config's summary line from its monitor.
 */
package au.com.obbetix.datafactory.common;

import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import org.apache.log4j.Logger;

/**
 * The processing log, which records how each config of a run ended.
 */
public class LogUtils {

	private static final Logger PROCESSING_LOG = Logger.getLogger("processing");

	public static Logger getLoggerProc() {
		return PROCESSING_LOG;
	}

	/**
	 * For example, start 1000 and end 3500 give "cfg: S in 2500 ms, 10 records, 0 refused", and
	 * the monitor message is appended only when it is not null.
	 */
	public static String prepreMessage(long start, long end, String configName, SourceProcessMonitor monitor) {
		return configName + ": " + monitor.getStatus() + " in " + (end - start) + " ms, " + monitor.getRecordCount()
				+ " records, " + monitor.getErrorCount() + " refused" + (monitor.getMessage() == null ? "" : ", " + monitor.getMessage());
	}
}
