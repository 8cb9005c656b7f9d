/*
 * Small HTTP client over HttpURLConnection that prefixes each resource path with a base URL and
 * parses JSON bodies into typed objects with a Jackson ObjectMapper. A request passes through
 * openConnection, which applies the shared headers, timeouts and no caching. POST then writes its
 * body in sendRequest. Finally checkResponse throws HttpStatusException, carrying the error body,
 * when the status is not in acceptedCodes. The typed helpers parse the body and then close the
 * connection. get returns the connection still open, so its caller must read and close it. headers
 * and acceptedCodes are mutable and are read by every later request.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonHttpClient {
	
	private final String baseUrl;
	private final int timeoutMillis;
	protected final Map<String, String> headers = new HashMap<String, String>();
	/**
	 * Statuses treated as success. The list starts with only 200, so a 201 or 204 response throws
	 * unless a subclass adds it.
	 */
	protected List<Integer> acceptedCodes = new ArrayList<Integer>();
	private final ObjectMapper jsonParser;

	public JsonHttpClient(String baseUrl){
		// The default is 10 000 ms to connect. openConnection gives reads twice that, 20 000 ms.
		this(baseUrl, 10 * 1000);
	}
	
	public JsonHttpClient(String baseUrl, int timeoutMillis){
		this.jsonParser =  JsonConfig.getMapper();
        this.baseUrl = baseUrl;
        this.timeoutMillis = timeoutMillis;

        acceptedCodes.add(HttpURLConnection.HTTP_OK); // by default accept 200
        // Copied onto every connection by openConnection, together with any header added later.
        this.headers.put("X-SDK-Version", "Android "+SdkConfig.getVersion());
	}

	private <T> T parseResponse(HttpURLConnection conn, Class<T> responseType) throws Exception {
		// The whole body is read into a string before Jackson parses it. The finally block closes
		// the streams even when reading or parsing throws.
		InputStream result = conn.getInputStream();
		try {
			String responseString = StreamUtils.readToString(result);
			return jsonParser.readValue(responseString, responseType);
		} finally {
            closeStreams(conn);
        }
	}

	private HttpURLConnection postRequest(String resourceUrl, String body, String mediaType) throws Exception {
        return sendRequest(resourceUrl, body, mediaType, "POST");
    }
	private HttpURLConnection sendRequest(String resourceUrl, String body, String mediaType, String method) throws Exception {
		URL url = new URL(this.baseUrl + resourceUrl);
		// The body is encoded to UTF-8 before the connection opens, so Content-Length counts
		// bytes, not chars. A null body throws here, before any connection exists.
		final byte[] b = body.getBytes("UTF-8");
		final HttpURLConnection conn = openConnection(method, url);

		conn.setRequestProperty("Content-Type", mediaType);
		conn.setRequestProperty("Content-Length", Integer.toString(b.length));
		conn.setRequestProperty("Content-Language", "en-US");

		// The body must be written before checkResponse calls getResponseCode, because that call
		// sends the request and waits for the status.
		final DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
		wr.write(b);
		wr.flush();
		wr.close();

		checkResponse(conn);

		return conn;
	}

	private HttpURLConnection openConnection(String method, URL url) throws IOException {
		final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(this.timeoutMillis);
		conn.setReadTimeout(this.timeoutMillis*2);
		for(String key: headers.keySet()){
			String value = headers.get(key);
			conn.setRequestProperty(key, value);
		}
		conn.setUseCaches(false);
		conn.setDoInput(true);

		// Only POST and PUT enable output. HttpURLConnection refuses getOutputStream when output
		// is not enabled.
		if (method.equals("POST") || method.equals("PUT")) {
			conn.setDoOutput(true);
		}
		return conn;
	}

	private void checkResponse(HttpURLConnection conn) throws Exception {
		int responseCode = conn.getResponseCode();
		// On a rejected status, the error body is read and the streams are closed before the
		// throw, so the caller receives no open connection.
		if (!acceptedCodes.contains(responseCode)) {
            String details = readErrorBody(conn);
            closeStreams(conn);
			throw new HttpStatusException(responseCode, details);
		}
	}

    private String readErrorBody(HttpURLConnection conn) {
        try {
            // Falls back from the error stream to the input stream, and then to an empty stream.
            // Any exception while reading yields an empty string, so the HttpStatusException that
            // follows always carries the real status code.
            InputStream errorStream = conn.getErrorStream();
            if (errorStream == null) {
                errorStream = conn.getInputStream();
            }
            if (errorStream == null) {
                errorStream = new ByteArrayInputStream("".getBytes("UTF-8"));
            }
            return StreamUtils.readToString(errorStream);
        } catch (Exception ex) {
            return "";
        }
    }

    // typed methods
    public <T> T getForObject(String resourceUrl, Class<T> responseType) throws Exception {
        HttpURLConnection conn = get(resourceUrl);
        return parseResponse(conn, responseType);
    }

    public <T> T postForObject(String resourceUrl, String body, Class<T> responseType) throws Exception {
        HttpURLConnection conn = postRequest(resourceUrl, body, "application/json");
        return parseResponse(conn, responseType);
    }
	
	// Other http methods
	public HttpURLConnection get(String resourceUrl) throws Exception {
		// Returns the connection open after a successful status check. The caller owns reading the
		// body and calling closeStreams.
		URL url = new URL(this.baseUrl + resourceUrl);
		final HttpURLConnection conn = openConnection("GET", url);
		checkResponse(conn);
		return conn;
	}

    public void post(String resourceUrl, String body) throws Exception {
        // The response body is discarded. Only the status check and the stream cleanup take place.
        HttpURLConnection conn = postRequest(resourceUrl, body, "application/json");
        closeStreams(conn);
    }

    public void closeStreams(HttpURLConnection conn) {
        // Each stream is closed in its own try block, and IOExceptions are ignored. A stream that
        // cannot be obtained, for example the output stream after the response has been read,
        // therefore does not stop the others from being closed.
        try {
            InputStream stream = conn.getInputStream();
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {}
        try {
            InputStream stream = conn.getErrorStream();
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {}
        try {
            OutputStream stream = conn.getOutputStream();
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {}
    }

}
