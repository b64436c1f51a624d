/*
 * Reads a three-column CSV of OE part, local part and description into a map from OE part number
 * to its records. Inside each OE entry the records are keyed by "oe|local|description", so only
 * rows that match exactly collapse into one.
 */
package au.com.obbetix.tmc.datafactory.smart.util;

import au.com.obbetix.datafactory.common.CSVReader;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.OptifitTO;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class OptifitFileUtility {

	private static final Integer MAX_FIELDS = 3;

	public HashMap<String, HashMap<String, OptifitTO>> getOptifitMap(File optifit) throws Exception {
		
		HashMap<String, HashMap<String, OptifitTO>> map = new HashMap<String, HashMap<String, OptifitTO>>();
		
		boolean lastLine = false;
		CSVReader reader = new CSVReader(new FileReader(optifit));
		
		while (!lastLine) {
			String[] fields = reader.readNext(MAX_FIELDS);
			if (fields == null) {
				lastLine = true;
				continue;
			}
				
			// A row is dropped when either the local part or the OE part is blank.
			String localPartNumber = StringUtils.trimToNull(fields[1]);
			if (localPartNumber != null) {
				
				String oePartNumber = StringUtils.trimToNull(fields[0]);
				if (oePartNumber != null) {
					
					HashMap<String, OptifitTO> innerMap = new HashMap<String, OptifitTO>();
					if (map.containsKey(oePartNumber)) {
						innerMap = map.get(oePartNumber);
					}
					// OE "A1", local "X1" and description "Oil filter" give the key "A1|X1|Oil
					// filter". The description is not trimmed, so a trailing space yields a second
					// record.
					String innerMapKey = oePartNumber.concat("|").concat(localPartNumber).concat("|").concat(fields[2]);
					
					OptifitTO optifitRecord = new OptifitTO();
					optifitRecord.setOePart(oePartNumber);
					optifitRecord.setOptifitPart(localPartNumber);
					optifitRecord.setDescription(fields[2]);											
					
					innerMap.put(innerMapKey, optifitRecord);
					map.put(oePartNumber, innerMap);
				}
			}
		}
		
		return map;
	}
}
