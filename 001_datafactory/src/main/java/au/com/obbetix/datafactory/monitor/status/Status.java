/*
 * The four status values a monitor can report.
 */
package au.com.obbetix.datafactory.monitor.status;

public enum Status {
	RUNNING, COMPLETED, CRASHED, CANCELED
}
