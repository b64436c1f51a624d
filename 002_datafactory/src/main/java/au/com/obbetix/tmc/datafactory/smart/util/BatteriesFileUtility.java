/*
 * Reads a comma-separated batteries file row by row into a three-level map: catalogue code, then
 * OE part number, then a "batteriesPart|description" key, with a BatteriesTO at each leaf. A row
 * is filed once under each of its two OE part numbers that is non-blank, so the same data can be
 * reached through either number. A row with a blank battery part, or with both OE numbers blank,
 * adds nothing to the result.
 */
package au.com.obbetix.tmc.datafactory.smart.util;

import au.com.obbetix.datafactory.common.CSVReader;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.BatteriesTO;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class BatteriesFileUtility {

	/**
	 * Passed to readNext on every row; the code then reads fields 0, 3, 4, 5 and 6.
	 */
	private static final Integer MAX_FIELDS = 7;

	public HashMap<String, HashMap<String, HashMap<String, BatteriesTO>>> getBatteriesMap(File batteries) throws Exception {
		
		HashMap<String, HashMap<String, HashMap<String, BatteriesTO>>> map = new HashMap<String, HashMap<String, HashMap<String, BatteriesTO>>>();
		
		boolean lastLine = false;
		CSVReader reader = new CSVReader(new FileReader(batteries));
		
		// The loop ends only when readNext returns null.
		while (!lastLine) {
			String[] fields = reader.readNext(MAX_FIELDS);
			if (fields == null) {
				lastLine = true;
				continue;
			}
			
			String catalogueCode = fields[0];
			// The fresh map is used only when the catalogue code is new. It is put into map only
			// when an OE number is non-blank, so a catalogue whose rows are all skipped never
			// appears as a key.
			HashMap<String, HashMap<String, BatteriesTO>> oeMap = new HashMap<String, HashMap<String,BatteriesTO>>();
			if (map.containsKey(catalogueCode)) {
				oeMap = map.get(catalogueCode);
			}
			
			String batteriesPart = StringUtils.trimToNull(fields[5]);
			if (batteriesPart != null) {
				
				String oePartNumber1 = StringUtils.trimToNull(fields[3]);
				String oePartNumber2 = StringUtils.trimToNull(fields[4]);
				
				if (oePartNumber1 != null) {
					
					HashMap<String, BatteriesTO> batteriesMap = new HashMap<String, BatteriesTO>();
					if (oeMap.containsKey(oePartNumber1)) {
						batteriesMap = oeMap.get(oePartNumber1);
					}
					
					BatteriesTO batteriesRecord = new BatteriesTO();
					batteriesRecord.setCatalogueCode(catalogueCode);
					batteriesRecord.setOePartNumber1(oePartNumber1);
					batteriesRecord.setOePartNumber2(oePartNumber2);
					batteriesRecord.setBatteriesPart(batteriesPart);
					batteriesRecord.setDescription(fields[6]);

					// For battery part "B1" and description "Standard" the key is "B1|Standard". A
					// later row with the same part and description under the same OE number
					// replaces the earlier record, and the description is not trimmed.
					String batteriesKey = batteriesRecord.getBatteriesPart().concat("|").concat(batteriesRecord.getDescription());
					batteriesMap.put(batteriesKey, batteriesRecord);
					oeMap.put(oePartNumber1, batteriesMap);
					map.put(catalogueCode, oeMap);
				}
				
				// The same row is also filed under the second OE number, and both copies carry
				// both OE numbers. If both numbers are equal, this put replaces the record stored
				// just above.
				if (oePartNumber2 != null) {
					
					HashMap<String, BatteriesTO> batteriesMap = new HashMap<String, BatteriesTO>();
					if (oeMap.containsKey(oePartNumber2)) {
						batteriesMap = oeMap.get(oePartNumber2);
					}
					
					BatteriesTO batteriesRecord = new BatteriesTO();
					batteriesRecord.setCatalogueCode(catalogueCode);
					batteriesRecord.setOePartNumber1(oePartNumber1);
					batteriesRecord.setOePartNumber2(oePartNumber2);
					batteriesRecord.setBatteriesPart(batteriesPart);
					batteriesRecord.setDescription(fields[6]);
					
					String batteriesKey = batteriesRecord.getBatteriesPart().concat("|").concat(batteriesRecord.getDescription());
					batteriesMap.put(batteriesKey, batteriesRecord);
					oeMap.put(oePartNumber2, batteriesMap);
					map.put(catalogueCode, oeMap);
				}
			}
		}	
		
		return map;
	}
}
