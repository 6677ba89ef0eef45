package app.club15.watch.sync.round;

import lazy.LazyFactory;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import messages.Request;

import syncmessages.SerializerProvider;

import roundsync.RoundPhoneRequestCompanion;

/**
 * Abstract Request base for round sync; every constructor ignores its int arguments and sets no
 * state.
 */
@Serializable
public abstract class PhoneRequest implements Request {
    public static final RoundPhoneRequestCompanion Companion = new RoundPhoneRequestCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(15));
    public PhoneRequest(int marker) {
        this();
    }

    private PhoneRequest() {
    }

    public PhoneRequest(int seen, int marker) {
    }
}
