package app.club15.watch.sync.round;

import lazy.LazyFactory;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import messages.Request;

import syncmessages.SerializerProvider;

import roundsync.RoundWatchRequestCompanion;

@Serializable
public abstract class WatchRequest implements Request {
    public static final RoundWatchRequestCompanion Companion = new RoundWatchRequestCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(22));
    private WatchRequest() {
    }

    /**
     * This does not chain to the private constructor, but both are empty, so the ignored marker
     * changes nothing.
     */
    public WatchRequest(int marker) {
    }
}
