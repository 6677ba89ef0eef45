/*
 * Serializable enum of the two handicap modes, Gross and Net, with a companion object and a
 * serializer that is created lazily when first needed.
 */
package app.club15.model.roundsettings;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum HandicapMode {
    Gross,
    Net,
    ;

    public static final settingsserial.HandicapModeCompanion Companion = new settingsserial.HandicapModeCompanion();

    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new roundserial.RoundSerializerLoader(3));
}
