package au.com.obbetix.datafactory.common;

import au.com.obbetix.datafactory.data.LanguagesDataRecord;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Byte, string and language helpers of the parsers. Binary numbers in raw records are big-endian.
 */
public class Utils {

	/** 4-byte signed integer at offset. */
	public static int arr2int(byte[] array, int offset) {
		// Masking each byte stops sign extension. A first byte of 0x80 or more gives a negative
		// result; bytes 00 00 01 02 give 258.
		return ((array[offset] & 0xff) << 24) | ((array[offset + 1] & 0xff) << 16) | ((array[offset + 2] & 0xff) << 8)
				| (array[offset + 3] & 0xff);
	}

	/** 2-byte unsigned integer at offset. */
	public static int arr2short(byte[] array, int offset) {
		// Bytes 01 02 give 258, and FF FF gives 65535, not -1.
		return ((array[offset] & 0xff) << 8) | (array[offset + 1] & 0xff);
	}

	/** 4-byte unsigned integer at offset. */
	public static long arr4long(byte[] array, int offset) {
		// The mask keeps all 32 bits unsigned: FF FF FF FF gives 4294967295, not -1.
		return arr2int(array, offset) & 0xffffffffL;
	}

	/** Bytes offset to offset + length as single-byte text, trimmed; never null, clamped to the array. */
	public static String parseString(byte[] array, int offset, int length) {
		// An offset beyond the array, or a negative one, is clamped, so the result is an empty
		// string or a shorter text, not an exception.
		int from = Math.max(0, Math.min(offset, array.length));
		// A negative length gives an empty range.
		int to = Math.max(from, Math.min(offset + length, array.length));
		// ISO-8859-1 maps each byte to one char, so no byte is lost or merged before the trim.
		return new String(Arrays.copyOfRange(array, from, to), StandardCharsets.ISO_8859_1).trim();
	}

	public static String notNull(String value) {
		return value == null ? "" : value;
	}

	public static String reverse(String value) {
		return StringUtils.reverse(value);
	}

	public static String ridOffWhitespaces(String value) {
		return StringUtils.deleteWhitespace(value);
	}

