/*
 * Stateless singleton PhoneResponse: the private constructor calls super(0) and leaves INSTANCE as
 * the only object. serializer() casts the static delegate, made by LazyFactory in PUBLICATION
 * mode, to Lazy and returns its value.
 */
package app.club15.watch.sync.round;

import lazy.LazyFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import syncmessages.SerializerProvider;

@Serializable
public final class RoundFinished extends PhoneResponse {
    public static final RoundFinished INSTANCE = new RoundFinished();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(17));
    private RoundFinished() {
        super(0);
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
