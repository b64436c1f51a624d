package au.com.obbetix.datafactory.common;

/**
 * Catalogue regions; the constant name is what records carry as meta_sourceregion.
 */
public enum Region {
	/**
	 * Renaming a constant changes the stored meta_sourceregion value.
	 */
	USA, EUR, GEN, JAP, AUS, DMD
}
