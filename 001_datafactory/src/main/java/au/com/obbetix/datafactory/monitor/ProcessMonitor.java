/*
 * Tracks one run's writes to one repository: it hands out a SourceProcessMonitor per config, and
 * each of those polls this object to learn of cancellation.
 */
package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.monitor.status.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the sources a run writes to one repository; it can be cancelled from outside.
 */
public class ProcessMonitor {

	private final StatusMonitor statusMonitor;
	private final RepositoryType repositoryType;
	private final List<SourceProcessMonitor> sourceMonitors = new ArrayList<SourceProcessMonitor>();
	/**
	 * Volatile, so a cancel from another thread is seen by threads polling isCanceled.
	 */
	private volatile Status status = Status.RUNNING;

	ProcessMonitor(StatusMonitor statusMonitor, RepositoryType repositoryType) {
		this.statusMonitor = statusMonitor;
		this.repositoryType = repositoryType;
	}

	public SourceProcessMonitor startNewSourceProcessMonitor(String name) {
		SourceProcessMonitor monitor = new SourceProcessMonitor(statusMonitor, this, name);
		sourceMonitors.add(monitor);
		return monitor;
	}

	public List<SourceProcessMonitor> getSourceProcessMonitors() {
		// Returns the live list, not a copy, filled in start order.
		return sourceMonitors;
	}

	public RepositoryType getRepositoryType() {
		return repositoryType;
	}

	public void complete() {
		// Only a running process becomes completed, so a cancelled one stays cancelled.
		if (status == Status.RUNNING) {
			status = Status.COMPLETED;
		}
	}

	public boolean isCanceled() {
		return status == Status.CANCELED;
	}

	public void cancel() {
		// Overwrites any status, completed included.
		status = Status.CANCELED;
	}

	public Status getStatus() {
		return status;
	}
}
