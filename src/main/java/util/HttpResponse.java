/*
 * Base for an HTTP response: it stores the URL, status code, content length, content type and
 * multi-valued headers as set by its filler, while subclasses supply the streams and response
 * code.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstraction for HTTP response access.
 */
public abstract class HttpResponse
{
	private URL url;

    private int statusCode;

	private int contentLength;
	private String contentType;

    private Map<String, List<String>> headers = new HashMap<>();

	public void addHeader(String key, String value)
	{
		// Creates the list on a key's first use; repeated keys keep every value in insertion
		// order, and keys are matched case-sensitively.
		if (!headers.containsKey(key)) {
			headers.put(key, new ArrayList<String>());
		}
		headers.get(key).add(value);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public abstract InputStream getInputStream2() throws IOException;

	public abstract OutputStream getOutputStream();

	public int getContentLength() {
		return contentLength;
	}

	public String getContentType() {
		return contentType;
	}

	public Map<String, List<String>> getHeaders() {
		// Read-only view of the map, though the value lists inside it are the same mutable lists
		// addHeader appends to.
		return Collections.unmodifiableMap(headers);
	}

	/**
	 * Separate from the stored statusCode; nothing here keeps the two in step.
	 */
	public abstract int getResponseCode2();

	public URL getUrl ()
	{
		return url;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setUrl (URL url) {
		this.url = url;
	}

}
