package au.com.obbetix.datafactory.common;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out ids that are unique within a run and, through the start time, across runs.
 */
public class RecordIdGenerator {

	private static final long START = System.currentTimeMillis();
	private static final AtomicLong COUNTER = new AtomicLong();

	public static String nextId() {
		// A start of 1000 gives 1000-1, then 1000-2; the atomic counter keeps ids distinct across
		// threads.
		return START + "-" + COUNTER.incrementAndGet();
	}
}
