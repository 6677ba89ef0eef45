// Stand-in for io.customer.messaginginapp.gist.data.sse.SseError of the Customer.io in-app messaging SDK
// (the tree holds only SseErrorKt and SseConnectionState of its package): the three error kinds SseErrorKt builds.
package io.customer.messaginginapp.gist.data.sse;

public abstract class SseError {
    private final Throwable throwable;

    SseError(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /** The connection failed below HTTP; worth retrying. */
    public static final class NetworkError extends SseError {
        public NetworkError(Throwable throwable) {
            super(throwable);
        }
    }

    /** The server answered with an error status; shouldRetry says whether reconnecting may help. */
    public static final class ServerError extends SseError {
        private final int responseCode;
        private final boolean shouldRetry;

        public ServerError(Throwable throwable, int responseCode, boolean shouldRetry) {
            super(throwable);
            this.responseCode = responseCode;
            this.shouldRetry = shouldRetry;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public boolean getShouldRetry() {
            return shouldRetry;
        }
    }

    public static final class UnknownError extends SseError {
        public UnknownError(Throwable throwable) {
            super(throwable);
        }
    }
}
