/*
 * Represents a message whose only field is a repeated list of CourseData$Property messages under
 * field number 1. The parsing constructor collects each occurrence into property_, parsing every
 * element with CourseData$Property.parser and the given extensionRegistry. When parsing ends, it
 * seals the list as unmodifiable. a(CodedOutputStream) writes the elements in list order, and c()
 * adds up their sizes once and caches the total.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CourseData$PropertyList extends
        GeneratedMessageLite
        implements PropertyListOrBuilder {
  /**
   * The memo fields have no initializer, so each constructor sets them to -1. Left at 0, b() would
   * answer false and c() would return 0.
   */
  private CourseData$PropertyList(com.google.protobuf.l builder) {
    super((byte) 0);
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    this.unknownFields = builder.r;
  }

  CourseData$PropertyList(com.google.protobuf.l builder, byte ignored) {
    this(builder);
  }

  private CourseData$PropertyList() {
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    unknownFields = f.b;
  }

  private static final CourseData$PropertyList defaultInstance;
  public static CourseData$PropertyList getDefaultInstance() {
    return defaultInstance;
  }

  final f unknownFields;
  // Reads fields until the end of input; unknown fields are kept in unknownFields.
  private CourseData$PropertyList(
          com.google.protobuf.i input,
          com.google.protobuf.k extensionRegistry) {
    try {
      // Local bit 0x1 tracks whether property_ has been replaced by a growable list during this
      // parse.
      int mutable_bitField0_ = 0;
      memoizedIsInitialized = -1;
      memoizedSerializedSize = -1;
      // Starts as the shared empty list, so a message with no field 1 allocates nothing.
      property_ = Collections.emptyList();
      com.google.protobuf.h unknownFields =
              f.h();
      CodedOutputStream unknownFieldsCodedOutput =
              CodedOutputStream.a(
                      unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // The library calls declare no checked exceptions; this keeps the catch clauses valid.
          if (false) {
            throw (InvalidProtocolBufferException) null;
          }
          int tag = input.a();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.a(tag, unknownFieldsCodedOutput
              )) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1, length-delimited: (1 << 3) | 2. The first occurrence swaps in an
            // ArrayList, and each occurrence appends one parsed element, so three entries yield a
            // list of three in input order.
            case 10: {
              if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                property_ = new ArrayList<CourseData$Property>();
                mutable_bitField0_ |= 0x00000001;
              }
              property_.add(input.a(CourseData$Property.parser, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                e.getMessage());
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        // Wraps only a list created here, since the empty list is already immutable. Because this
        // runs in finally, a partial message on an exception also carries a read-only list.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          property_ = Collections.unmodifiableList(property_);
        }
        try {
          if (false) {
            throw (IOException) null;
          }
          unknownFieldsCodedOutput.a();
        } catch (IOException e) {
          // Should not happen
        } finally {
          // Assigned on both the success and the failure path.
          this.unknownFields = unknownFields.a();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  CourseData$PropertyList(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry, byte ignored) {
    this(input, extensionRegistry);
  }

  public static com.google.protobuf.v<CourseData$PropertyList> PROPERTY_LIST = new PropertyListParser();

  /**
   * After the parsing constructor, and in the default instance, this list cannot be modified.
   */
  List<CourseData$Property> property_;

  private byte memoizedIsInitialized;
  @Override
  public final boolean b() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No checks are made; the first call caches 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(CodedOutputStream output)
          throws IOException {
    c();
    for (int i = 0; i < property_.size(); i++) {
      // Each element is written as field 1, one after another in list order.
      output.a(1, property_.get(i));
    }
    output.c(unknownFields);
  }

  private int memoizedSerializedSize;
  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // -1 means not computed; later calls return the stored total.
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < property_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
              .b(1, property_.get(i));
    }
    // An empty list adds nothing, so the size is just the retained data.
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  public static PropertyListBuilder newBuilder() { return PropertyListBuilder.access$1800(); }
  public static PropertyListBuilder toBuilder(CourseData$PropertyList list) { return newBuilder().a(list); }

  static {
    defaultInstance = new CourseData$PropertyList();
    // The default instance holds the shared empty list.
    defaultInstance.property_ = Collections.emptyList();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast rethrows the original throwable unchanged.
    throw (T) thrown;
  }
}
