/*
 * Counts the records one config writes and refuses, and keeps its final status and message. It
 * forwards touched catalogues and illustrations to the shared StatusMonitor and reads cancellation
 * from its ProcessMonitor, so every config of a run sees the same cancel.
 */
package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.monitor.data.Catalogue;
import au.com.obbetix.datafactory.monitor.data.Illustration;
import au.com.obbetix.datafactory.monitor.status.Status;

/**
 * Status of one config of a run: how many records it wrote and refused, and how it ended.
 */
public class SourceProcessMonitor {

	private final StatusMonitor statusMonitor;
	private final ProcessMonitor processMonitor;
	private final String name;
	private Status status = Status.RUNNING;
	private String message;
	private int recordCount;
	private int errorCount;

	SourceProcessMonitor(StatusMonitor statusMonitor, ProcessMonitor processMonitor, String name) {
		this.statusMonitor = statusMonitor;
		this.processMonitor = processMonitor;
		this.name = name;
	}

	/** The run's exchanger, the same object as StatusMonitor.getDataExchanger(). */
	public IDataExchanger getDataExchangeObject() {
		return statusMonitor.getDataExchanger();
	}

	public void addAffectedCatalogue(String sourceType, String catalogueCode) {
		// StatusMonitor keeps these in a set, so the same source type and code added twice is
		// stored once.
		statusMonitor.addAffectedCatalogue(new Catalogue(sourceType, catalogueCode));
	}

	public void addUpdatedIllustration(String region, String illustrationNo) {
		statusMonitor.addUpdatedIllustration(new Illustration(region, illustrationNo));
	}

	/**
	 * Synchronized, so concurrent calls do not lose counts.
	 */
	public synchronized void recordWritten() {
		recordCount++;
	}

	public synchronized void recordRefused(String reason) {
		errorCount++;
		// Only the latest reason is kept; each refusal overwrites the one before.
		message = reason;
	}

	/** Whether the run this config belongs to has been cancelled. */
	public boolean isCanceled() {
		return processMonitor.isCanceled();
	}

	public void complete() {
		// Leaves a status set earlier, such as CRASHED, in place.
		if (status == Status.RUNNING) {
			status = Status.COMPLETED;
		}
	}

	public void setStatus(Status status) {
		// Unlike complete, this replaces any status, and it keeps the current message.
		this.status = status;
	}

	public void setStatus(Status status, String message) {
		this.status = status;
		this.message = message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getName() {
		return name;
	}

	public Status getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public int getErrorCount() {
		return errorCount;
	}
}
