/*
 * Provides a stateless ClickAction singleton whose kotlinx serializer is built on the first
 * request and then reused.
 */
package app.club15.click;

import clickserialization.ClickActionSerializerProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ClickAction$DistanceAction$Auto implements ClickAction {

public static final ClickAction$DistanceAction$Auto INSTANCE = new ClickAction$DistanceAction$Auto();
/**
 * PUBLICATION mode lets concurrent first calls each run the provider, but every caller then sees
 * the one value published first.
 */
public static final Object serializerDelegate = LazyKt.lazy(
LazyThreadSafetyMode.PUBLICATION, new ClickActionSerializerProvider(23));

public final KSerializer serializer() {
return (KSerializer)((Lazy)serializerDelegate).getValue();
}
}
