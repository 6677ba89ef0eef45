/*
 * Runs four independent checks against library classes bundled with the app. An ANT AdapterInfo
 * must survive a Parcel round trip without over- or under-reading. SseErrorKt must turn a failure
 * and an HTTP response into the right SseError subtype and retry flag. TypeKt must convert
 * complication wire ints to ComplicationType and back. The androidx.startup provider must fill two
 * static context holders. Robolectric supplies the Parcel and the application context, and
 * response() builds the minimal OkHttp responses.
 */
package com.dsi.ant.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import androidx.startup.InitializationProvider;
import androidx.wear.complications.data.ComplicationType;
import androidx.wear.complications.data.TypeKt;

import io.customer.messaginginapp.gist.data.sse.SseConnectionState;
import io.customer.messaginginapp.gist.data.sse.SseError;
import io.customer.messaginginapp.gist.data.sse.SseErrorKt;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The third-party fragments: ANT adapter info parcel, SSE error classes, complication type conversion, startup initializers. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyFragmentsTest {

    @Test
    public void adapterInfoSurvivesParcelRoundTrip() {
        // Both flags are set to true, and the asserts below read them back through isBuiltIn and
        // isContinuousScanSupported.
        AdapterInfo info = new AdapterInfo("ANT 4.1", new Capabilities(), true, true);
        UUID id = UUID.randomUUID();
        info.setAdapterId(id);
        Parcel p = Parcel.obtain();
        info.writeToParcel(p, 0);
        p.writeInt(42); // whatever follows the adapter info must still be readable
        // Rewinds the parcel so reading starts at the adapter info just written.
        p.setDataPosition(0);
        AdapterInfo back = AdapterInfo.CREATOR.createFromParcel(p);
        // Reading 42 right after createFromParcel proves the creator consumed exactly the bytes
        // that writeToParcel wrote.
        assertEquals(42, p.readInt());
        p.recycle();
        assertEquals("ANT 4.1", back.getVersionString());
        assertTrue(back.isBuiltIn());
        assertEquals(id, back.getAdapterId());
        // isContinuousScanSupported returns a boxed Boolean, hence the comparison with
        // Boolean.TRUE.
        assertEquals(Boolean.TRUE, back.isContinuousScanSupported());
    }

    @Test
    public void sseErrorsAreClassifiedByCause() {
        // A throwable wins over the response: even a retryable 503 is classified as a network
        // error when an IOException is given.
        assertTrue(SseErrorKt.classifySseError(new IOException("reset"), response(503)) instanceof SseError.NetworkError);
        // With no throwable, the response alone yields a ServerError whose throwable is built from
        // the status, as in "HTTP 404".
        SseError.ServerError notFound = (SseError.ServerError) SseErrorKt.classifySseError(null, response(404));
        assertFalse(notFound.getShouldRetry());
        assertEquals("HTTP 404", notFound.getThrowable().getMessage());
        // Status 429 and status 503 are marked retryable, while 404 is not.
        assertTrue(((SseError.ServerError) SseErrorKt.classifySseError(null, response(429))).getShouldRetry());
        assertTrue(((SseError.ServerError) SseErrorKt.classifySseError(null, response(503))).getShouldRetry());
        // With neither a throwable nor a response, the result is UnknownError.
        assertTrue(SseErrorKt.classifySseError(null, null) instanceof SseError.UnknownError);
        // getEntries lists the same constants in the same order as values(), and the next line
        // shows that each call returns the same instance.
        assertEquals(Arrays.asList(SseConnectionState.values()), SseConnectionState.getEntries());
        assertSame(SseConnectionState.getEntries(), SseConnectionState.getEntries());
    }

    @Test
    public void complicationTypesConvertToAndFromWireTypes() {
        // Wire ints 7 and 5 map to SMALL_IMAGE and RANGED_VALUE, in input order.
        ComplicationType[] types = TypeKt.toApiComplicationTypes(new int[] {7, 5});
        assertArrayEquals(new ComplicationType[] {ComplicationType.SMALL_IMAGE, ComplicationType.RANGED_VALUE}, types);
        // Converting back gives the original ints, so the mapping is a round trip.
        assertArrayEquals(new int[] {7, 5}, TypeKt.toWireTypes(Arrays.asList(types)));
    }

    @Test
    public void startupInitializersStoreTheContext() {
        Application app = RuntimeEnvironment.getApplication();
        // The authority is the package name plus ".androidx-startup". Setting the provider up runs
        // the declared initializers.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.pelsatro.golfpad.androidx-startup");
        // androidx.startup runs each initializer once a process (its AppInitializer is a static), so an earlier
        // test's application may be the one stored
        assertEquals(app.getPackageName(), appcontext.ApplicationContextHolder.context.getPackageName());
        // Only checks that the stored context leads to an Application, since another test's
        // application may be the one kept.
        assertTrue(contextstore.ContextStore.context.getApplicationContext() instanceof Application);
    }

    /**
     * The OkHttp builder needs a request, a protocol, a code and a message before build(); only
     * the code varies between calls.
     */
    private static Response response(int code) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/sse").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("status").build();
    }
}
