/*
 * Provides a stateless ClickAction singleton whose kotlinx serializer is created on first use and
 * kept afterwards.
 */
package app.club15.click;

import clickserialization.ClickActionSerializerProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ClickAction$ShotTrackingAction$TrackShot
      implements ClickAction {

public static final ClickAction$ShotTrackingAction$TrackShot
INSTANCE = new ClickAction$ShotTrackingAction$TrackShot();
/**
 * Under PUBLICATION mode, racing first calls may each build a serializer, but only the first
 * published one is kept.
 */
public static final Object serializerDelegate = LazyKt.lazy(
LazyThreadSafetyMode.PUBLICATION, new ClickActionSerializerProvider(25));

public final KSerializer serializer() {
return (KSerializer)((Lazy)serializerDelegate).getValue();
}
}
