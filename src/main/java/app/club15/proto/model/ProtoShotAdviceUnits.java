/*
 * Immutable value holding four unit labels as strings: distance, elevation, speed and temperature.
 * A constructor taking a presence bitmask fills any field whose bit is clear with an empty string,
 * while the plain constructor stores its arguments as given. Equality, hashing and the text form
 * all walk the four fields in the same order, so two instances with equal fields compare equal and
 * hash alike.
 */
package app.club15.proto.model;

import unnamed.Equality;
import unnamed.ProtoShotAdviceUnitsCompanion;
import unnamed.SerialModel;
import unnamed.StringBuilderEnd;
import unnamed.StringBuilderStart;
import unnamed.StringHashing;

@SerialModel
public final class ProtoShotAdviceUnits {

    public static final ProtoShotAdviceUnitsCompanion Companion = new ProtoShotAdviceUnitsCompanion();

    public final String distance;

    public final String elevation;

    public final String speed;

    public final String temperature;

    // Fields whose bit is not set in the mask default to an empty string.
    public ProtoShotAdviceUnits(int mask, String distance, String elevation, String speed, String temperature) {
        // Bit 1 is distance, 2 elevation, 4 speed and 8 temperature. For example, mask 5 (binary
        // 0101) keeps the passed distance and speed and sets elevation and temperature to "".
        if ((mask & 1) == 0) {
            this.distance = "";
        } else {
            this.distance = distance;
        }
        if ((mask & 2) == 0) {
            this.elevation = "";
        } else {
            this.elevation = elevation;
        }
        if ((mask & 4) == 0) {
            this.speed = "";
        } else {
            this.speed = speed;
        }
        if ((mask & 8) == 0) {
            this.temperature = "";
        } else {
            this.temperature = temperature;
        }
    }

    /**
     * No defaulting here: every argument is stored exactly as passed.
     */
    public ProtoShotAdviceUnits(String distance, String elevation, String speed, String temperature) {
        this.distance = distance;
        this.elevation = elevation;
        this.speed = speed;
        this.temperature = temperature;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProtoShotAdviceUnits)) return false;

        ProtoShotAdviceUnits that = (ProtoShotAdviceUnits) other;

        if (!Equality.areEqual(this.distance, that.distance)) return false;
        if (!Equality.areEqual(this.elevation, that.elevation)) return false;
        if (!Equality.areEqual(this.speed, that.speed)) return false;
        if (!Equality.areEqual(this.temperature, that.temperature)) return false;

        return true;
    }

    public int hashCode() {
        // The distance, elevation and speed hashes are folded in that order with factor 31, and
        // the temperature hash is added last. Keep this order and these fields in step with
        // equals, so equal objects hash alike.
        int result = StringHashing.combine(StringHashing.combine(distance.hashCode() * 31, 31, elevation), 31, speed);

        return temperature.hashCode() + result;
    }

    public String toString() {
        return StringBuilderEnd.finish(StringBuilderStart.begin("ProtoShotAdviceUnits(distance=", this.distance, ", elevation=", this.elevation, ", speed="), this.speed, ", temperature=", this.temperature, ")");
    }
}
