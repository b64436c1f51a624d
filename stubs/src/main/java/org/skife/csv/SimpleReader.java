/*
 * Stand-in for the SimpleReader class of the org.skife.csv library, which no Maven registry
 * serves: the parsing is handed on to Apache Commons CSV.
 */
package org.skife.csv;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

public class SimpleReader implements CSVReader {

	public List<String[]> parse(File file) throws IOException {
		List<String[]> lines = new ArrayList<String[]>();
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.ISO_8859_1)) {
			for (CSVRecord record : CSVFormat.DEFAULT.parse(in)) {
				lines.add(record.values());
			}
		}
		return lines;
	}
}
