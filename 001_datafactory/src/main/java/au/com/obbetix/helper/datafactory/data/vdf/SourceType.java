package au.com.obbetix.helper.datafactory.data.vdf;

/**
 * Kinds of source data a version summary covers.
 */
public enum SourceType {
	/**
	 * The only kind a version summary covers.
	 */
	PRICE
}
