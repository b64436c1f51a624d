package au.com.obbetix.datafactory.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads comma-separated lines, where a value may be enclosed in double quotes (a doubled quote
 * inside stands for one).
 */
public class CSVReader {

	private final BufferedReader reader;

	public CSVReader(Reader reader) {
		this.reader = new BufferedReader(reader);
	}

	/**
	 * The values of the next line, padded with empty strings to at least maxFields; null at the end.
	 */
	public String[] readNext(int maxFields) throws IOException {
		String line = reader.readLine();
		if (line == null) {
			return null;
		}
		List<String> values = split(line);
		// The array has the length of whichever is larger. For example, 3 values with maxFields 5
		// give a, b, c, "", "".
		String[] fields = values.toArray(new String[Math.max(maxFields, values.size())]);
		// toArray leaves null after the last value; these slots become empty strings.
		Arrays.fill(fields, values.size(), fields.length, "");
		return fields;
	}

	public void close() throws IOException {
		reader.close();
	}

	public static List<String> split(String line) {
		List<String> values = new ArrayList<String>();
		StringBuilder value = new StringBuilder();
		boolean quoted = false;
		// A quote may open anywhere in a value and is dropped; commas inside quotes are kept. A
		// quoted value never spans lines.
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					value.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					value.append(c);
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == ',') {
				values.add(value.toString());
				value.setLength(0);
			} else {
				value.append(c);
			}
		}
		// The last value is always added, so an empty line gives one empty value and a trailing
		// comma gives an empty last value.
		values.add(value.toString());
		return values;
	}
}
