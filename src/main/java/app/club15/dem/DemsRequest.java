/*
 * Wraps a list of bounds as a serializable request whose equality, hash and text form all delegate
 * to that list.
 */
package app.club15.dem;

import java.util.List;

import unnamed.DemsRequestCompanion;
import unnamed.Equality;
import unnamed.Lazies;
import unnamed.SerializableModel;
import unnamed.SerializationErrors;
import unnamed.Serializer;
import unnamed.Strings;
import unnamed.ThreadSafetyMode;

@SerializableModel
final class DemsRequest {

  public final List bounds;

  // Deserialization constructor: the bit mask records which properties were read.
  public DemsRequest(int seen, List bounds) {
    // Bit 0 marks bounds, the only property, and it has no default. Any seen with bit 0 clear,
    // such as 0, throws.
    if (1 != (seen & 1)) {
      SerializationErrors.throwMissingFields(seen, 1, DemsRequestSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.bounds = bounds;
  }

  public DemsRequest(
      List bounds) {
    this.bounds = bounds;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DemsRequest)) {
      return false;
    }
    DemsRequest other = (DemsRequest) o;
    if (!Equality.equal(bounds, other.bounds)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Reading bounds.hashCode() throws NullPointerException if bounds is null.
    return bounds.hashCode();
  }

  @Override
  public final String toString() {
    return Strings.wrap("DemsRequest(bounds=", ")", bounds);
  }

  public static final DemsRequestCompanion Companion = new DemsRequestCompanion();
  /**
   * The single slot supplies the serializer for the bounds list, created lazily by
   * BoundsSerializerProvider.
   */
  public static final Serializer[] childSerializers = {
      Lazies.create(ThreadSafetyMode.PUBLICATION, new BoundsSerializerProvider())
  };

}
