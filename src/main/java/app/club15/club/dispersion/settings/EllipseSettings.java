/*
 * Holds the display settings for the dispersion ellipse as immutable, serializable data: whether
 * it is shown, its color and its opacity. Decoded input goes through the masked constructor, which
 * requires all three fields. copy builds a changed instance from an existing one. DEFAULT is the
 * starting value: hidden, white, with opacity 0.5.
 */
package app.club15.club.dispersion.settings;

import unnamed.EllipseColorSerializerLambda;
import unnamed.EllipseSettingsCompanion;
import unnamed.EllipseSettingsSerializer;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.SerializableClass;
import unnamed.SerializationErrors;

@SerializableClass
public final class EllipseSettings {

    public static final EllipseSettingsCompanion Companion = new EllipseSettingsCompanion();

    /**
     * Slots follow field order, and only the color, at index 1, has a lazily built serializer.
     */
    public static final LazyValue[] childSerializers = {null, LazyFactory.lazy(LazyMode.PUBLICATION, new EllipseColorSerializerLambda(10)), null};

    public static final EllipseSettings DEFAULT = new EllipseSettings(false, DispersionColor.White, 0.5F);

    public final boolean enabled;

    public final DispersionColor color;

    public final float opacity;

    // Used by deserialization; all three fields are required.
    public EllipseSettings(int seen, boolean enabled, DispersionColor color, float opacity) {
        // 7 covers bits 0 to 2, one per field. A mask of seen = 3 means the opacity was not read,
        // so it fails.
        if (7 != (seen & 7)) {
            SerializationErrors.throwMissingFields(seen, 7, EllipseSettingsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.enabled = enabled;
        this.color = color;
        this.opacity = opacity;
    }

    public EllipseSettings(boolean enabled, DispersionColor color, float opacity) {
        this.enabled = enabled;
        this.color = color;
        this.opacity = opacity;
    }

    // Copies settings, taking the fields whose bit is set in mask from the given settings.
    public static EllipseSettings copy(EllipseSettings settings, boolean enabled, DispersionColor color, float opacity, int mask) {
        // A set bit keeps the value from settings, and a clear bit takes the argument. For
        // example, mask = 6 keeps color and opacity and uses the given enabled flag, so
        // copy(DEFAULT, true, anyColor, 0f, 6) yields an enabled white ellipse at 0.5.
        if ((mask & 1) != 0) enabled = settings.enabled;
        if ((mask & 2) != 0) color = settings.color;
        if ((mask & 4) != 0) opacity = settings.opacity;
        return new EllipseSettings(enabled, color, opacity);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EllipseSettings)) return false;
        EllipseSettings that = (EllipseSettings) other;
        if (this.enabled != that.enabled) return false;
        if (this.color != that.color) return false;
        if (Float.compare(this.opacity, that.opacity) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(enabled);
        result = 31 * result + color.hashCode();
        result = 31 * result + Float.hashCode(opacity);
        return result;
    }

    @Override
    public String toString() {
        return "EllipseSettings(enabled=" + enabled + ", color=" + color + ", opacity=" + opacity + ")";
    }

}