	public static String ridOffFileExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		// Only the last extension is removed: a.b.txt gives a.b, and .cfg gives an empty name.
		return dot < 0 ? fileName : fileName.substring(0, dot);
	}

	public static String ridOffChar(String value, String remove) {
		return StringUtils.remove(value, remove);
	}

	/** The first count characters, or the whole value if it is shorter. */
	public static String parseNumberOfCharFromString(String value, int count) {
		return StringUtils.left(value, count);
	}

	/** The values from index from on, joined by the separator. */
	public static String concatArrayValuesToString(String[] values, String separator, int from) {
		// from equal to the array length gives an empty string.
		return StringUtils.join(values, separator, from, values.length);
	}

	public static String searchAndReplace(String value, String search, String replacement) {
		return StringUtils.replace(value, search, replacement);
	}

	/** The value without the double quote that encloses it, if one does. */
	public static String replaceEnclosingQuotes(String value) {
		// Both ends must be quotes, and there must be at least two chars, so a lone quote stays as
		// it is.
		if (value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
			return value.substring(1, value.length() - 1);
		}
		return value;
	}

	public static boolean isNullAndEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static String concatArrayValuesToString(Collection<String> values, String separator) {
		return StringUtils.join(values, separator);
	}

	/** Adds the value unless the list holds it already. */
	public static ArrayList<String> addUniqueStringToArray(ArrayList<String> values, String value) {
		if (!values.contains(value)) {
			values.add(value);
		}
		return values;
	}

	/** Replaces a match of the regular expression at the start of the value. */
	public static String replaceStartingChars(String value, String regex, String replacement) {
		// The regex is anchored here, so callers pass it without ^. A match further into the value
		// is left alone.
		return value.replaceFirst("^" + regex, replacement);
	}

	/** True for one or more digits only. */
	public static boolean checkForNumeric(String value) {
		// ASCII digits only. A sign, a decimal point or an empty string gives false.
		return value != null && value.matches("[0-9]+");
	}

	/** Puts the letters that start the previous value before a value that starts with a digit. */
	public static String addLettersPrefix(String previous, String value) {
		int letters = 0;
		// Previous AB12 and value 34 give AB34. A previous value that starts with a digit leaves
		// the value unchanged.
		while (letters < previous.length() && !Character.isDigit(previous.charAt(letters))) {
			letters++;
		}
		return previous.substring(0, letters) + value;
	}

	/** Collapses every run of spaces to one. */
	public static String ridOffDoubleWhitespaces(String value) {
		// Only spaces collapse; tabs and single spaces stay.
		return value == null ? null : value.replaceAll(" {2,}", " ");
	}

	/** The user tables of a database. */
	public static String[] getTableNames(Connection connection) throws SQLException {
		List<String> names = new ArrayList<String>();
		// Only type TABLE, so views and system tables are left out.
		try (ResultSet tables = connection.getMetaData().getTables(null, null, "%", new String[] { "TABLE" })) {
			while (tables.next()) {
				names.add(tables.getString("TABLE_NAME"));
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/** The ISO code of a language code taken from a source file name, such as EN or JA. */
	public static String convertLanguageCodeToIso(String languageCode) {
		for (Language language : Language.values()) {
			// Either code is accepted, and the field code is returned. ZH gives cn, and DE gives
			// de, because German comes before GermanAustria. An unknown code comes back
			// lower-cased.
			if (language.getLangCode().equalsIgnoreCase(languageCode) || language.getIsoCode().equalsIgnoreCase(languageCode)) {
				return language.getLangCode();
			}
		}
		return languageCode.toLowerCase();
	}

	/** Decodes language text with the charset of its language, trimmed. */
	public static String byteToLanguage(byte[] array, int offset, int length, String isoCode) throws UnsupportedEncodingException {
		int from = Math.min(offset, array.length);
		// The length is cut to what the array holds, so a short record gives shorter text rather
		// than an exception.
		return new String(array, from, Math.max(0, Math.min(length, array.length - from)), charsetOf(isoCode)).trim();
	}

	private static String charsetOf(String isoCode) {
		if (Language.Japanese.getIsoCode().equalsIgnoreCase(isoCode)) {
			return "windows-31j";
		} else if (Language.Russian.getIsoCode().equalsIgnoreCase(isoCode)) {
			return "windows-1251";
		} else if (Language.Hungarian.getIsoCode().equalsIgnoreCase(isoCode)) {
			return "ISO-8859-2";
		} else if (Language.ChineseSimplified.getLangCode().equalsIgnoreCase(isoCode)) {
			return "GBK";
		}
		return "windows-1252";
	}

	/** Puts the text in the record's description field of the language. */
	public static void setLanguageSpecificField(LanguagesDataRecord record, String isoCode, String text) {
		// Takes the field code, so at reaches the Austrian field. An unknown code is ignored.
		switch (isoCode.toLowerCase()) {
		case "en": record.setDescription_en(text); break;
		case "da": record.setDescription_da(text); break;
		case "de": record.setDescription_de(text); break;
		case "es": record.setDescription_es(text); break;
		case "fr": record.setDescription_fr(text); break;
		case "ja": record.setDescription_ja(text); break;
		case "at": record.setDescription_at(text); break;
		case "hu": record.setDescription_hu(text); break;
		case "nl": record.setDescription_nl(text); break;
		case "no": record.setDescription_no(text); break;
		case "ru": record.setDescription_ru(text); break;
		case "it": record.setDescription_it(text); break;
		case "pt": record.setDescription_pt(text); break;
		case "cn": record.setDescription_cn(text); break;
		default: break;
		}
	}
}
