/*
 * Pairs a list of descriptions with an input fingerprint string. Unlike the strict models, its
 * bit-mask constructor fills a missing property with a default instead of failing:
 * EmptyItems.INSTANCE for descriptions and an empty fingerprint. withDescriptions builds a new
 * snapshot that keeps an existing fingerprint but uses another list.
 */
package app.club15.history;

import java.util.List;

import unnamed.EmptyItems;
import unnamed.Equality;
import unnamed.HistorySerializerSupplier;
import unnamed.Lazies;
import unnamed.RoundListSnapshotCompanion;
import unnamed.SerializableModel;
import unnamed.Serializer;
import unnamed.ThreadSafetyMode;

@SerializableModel
public final class RoundListSnapshot {

  public final List descriptions;
  public final String inputFingerprint;

  // Deserialization constructor: properties missing from the input get their defaults.
  public RoundListSnapshot(int seen, String inputFingerprint, List descriptions) {
    // Bit 0 marks descriptions. When it is clear, for example seen = 2, the passed list is ignored
    // and the field gets the shared empty instance.
    this.descriptions = (seen & 1) == 0 ? EmptyItems.INSTANCE : descriptions;
    // Bit 1 marks inputFingerprint. Returning early is fine because descriptions is already
    // assigned above.
    if ((seen & 2) == 0) {
      this.inputFingerprint = "";
      return;
    }
    this.inputFingerprint = inputFingerprint;
  }

  public RoundListSnapshot(List descriptions, String inputFingerprint) {
    this.descriptions = descriptions;
    this.inputFingerprint = inputFingerprint;
  }

  /**
   * The given snapshot is left unchanged, since the fields are final. Only its fingerprint carries
   * over to the new instance.
   */
  public static RoundListSnapshot withDescriptions(RoundListSnapshot snapshot, List descriptions) {
    return new RoundListSnapshot(descriptions, snapshot.inputFingerprint);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RoundListSnapshot)) {
      return false;
    }
    RoundListSnapshot other = (RoundListSnapshot) o;
    if (!Equality.equal(descriptions, other.descriptions)) {
      return false;
    }
    if (!Equality.equal(inputFingerprint, other.inputFingerprint)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Computes 31 * descriptions hash + inputFingerprint hash, over the same fields equals
    // compares.
    int result = descriptions.hashCode() * 31;
    return inputFingerprint.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "RoundListSnapshot(descriptions=" + descriptions + ", inputFingerprint=" + inputFingerprint + ")";
  }

  public static final RoundListSnapshotCompanion Companion = new RoundListSnapshotCompanion();
  /**
   * The descriptions list serializer is built lazily by HistorySerializerSupplier with 4, and the
   * fingerprint slot is null.
   */
  public static final Serializer[] childSerializers = {
      Lazies.create(ThreadSafetyMode.PUBLICATION, new HistorySerializerSupplier(4))
      , null};

}
