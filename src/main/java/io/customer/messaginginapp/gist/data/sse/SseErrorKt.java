/*
 * Sorts a failure into an SseError: an IOException becomes NetworkError, a non-null response
 * becomes ServerError with its code, and anything else becomes UnknownError, with a generic
 * exception used when the throwable is null.
 */
package io.customer.messaginginapp.gist.data.sse;

import java.io.IOException;

import okhttp3.Response;

public final class SseErrorKt {
    public static final SseError classifySseError(Throwable th, Response response) {
        if (th instanceof IOException) {
            return new SseError.NetworkError(th);
        }
        if (response != null) {
            int code = response.code();
            // The ServerError flag is false only for 4xx codes other than 408 and 429, such as
            // 404; it is true for 408, 429, 5xx and codes outside 400-599, such as 302.
            if (code != 408 && code != 429 && (500 > code || code >= 600)) {
                return (400 > code || code >= 500) ? new SseError.ServerError(th == null ? new Exception("HTTP " + code) : th, code, true) : new SseError.ServerError(th == null ? new Exception("HTTP " + code) : th, code, false);
            }
            return new SseError.ServerError(th == null ? new Exception("HTTP " + code) : th, code, true);
        }
        if (th == null) {
            th = new Exception("Unknown error");
        }
        return new SseError.UnknownError(th);
    }
}
