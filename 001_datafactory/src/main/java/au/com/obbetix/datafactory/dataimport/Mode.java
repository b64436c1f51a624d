package au.com.obbetix.datafactory.dataimport;

/**
 * FULL rebuilds everything; UPDATE only what the run's sources touched.
 */
public enum Mode {
	/**
	 * The short DataPoster.post uses UPDATE.
	 */
	FULL, UPDATE
}
