/*
 * Posts a string map as one UTF-8 JSON object and returns the answer's body as text, whatever the
 * status.
 */
package org.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class NETUtil {
	/**
	 * POSTs the map as one JSON object; the answer's body is the response's content.
	 */
	public static HttpResponse sendHttpPostByJsonParam(String sAddr, Map<String, String> mapParam)
			throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(sAddr).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Ten seconds each for connecting and for reading; running out throws to the caller.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(new JSONObject(mapParam).toString().getBytes("UTF-8"));
			out.close();
			// A status of 400 and up reads the error stream, which can be null, and then the body
			// stays empty.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while (in != null && (n = in.read(buffer)) > 0) {
				body.write(buffer, 0, n);
			}
			return new HttpResponse(body.toString("UTF-8"));
		} finally {
			// Runs after the return value is built, and also when any step throws.
			conn.disconnect();
		}
	}
}
