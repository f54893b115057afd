/*
 * Reads key=value lines from a UTF-8 stream into an insertion-ordered map and exposes only the
 * values, in the order their keys first appeared.
 */
package in.valdaren.bibleapp.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.LinkedHashMap;

public class PropertiesReader {

	private LinkedHashMap entries = new LinkedHashMap();

	public Collection values() {
		return entries.values();
	}

	public void load(InputStream inStream) throws IOException {
		String line;
		BufferedReader aReader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
		while ((line = aReader.readLine()) != null) {
			line = line.trim();
			// Lines are trimmed first, so indented comments and blank lines are skipped; keys and
			// values are not trimmed around the "=".
			if (line.startsWith("#") || (line.length() == 0))
				continue;
			// The limit of 2 keeps any later "=" in the value, e.g. a=b=c gives key a and value
			// b=c.
			String[] keyValuePair = line.split("=", 2);
			// A line without "=" holds no entry.
			if (keyValuePair.length < 2)
				continue;
			// A repeated key replaces the value but keeps its first position.
			entries.put(keyValuePair[0], keyValuePair[1]);
		}

	}

}
