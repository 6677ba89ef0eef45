/*
 * Performs one HTTP exchange over HttpURLConnection and packs the outcome into a NetResult. sync
 * builds the connection and adds JSON headers according to the request type, plus extra headers
 * from getRequestProperties. For PUT and POST it writes the body from getRequestContent. On a 200
 * response it streams the body into memory or into the file from getOutputFile, reporting
 * onProgress and checking the cancel flag for each chunk. Subclasses supply headers, body, output
 * file and progress handling by overriding those hooks, and async runs sync on the AsyncTask
 * thread pool and hands the result to an optional callback.
 */
package com.ralrevio.common.net;

import android.os.AsyncTask;

import com.ralrevio.common.io.JsonObjectOrArray;
import com.ralrevio.common.io.StreamHelper;
import com.ralrevio.common.log.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Simple abstraction for making an HTTP request.
 * <p>
 * Use sync() on a worker thread, or async() to get the optional callbacks, the final one on the UI thread.
 */
public class NetRequest {

    /**
     * The private constructor means only this class raises it; sync throws it from the download
     * loop and turns it into a CANCELLED result.
     */
    public static class Cancelled extends Exception {
        private Cancelled() {
        }
    }

    public enum NetRequestMethod {PUT, POST, DELETE, GET}

    /**
     * Defines the type of request to process.
     */
    public enum NetRequestType {REQ_JSON_STR, REQ_JSON_FILE, REQ_FILE}

    private final static Logger L = new Logger("NetRequest");

    private final String mUrl;

    private final NetRequestMethod mMethod;

    private final NetRequestType mType;

    /**
     * Read before each downloaded chunk is written; once true, sync stops with CANCELLED. Being
     * atomic, a value set on one thread is seen by the download thread.
     */
    private final AtomicBoolean mCancelHandle = new AtomicBoolean(false);

    /**
     * Static, so enableLog turns body logging on or off for every request at once. Error bodies
     * are logged whether or not it is set.
     */
    private static boolean sLog = false;

    public NetRequest(NetRequestMethod method,
                      String url,
                      NetRequestType type
    ) {
        mUrl = url;
        mMethod = method;
        mType = type;
    }

