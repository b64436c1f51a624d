/*
 * Posts update XML to one fixed URL, either from a file read whole or from a string encoded as
 * UTF-8, opening a new connection per call. A status other than 200 raises an IOException carrying
 * the error body; on 200 the body is read and dropped.
 */
package au.com.obbetix.datafactory.sender.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Posts Solr update XML to an update URL; an answer other than 200 is thrown with its text.
 */
public class HttpConnector {

	private final URL url;

	public HttpConnector(URL url) {
		this.url = url;
	}

	public void sendUpdate(File xmlFile) throws Exception {
		send(Files.readAllBytes(xmlFile.toPath()));
	}

	public void sendUpdate(String xml) throws Exception {
		send(xml.getBytes(StandardCharsets.UTF_8));
	}

	private void send(byte[] xml) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(xml);
		}
		int status = connection.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("Update to " + url + " answered " + status + ": " + read(connection.getErrorStream()));
		}
		// Reading the body to its end and closing it lets HttpURLConnection reuse the connection.
		read(connection.getInputStream());
	}

	private static String read(InputStream in) throws IOException {
		// getErrorStream may return null when the server sent no body, so the message then gets an
		// empty text.
		if (in == null) {
			return "";
		}
		try (InputStream body = in) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			body.transferTo(text);
			return text.toString(StandardCharsets.UTF_8);
		}
	}
}
