/*
 * Abstract serializable base implementing WatchMessage, declaring only a companion and a lazily
 * built serializer. PUBLICATION mode may run the factory concurrently but publishes one value.
 */
package app.club15.watch.sync.deeplink;

import deeplinks.WatchRequestCompanion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import syncserializers.DeeplinkSerializerFactory;

import watchsync.WatchMessage;

@Serializable
public abstract class WatchRequest implements WatchMessage {
    public static final WatchRequestCompanion Companion = new WatchRequestCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DeeplinkSerializerFactory(13));
}
