/*
 * Serializable two-constant enum with a companion object and a lazily created serializer.
 * PUBLICATION mode may run the factory concurrently but publishes a single result.
 */
package app.club15.settings.watch;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import protomodels.SettingsSerializerFactory;

import watchsettings.LocationSourceCompanion;

@Serializable
public enum LocationSource {
    Watch,
    Auto;

    public static final LocationSourceCompanion Companion = new LocationSourceCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SettingsSerializerFactory(22));
}
