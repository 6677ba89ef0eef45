/*
 * Blocking HTTP client over HttpURLConnection. Each public call gets a connection from
 * initConnection, which applies an Options builder's query params, headers and timeouts, then
 * sends the request and reads the status. Any status of 400 or more has its error body passed to
 * the debug logger and becomes an HttpException carrying that status. Successful bodies are read
 * whole through IOUtils, and the response stream is closed in a finally block. Request, response
 * and error logging happen only while the static DEBUG_LOGGING_ENABLED flag is true, and it
 * defaults to false.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.setup.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpHelper {

	private static final String LOG_TAG = HttpHelper.class.getSimpleName();
	/**
	 * Default connect and read timeout in milliseconds (5 seconds) for any Options that doesn't
	 * override it.
	 */
	private static final int TIMEOUT = 5000;
	private static boolean DEBUG_LOGGING_ENABLED;

	/**
	 * Same request flow as post, but returns the raw response bytes and skips response logging.
	 */
	public static byte[] postBinary(String url, Options options) throws IOException {
		InputStream is = null;
		try {
			HttpURLConnection conn = initConnection(url, options);
			// Method and doOutput must be set before getOutputStream, since opening the output
			// stream connects and HttpURLConnection refuses these changes afterwards.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			OutputStream os = conn.getOutputStream();
			os.write(options.getPostBody());
			os.flush();

			debugRequest(conn, options);

			// getResponseCode completes the exchange; only 4xx and 5xx count as errors, so any
			// status below 400, including 3xx, falls through and its body is read.
			int status = conn.getResponseCode();
			if (status >= 400) {
				debugError(conn);
				throw new HttpException(status, "POST response code is " + status);
			}
			is = conn.getInputStream();
			return IOUtils.toByteArray(is);
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	public static String post(String url, Options options) throws IOException {
		InputStream is = null;
		try {
			HttpURLConnection conn = initConnection(url, options);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			OutputStream os = conn.getOutputStream();
			os.write(options.getPostBody());
			os.flush();

			debugRequest(conn, options);

			int status = conn.getResponseCode();
			if (status >= 400) {
				debugError(conn);
				throw new HttpException(status, "POST response code is " + status);
			}
			is = conn.getInputStream();
			String result = IOUtils.toString(is);
			debugResponse(conn, result);
			return result;
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	public static String getString(String url, Options options) throws IOException {
		InputStream is = get(url, options);
		try {
			String result = IOUtils.toString(is, StandardCharsets.UTF_8.name());
			debugResponseBody(result);
			return result;
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	public static byte[] getBinary(String url, Options options) throws IOException {
		InputStream is = get(url, options);
		try {
			return IOUtils.toByteArray(is);
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	/**
	 * Shared GET path that returns the open response stream, which the caller must close.
	 * Redirects are not followed, so a 3xx reply, being below 400, is returned as success.
	 */
	private static InputStream get(String url, Options options) throws IOException {
		HttpURLConnection conn = initConnection(url, options);
		conn.setDoOutput(false);
		conn.setDoInput(true);
		conn.setRequestMethod("GET");
		conn.setInstanceFollowRedirects(false);

		debugRequest(conn, options);

		if (conn.getResponseCode() >= 400) {
			debugError(conn);
			throw new HttpException(conn.getResponseCode(), "Response code " + conn.getResponseCode());
		}
		return conn.getInputStream();
	}

	public static String delete(String url, Options options) throws IOException {
		InputStream is = null;
		try {
			HttpURLConnection conn = initConnection(url, options);
			conn.setDoOutput(false);
			conn.setDoInput(true);
			conn.setRequestMethod("DELETE");

			debugRequest(conn, options);

			int status = conn.getResponseCode();
			if (status >= 400) {
				debugError(conn);
				throw new HttpException(status, "DELETE response code is " + status);
			}
			is = conn.getInputStream();
			String result = IOUtils.toString(is);
			debugResponse(conn, result);
			return result;
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	/**
	 * Null options are replaced by defaults: 5-second timeouts, with no params or headers.
	 */
	private static HttpURLConnection initConnection(String url, Options options) throws IOException {
		if (options == null)
			options = new Options();

		HttpURLConnection conn = (HttpURLConnection)new URL(getUrl(url, options.mParams)).openConnection();
		conn.setReadTimeout(options.mReadTimeout);
		conn.setConnectTimeout(options.mConnectionTimeout);

		// setRequestProperty replaces any earlier value for the same header name.
		if (options.mHeaders != null)
			for (Map.Entry<String, String> entry : options.mHeaders.entrySet())
				conn.setRequestProperty(entry.getKey(), entry.getValue());
		return conn;
	}

	/**
	 * Joins each pair as key=value& with the value URL-encoded as UTF-8 and a null value as empty;
	 * keys are not encoded and a trailing '&' stays. Order follows HashMap iteration. Example: {q:
	 * "a b"} gives "q=a+b&".
	 */
	private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder sbParams = new StringBuilder();
		for (String key : params.keySet()) {
			sbParams.append(key).append('=');
			sbParams.append(URLEncoder.encode(params.get(key) == null ? "" : params.get(key), StandardCharsets.UTF_8.name()));
			sbParams.append('&');
		}
		return sbParams.toString();
	}

	private static String getUrl(String url, Map<String, String> params) throws UnsupportedEncodingException {
		return params != null ? url + "?" + encode(params) : url;
	}

	private static void debugRequest(HttpURLConnection conn, Options options) {
		if (DEBUG_LOGGING_ENABLED) {
			Log.d(LOG_TAG, "REQUEST");
			Log.d(LOG_TAG, conn.getRequestMethod() + " : " + conn.getURL());
			Log.d(LOG_TAG, "HEADERS : " + options.mHeaders);
			Log.d(LOG_TAG, "BODY : " + (options.mPostData == null ? "null" : new String(options.mPostData, StandardCharsets.UTF_8)));
		}
	}

	private static void debugResponse(HttpURLConnection conn, String responseBody) throws IOException {
		if (DEBUG_LOGGING_ENABLED) {
			Log.d(LOG_TAG, "RESPONSE");
			Log.d(LOG_TAG, conn.getRequestMethod() + " : " + conn.getURL());
			Log.d(LOG_TAG, "RESPONSE : " + conn.getResponseCode() + " - " + conn.getResponseMessage());
			Log.d(LOG_TAG, "HEADERS : " + conn.getHeaderFields());
			debugResponseBody(responseBody);
		}
	}

	private static void debugResponseBody(String body) {
		if (DEBUG_LOGGING_ENABLED) {
			Log.d(LOG_TAG, "BODY : " + body);
		}
	}

	/**
	 * Reads the error body even when logging is off; getErrorStream may return null when the
	 * response has no body, and that is logged as null.
	 */
	private static void debugError(HttpURLConnection conn) throws IOException {
		InputStream is = null;
		try {
			is = conn.getErrorStream();
			String errorBody = is == null ? null : IOUtils.toString(is, StandardCharsets.UTF_8.name());
			debugResponse(conn, errorBody);
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	/**
	 * Fluent request settings: each setter returns this. Maps are created on first add, so null
	 * means none were given, and a repeated key overwrites the earlier value.
	 */
	public static class Options {

		private Map<String, String> mParams;
		private Map<String, String> mFormParams;
		private Map<String, String> mHeaders;
		private byte[] mPostData;
		/**
		 * Timeouts are in milliseconds; HttpURLConnection treats zero as no timeout.
		 */
		private int mConnectionTimeout = TIMEOUT;
		private int mReadTimeout = TIMEOUT;

		public Options addParam(String key, String value) {
			if (mParams == null)
				mParams = new HashMap<>();
			mParams.put(key, value);
			return this;
		}

		public Options addFormParam(String key, String value) {
			if (mFormParams == null)
				mFormParams = new HashMap<>();
			mFormParams.put(key, value);
			return this;
		}

		public Options addHeader(String key, String value) {
			if (mHeaders == null)
				mHeaders = new HashMap<>();
			mHeaders.put(key, value);
			return this;
		}

		public Options addHeaders(Map<String, String> headers) {
			if (mHeaders == null)
				mHeaders = new HashMap<>();
			mHeaders.putAll(headers);
			return this;
		}

		public Options setContentType(String contentType) { return addHeader("Content-Type", contentType); }

		public Options setPostData(byte[] postData) {
			mPostData = postData;
			return this;
		}

		public Options setPostData(String postData) {
			mPostData = postData.getBytes(StandardCharsets.UTF_8);
			return this;
		}

		public Options setConnectionTimeout(int connectionTimeout_mSec) {
			mConnectionTimeout = connectionTimeout_mSec;
			return this;
		}

		public Options setReadTimeout(int readTimeout_mSec) {
			mReadTimeout = readTimeout_mSec;
			return this;
		}

		/**
		 * Body precedence is raw post data first, then form params encoded like a query (e.g. {a:
		 * "1"} gives the bytes of "a=1&"), then an empty array. The catch cannot fire, because
		 * UTF-8 is always supported.
		 */
		public byte[] getPostBody() {
			if (mPostData != null)
				return mPostData;

			if (mFormParams != null)
				try {
					return encode(mFormParams).getBytes(StandardCharsets.UTF_8);
				} catch (UnsupportedEncodingException ignored) {}
			return new byte[0];
		}
	}
}
