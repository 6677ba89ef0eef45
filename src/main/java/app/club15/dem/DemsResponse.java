/*
 * Carries a timestamp and a list of DEMs read from serialized input. Each nested Dem holds an
 * index, four corner positions and an array of elevation samples. Both types expose only their
 * bit-mask constructor, which fails unless every property was read.
 */
package app.club15.dem;

import app.club15.model.Position;

import java.util.List;

import unnamed.DemsResponseCompanion;
import unnamed.DemsResponseSerializer;
import unnamed.IntWrapper;
import unnamed.Lazies;
import unnamed.ResponseSerializerSupplier;
import unnamed.SerializableModel;
import unnamed.SerializationErrors;
import unnamed.Serializer;
import unnamed.ThreadSafetyMode;
import unnamed.Timestamp;

@SerializableModel
public final class DemsResponse {

  public final Timestamp timestamp;
  public final List dems;

  // Deserialization constructor: the bit mask records which properties were read.
  public DemsResponse(
      int seen,
      Timestamp timestamp,
      List dems) {
    // Bit 0 is timestamp and bit 1 is dems, and both are required.
    if (3 != (seen & 3)) {
      SerializationErrors.throwMissingFields(seen, 3, DemsResponseSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.timestamp = timestamp;
    this.dems = dems;
  }

  public static final DemsResponseCompanion Companion = new DemsResponseCompanion();
  /**
   * The timestamp slot is null. The serializer for the dems list comes lazily from
   * ResponseSerializerSupplier, built with 25.
   */
  public static final Serializer[] childSerializers = {
      null
      , Lazies.create(ThreadSafetyMode.PUBLICATION, new ResponseSerializerSupplier(25))};

  @SerializableModel
  public static final class Dem {

    public final int index;
    public final Position topLeft;
    public final Position topRight;
    public final Position bottomLeft;
    public final Position bottomRight;
    public final float[] elevations;

    public static final DemCompanion Companion = new DemCompanion();

    // Deserialization constructor: the bit mask records which properties were read.
    public Dem(int seen, IntWrapper indexWrapper, Position topLeft,
        Position topRight, Position bottomLeft,
        Position bottomRight, float[] elevations) {
      // Six properties set bits 0 to 5, which total 63. For example, seen = 31 lacks bit 5, so it
      // throws.
      if (63 != (seen & 63)) {
        SerializationErrors.throwMissingFields(seen, 63, DemSerializer.INSTANCE.getDescriptor());
        throw null;
      }
      // The index arrives boxed and is unwrapped here, after the mask check has passed.
      this.index = indexWrapper.value;
      this.topLeft = topLeft;
      this.topRight = topRight;
      this.bottomLeft = bottomLeft;
      this.bottomRight = bottomRight;
      // The array is stored as given, so later writes to it by the caller show in this Dem.
      this.elevations = elevations;
    }

  }

}
