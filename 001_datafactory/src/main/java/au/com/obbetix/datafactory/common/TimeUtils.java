/*
 * Logs a span as hours:minutes:seconds.millis; for example, 3723004 ms prints 1:02:03.004.
 */
package au.com.obbetix.datafactory.common;

import org.apache.log4j.Logger;

public class TimeUtils {

	public static void printTime(long start, long finish, Logger logger) {
		long elapsed = finish - start;
		logger.info(String.format("Elapsed time: %d:%02d:%02d.%03d", elapsed / 3600000, elapsed / 60000 % 60,
				elapsed / 1000 % 60, elapsed % 1000));
	}
}
