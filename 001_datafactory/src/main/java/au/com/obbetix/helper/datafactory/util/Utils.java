package au.com.obbetix.helper.datafactory.util;

/**
 * Text helpers of the PDF parsers.
 */
public class Utils {

	/** Collapses every run of white space to one space and trims; null stays null. */
	public static String removeDuplicateWhiteSpace(String text) {
		// "  a \t\n b  " becomes "a b".
		return text == null ? null : text.replaceAll("\\s+", " ").trim();
	}
}
