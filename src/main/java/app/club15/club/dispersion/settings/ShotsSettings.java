/*
 * Holds the settings for drawing individual shots as immutable, serializable data: a visibility
 * flag and a color. Decoded input must carry both fields. copy replaces either field in an
 * existing instance. DEFAULT shows shots in white.
 */
package app.club15.club.dispersion.settings;

import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.SerializableClass;
import unnamed.SerializationErrors;
import unnamed.ShotsColorSerializerLambda;
import unnamed.ShotsSettingsCompanion;
import unnamed.ShotsSettingsSerializer;

@SerializableClass
public final class ShotsSettings {

    public static final ShotsSettingsCompanion Companion = new ShotsSettingsCompanion();
    /**
     * Index 0 (enabled) needs no entry, and index 1 holds the color's lazily created serializer.
     */
    public static final LazyValue[] childSerializers = {null, LazyFactory.lazy(LazyMode.PUBLICATION, new ShotsColorSerializerLambda(22))};
    public static final ShotsSettings DEFAULT = new ShotsSettings(true, DispersionColor.White);
    public final boolean enabled;
    public final DispersionColor color;

    // Used by deserialization; both fields are required.
    public ShotsSettings(int seen, boolean enabled, DispersionColor color) {
        // Bits 0 and 1 stand for enabled and color. A mask of seen = 2 has only the color, so it
        // fails.
        if (3 != (seen & 3)) {
            SerializationErrors.throwMissingFields(seen, 3, ShotsSettingsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.enabled = enabled;
        this.color = color;
    }

    public ShotsSettings(boolean enabled, DispersionColor color) {
        this.enabled = enabled;
        this.color = color;
    }

    // Copies settings, taking the fields whose bit is set in mask from the given settings.
    public static ShotsSettings copy(ShotsSettings settings, boolean enabled, DispersionColor color, int mask) {
        // A set bit keeps the value from settings. For example, mask = 1 keeps enabled and applies
        // the new color, so copy(DEFAULT, false, c, 1) stays enabled and takes color c.
        if ((mask & 1) != 0) enabled = settings.enabled;
        if ((mask & 2) != 0) color = settings.color;
        return new ShotsSettings(enabled, color);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShotsSettings)) return false;
        ShotsSettings that = (ShotsSettings) other;
        if (this.enabled != that.enabled) return false;
        if (this.color != that.color) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing calls color.hashCode(), so color must be non-null.
        int result = Boolean.hashCode(enabled);
        result = 31 * result + color.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ShotsSettings(enabled=" + enabled + ", color=" + color + ")";
    }

}
