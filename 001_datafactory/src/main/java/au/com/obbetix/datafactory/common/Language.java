package au.com.obbetix.datafactory.common;

/**
 * Catalogue languages with their ISO code and the code used for the description_xx fields.
 */
public enum Language {
	English("en", "en"), Danish("da", "da"), German("de", "de"), Spanish("es", "es"), French("fr", "fr"),
	/**
	 * GermanAustria shares German's ISO code. A lookup by ISO code in declaration order finds
	 * German first.
	 */
	Japanese("ja", "ja"), GermanAustria("de", "at"), Hungarian("hu", "hu"), Dutch("nl", "nl"),
	Norwegian("no", "no"), Russian("ru", "ru"), Italian("it", "it"), Portuguese("pt", "pt"),
	/**
	 * Chinese fields use cn, not the ISO code zh.
	 */
	ChineseSimplified("zh", "cn");

	private final String isoCode;
	private final String langCode;

	private Language(String isoCode, String langCode) {
		this.isoCode = isoCode;
		this.langCode = langCode;
	}

	public String getIsoCode() {
		return isoCode;
	}

	public String getLangCode() {
		return langCode;
	}
}
