/*
 * Fills a map that the caller supplies, from OE spark-plug number to the distinct iridium part
 * numbers a two-column CSV gives for it, adding to any lists already there.
 */
package au.com.obbetix.tmc.datafactory.smart.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.skife.csv.CSVReader;
import org.skife.csv.SimpleReader;

public class IridiumSparkPlugsFileUtility {
		
	
	public void getIridiumSparkPlugsMaps(File iridiumSparkPlugs, HashMap<String, ArrayList<String>> iridiumSparkPlugsMap) throws Exception {
		
		CSVReader csvReader = new SimpleReader();
		List<String[]> fieldsList = csvReader.parse(iridiumSparkPlugs);
		
		for (String[] fields : fieldsList) {
			String oePartNumber = StringUtils.trimToNull(fields[0]);
			
			// Skips rows with a blank OE number and the header row, whose first cell is "OE spark
			// plug".
			if (oePartNumber != null && !oePartNumber.equals("OE spark plug")) {
				String iridiumPartNumber = StringUtils.trimToNull(fields[1]);
				if(iridiumPartNumber != null) {
					
					ArrayList<String> iridiumList = new ArrayList<String>();
					if (iridiumSparkPlugsMap.containsKey(oePartNumber)) {
						iridiumList = iridiumSparkPlugsMap.get(oePartNumber);
					}
					
					// A repeated OE and iridium pair adds nothing.
					if (!iridiumList.contains(iridiumPartNumber)) {
						iridiumList.add(iridiumPartNumber);
					}
					
					iridiumSparkPlugsMap.put(oePartNumber, iridiumList);
				}
			}
		}
	}
}
