/*
 * Each constant needs a case in Locations.getCountryInfo, which otherwise throws.
 */
package au.com.obbetix.datafactory.common;

public enum Countries {
	AUSTRALIA
}
