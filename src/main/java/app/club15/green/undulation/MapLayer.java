/*
 * Names three map layers, base, slope and elevation, and keeps a serializer that is built lazily
 * on first use.
 */
package app.club15.green.undulation;

import enumfactory.PublicationEnumFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum MapLayer {
    Base,
    Slope,
    Elevation;

    public static final MapLayerCompanion Companion = new MapLayerCompanion();
    public static final Object serializerDelegate = LazyKt.lazy(
LazyThreadSafetyMode.PUBLICATION, new PublicationEnumFactory(6));

    MapLayer() {}
}
