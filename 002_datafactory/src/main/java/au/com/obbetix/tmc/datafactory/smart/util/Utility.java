/*
 * Static helpers that turn SMART part data into display and ordering values: expanding YYMM dates,
 * turning section numbers into letter suffixes, listing and storing per-language descriptions, and
 * building a concatenated sort key for a section part record. The methods share no state beyond
 * the logger and the century cutoff. generateSortKey calls convertTo6Char for its first segment;
 * the other methods stand alone.
 */
package au.com.obbetix.tmc.datafactory.smart.util;

import au.com.obbetix.datafactory.common.Language;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.SmartLanguagesDataRecord;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionPartsSmartRecord;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class Utility {
	private final static Logger logger = Logger.getLogger(Utility.class);
	/*** Constants ***/
	private static final int DEFAULT_CENTURY_CUTOFF = 30;

	/**
	 * Returns an empty string for any input it rejects, so callers must check for "" rather than
	 * null.
	 */
	public static String getSixCharDate(String fourCharDate) {
		//
		// YYMM is expanded to YYYYMM; years above the cutoff are 19xx, the rest 20xx
		//
		String sixCharDate = "";
		String datePattern = "\\d{4}";
		// The pattern must match the whole string, so exactly four digits pass; "912" or "09123"
		// return "".
		if (fourCharDate == null || !fourCharDate.matches(datePattern)) {
			return sixCharDate;
		} else {
			int iyear = Integer.parseInt(fourCharDate.substring(0, 2));
			String syear = fourCharDate.substring(0, 2);
			String month = fourCharDate.substring(2);
			// A year prefix of exactly 19 or 20 is rejected outright, so "2005" returns "" even
			// though 05 is a valid month.
			if (iyear == 19 || iyear == 20) {
				return sixCharDate;
			} else {
				// String comparison works here because the month is always two digits, so "00" and
				// "13" through "99" fall outside the range.
				if (month.compareTo("01") < 0 || month.compareTo("12") > 0) {
					return sixCharDate;
				} else if (iyear > DEFAULT_CENTURY_CUTOFF) {
					sixCharDate = "19" + syear + month;
				}
				else {
					sixCharDate = "20" + syear + month;
				}
			}
		}
		return sixCharDate;
	}	

	public static String convertSectionNoToChar(String sectionNo) {
		// A null section number falls through to the final empty result.
		if(sectionNo != null) {
			// A non-numeric section number throws NumberFormatException rather than returning "".
			int i = Integer.parseInt(sectionNo);
			if(i == 1) {
				return "";
			} else if (i > 1 && i < 27) {
				// Adding 64 maps 2 to 'B' through 26 to 'Z', so section 1 alone has no letter.
				char c = (char)(i + 64);
				return Character.toString(c);
			} else if (i > 26) {
				// From 27 on, a two-letter code is built from the zero-based value: 27 gives
				// (26/26+64, 0+65) = "AA", 52 gives "AZ", 53 gives "BA".
				int j = (i - 1) / 26 + 64;
				int k = (i - 1) % 26 + 65;
				StringBuilder result = new StringBuilder();
				result.append((char)j);
				result.append((char)k);
				return result.toString();
			}
		}
		// Zero and negative numbers also end here.
		return "";
	}

	/**
	 * Builds a new list on each call in this fixed order; Austrian German contributes its language
	 * code, not its ISO code, matching the comparison in setLanguageSpecificField.
	 */
	public static List<String> getDataLanguages() {
		List<String> langList = new ArrayList<>();
		langList.add(Language.English.getIsoCode());
		langList.add(Language.Danish.getIsoCode());
		langList.add(Language.German.getIsoCode());
		langList.add(Language.Spanish.getIsoCode());
		langList.add(Language.French.getIsoCode());
		langList.add(Language.Japanese.getIsoCode());
		langList.add(Language.GermanAustria.getLangCode());
		langList.add(Language.Hungarian.getIsoCode());
		langList.add(Language.Dutch.getIsoCode());
		langList.add(Language.Norwegian.getIsoCode());
		return langList;
	}
	
	
	/**
	 * Matches case-insensitively, takes the first matching branch, mutates the given record and
	 * returns that same instance; a null languageCode throws NullPointerException at the first
	 * comparison.
	 */
	public static SmartLanguagesDataRecord setLanguageSpecificField(SmartLanguagesDataRecord record, String languageCode, String description) throws UnsupportedEncodingException {
		if(languageCode.equalsIgnoreCase(Language.Russian.getIsoCode())) { 
			record.setDescription_ru(description);
		} else if(languageCode.equalsIgnoreCase(Language.German.getIsoCode())) { 
			record.setDescription_de(description);
		} else if(languageCode.equalsIgnoreCase(Language.Italian.getIsoCode())) { 
			record.setDescription_it(description);
		} else if(languageCode.equalsIgnoreCase(Language.Spanish.getIsoCode())) { 
			record.setDescription_es(description);
		} else if(languageCode.equalsIgnoreCase(Language.Portuguese.getIsoCode())) { 
			record.setDescription_pt(description);
		} else if(languageCode.equalsIgnoreCase(Language.Japanese.getIsoCode())) { 
			record.setDescription_ja(description);
		} else if(languageCode.equalsIgnoreCase(Language.ChineseSimplified.getLangCode())) { 
			record.setDescription_cn(description);
		} else if(languageCode.equalsIgnoreCase(Language.Dutch.getIsoCode())) { 
			record.setDescription_nl(description);
		} else if(languageCode.equalsIgnoreCase(Language.French.getIsoCode())) { 
			record.setDescription_fr(description);
		} else if(languageCode.equalsIgnoreCase(Language.English.getIsoCode())) { 
			record.setDescription_en(description);
		} else if(languageCode.equalsIgnoreCase(Language.Danish.getIsoCode())) { 
			record.setDescription_da(description);
		} else if(languageCode.equalsIgnoreCase(Language.GermanAustria.getLangCode())) { 
			record.setDescription_at(description);
		} else if(languageCode.equalsIgnoreCase(Language.Hungarian.getIsoCode())) { 
			record.setDescription_hu(description);
		} else if(languageCode.equalsIgnoreCase(Language.Norwegian.getIsoCode())) { 
			record.setDescription_no(description);
		} else {
			// An unrecognised code is only logged, and the record comes back unchanged.
			logger.info("Language code unrecognised: " + languageCode);
		}
		
		return record;
	}

	//sort key segments, concatenated without separator:
	//
	// 1. Part name code, padded to 6 chars
	// 2. Vehicle identifier
	//    - Vehicle code is empty    : 2
	//    - Vehicle code is ZZZZ     : 1
	//    - Vehicle code is not ZZZZ : 0
	// 3. Less-Option part         : 0
	//    Non Less-Option part     : 1
	// 4. Optional part            : 0
	//    Non Optional part        : 1
	// 5. Part type L,O,D,K,T,C    : OEM part number
	//    Other part types         : part number
	// 6. Established part         : 0
	//    Non established part     : 1
	// 7. Application period from
	// 8. Application period to
	// 9. Quantity
	//10. Vehicle code
	//11. Option pattern no
	//12. Interpretation link
	//13. Part type N,H            : 0
	//    Other part types         : 1
	public static String generateSortKey(SectionPartsSmartRecord smartRecord) {
		String sortKey = null;
		StringBuilder sb = new StringBuilder();
		// Segments 1 to 4 are fixed width, nine characters in all, so they order by position; the
		// later segments vary in length, so ties beyond them compare lexically across uneven
		// boundaries.
		String partNameCode = Utility.convertTo6Char(Utils.notNull(smartRecord.getPartNameCode()));
		sb.append(partNameCode);

		if(smartRecord.getVehicleCode() == null || smartRecord.getVehicleCode().equals("")) {
			sb.append("2");
		} else {
			if(smartRecord.getVehicleCode().equals("ZZZZ")) {
				sb.append("1");
			} else {
				sb.append("0");
			}
		}

		if(smartRecord.getLessOptionCode() != null &&
				smartRecord.getLessOptionCode().equals("1")) {
			sb.append("0");
		} else {
			sb.append("1");
		}

		// A non-empty option pattern number is what marks the part as optional here.
		if(smartRecord.getOptionPatternNo() != null &&
				!smartRecord.getOptionPatternNo().equals("")) {
			sb.append("0");
		} else {
			sb.append("1");
		}

		// An empty part type string throws StringIndexOutOfBoundsException on charAt(0); only the
		// first character is tested, while the final segment compares the whole string.
		if(smartRecord.getPartType() != null &&
				(smartRecord.getPartType().charAt(0) == 'L' || 
						smartRecord.getPartType().charAt(0) == 'O'	|| 
						smartRecord.getPartType().charAt(0) == 'D'	|| 
						smartRecord.getPartType().charAt(0) == 'K'	|| 
						smartRecord.getPartType().charAt(0) == 'T'	|| 
						smartRecord.getPartType().charAt(0) == 'C') ) {
			sb.append(smartRecord.getOemPartNumber());
		} else {
			sb.append(smartRecord.getPartNumber());
		}

		if(smartRecord.getEstablishCode() != null &&
				smartRecord.getEstablishCode().equals("1")) {
			sb.append("0");
		} else {
			sb.append("1");
		}

		// Example: name code "123", vehicle "ZZZZ", no less-option, empty option pattern, type
		// "L", OEM number "A1", establish "1", the remaining fields empty, gives
		// "000123111A10ZZZZ1".
		sb.append(Utils.notNull(smartRecord.getApplicationPeriodFrom())).
		append(Utils.notNull(smartRecord.getApplicationPeriodTo())).
		append(Utils.notNull(smartRecord.getQuantity())).
		append(Utils.notNull(smartRecord.getVehicleCode())).
		append(Utils.notNull(smartRecord.getOptionPatternNo())).
		append(Utils.notNull(smartRecord.getInterpretationLink()));

		if(smartRecord.getPartType() != null && 
				(smartRecord.getPartType().equals("N") ||
						smartRecord.getPartType().equals("H"))) {
			sb.append("0");
		} else {
			sb.append("1");
		}

		sortKey = sb.toString();
		return sortKey;
	}

	/**
	 * A null code throws NullPointerException on the length check.
	 */
	public static String convertTo6Char(String code) {
		StringBuilder sb = new StringBuilder();
		String newStr = null;
		// Shorter codes are left-padded with zeros, so "123" becomes "000123".
		if(code.length() > 0 && code.length() <= 6) {
			int numOfZerosToAdd = 6 - code.length();
			for (int i = 0; i < numOfZerosToAdd; i++) {
				sb.append("0");
			}
			sb.append(code);
		} else if(code.length() == 0) {
			// An empty code becomes "999999", which sorts after any zero-padded all-digit code.
			sb.append("999999");
		}
		// A code longer than six characters matches neither branch and yields an empty string.
		newStr = sb.toString();
		return newStr;
	}

	
}
