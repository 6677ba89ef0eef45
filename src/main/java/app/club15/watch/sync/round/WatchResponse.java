package app.club15.watch.sync.round;

import lazy.LazyFactory;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import messages.Response;

import syncmessages.SerializerProvider;

import roundsync.RoundWatchResponseCompanion;

/**
 * Abstract Response base for round sync; both int constructors ignore their arguments and leave no
 * state behind.
 */
@Serializable
public abstract class WatchResponse implements Response {
    public static final RoundWatchResponseCompanion Companion = new RoundWatchResponseCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(23));
    public WatchResponse(int marker) {
        this();
    }

    private WatchResponse() {
    }

    public WatchResponse(int seen, int marker) {
    }
}
