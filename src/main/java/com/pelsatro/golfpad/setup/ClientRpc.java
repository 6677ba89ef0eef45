/*
 * Sends protobuf requests to HTTP endpoints and parses the protobuf replies. A RequestRpc from
 * makeRequestRpc carries the URL, message and timeout, and hands execution back to this class. The
 * blocking execute posts the encoded request and decodes the response into a builder, whose class
 * is found by reflection from the request's name. The callback form moves that work off the UI
 * thread when needed. Reply classes are cached in mReplyCache, which is reached through the
 * synchronized getReplyClass.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.encoder.Encoder;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.IOUtils;
import com.pelsatro.golfpad.utils.Proto;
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

public class ClientRpc extends ContextObjectCommon {

    private static final String LOG_TAG = "ClientRpc";

    private final HashMap<String, Class> mReplyCache = new HashMap<>();

    public abstract static class RequestRpc<T extends MessageLite> {
        protected final T message;
        protected final String url;
        /**
         * The same value is set as both the connect timeout and the read timeout, so each phase
         * may use the full amount.
         */
        private int timeoutMs = 60*1000;

        public RequestRpc(String url, T message) {
            this.url = url;
            this.message = message;
        }

        public RequestRpc<T> setTimeout(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public abstract <TReply extends MessageLite> TReply execute() throws Exception;

        public abstract <TReply extends MessageLite> void execute(Consumer<TReply> action);
    }

    protected ClientRpc() {
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();

        // Installs a two-thread pool as the thread helper's executor, and does so from the UI
        // thread.
        runOnUiThread(() -> getThreadHelper().setExecutor(Executors.newFixedThreadPool(2)));
    }

    @Override
    public <T extends MessageLite> RequestRpc<T> makeRequestRpc(String url, T request) {
        return new RequestRpc<T>(url, request) {
            @Override
            public <TReply extends MessageLite> void execute(Consumer<TReply> action) {
                ClientRpc.this.execute(this, action);
            }

            @Override
            public <TReply extends MessageLite> TReply execute() throws Exception {
                return ClientRpc.this.execute(this);
            }
        };
    }

    /**
     * When called from the UI thread, the request runs on a background thread and the callback
     * returns to the UI thread. From any other thread, both run right there and this call blocks
     * until done. A failure is only logged and the action then receives null, so callbacks must
     * handle a null reply.
     */
    private <TReply extends MessageLite> void execute(RequestRpc request, Consumer<TReply> action) {

        boolean isMainThread = isRunningOnUiThread();
        Runnable command = () -> {
            MessageLite reply = null;
            try {
                Log.d(LOG_TAG, "Starting async HTTP RPC...");
                reply = execute(request);
            }
            catch (Exception e) {
                Log.w(LOG_TAG, "Error executing async " + Proto.nameOf(request.message) +": " + e);
            }

            // The lambda below needs an effectively final variable, hence this copy of reply.
            final MessageLite finalReply = reply;

            Runnable runnable = () -> {
                if (action != null) {
                    action.accept((TReply) finalReply);
                }
            };

            if (isMainThread) {
                runOnUiThread(runnable);
            }
            else {
                runnable.run();
            }
        };

        if (isMainThread) {
            runOnBgThread(command);
        }
        else {
            command.run();
        }
    }

    private <TReply extends MessageLite> TReply execute(RequestRpc request) throws Exception {
        // A null builder means no reply is expected; the request is still sent and checked for
        // HTTP 200.
        MessageLite.Builder reply = makeReplyBuilder(request.message);

        URL url = new URL(request.url);
        HttpURLConnection connection = getPlatformHelper().openHttpConn(url);
        try {

        connection.setConnectTimeout(request.timeoutMs);
        connection.setReadTimeout(request.timeoutMs);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/protobuf");

        OutputStream os = connection.getOutputStream();
        try {
            // The Encoder is one shared instance, and the key is set on it before each encode.
            Encoder.getInstance().fixKey(GlobalConfig.KEY);
            byte[] message = Encoder.getInstance().encode(Proto.toBytes(request.message));
            os.write(message);
            os.flush();
        }
        finally {
            os.close();
        }

        Log.d(LOG_TAG, "Http request sent for " + request.url + ", waiting for response...");

        // Any status other than 200 throws, which the callback form turns into a null reply.
        if ( connection.getResponseCode() != HttpURLConnection.HTTP_OK ) {
            Log.e(LOG_TAG, "Http response error: " + connection.getResponseMessage());
            throw new IOException("Http error  " + connection.getResponseMessage() + " calling " + request.url);
        }

        Log.d(LOG_TAG, "Received Http response ok, data load: " + connection.getContentLength() + " bytes");

        if (reply == null) {
            return null;
        }

        InputStream is = getPlatformHelper().getHttpInputStream(connection);
        byte[] response;
        try {
            response = IOUtils.toByteArray(is);
        }
        finally {
            is.close();
        }
        // The raw bytes are decoded by the same Encoder before they are parsed into the reply
        // builder.
        byte[] decoded = Encoder.getInstance().decode(response);

        Log.d(LOG_TAG, "Response length " + response.length);
        // A length mismatch is only logged and parsing goes on with the bytes received.
        // getContentLength is -1 when the server sends no length.
        if (connection.getContentLength() !=  response.length) {
            Log.e(LOG_TAG, "Received header " + connection.getContentLength() + " but length " + response.length);
        }

        return Proto.read(decoded, reply);
        }
        finally {
            // Runs on both success and failure, so every call closes its connection.
            connection.disconnect();
        }
    }

    private <TReply extends MessageLite> MessageLite.Builder makeReplyBuilder(MessageLite request) {
        String replyName = Proto.nameOf(request);
        // Requests whose name ends in RoundStartedRequest get no reply builder, so execute returns
        // null for them without reading the body.
        if (replyName.endsWith("RoundStartedRequest")) {
            return null;
        }

        return (MessageLite.Builder) newResponseBuilder(replyName);
    }

    /**
     * Calls the static newBuilder of the reply class by reflection. It returns null when no reply
     * class exists, which also makes execute skip the body.
     */
    protected Object newResponseBuilder(String requestName) {
        Class replyClass = getReplyClass(requestName);
        if (replyClass == null) {
            return null;
        }

        try {
            Method method = replyClass.getMethod("newBuilder");
            return method.invoke(null);
        }
        catch (Exception e) {
            return Assert.neverCalled("no newBuilder method found in reply class", e);
        }
    }

    /**
     * Synchronized because the HashMap cache can be reached from the UI thread and the background
     * pool at once. Only hits are cached, so a name with no reply class is looked up again on each
     * call.
     */
    private synchronized Class getReplyClass(String requestName) {
        Class replyClass = mReplyCache.get(requestName);
        if (replyClass != null) {
            return replyClass;
        }

        // Every "Request" in the name is replaced, including any in the package part. For example,
        // a name ending in FooRequest tries FooReply and FooResponse and keeps one that loads.
        replyClass = Stream.of("Reply", "Response")
                .map(responseSuffix -> requestName.replace("Request", responseSuffix))
                .map(className -> {
                    try {
                        return getClass().getClassLoader().loadClass(className);
                    } catch (ClassNotFoundException e) {
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .findAny()
                .orElse(null);

        if (replyClass != null) {
            mReplyCache.put(requestName, replyClass);
        }
        return replyClass;
    }
}
