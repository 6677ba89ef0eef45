/*
 * Sends protobuf request messages as HTTP POST bodies and parses the protobuf reply, either
 * blocking on the caller's thread or asynchronously with a completion callback. Callers get a
 * RequestRpc from makeRequestRpc, may change its timeout, then call one of its execute methods,
 * which hand the work back to the outer class. The blocking path passes the serialized request
 * through Encoder before sending it, and passes the response body through Encoder before merging
 * it into a reply builder. The reply type is found by reflection from the request's class name and
 * cached per request class under this object's lock.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.encoder.Encoder;
import com.pelsatro.golfpad.utils.IOUtils;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class ClientRpcCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "ClientRpc";

    /**
     * Maps request class names to their resolved reply classes. Only successful lookups are
     * stored, so a request class with no reply class is searched for again on every call.
     */
    private final HashMap<String,Class> mReplyCache = new HashMap<>();

    protected ClientRpcCommon() { }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        // Installs a two-thread pool as the platform helper's executor, and the installation
        // itself is posted to the UI thread.
        runOnUiThread(() -> getPlatformHelper().setExecutor(Executors.newFixedThreadPool(2)));
    }

    @Override
    public RequestRpc makeRequestRpc(String url, MessageLite message) {
        return new RequestRpc(url, message);
    }

    private <TReply extends MessageLite> void execute(
            RequestRpc rpc, Consumer<TReply> completion) {
        // If the caller is on the UI thread, the request runs through runOnBgThread and the
        // completion is posted back to the UI thread. Otherwise both run on the calling thread
        // before this method returns.
        boolean useUiMode = isRunningOnUiThread();
        Runnable run = () -> {
            TReply reply;
            try {
                Log.d(LOG_TAG, "Starting async HTTP RPC...");
                reply = execute(rpc);
            } catch (Exception e) {
                Log.w(LOG_TAG, "Error executing async " +
                        rpc.message.getClass() + ": " + e);
                reply = null;
            }
            // Copied to an effectively final local so the inner lambda can capture it.
            TReply finreply = reply;

            Runnable run1 = () -> {
                if (completion != null)
                    completion.accept(finreply);
            };

            if (useUiMode) {
                runOnUiThread(run1);
            } else {
                run1.run();
            }
        };

        if (useUiMode) {
            runOnBgThread(run);
        } else {
            run.run();
        }
    }

    /**
     * Blocks until done. Throws on connection errors or on any status other than 200, and returns
     * null without reading the body when the request type has no reply builder. The finally block
     * disconnects in every case.
     */
    private <TReply extends MessageLite> TReply execute(RequestRpc ctx) throws Exception {
        // Resolved before connecting. A null builder means the response body will be ignored.
        MessageLite.Builder reply = makeReplyBuilder(ctx.message);
        URL url = new URL(ctx.url);
        HttpURLConnection httpConnection = (HttpURLConnection)url.openConnection();
        try {
            // One value bounds both the connect and each read. RequestRpc defaults it to 60000 ms.
            httpConnection.setConnectTimeout(ctx.timeoutMs);
            httpConnection.setReadTimeout(ctx.timeoutMs);
            httpConnection.setDoOutput(true);
            httpConnection.setRequestMethod("POST");
            httpConnection.setRequestProperty("Content-Type", "application/protobuf");

            OutputStream out = httpConnection.getOutputStream();
            // The key is set on the shared Encoder instance on every call, before the request is
            // encoded here and the response is decoded below.
            Encoder.getInstance().fixKey("Location is unavailable, please check GPS settings");
            byte[] body = Encoder.getInstance().encode(ctx.message.toByteArray());
            out.write(body);
            out.flush();
            out.close();

            Log.d(LOG_TAG, "Http request sent for " + ctx.url +
                    ", waiting for response...");

            if (httpConnection.getResponseCode() != 200) {
                Log.e(LOG_TAG, "Http response error: " + httpConnection.getResponseMessage());
                throw new IOException("Http error  " + httpConnection.getResponseMessage() +
                        " calling " + ctx.url);
            }

            Log.d(LOG_TAG, "Received Http response ok, data load: " +
                    httpConnection.getContentLength() + " bytes");

            // This check comes after the status check, so a request with no reply still fails on
            // an HTTP error.
            if (reply == null)
                return null;

            byte[] data;
            try (InputStream in = httpConnection.getInputStream()) {
                data = IOUtils.toByteArray(in);
            }
            // The raw bytes are kept, so the logged length and the Content-Length comparison use
            // the received size rather than the decoded size.
            byte[] decoded = Encoder.getInstance().decode(data);

            Log.d(LOG_TAG, "Response length " + data.length);

            // A mismatch, including the -1 that getContentLength returns when the header is
            // absent, is only logged, and parsing goes on.
            if (httpConnection.getContentLength() != data.length) {
                Log.e(LOG_TAG, "Received header " +
                        httpConnection.getContentLength() + " but length " + data.length);
            }

            reply.mergeFrom(decoded);

            // The cast is unchecked, so a caller expecting a different TReply gets a
            // ClassCastException at its own assignment.
            return (TReply)reply.build();
        } finally {
            httpConnection.disconnect();
        }
    }

    /**
     * Returns null when the request class name ends in RoundStartedRequest, when no reply class is
     * found, or when the reply class has no callable static newBuilder.
     */
    private <TReply extends MessageLite> MessageLite.Builder makeReplyBuilder(MessageLite input) {
        String requestClassName = input.getClass().getName();
        if (requestClassName.endsWith("RoundStartedRequest")) // no reply
            return null;

        Class replyClass = getReplyClass(requestClassName);
        if (replyClass == null)
            return null;

        try {
            Method method = replyClass.getMethod("newBuilder");
            return (MessageLite.Builder) method.invoke(null);
        } catch (Exception e) {
            Log.e(LOG_TAG, "No newBuilder method found in reply class: " + e.getMessage());
            return null;
        }
    }

    /**
     * Synchronized because the cache is a plain HashMap and is reached from the threads that run
     * RPCs.
     */
    private synchronized Class getReplyClass(String requestClassName) {
        Class replyClass = mReplyCache.get(requestClassName);
        if (replyClass != null)
            return replyClass;

        // Tries swapping "Request" for "Reply" and then for "Response". For example,
        // com.x.ScoreRequest becomes com.x.ScoreReply or com.x.ScoreResponse. String.replace
        // changes every occurrence, including any in the package path.
        replyClass = Stream.of("Reply", "Response").map(reply -> {
            String className = requestClassName.replace("Request", reply);
            try {
                return getClass().getClassLoader().loadClass(className);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }).filter(c -> Objects.nonNull(c)).findAny().orElse(null);

        if (replyClass != null) {
            mReplyCache.put(requestClassName, replyClass);
        }

        return replyClass;
    }

    /**
     * Holds per-call settings. Each instance is tied to the outer client that made it through
     * makeRequestRpc.
     */
    public class RequestRpc {
        private final String url;

        private final MessageLite message;
        private int timeoutMs = 60000;

        RequestRpc(String url, MessageLite message) {
            this.url = url;
            this.message = message;
        }

        /**
         * Returns this for chaining, as in makeRequestRpc(url, msg).setTimeout(5000).execute(cb).
         */
        public RequestRpc setTimeout(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public <TReply extends MessageLite> void execute(
                Consumer<TReply> completion) {
            ClientRpcCommon.this.execute(this, completion);
        }

        public <TReply extends MessageLite>  TReply execute() throws Exception {
            return ClientRpcCommon.this.execute(this);
        }
    }
}