    /**
     * onPreComplete runs on the worker thread right after sync, before onComplete is posted to the
     * main thread. A null callback just discards the result.
     */
    public void async(final NetResult.NetResultCallback callback) {
        AsyncTask<Void, Void, NetResult> asyncTask = new AsyncTask<Void, Void, NetResult>() {
            @Override
            public NetResult doInBackground(Void... params) {
                NetResult netResult = sync(); // run synchronously on worker thread
                if (callback != null)
                    callback.onPreComplete(netResult);
                return netResult;
            }

            @Override
            public void onPostExecute(NetResult netResult) {
                if (callback != null)
                    callback.onComplete(netResult);
            }
        };
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public NetResult sync() {
        L.v("sync", mMethod, mUrl);

        NetResult netResult;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(mUrl);
            connection = HttpURLConnectionFactory.create(url);

            // customize
            switch (mType) {
                case REQ_JSON_STR:
                case REQ_JSON_FILE:
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    break;
                case REQ_FILE:
                    break;
            }
            // Entries are read two at a time as name then value, so {"A","1","B","2"} sets headers
            // A and B. An odd length would index past the end and throw
            // ArrayIndexOutOfBoundsException, which sync does not catch.
            String[] requestProperties = getRequestProperties();
            if (requestProperties != null) {
                for (int i = 0; i < requestProperties.length; i += 2) {
                    connection.setRequestProperty(requestProperties[i], requestProperties[i + 1]);
                }
            }

            // Only PUT and POST enable output, which decides below whether a body is sent. DELETE
            // also disables input, so a 200 DELETE returns SUCCESS with null content, and
            // NetResult.success() then reports false.
            switch (mMethod) {
                case PUT:
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    break;
                case POST:
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    break;
                case DELETE:
                    connection.setRequestMethod("DELETE");
                    connection.setDoOutput(false);
                    connection.setDoInput(false);
                    break;
                case GET:
                    connection.setRequestMethod("GET");
                    connection.setDoOutput(false);
                    connection.setDoInput(true);
                    break;
            }

            // Both limits are 20 seconds, given in milliseconds.
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(20000);

            byte[] requestBytes = null;

            if (connection.getDoOutput()) {
                String requestStr = getRequestContent();

                if (sLog) {
                    L.v("==== >>> ====");
                    L.v(requestStr);
                    L.v("==== >>> ====");
                }

                // getBytes uses the default charset, and the streaming length is the byte count,
                // not the character count. It must be set before connect, which is why the body is
                // built first.
                requestBytes = requestStr.getBytes();
                connection.setFixedLengthStreamingMode(requestBytes.length);
            }

            connection.connect();

            // requestBytes is non-null only when output was enabled, so GET and DELETE send no
            // body.
            if (requestBytes != null) {
                OutputStream outStream = connection.getOutputStream();
                BufferedOutputStream output = new BufferedOutputStream(outStream);
                output.write(requestBytes);
                output.flush();
                output.close();
            }

            int rspCode = connection.getResponseCode();
            String rspMsg = connection.getResponseMessage();

            // Only 200 counts as success. Any other code, such as 201 or 204, yields
            // INVALID_RSP_CODE, keeping the code and message for callers such as
            // isUnauthorized401.
            if (rspCode != HttpURLConnection.HTTP_OK) {
                String errorStr = StreamHelper.fromStream(connection.getErrorStream(), true);

                L.v("==== <<< ====");
                L.v(errorStr);
                L.v("==== <<< ====");

                netResult = new NetResult(NetResult.NetResultType.INVALID_RSP_CODE, null, rspCode, rspMsg);

            } else {
                // HttpURLConnection returns -1 when the server sends no length, and progress is
                // then not reported.
                int contentLength = connection.getContentLength();

                Object content = null;
                if (connection.getDoInput()) {
                    InputStream stream = connection.getInputStream();

                    OutputStream outputStream = null;
                    try {
                        // REQ_JSON_STR buffers in memory. The file types need getOutputFile
                        // overridden, and a null file or a failed setup becomes an IOException and
                        // so an IO_ERROR result.
                        switch (mType) {
                            case REQ_JSON_STR:
                                outputStream = new ByteArrayOutputStream();
                                break;
                            case REQ_JSON_FILE:
                            case REQ_FILE:
                                File outputFile = getOutputFile();
                                if (outputFile == null) {
                                    throw new IOException("No output file specified");
                                }
                                outputStream = getOutputStream(outputFile);
                                if (outputStream == null) {
                                    throw new IOException("Could not setup output file " + outputFile);
                                }
                        }

                        long bytesDownloaded = 0;

                        int prevPct = -1;
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = stream.read(buffer)) != -1) {
                            // Checked after the read but before the write, so the chunk just read
                            // is dropped; the finally block still closes both streams.
                            if (mCancelHandle.get())
                                throw new Cancelled();

                            bytesDownloaded += read;
                            if (contentLength > 0) {
                                // bytesDownloaded is a long, so the product cannot overflow int;
                                // e.g. 1024 of 4096 bytes gives 25, and onProgress fires only when
                                // the percentage rises.
                                int pct = (int) ((bytesDownloaded * 100) / contentLength);
                                if (pct > prevPct) {
                                    prevPct = pct;
                                    onProgress(pct);
                                }
                            }

                            outputStream.write(buffer, 0, read);

                            if (sLog) {
                                L.v("==== <<< ====");
                                L.v(new String(buffer));
                                L.v("==== <<< ====");
                            }
                        }
                    } finally {
                        stream.close();
                        if (outputStream != null)
                            outputStream.close();
                    }

                    // For the file types, the content is whatever a second getOutputFile call
                    // returns, so an override should return the same File each time.
                    switch (mType) {
                        case REQ_JSON_STR:
                            ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) outputStream;
                            content = JsonObjectOrArray.create(new String(byteArrayOutputStream.toByteArray()));
                            if (sLog)
                                L.v("sync", mUrl, "contentLength=", byteArrayOutputStream.size());
                            break;
                        case REQ_JSON_FILE:
                        case REQ_FILE:
                            content = getOutputFile();
                            if (sLog)
                                L.v("sync", mUrl, "contentLength=", ((File) content).length());
                    }
                }

