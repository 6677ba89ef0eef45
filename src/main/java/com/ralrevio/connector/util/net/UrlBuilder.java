package com.ralrevio.connector.util.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to build up a URL query, either using the standard scheme+host+port+path
 * or by passing in a url string
 */
public class UrlBuilder {
	/** The protocol */
	private String mScheme = "http";
	/** The host */
	private String mHost;
	/** The port */
	private int mPort = 80;
	/** The path */
	private String mPath;
	/** The query args */
	private final Map<String, String> mQuery = new HashMap<String, String>();

	/** Alternative method to define connection parameters using a full URL */
	private String mUrl;
	
	/** Utility function to encode a string in to URL format */
	public static String urlEncodeUTF8(String s) {
		// Stays empty if the UTF-8 lookup fails, so that key or value drops out.
		String ret = "";
		try {
			// Uses form encoding, so a space becomes "+" rather than "%20".
			ret = URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Converts this instances into a query string (from this.mQuery, ie: {"foo": "bar", "baz": "bat"})
	 * this.mQuery = ?foo=bar&baz=bat
	 */
	public String buildQuery() {
		final StringBuilder sb = new StringBuilder();

		if (!mQuery.isEmpty()) {
			sb.append("?");
			// HashMap iteration order is not fixed, so argument order in the output may vary.
			for (Map.Entry<String, String> argument : mQuery.entrySet()) {
				sb.append(urlEncodeUTF8(argument.getKey()));
				sb.append("=");
				sb.append(urlEncodeUTF8(argument.getValue()));
				sb.append("&");
			}
		}
		
		final String query = sb.toString();
		// Strips the single trailing separator; for example, {a=1} builds "?a=1&" and returns
		// "?a=1".
		return query.replaceAll("&$", "");
	}

	/**
	 * Builds the URL data from the defined parameters scheme+host+port+path or through a defined full URL (mUrl)
	 */
	public String buildUrl() {
		final StringBuilder sb = new StringBuilder();
		
		// A URL given to setUrl is used verbatim and overrides scheme, host, port and path.
		if (mUrl != null) {
			sb.append(mUrl);
		} else {
			sb.append(mScheme);
			sb.append("://");
			sb.append(mHost);
			// Port 80 is omitted whatever the scheme.
			if (mPort != 80) {
				sb.append(":");
				sb.append(mPort);
			}
			sb.append("/");
			if (mPath != null) {
				sb.append(mPath);
			}
		}
		
		if (!mQuery.isEmpty()) {
			sb.append("?");
			for (Map.Entry<String, String> argument : mQuery.entrySet()) {
				sb.append(urlEncodeUTF8(argument.getKey()));
				sb.append("=");
				sb.append(urlEncodeUTF8(argument.getValue()));
				sb.append("&");
			}
		}
		
		final String url = sb.toString();
		return url.replaceAll("&$", "");
	}

	/** Defines the HOST parameter to be used, ie: www.google.com */
	public UrlBuilder setHost(String host) {
		mHost = host;
		// Setting any component clears mUrl so the component form is used again; setUrl leaves
		// components in place.
		mUrl = null;
		return this;
	}

	/** Defines the PATH parameter to be used, ie: folderA/file.txt */
	public UrlBuilder setPath(String path) {
		mPath = path;
		mUrl = null;
		return this;
	}
	
	/** Defines the PORT parameter to be used, ie: 80 */
	public UrlBuilder setPort(int port) {
		mPort = port;
		mUrl = null;
		return this;
	}
	
	/** Defines the SCHEME parameter to be used, ie: http */
	public UrlBuilder setScheme(String scheme) {
		mScheme = scheme;
		mUrl = null;
		return this;
	}

	/** Attach a query parameter to the url parameters  hash map (ie: foo = bar) */
	public UrlBuilder addQuery(String key, String value) {
		// A repeated key replaces the earlier value.
		mQuery.put(key, value);
		return this;
	}

	/** Remove a query parameter from the url parameters hash map */
	public UrlBuilder removeQuery(String key) {
		mQuery.remove(key);
		return this;
	}

	public UrlBuilder resetQuery() {
		mQuery.clear();
		return this;
	}
	
	/** Defines full URL */
	public UrlBuilder setUrl(String url) {
		mUrl = url;
		return this;
	}

}
