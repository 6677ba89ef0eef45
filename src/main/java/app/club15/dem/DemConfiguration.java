/*
 * Bundles the tuning values for terrain rendering: a margin, streamline spacing, slope threshold
 * and minimum length, plus arrow grid size and arrow slope limits. The public constructor takes
 * only the three distances and fixes the four other values. DEFAULT is built that way. The
 * bit-mask constructor accepts all seven values from serialized input but fails if any is missing.
 * Equality and hashing cover all seven fields.
 */
package app.club15.dem;

import app.club15.model.Distance;

import unnamed.DemConfigurationCompanion;
import unnamed.DemConfigurationSerializer;
import unnamed.Distances;
import unnamed.Equality;
import unnamed.Hashing;
import unnamed.IntHashing;
import unnamed.SerializableModel;
import unnamed.SerializationErrors;

@SerializableModel
public final class DemConfiguration {

  public final Distance greenBoundsMargin;
  public final Distance streamlineSpacing;
  public final float streamlineSlopeThreshold;
  public final Distance minStreamlineLength;
  public final int arrowGridSize;
  public final float arrowMinSlope;
  public final float arrowFullOpacitySlope;

  public DemConfiguration(
      Distance greenBoundsMargin,
      Distance streamlineSpacing,
      Distance minStreamlineLength) {
    this.greenBoundsMargin = greenBoundsMargin;
    this.streamlineSpacing = streamlineSpacing;
    // Only the three distances vary through this constructor. Every instance built here gets slope
    // threshold 0.7, arrow grid size 2, arrow minimum slope 1 and full-opacity slope 2.
    this.streamlineSlopeThreshold = 0.7f;
    this.minStreamlineLength = minStreamlineLength;
    this.arrowGridSize = 2;
    this.arrowMinSlope = 1f;
    this.arrowFullOpacitySlope = 2f;
  }

  public static final DemConfigurationCompanion Companion = new DemConfigurationCompanion();

  // Deserialization constructor: the bit mask records which properties were read.
  public DemConfiguration(int seen, Distance greenBoundsMargin,
      Distance streamlineSpacing, float streamlineSlopeThreshold,
      Distance minStreamlineLength, int arrowGridSize,
      float arrowMinSlope, float arrowFullOpacitySlope) {
    // Seven properties map to bits 0 to 6, and 127 means all seven are set. For example, seen = 63
    // lacks bit 6, so 63 != 127 and it throws.
    if (127 != (seen & 127)) {
      SerializationErrors.throwMissingFields(seen, 127, DemConfigurationSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.greenBoundsMargin = greenBoundsMargin;
    this.streamlineSpacing = streamlineSpacing;
    this.streamlineSlopeThreshold = streamlineSlopeThreshold;
    this.minStreamlineLength = minStreamlineLength;
    this.arrowGridSize = arrowGridSize;
    this.arrowMinSlope = arrowMinSlope;
    this.arrowFullOpacitySlope = arrowFullOpacitySlope;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DemConfiguration)) {
      return false;
    }
    DemConfiguration other = (DemConfiguration) o;
    if (!Equality.equal(greenBoundsMargin, other.greenBoundsMargin)) {
      return false;
    }
    if (!Equality.equal(streamlineSpacing, other.streamlineSpacing)) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches the
    // float hashing used in hashCode.
    if (Float.compare(streamlineSlopeThreshold, other.streamlineSlopeThreshold) != 0) {
      return false;
    }
    if (!Equality.equal(minStreamlineLength, other.minStreamlineLength)) {
      return false;
    }
    if (arrowGridSize != other.arrowGridSize) {
      return false;
    }
    if (Float.compare(arrowMinSlope, other.arrowMinSlope) != 0) {
      return false;
    }
    return Float.compare(arrowFullOpacitySlope, other.arrowFullOpacitySlope) == 0;
  }

  @Override
  public final int hashCode() {
    // Hashes each Distance through its double value field and folds the fields in declaration
    // order. The running result and the multiplier 31 pass through each accumulate helper.
    int result = Double.hashCode(greenBoundsMargin.value) * 31;
    result = Hashing.accumulateDouble(streamlineSpacing.value, result, 31);
    result = Hashing.accumulateFloat(streamlineSlopeThreshold, result, 31);
    result = Hashing.accumulateDouble(minStreamlineLength.value, result, 31);
    result = IntHashing.accumulate(arrowGridSize, result, 31);
    result = Hashing.accumulateFloat(arrowMinSlope, result, 31);
    return Float.hashCode(arrowFullOpacitySlope) + result;
  }

  @Override
  public final String toString() {
    return "DemConfiguration(greenBoundsMargin=" + greenBoundsMargin + ", streamlineSpacing=" + streamlineSpacing
        + ", streamlineSlopeThreshold=" + streamlineSlopeThreshold + ", minStreamlineLength=" + minStreamlineLength
        + ", arrowGridSize=" + arrowGridSize + ", arrowMinSlope=" + arrowMinSlope
        + ", arrowFullOpacitySlope=" + arrowFullOpacitySlope + ")";
  }

  /**
   * Margin 13, spacing 2 and minimum length 4 through Distances.of, with the fixed slope and arrow
   * values from the three-argument constructor.
   */
  public static final DemConfiguration DEFAULT = new DemConfiguration(Distances.of(13), Distances.of(2),
      Distances.of(4));
}
