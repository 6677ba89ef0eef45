/*
 * Abstract serializable Response base with a companion and a static serializer delegate from
 * SerializerProvider, created by LazyFactory in PUBLICATION mode. Its one-int constructor ignores
 * the value and chains to the protected no-argument constructor; there is no two-int form here.
 */
package app.club15.watch.sync.notification;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

import lazy.LazyFactory;

import messages.Response;

import syncmessages.NotificationWatchResponseCompanion;
import syncmessages.SerializerProvider;

@Serializable
public abstract class WatchResponse implements Response {
    public static final NotificationWatchResponseCompanion Companion = new NotificationWatchResponseCompanion();
    public static final Object $cachedSerializer$delegate = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(7));
    public WatchResponse(int marker) {
        this();
    }

    protected WatchResponse() {
    }
}
