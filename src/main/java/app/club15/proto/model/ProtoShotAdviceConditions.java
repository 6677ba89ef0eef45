/*
 * Records the weather for shot advice: wind speed, wind direction and temperature. In the mask
 * constructor, an absent number becomes null and an absent direction becomes "". The
 * three-argument constructor stores values as given, nulls included. equals, hashCode and toString
 * each read the three fields in declaration order.
 */
package app.club15.proto.model;

import unnamed.csc;
import unnamed.oeg;
import unnamed.ua8;
import unnamed.zve;

@zve
public final class ProtoShotAdviceConditions {

    public static final csc Companion = new csc();

    public final Integer windSpeed;

    public final String windDirection;

    public final Integer temperature;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoShotAdviceConditions(int mask, Integer windSpeed, String windDirection, Integer temperature) {
        // Bit 1 is windSpeed, 2 windDirection and 4 temperature. For example, mask 2 keeps only
        // the direction and leaves both numbers null.
        if ((mask & 1) == 0) {
            this.windSpeed = null;
        } else {
            this.windSpeed = windSpeed;
        }
        if ((mask & 2) == 0) {
            this.windDirection = "";
        } else {
            this.windDirection = windDirection;
        }
        if ((mask & 4) == 0) {
            this.temperature = null;
        } else {
            this.temperature = temperature;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoShotAdviceConditions)) {
            return false;
        }
        ProtoShotAdviceConditions protoShotAdviceConditions = (ProtoShotAdviceConditions) obj;
        if (!ua8.i(this.windSpeed, protoShotAdviceConditions.windSpeed)) {
            return false;
        }
        if (!ua8.i(this.windDirection, protoShotAdviceConditions.windDirection)) {
            return false;
        }
        if (!ua8.i(this.temperature, protoShotAdviceConditions.temperature)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Integer speed = this.windSpeed;
        // windSpeed contributes 0 when null before the multiply by 31. windDirection is then
        // folded in through oeg.c with another 31, and temperature is added last, again with 0 for
        // null.
        int result = oeg.c((speed == null ? 0 : speed.hashCode()) * 31, 31, this.windDirection);
        Integer temp = this.temperature;
        return result + (temp != null ? temp.hashCode() : 0);
    }

    public final String toString() {
        return "ProtoShotAdviceConditions(windSpeed=" + this.windSpeed + ", windDirection=" + this.windDirection + ", temperature=" + this.temperature + ")";
    }

    /**
     * A null windDirection is stored as is here, whereas the mask constructor substitutes "" when
     * bit 2 is clear.
     */
    public ProtoShotAdviceConditions(Integer windSpeed, String windDirection, Integer temperature) {
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.temperature = temperature;
    }
}
