/*
 * Parses a CSV of OE part number, standard part and enhanced part into two maps that the caller
 * supplies, each mapping an OE number to a list of distinct replacement parts. Entries already in
 * the maps are extended rather than replaced, so repeated calls merge several files.
 */
package au.com.obbetix.tmc.datafactory.smart.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.skife.csv.CSVReader;
import org.skife.csv.SimpleReader;

public class CabinFiltersFileUtility {

	public void getCabinFiltersMaps(File cabinFilters, HashMap<String, ArrayList<String>> standardMap, HashMap<String, ArrayList<String>> enhancedMap) throws Exception {

		CSVReader csvReader = new SimpleReader();
		// parse loads every row into memory before any row is handled.
		List<String[]> fieldsList = csvReader.parse(cabinFilters);
		
		for (String[] fields : fieldsList) {
			String oePartNumber = StringUtils.trimToNull(fields[0]);
			if (oePartNumber != null) {		
				
				String standardPartNumber = StringUtils.trimToNull(fields[1]);
				if (standardPartNumber != null) {
					ArrayList<String> standardList = new ArrayList<String>();
					if (standardMap.containsKey(oePartNumber)) {
						standardList = standardMap.get(oePartNumber);
					}
					
					// Keeps each list free of duplicates. For example, the rows "A,S1," and
					// "A,S1,E1" leave standardMap as A->[S1] and enhancedMap as A->[E1].
					if (!standardList.contains(standardPartNumber)) {
						standardList.add(standardPartNumber);
					}		
					
					standardMap.put(oePartNumber, standardList);
				}
				
				String enhancedPartNumber = StringUtils.trimToNull(fields[2]);
				if (enhancedPartNumber != null) {
					ArrayList<String> enhancedList = new ArrayList<String>();
					if (enhancedMap.containsKey(oePartNumber)) {
						enhancedList = enhancedMap.get(oePartNumber);
					}
					
					if (!enhancedList.contains(enhancedPartNumber)) {
						enhancedList.add(enhancedPartNumber);
					}		
					
					enhancedMap.put(oePartNumber, enhancedList);
				}
			}
		}		
	}
}
