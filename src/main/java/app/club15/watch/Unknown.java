/*
 * Stateless singleton that can travel as either a Request or a Response; only INSTANCE exists.
 */
package app.club15.watch;

import lazy.LazyFactory;

import com.pelsatro.golfpad.view.SerializerFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import messages.Request;
import messages.Response;

@Serializable
public final class Unknown implements Request, Response {
    public static final Unknown INSTANCE = new Unknown();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(24));
    private Unknown() {
    }

    /**
     * Returns the serializer by casting the static delegate to Lazy and reading its value through
     * getValue.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
