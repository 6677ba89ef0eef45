/*
 * Provides a stateless ClickAction singleton whose serializer is created lazily and shared by all
 * later calls.
 */
package app.club15.click;

import clickserialization.ClickActionSerializerProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ClickAction$DistanceAction$DistanceToGreenMiddle
      implements ClickAction {

public static final ClickAction$DistanceAction$DistanceToGreenMiddle
INSTANCE = new ClickAction$DistanceAction$DistanceToGreenMiddle();
public static final Object serializerDelegate = LazyKt.lazy(
LazyThreadSafetyMode.PUBLICATION, new ClickActionSerializerProvider(24));

public final KSerializer serializer() {
// The field is typed Object, so it is cast to Lazy to read the value, which is then cast to
// KSerializer.
return (KSerializer)((Lazy)serializerDelegate).getValue();
}
}
