/*
 * Holds a plays-like distance along with separate elevation, wind, altitude and weather effects,
 * each an optional Integer. Both constructors leave a field null when it has no value: the mask
 * constructor through a clear bit, the five-argument one through a null argument. No field ever
 * gets a non-null default, so every reader must allow null. hashCode maps a null field to 0, and
 * toString prints it as "null".
 */
package app.club15.proto.model;

import unnamed.fsc;
import unnamed.ua8;
import unnamed.zve;

@zve
public final class ProtoShotAdvicePlaysLike {

    public static final fsc Companion = new fsc();

    public final Integer adjustedDistance;

    public final Integer elevationEffect;

    public final Integer windEffect;

    public final Integer altitudeEffect;

    public final Integer weatherEffect;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoShotAdvicePlaysLike(int mask, Integer adjustedDistance, Integer elevationEffect, Integer windEffect, Integer altitudeEffect, Integer weatherEffect) {
        // Bits 1, 2, 4, 8 and 16 map to adjustedDistance, elevationEffect, windEffect,
        // altitudeEffect and weatherEffect in that order. For example, mask 17 keeps only
        // adjustedDistance and weatherEffect.
        if ((mask & 1) == 0) {
            this.adjustedDistance = null;
        } else {
            this.adjustedDistance = adjustedDistance;
        }
        if ((mask & 2) == 0) {
            this.elevationEffect = null;
        } else {
            this.elevationEffect = elevationEffect;
        }
        if ((mask & 4) == 0) {
            this.windEffect = null;
        } else {
            this.windEffect = windEffect;
        }
        if ((mask & 8) == 0) {
            this.altitudeEffect = null;
        } else {
            this.altitudeEffect = altitudeEffect;
        }
        if ((mask & 16) == 0) {
            this.weatherEffect = null;
        } else {
            this.weatherEffect = weatherEffect;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoShotAdvicePlaysLike)) {
            return false;
        }
        ProtoShotAdvicePlaysLike protoShotAdvicePlaysLike = (ProtoShotAdvicePlaysLike) obj;
        if (!ua8.i(this.adjustedDistance, protoShotAdvicePlaysLike.adjustedDistance)) {
            return false;
        }
        if (!ua8.i(this.elevationEffect, protoShotAdvicePlaysLike.elevationEffect)) {
            return false;
        }
        if (!ua8.i(this.windEffect, protoShotAdvicePlaysLike.windEffect)) {
            return false;
        }
        if (!ua8.i(this.altitudeEffect, protoShotAdvicePlaysLike.altitudeEffect)) {
            return false;
        }
        if (!ua8.i(this.weatherEffect, protoShotAdvicePlaysLike.weatherEffect)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Integer adjusted = this.adjustedDistance;
        // Each field's hash is added and the sum is then multiplied by 31, so adjustedDistance
        // ends up weighted by 31 to the fourth power. With adjustedDistance 1 and the rest null,
        // the result is 923521, while weatherEffect 3 alone gives 3. Large values wrap around in
        // int arithmetic.
        int result = (adjusted == null ? 0 : adjusted.hashCode()) * 31;
        Integer elevation = this.elevationEffect;
        int result2 = (result + (elevation == null ? 0 : elevation.hashCode())) * 31;
        Integer wind = this.windEffect;
        int result3 = (result2 + (wind == null ? 0 : wind.hashCode())) * 31;
        Integer altitude = this.altitudeEffect;
        int result4 = (result3 + (altitude == null ? 0 : altitude.hashCode())) * 31;
        Integer weather = this.weatherEffect;
        return result4 + (weather != null ? weather.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ProtoShotAdvicePlaysLike(adjustedDistance=");
        sb.append(this.adjustedDistance);
        sb.append(", elevationEffect=");
        sb.append(this.elevationEffect);
        sb.append(", windEffect=");
        sb.append(this.windEffect);
        sb.append(", altitudeEffect=");
        sb.append(this.altitudeEffect);
        sb.append(", weatherEffect=");
        sb.append(this.weatherEffect);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Arguments follow the same order as the fields and the mask bits, so swapping two effects
     * here would silently store them in the wrong fields.
     */
    public ProtoShotAdvicePlaysLike(Integer adjustedDistance, Integer elevationEffect, Integer windEffect, Integer altitudeEffect, Integer weatherEffect) {
        this.adjustedDistance = adjustedDistance;
        this.elevationEffect = elevationEffect;
        this.windEffect = windEffect;
        this.altitudeEffect = altitudeEffect;
        this.weatherEffect = weatherEffect;
    }
}
