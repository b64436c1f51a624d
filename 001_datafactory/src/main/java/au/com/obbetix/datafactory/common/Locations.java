package au.com.obbetix.datafactory.common;

/**
 * Country facts the builders need, such as the ISO code that marks a country's prices.
 */
public class Locations {

	public static class CountryInfo {

		private final String isoCode;

		CountryInfo(String isoCode) {
			this.isoCode = isoCode;
		}

		public String isoCode() {
			return isoCode;
		}
	}

	public static CountryInfo getCountryInfo(Countries country) {
		switch (country) {
		case AUSTRALIA:
			// A new object is made on each call, so compare ISO codes, not instances.
			return new CountryInfo("AU");
		default:
			throw new IllegalArgumentException("No country info for " + country);
		}
	}
}
