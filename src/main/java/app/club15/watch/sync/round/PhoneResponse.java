package app.club15.watch.sync.round;

import lazy.LazyFactory;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import messages.Response;

import syncmessages.SerializerProvider;

import roundsync.RoundPhoneResponseCompanion;

/**
 * Abstract Response base for round sync; the int constructor arguments have no effect, and
 * RoundFinished passes 0.
 */
@Serializable
public abstract class PhoneResponse implements Response {
    public static final RoundPhoneResponseCompanion Companion = new RoundPhoneResponseCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(16));
    public PhoneResponse(int marker) {
        this();
    }

    private PhoneResponse() {
    }

    public PhoneResponse(int seen, int marker) {
    }
}
