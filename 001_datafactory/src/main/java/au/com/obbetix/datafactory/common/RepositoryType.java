package au.com.obbetix.datafactory.common;

/**
 * The two Solr repositories: the Infostore holds imported source records, the Smartstore the
 * documents built from them.
 */
public enum RepositoryType {
	/**
	 * The lower-cased name selects the repository.* key of a config, so renaming a constant breaks
	 * that lookup.
	 */
	INFOSTORE, SMARTSTORE
}
