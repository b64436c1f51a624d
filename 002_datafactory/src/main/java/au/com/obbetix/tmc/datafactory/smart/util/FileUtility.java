package au.com.obbetix.tmc.datafactory.smart.util;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * 
 * Utility class that reads text raw file and put the oe part, 
 * part description into a HashMap
 * 
 *
 */
public class FileUtility {

	private static final Logger logger = Logger.getLogger(FileUtility.class);

	private static int counter = 0;

	/**
	 * Reads a fixed-width raw file under the data source directory and maps part number to
	 * description. On any error it logs and returns whatever was read so far, possibly an empty
	 * map.
	 */
	public HashMap<String, String> readRawFile(String subDirectory, String fileName) {

		HashMap<String, String> epcDataMap = new HashMap<String, String>();
		
		// get data source folder where the raw file is located
		File dataSourceDir = ApplicationPropertiesReader.getDataSourceDir();
		String filePath = dataSourceDir + "/" + subDirectory + "/" + fileName;
		
		BufferedReader reader = null;
		try {
			File file = new File(filePath);
			reader = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = reader.readLine()) != null) { // read a line from file
				
				// Each line must be at least 44 characters long; a shorter line throws, which
				// stops the read at that line.
				String partNumber = line.substring(1, 15).trim(); // get part number: character 1 to 14
				String sbstcdn = line.substring(16, 17); // get non implemented substitute indicator: character 16
				
				// Only lines whose substitute indicator column is blank are kept; a later line
				// with the same part number replaces the earlier description.
				if (sbstcdn == null || (sbstcdn != null && sbstcdn.trim().length() == 0)) {
					String partDesc = line.substring(18, 44).trim(); // get part description: character 18 to 43
					epcDataMap.put(partNumber, partDesc); // put part number and description into map variable
				}
			}
			// close the reader
			reader.close();
		} catch (Exception e) {
			logger.error(e);
		}
		finally {
			IOUtils.closeQuietly(reader);
		}
		
		return epcDataMap;
	}

	/**
	 * Returns true if "tmp.txt" in the working directory already holds a line equal to the name,
	 * ignoring case; otherwise it overwrites the file with just that name and returns false.
	 */
	public boolean createTextFile(String name) throws Exception {

		boolean recordExist = false;

		try {
			BufferedWriter out = null;
			BufferedReader reader = null;

			File file = new File("tmp.txt");
			if (file.exists()) {
				reader = new BufferedReader(new FileReader(file));
				String line = null;

				while((line = reader.readLine()) != null){              
					if (name.equalsIgnoreCase(line)) {
						recordExist = true;
					}
				}
			}

			if (!recordExist) {
				out = new BufferedWriter(new FileWriter("tmp.txt"));
				out.write(name);
				recordExist = false;
				out.close();
			}
			return recordExist;

		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Appends catalogue codes not yet listed in the file. The static counter means the file is
	 * deleted only on the first call in this JVM, so later calls add to it.
	 */
	public void createAffectedCataloguesFile(String dirName, String fileName, String[] affectedCatalogues) throws Exception {

		if (logger.isInfoEnabled()) {
			logger.info("creating file for affected catalogues counter " + counter);
		}

		BufferedWriter out = null;
		BufferedReader reader = null;

		File file = new File(dirName, fileName);

		if(counter == 0 && file.exists()) {
			file.delete();
		}

		if(!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		// The append writer is opened before the existing lines are read, so the read sees the
		// file as it was before this call's writes.
		out = new BufferedWriter(new FileWriter(file, true));
		reader = new BufferedReader(new FileReader(file));
		String line = null;

		List<String> affectedCatalogList = new ArrayList<String>();
		while((line = reader.readLine()) != null){              
			affectedCatalogList.add(line);
		}

		for (int i = 0; i < affectedCatalogues.length; i ++) {
			String catalogueCode = affectedCatalogues[i];
			// Duplicates within the passed array are not checked against each other, since only
			// lines already in the file are compared.
			if (!affectedCatalogList.contains(catalogueCode)) {
				out.write(catalogueCode);
				out.write("\n");
			}                                 
		}
		counter++;
		out.close();
	}

	/**
	 * Renames the affected catalogues file to a name taken from the last line of the history file,
	 * for example "X.2024.W10>..." gives "2024W10.txt".
	 */
	public void renameAffectedCataloguesFile(String dirName, String fileName) throws Exception {

		BufferedReader reader = null;

		File file = new File(dirName, fileName);

		File historyFile = new File(ApplicationPropertiesReader.getWebAppDataFolder(), 
				ApplicationPropertiesReader.getHistoryFilePrefix() + "_FRKATA." + ApplicationPropertiesReader.getHistoryFileExt());
		reader = new BufferedReader(new FileReader(historyFile));

		String line = null;
		String lastLine = null;
		String[] reportFileName = null;

		try {
			while((line = reader.readLine()) != null){  
				lastLine = line;
			}
		} finally {
			reader.close();
		}

		// An empty history file leaves lastLine null; it then gives the DEFAULT name below.
		String[] weekNameArray = lastLine == null ? new String[0] : lastLine.split(">");

		// only the first entry of the last history line names the report file
		if (weekNameArray.length > 0) {
			reportFileName = weekNameArray[0].split("[.]");
		}

		// Used when the history file is empty or its first entry has fewer than three dot-separated parts.
		String weekName = "DEFAULT";

		if(reportFileName != null && reportFileName.length > 2) {
			weekName = reportFileName[1] + reportFileName[2];
		}

		if (file != null && file.exists()) {
			file.renameTo(new File(dirName, weekName + ".txt"));
		}
	}

	public static void main(String[] args) {
		FileUtility utility = new FileUtility();
		String[] affectedCatalogues = new String[2];
		affectedCatalogues[0] = "12345";
		affectedCatalogues[1] = "678902";
		try {
			utility.renameAffectedCataloguesFile(ApplicationPropertiesReader.getReportingDirName(), "AffectedCatalogues.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
