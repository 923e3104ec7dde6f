package com.torderel.parser;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL and hands back the response body, or null when the request fails.
 */
public class ServiceHandler {

	/**
	 * Method 1 is GET, the only one the callers use. The body is read as UTF-8.
	 */
	public String makeServiceCall(String url, int method) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("ServiceHandler", "Request failed: " + url, e);
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
