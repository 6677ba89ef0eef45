/*
 * Pairs a Distance with an int sign as a serializable value that is compared and hashed over both
 * fields. The bit-mask constructor is for deserialization and requires both properties.
 */
package app.club15.geo;

import app.club15.model.Distance;

import unnamed.DistanceToLineCompanion;
import unnamed.DistanceToLineSerializer;
import unnamed.Equality;
import unnamed.SerializableModel;
import unnamed.SerializationErrors;

@SerializableModel
public final class DistanceToLine {

  public final Distance distance;
  public final int sign;

  // Deserialization constructor: the bit mask records which properties were read.
  public DistanceToLine(int seen, int sign, Distance distance) {
    if (3 != (seen & 3)) {
      SerializationErrors.throwMissingFields(seen, 3, DistanceToLineSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.distance = distance;
    this.sign = sign;
  }

  public DistanceToLine(
      int sign,
      Distance distance) {
    this.distance = distance;
    this.sign = sign;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DistanceToLine)) {
      return false;
    }
    DistanceToLine other = (DistanceToLine) o;
    if (!Equality.equal(distance, other.distance)) {
      return false;
    }
    // Both the distance and the sign must match, so equal distances with different signs are
    // unequal.
    return sign == other.sign;
  }

  @Override
  public final int hashCode() {
    // Computes 31 * Double.hashCode(distance.value) + sign hash. Reading distance.value throws if
    // distance is null.
    int result = Double.hashCode(distance.value) * 31;
    return Integer.hashCode(sign) + result;
  }

  @Override
  public final String toString() {
    return "DistanceToLine(distance=" + distance + ", sign=" + sign + ")";
  }

  public static final DistanceToLineCompanion Companion = new DistanceToLineCompanion();
}
