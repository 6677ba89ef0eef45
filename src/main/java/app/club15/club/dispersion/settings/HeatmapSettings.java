/*
 * Holds the heatmap display settings as immutable, serializable data: an on/off flag, a color and
 * two alpha bounds. Decoded input reaches the masked constructor and must supply all four fields.
 * copy derives a new instance from an existing one, field by field. DEFAULT turns the heatmap on
 * in blue, with alphaMax 0.7 and alphaMin 0.1.
 */
package app.club15.club.dispersion.settings;

import unnamed.HeatmapColorSerializerLambda;
import unnamed.HeatmapSettingsCompanion;
import unnamed.HeatmapSettingsSerializer;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.SerializableClass;
import unnamed.SerializationErrors;

@SerializableClass
public final class HeatmapSettings {
    public static final HeatmapSettingsCompanion Companion = new HeatmapSettingsCompanion();
    /**
     * There are four slots in field order. Index 1, the color, is the only one with a serializer,
     * and it is created lazily.
     */
    public static final LazyValue[] childSerializers = {null, LazyFactory.lazy(LazyMode.PUBLICATION, new HeatmapColorSerializerLambda(15)), null, null};
    public static final HeatmapSettings DEFAULT = new HeatmapSettings(true, DispersionColor.Blue, 0.7F, 0.1F);
    public final boolean enabled;
    public final DispersionColor color;
    public final float alphaMax;
    public final float alphaMin;

    // Used by deserialization; all four fields are required.
    public HeatmapSettings(int seen, boolean enabled, DispersionColor color, float alphaMax, float alphaMin) {
        // 0xf is 15, bits 0 to 3, standing for enabled, color, alphaMax and alphaMin. A mask of
        // seen = 11 (binary 1011) lacks bit 2, alphaMax, so it fails.
        if (15 != (seen & 0xf)) {
            SerializationErrors.throwMissingFields(seen, 15, HeatmapSettingsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.enabled = enabled;
        this.color = color;
        this.alphaMax = alphaMax;
        this.alphaMin = alphaMin;
    }

    public HeatmapSettings(boolean enabled, DispersionColor color, float alphaMax, float alphaMin) {
        this.enabled = enabled;
        this.color = color;
        this.alphaMax = alphaMax;
        this.alphaMin = alphaMin;
    }

    // Copies settings, taking the fields whose bit is set in mask from the given settings.
    public static HeatmapSettings copy(HeatmapSettings settings, boolean enabled, DispersionColor color, float alphaMax, float alphaMin, int mask) {
        // Mask value 1 means enabled, 2 color, 4 alphaMax and 8 alphaMin; a set bit keeps the
        // value from settings. For example, copy(DEFAULT, false, c, 0.9f, 0.2f, 10) keeps color
        // and alphaMin and yields disabled, blue, 0.9, 0.1.
        if ((mask & 1) != 0) enabled = settings.enabled;
        if ((mask & 2) != 0) color = settings.color;
        if ((mask & 4) != 0) alphaMax = settings.alphaMax;
        if ((mask & 8) != 0) alphaMin = settings.alphaMin;
        return new HeatmapSettings(enabled, color, alphaMax, alphaMin);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HeatmapSettings)) return false;
        HeatmapSettings that = (HeatmapSettings) other;
        if (this.enabled != that.enabled) return false;
        if (this.color != that.color) return false;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, as
        // Float.hashCode does.
        if (Float.compare(this.alphaMax, that.alphaMax) != 0) return false;
        if (Float.compare(this.alphaMin, that.alphaMin) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(enabled);
        result = 31 * result + color.hashCode();
        result = 31 * result + Float.hashCode(alphaMax);
        result = 31 * result + Float.hashCode(alphaMin);
        return result;
    }

    @Override
    public String toString() {
        return "HeatmapSettings(enabled=" + enabled + ", color=" + color + ", alphaMax=" + alphaMax + ", alphaMin=" + alphaMin + ")";
    }

}
