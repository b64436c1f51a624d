package au.com.obbetix.datafactory.common;

/**
 * Whether the Solr indexes written by a job are optimized once the job has completed.
 */
public enum OptimizationCommand {
	OPTIMIZE_SKIP, OPTIMIZE_AFTER_JOB_COMPLETED
}
