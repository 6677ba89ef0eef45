/*
 * Downloads a URL, given as a URL or String, into an OutputStream or a File, reporting
 * whole-number progress percentages and returning a DownloadResult. downloadSync does the work on
 * the calling thread and stops with CANCELLED soon after a shared AtomicBoolean turns true.
 * downloadAsync runs downloadSync on the AsyncTask thread pool with a wrapper callback. The
 * wrapper sends progress through publishProgress, so the caller's onProgress and onComplete arrive
 * through AsyncTask's main-thread methods, while onPreConnect and onPreComplete run on the worker
 * thread.
 */
package com.ralrevio.connector.util.net;

import android.os.AsyncTask;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.net.HttpURLConnectionFactory;
import com.ralrevio.common.threading.ThreadChecker;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class Downloader {
	
	private static final Logger L = new Logger("Downloader");
	
	/**
	 * Every hook is a no-op, so subclasses override only the events they need.
	 */
	public abstract static class DownloadCallback {
		
		public void onPreConnect(HttpURLConnection urlConnection) {}
		
		public void onProgress(int progressPercent) {}
		
		public void onPreComplete(DownloadResult downloadResult) {}
		
		public void onComplete(DownloadResult downloadResult) {}
	}
	
	public enum DownloadResult {
		/**
		 * Each failure path in downloadSync maps to exactly one of these values.
		 */
		SUCCESS, CONNECTION_ERROR, SERVER_ERROR, CANCELLED, CONNECTION_TIMEOUT, FILE_ERROR, BAD_URL;
		
		public boolean success() {
			return this == SUCCESS;
		}
	};
	
	/** Starts the download in the background; setting the returned flag to true cancels it */
	public static AtomicBoolean downloadAsync(final Object urlObj, final Object destinationObj, final DownloadCallback callback) {
		
		final AtomicBoolean cancelHandle = new AtomicBoolean(false);
		
		new AsyncTask<Void, Integer, DownloadResult>() {
			
			@Override
			public DownloadResult doInBackground(Void... params) {
				
				// The wrapper leaves onComplete as a no-op, so the caller hears completion once,
				// through onPostExecute or onCancelled, after onPreComplete.
				final DownloadResult result = downloadSync(urlObj, destinationObj, cancelHandle, new DownloadCallback() {
					@Override
					public void onPreConnect(HttpURLConnection urlConnection) {
						callback.onPreConnect(urlConnection);
					}
					
					@Override
					public void onProgress(int progressPercent) {
						publishProgress(progressPercent);
					}

				});
				
				callback.onPreComplete(result);
				
				return result;
			}
			
			@Override
			public void onProgressUpdate(Integer... progressPercent) {
				callback.onProgress(progressPercent[0]);
			}
			
			@Override
			public void onPostExecute(DownloadResult result) {
				callback.onComplete(result);
			}
			
			@Override
			public void onCancelled(DownloadResult result) {
				callback.onComplete(result);
			}
			
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
		return cancelHandle;
	}
	
	/**
	 * Used for both the connect and the read timeout.
	 */
	private static final int CONNECTION_TIMEOUT_MS = 20000;
	
	public static class Cancelled extends Exception {
		private static final long serialVersionUID = 1L;

		private Cancelled() {}
	};
	
	/**
	 * Checks the URL before the destination, so a bad URL never creates or deletes a File. Every
	 * return path calls onComplete before returning. The output stream is closed in all cases once
	 * it has been obtained, including a stream the caller passed in.
	 */
	public static DownloadResult downloadSync(Object urlObj, Object destinationObj, AtomicBoolean cancelHandle, DownloadCallback callback) {
		ThreadChecker.assertWorker();

		final URL url = toURL(urlObj);
		if (url == null) {
			L.e("downloadSync bad url", urlObj);
			if (callback != null) callback.onComplete(DownloadResult.BAD_URL);
			return DownloadResult.BAD_URL;
		}
		
		final OutputStream outputStream = toOutputStream(destinationObj);
		if (outputStream == null) {
			L.e("downloadSync bad outputStream", destinationObj);
			if (callback != null) callback.onComplete(DownloadResult.FILE_ERROR);
			return DownloadResult.FILE_ERROR;
		}
		
		DownloadResult result;
		
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		
		try {
						
			urlConnection = HttpURLConnectionFactory.create(url);
			urlConnection.setConnectTimeout(CONNECTION_TIMEOUT_MS);
			urlConnection.setReadTimeout(CONNECTION_TIMEOUT_MS);
			
			// Lets the caller set headers or other request options before the connection opens.
			if (callback != null) callback.onPreConnect(urlConnection);
			
			urlConnection.connect();
			
			// Cancellation is checked after each blocking step, connect and getResponseCode, so a
			// request flagged during a slow handshake stops without reading the body.
			if (cancelHandle != null && cancelHandle.get()) {
				throw new Cancelled();
			}
			
			final int responseCode = urlConnection.getResponseCode();
			
			if (cancelHandle != null && cancelHandle.get()) {
				throw new Cancelled();
			}
	
			if (responseCode != HttpURLConnection.HTTP_OK) {
				final String responseMessage = urlConnection.getResponseMessage();
				L.e("downloadSync invalid response code", responseCode, responseMessage, url);
				result = DownloadResult.SERVER_ERROR;
			} else {
				
				if (callback != null) callback.onProgress(0);
				
				// Returns -1 when the length is unknown, and then only the initial 0 percent is
				// reported.
				final int fileLength = urlConnection.getContentLength();
				inputStream = urlConnection.getInputStream();
				final byte data[] = new byte[4096];
				
				long total = 0;
				int lastProgressPercent = -1;
				
				while (true) {							
					final int count = inputStream.read(data);
					if (count == -1) {
						break;
					}
					
					// Checked after the read and before the write, so the chunk just read is
					// dropped when cancelled.
					if (cancelHandle != null && cancelHandle.get()) {
						throw new Cancelled();
					}
					
					total += count;
					
					if (fileLength > 0) {
						// The total is a long, so total*100 cannot overflow for large files.
						// Example: with a 10000-byte body, reads of 4096, 4096 and 1808 bytes give
						// 40, 81 and 100 percent.
						final int progressPercent = (int) (total * 100 / fileLength);
						// Reports only when the percentage rises, so small chunks that leave it
						// unchanged send no duplicate updates.
						if (progressPercent > lastProgressPercent) {
							if (callback != null) callback.onProgress(progressPercent);
							lastProgressPercent = progressPercent;
						}
					}
					
					outputStream.write(data, 0, count);
				}
				
				// Catches a cancel that arrives while the last chunk is being written or at end of
				// stream, which still yields CANCELLED.
				if (cancelHandle != null && cancelHandle.get()) {
					throw new Cancelled();
				}
				
				L.d("downloadSync download complete");
				result = DownloadResult.SUCCESS;
			}
		} catch (SocketTimeoutException e) {
			L.e("downloadSync SocketTimeoutException", e);
			result = DownloadResult.CONNECTION_TIMEOUT;
			
		} catch (InterruptedIOException | Cancelled e) {
			L.w("downloadSync download cancelled");
			result = DownloadResult.CANCELLED;
			
		} catch (IOException e) {
			L.e("downloadSync IOException", e);
			result = DownloadResult.CONNECTION_ERROR;
			
		} finally {
			
			if (inputStream != null) {
				try {
					inputStream.close(); 
				} catch (IOException e) {
					L.e("downloadSync close input error", e.getMessage());
					e.printStackTrace();
				}
			}

			try {
				outputStream.close();
			} catch (IOException e) {
				L.e("downloadSync close output error", e.getMessage());
				e.printStackTrace();
			}
			
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		
		if (callback != null) callback.onComplete(result);
		
		return result;
	}
	
	
	/**
	 * Replaces any existing file and creates missing parent directories. A failed delete, mkdirs
	 * or create step returns null, which downloadSync reports as FILE_ERROR.
	 */
	private static OutputStream getOutputStream(File file) {
		if (file.isDirectory()) {
			L.e("getOutputStream is directory", file);
			return null;
		}

		// A directory path was already rejected above, so isFile is false here only when nothing
		// exists at that path.
		if (file.isFile() && !file.delete()) {
			L.e("getOutputStream delete failed");
			return null;
		}

		try {
			// The mkdirs result is ignored, and an actual failure shows up when createNewFile or
			// FileOutputStream fails. A file name with no parent throws here and is caught below.
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (Exception e) {
			L.e("getOutputStream Exception", e);
			e.printStackTrace();
			return null;
		}

		try {
			// Writes are buffered, so data reaches the file only on flush or on the close that
			// downloadSync does.
			return new BufferedOutputStream(new FileOutputStream(file));
		} catch (FileNotFoundException e) {
			L.e("getOutputStream FileNotFoundException", e);
			e.printStackTrace();
			return null;
		}
	}

	private static OutputStream toOutputStream(Object outputStream) {
		if (outputStream instanceof OutputStream) {
			return (OutputStream) outputStream;
		} else if (outputStream instanceof File) {
			return getOutputStream((File) outputStream);
		} else {
			Logger.assert_("Invalid type " + outputStream.getClass());
			return null;
		}
	}

	private static URL toURL(Object url) {
		if (url instanceof URL) {
			return (URL) url;
		} else if (url instanceof String) {
			try {
				return new URL((String) url);
			} catch (MalformedURLException e) {
				L.e("toURL MalformedURLException", e);
				return null;
			}
		} else {
			Logger.assert_("Invalid type " + url.getClass());
			return null;
		}
	}
	
}
