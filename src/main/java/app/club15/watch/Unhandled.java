/*
 * Represents a stateless Response with one shared INSTANCE, and its private constructor prevents
 * others.
 */
package app.club15.watch;

import lazy.LazyFactory;

import com.pelsatro.golfpad.view.SerializerFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import messages.Response;

@Serializable
public final class Unhandled implements Response {
    public static final Unhandled INSTANCE = new Unhandled();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(23));
    private Unhandled() {
    }

    /**
     * Casts the static delegate, made by LazyFactory in PUBLICATION mode, to Lazy and returns its
     * value as the serializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
