/*
 * Sends a protobuf request as an HTTP POST to a set URL and parses the reply into a builder the
 * caller supplies. setUrl must be called before execute, since new URL(null) throws
 * MalformedURLException. The callback form runs the request either on a shared two-thread pool or
 * on the calling thread. It catches any failure and delivers the reply, or null, through the
 * platform's AsyncHandler. The request body is encoded with Utils.encode and the reply is decoded
 * by the Encoder singleton before parsing.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.encoder.Encoder;
import com.pelsatro.golfpad.setup.Log;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ClientRpcCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "ClientRpc";

    protected ClientRpcCommon() {
    }

    public ClientRpcCommon setUrl(String url) {
        mUrl = url;
        return this;
    }

    public ClientRpcCommon setTimeout(int ms) {
        mTimeoutMs = ms;
        return this;
    }

    /**
     * When async is true, the request runs on sExecutor and the result goes through the temp
     * handler; otherwise it runs inline and goes through this handler. Failures are logged and
     * become a null reply, so callbacks must handle null.
     */
    public <TReply extends Message> void execute(Message request, boolean async, final Message.Builder reply_, final Consumer<TReply> callback) {
        final PlatformHelperCommon ph = getPlatformHelper();
        final AsyncHandler handler = async ? ph.getTempAsyncHandler() : ph.getThisAsyncHandler();

        final Runnable task = () -> {
            TReply reply;
            try {
                Log.d(LOG_TAG, "Starting async HTTP RPC...");
                reply = execute(request, reply_);
            } catch (Exception ex) {
                Log.w(LOG_TAG, "Error executing async " + request.getClass() + ": " + ex);
                reply = null;
            }

            final TReply result = reply;
            // The callback is posted through the handler rather than called directly, so the
            // handler decides which thread runs it, not the pool thread.
            handler.invokeFast(() -> {
                if (callback != null)
                    callback.accept(result);
            });
        };

        if (async)
            sExecutor.execute(task);
        else
            task.run();
    }

    public <TReply extends Message> void executeAsync(Message request, Message.Builder reply, Consumer<TReply> callback) {
        execute(request, true, reply, callback);
    }

    /**
     * Throws on a non-200 status or any I/O error. Returns null when reply_ is null, though the
     * request has still been sent. Connecting and reading are each bounded by mTimeoutMs.
     */
    public <TReply extends Message> TReply execute(Message request, Message.Builder reply_) throws Exception {
        TReply result = null;

        URL url = new URL(mUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        try {
            urlConnection.setConnectTimeout(mTimeoutMs);
            urlConnection.setReadTimeout(mTimeoutMs);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/protobuf");
            OutputStream out = urlConnection.getOutputStream();
            try {
                Encoder.getInstance().fixKey("Location is unavailable, please check GPS settings");
                byte[] data = Utils.encode(request);
                out.write(data);
                out.flush();
            } finally {
                out.close();
            }

            Log.d(LOG_TAG, "Http request sent for " + mUrl + ", waiting for response...");
            // Any status other than 200, including other 2xx codes, is treated as a failure before
            // the body is read.
            if (urlConnection.getResponseCode() != 200) {
                Log.e(LOG_TAG, "Http response error: " + urlConnection.getResponseMessage());
                throw new IOException("Http error  " + urlConnection.getResponseMessage() + " calling " + mUrl);
            }

            Log.d(LOG_TAG, "Received Http response ok, data load: " + urlConnection.getContentLength() + " bytes");
            if (reply_ == null) {
                return null;
            }

            byte[] reply_data;
            try (InputStream in = urlConnection.getInputStream()) {
                reply_data = IOUtils.toByteArray(in);
            }
            byte[] reply_data_decoded = Encoder.getInstance().decode(reply_data);
            Log.d(LOG_TAG, "Response length " + reply_data.length);
            // getContentLength is -1 when the header is absent, so this also logs in that case. A
            // mismatch never stops parsing.
            if (urlConnection.getContentLength() != reply_data.length) {
                Log.e(LOG_TAG, "Received header " + urlConnection.getContentLength() + " but length " + reply_data.length);
            }

            // mergeFrom adds to whatever the builder already holds, so callers should pass a fresh
            // builder to avoid mixing in earlier fields.
            Message.Builder builder = reply_;
            builder.mergeFrom(reply_data_decoded);
            result = (TReply) builder.build();

            return result;
        } finally {
            // Runs on every path, including the early null return and thrown errors.
            urlConnection.disconnect();
        }
    }

    private String mUrl;
    /**
     * The default 60000 ms applies separately to connecting and to reading.
     */
    private int mTimeoutMs = 60 * 1000;

    /**
     * Shared by all instances; at most two async requests run at once, and further ones wait in
     * the pool's queue.
     */
    private static final Executor sExecutor = Executors.newFixedThreadPool(2);
}
