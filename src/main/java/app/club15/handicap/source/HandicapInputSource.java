/*
 * Records where a handicap value came from: entered manually or taken from Gae or Usga, with a
 * lazily built serializer.
 */
package app.club15.handicap.source;

import enumserialization.EnumSerializerProvider;

import handicapsource.HandicapInputSourceCompanion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum HandicapInputSource {
    /**
     * Declaration order sets each constant's ordinal and so its position in values().
     */
    Manual,
    Gae,
    Usga;

    public static final HandicapInputSourceCompanion Companion =
          new HandicapInputSourceCompanion();
    public static final Object serializerDelegate = LazyKt.lazy(
LazyThreadSafetyMode.PUBLICATION, new EnumSerializerProvider(1));

    HandicapInputSource() {}
}
