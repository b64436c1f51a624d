/*
 * Stand-in for the CSVReader interface of the org.skife.csv library, which no Maven registry
 * serves. Only what this project calls is here.
 */
package org.skife.csv;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface CSVReader {

	/** Every line of the file, header included, as its comma-separated values. */
	List<String[]> parse(File file) throws IOException;
}
