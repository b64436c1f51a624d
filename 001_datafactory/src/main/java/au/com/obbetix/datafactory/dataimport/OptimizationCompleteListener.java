/*
 * Counts down the repository URLs still being optimized for a build and completes the build's
 * process monitor when none is left; a failed optimization counts as finished.
 */
package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.smart.BuildRunner;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Completes a build's process monitor once every core the build wrote to has been optimized.
 */
public class OptimizationCompleteListener {

	private static final Logger LOG = Logger.getLogger(OptimizationCompleteListener.class);

	private final ProcessMonitor processMonitor;
	private final OptimizationCommand command;
	private final Set<String> pending;
	private final BuildRunner runner;

	public OptimizationCompleteListener(ProcessMonitor processMonitor, OptimizationCommand command, HashSet<String> urls, BuildRunner runner) {
		this.processMonitor = processMonitor;
		this.command = command;
		// Copied, so later changes to the caller's set do not change which URLs are awaited.
		this.pending = new HashSet<String>(urls);
		this.runner = runner;
	}

	public synchronized void optimizationComplete(String url) {
		// Removing an unknown or repeated URL changes nothing. Any call made while the set is
		// empty completes the monitor again, which ProcessMonitor.complete ignores unless the
		// process is still running.
		pending.remove(url);
		if (pending.isEmpty()) {
			LOG.info(command + " done for " + runner.getClass().getSimpleName());
			processMonitor.complete();
		}
	}

	public synchronized void optimizationFailed(String url, Exception e) {
		LOG.error("Optimizing " + url + " failed", e);
		optimizationComplete(url);
	}
}
