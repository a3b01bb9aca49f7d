/*
 * Downloads the body of a URL with a plain GET and joins its lines, decoded as UTF-8, with the
 * line breaks dropped.
 */
package com.eltera.sipkurlon;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a web page, such as the directions service's answer, into a string.
 */
public class HttpConnection {

	public String readUrl(String mapsApiDirectionsUrl) throws Exception {
		StringBuilder data = new StringBuilder();
		HttpURLConnection urlConnection = (HttpURLConnection) new URL(mapsApiDirectionsUrl).openConnection();
		try {
			urlConnection.connect();
			BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
			String line;
			// readLine strips line ends, so the result is one line, and JSON text parses the same
			// without them.
			while ((line = br.readLine()) != null) {
				data.append(line);
			}
			br.close();
		} finally {
			urlConnection.disconnect();
		}
		return data.toString();
	}
}
