/*
 * Abstract serializable base implementing PhoneMessage, declaring only a companion and a lazily
 * built serializer. PUBLICATION mode may run the factory concurrently but publishes one value.
 */
package app.club15.watch.sync.deeplink;

import deeplinks.PhoneResponseCompanion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import syncserializers.DeeplinkSerializerFactory;

import watchsync.PhoneMessage;

@Serializable
public abstract class PhoneResponse implements PhoneMessage {
    public static final PhoneResponseCompanion Companion = new PhoneResponseCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DeeplinkSerializerFactory(12));
}