                netResult = new NetResult(NetResult.NetResultType.SUCCESS, content, rspCode, rspMsg);
            }

        } catch (MalformedURLException e) {
            // MalformedURLException and ProtocolException both extend IOException, so they must be
            // caught before it to map to their own result types.
            L.e("sync MalformedURLException", e);
            e.printStackTrace();
            netResult = new NetResult(NetResult.NetResultType.MALFORMED_URL, null, null, null);

        } catch (ProtocolException e) {
            L.e("sync ProtocolException", e);
            e.printStackTrace();
            netResult = new NetResult(NetResult.NetResultType.PROTOCOL_ERROR, null, null, null);

        } catch (IOException e) {
            L.e("sync IOException", e);
            e.printStackTrace();
            netResult = new NetResult(NetResult.NetResultType.IO_ERROR, null, null, null);

        } catch (Cancelled cancelled) {
            L.e("sync Cancelled", cancelled);
            cancelled.printStackTrace();
            netResult = new NetResult(NetResult.NetResultType.CANCELLED, null, null, null);
        } finally {
            // Runs on every path, including after Cancelled.
            if (connection != null)
                connection.disconnect();
        }

        return netResult;
    }

    /**
     * Called before the request is sent to get additional http header fields as key/value pairs.
     *
     * @return the http header fields (null if not needed)
     */
    public String[] getRequestProperties() {
        // The default null adds no extra headers; overrides return a flat name/value array.
        return null;
    }

    /**
     * Called before the request body is written for PUT and POST.
     *
     * @return the request content
     */
    public String getRequestContent() {
        // The default gives an empty body of zero bytes for PUT and POST.
        return "";
    }

    /**
     * Only override this for {@link NetRequestType#REQ_JSON_FILE} and {@link NetRequestType#REQ_FILE}.
     *
     * @return File for output stream
     */
    public File getOutputFile() {
        // Returns null by default, so a file-type request that does not override this ends with
        // IO_ERROR if assert_ returns.
        Logger.assert_("Forget to override getOutputFile");
        return null;
    }

    /**
     * Called while the response is downloaded, if its content length is known, to report progress (0-100%).
     *
     * @param pct 0-100%
     */
    public void onProgress(int pct) {
    }

    /**
     * Replaces any existing file before the download starts, so a failed or cancelled transfer
     * leaves a partial or empty file in its place. Returns null for a directory or a failed
     * delete, create or open. The result of mkdirs is ignored, and success is judged by the isFile
     * check.
     */
    private static OutputStream getOutputStream(File file) {
        if (file.isDirectory()) {
            L.e("getOutputStream is directory", file);
            return null;
        }

        if (file.isFile()) {
            if (!file.delete()) {
                L.e("getOutputStream delete failed");
                return null;
            }
        }

        try {
            File dir = file.getParentFile();
            if (dir != null)
                dir.mkdirs();
            file.createNewFile();
        } catch (Exception e) {
            L.e("getOutputStream Exception", e);
            e.printStackTrace();
            return null;
        }

        if (!file.isFile()) {
            L.e("getOutputStream failed to setup file", file);
            return null;
        }

        try {
            return new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException e) {
            L.e("getOutputStream FileNotFoundException", e);
            e.printStackTrace();
            return null;
        }
    }

    public static void enableLog(boolean enable) {
        sLog = enable;
    }
}
