package network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends GET requests and returns the body as UTF-8 text. Callers run it off the main thread.
 */
public class MyHttpClient {
	private static MyHttpClient client;

	private MyHttpClient() {
	}

	public static MyHttpClient getInstance() {
		if (client == null) {
			client = new MyHttpClient();
		}
		return client;
	}

	/**
	 * @param url    address without a query
	 * @param params query parameters, URL-encoded as UTF-8
	 * @return the response body
	 * @throws IOException when the request fails or the answer is not 200
	 */
	public String get(String url, Map<String, String> params) throws IOException {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			query.append(query.length() == 0 ? "?" : "&");
			query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=")
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
