/*
 * Holds one golf course record as a lite protobuf message and converts it to and from the wire
 * format. The stream constructor reads tags until tag 0. String fields are stored directly,
 * repeated occurrences of the position and address sub-messages go through a builder, and hole,
 * tee set and modLog entries are appended. Presence is recorded in bitField0_, and any other tag
 * is passed with unknownFieldsCodedOutput to input.a, whose collected bytes become unknownFields.
 * Each string field is kept as either a String or an f and is converted lazily by the public
 * getters and the private byte getters, which cache the result in the same field. Serialization
 * a() first calls c(), which computes and memoizes the byte size, then writes present fields in
 * field-number order.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;
import com.google.protobuf.h;
import com.google.protobuf.i;
import com.google.protobuf.k;
import com.google.protobuf.l;
import com.google.protobuf.o;
import com.google.protobuf.p;
import com.google.protobuf.v;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Lite protocol buffer message describing a golf course: identifiers, names,
// address, position, holes, tee sets and modification log.
public final class CourseData$Course extends GeneratedMessageLite implements
    CourseOrBuilder {
  /**
   * Used only by the static block to build DEFAULT_INSTANCE; string and list fields stay null
   * until initFields runs there.
   */
  private CourseData$Course() { this.unknownFields = f.b; }

  /**
   * Parses one Course from input; on failure the partly filled object is attached to the thrown
   * exception, and its lists are still made read-only by the finally block.
   */
  private CourseData$Course(i input,
            k extensionRegistry) throws InvalidProtocolBufferException {
            // Defaults must be set before the loop so that a field absent from the stream reads as
            // an empty string, a default sub-message or an empty list rather than null.
            initFields();
            // Local flags, separate from bitField0_, marking which repeated lists this parse has
            // replaced with its own container: 0x100 hole_, 0x200 teeSet_, 0x400 modLog_. Without
            // them, additions would reach the Collections.emptyList values set by initFields,
            // which reject additions.
            int mutable_bitField0_ = 0;
            h unknownFieldsOutput =
                f.h();
            CodedOutputStream unknownFieldsCodedOutput =
                CodedOutputStream.a(
                    unknownFieldsOutput);
            try {
              boolean done = false;
              while (!done) {
                int tag = input.a();
                // Each tag is the field number shifted left three bits ORed with the wire type, so
                // 10 is field 1 with wire type 2 (length-delimited), 34 is field 4 and 98 is field
                // 12.
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  // Although it is written before the numbered cases, default runs only for tags
                  // that no case matches; the loop also stops when input.a returns false for such
                  // a tag.
                  default: {
                    if (!input.a(tag, unknownFieldsCodedOutput)) {
                      done = true;
                    }
                    break;
                  }
                  case 10: {
                    f bs = input.c();
                    // Bit 0x2 marks legacyCourseId_ as present; bits are not assigned in
                    // field-number order (see bitField0_).
                    bitField0_ |= 0x00000002;
                    legacyCourseId_ = bs;
                    break;
                  }
                  case 18: {
                    f bs = input.c();
                    bitField0_ |= 0x00000004;
                    name_ = bs;
                    break;
                  }
                  case 34: {
                    PositionBuilder subBuilder = null;
                    // If field 4 occurred earlier, the previous pos_ seeds a builder, the newly
                    // parsed value is passed to it, and the builder's g() result replaces pos_
                    // instead of the new value alone being kept.
                    if (((bitField0_ & 0x00000080) == 0x00000080)) {
                      subBuilder = CourseData$Position.toBuilder(pos_);
                    }
                    pos_ = input.a(CourseData$Position.PARSER,
                                                          extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.a(pos_);
                      pos_ = subBuilder.g();
                    }
                    bitField0_ |= 0x00000080;
                    break;
                  }
                  case 42: {
                    // The list is allocated on the first field-5 occurrence only; later
                    // occurrences append to it, keeping wire order.
                    if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                      hole_ = new ArrayList<CourseData$Hole>();
                      mutable_bitField0_ |= 0x00000100;
                    }
                    hole_.add(input.a(CourseData$Hole.PARSER, extensionRegistry));
                    break;
                  }
                  case 50: {
                    if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                      teeSet_ = new ArrayList<CourseData$CourseTeeSet>();
                      mutable_bitField0_ |= 0x00000200;
                    }
                    teeSet_.add(input.a(CourseData$CourseTeeSet.PARSER, extensionRegistry));
                    break;
                  }
                  case 58: {
                    f bs = input.c();
                    // Field 7 sets bit 0x1, the lowest bit, even though fields 1 and 2 use higher
                    // bits.
                    bitField0_ |= 0x00000001;
                    newCourseId_ = bs;
                    break;
                  }
                  case 66: {
                    f bs = input.c();
                    bitField0_ |= 0x00000010;
                    facilityName_ = bs;
                    break;
                  }
                  case 74: {
                    f bs = input.c();
                    bitField0_ |= 0x00000020;
                    nameWithinFacility_ = bs;
                    break;
                  }
                  case 82: {
                    f bs = input.c();
                    bitField0_ |= 0x00000008;
                    facilityId_ = bs;
                    break;
                  }
                  case 90: {
                    AddressBuilder subBuilder = null;
                    // Same step as for pos_, but the builder comes from newBuilder(address_) and
                    // its a() result is stored.
                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                      subBuilder = CourseData$Address.newBuilder(address_);
                    }
                    address_ = input.a(CourseData$Address.PARSER,
                        extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.a(address_);
                      address_ = subBuilder.a();
                    }
                    bitField0_ |= 0x00000040;
                    break;
                  }
                  case 98: {
                    f bs = input.c();
                    // Field 12 entries are gathered into an o created on the first occurrence; bs
                    // is passed to it on every occurrence.
                    if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                      modLog_ = new o();
                      mutable_bitField0_ |= 0x00000400;
                    }
                    modLog_.a(bs);
                    break;
                  }
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Attaching this lets a caller inspect what was parsed before the error.
              e.unfinishedMessage = this;
              throw e;
            } catch (java.io.IOException e) {
              // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same
              // message, so callers handle one exception type.
              InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                  e.getMessage());
              wrapped.unfinishedMessage = this;
              throw wrapped;
            } finally {
              // Runs on both success and failure; only lists this parse allocated are wrapped, so
              // the shared empty defaults are left untouched.
              if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                hole_ = Collections.unmodifiableList(hole_);
              }
              if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                teeSet_ = Collections.unmodifiableList(teeSet_);
              }
              if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                modLog_ = modLog_.b();
              }
              // The nested finally guarantees that the final field unknownFields is assigned even
              // if unknownFieldsCodedOutput.a() throws; that exception is dropped.
              try {
                unknownFieldsCodedOutput.a();
              } catch (java.io.IOException e) {
              } finally {
                unknownFields = unknownFieldsOutput.a();
              }
            }
            }

  /**
   * The byte argument is ignored; this package-private form forwards to the private stream
   * constructor.
   */
  CourseData$Course(i input, k extensionRegistry, byte marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Fields other than unknownFields are not assigned here, so they keep Java defaults: bitField0_
   * is 0 and object fields are null.
   */
  private CourseData$Course(l builder) {
    super((byte) 0);
    unknownFields = builder.r;
  }

  CourseData$Course(l builder, byte marker) {
    this(builder);
  }

  public static v<CourseData$Course> PARSER = new CourseParser();
  private static final CourseData$Course DEFAULT_INSTANCE;
  static {
    // initFields is called on the shared default so that its getters return empty strings, default
    // sub-messages and empty lists; bitField0_ stays 0, so every has method returns false.
    DEFAULT_INSTANCE = new CourseData$Course();
    DEFAULT_INSTANCE.
        initFields();
  }

  final f unknownFields;

  /**
   * Presence bits for optional fields: 0x1 newCourseId_ (field 7), 0x2 legacyCourseId_ (1), 0x4
   * name_ (2), 0x8 facilityId_ (10), 0x10 facilityName_ (8), 0x20 nameWithinFacility_ (9), 0x40
   * address_ (11), 0x80 pos_ (4). Repeated fields have no bit and are written whenever they are
   * non-empty.
   */
  int bitField0_;
  /**
   * Each string field holds either a String or an f and switches between them: public getters
   * store the decoded String, and private byte getters store the encoded f.
   */
  Object newCourseId_;
  Object legacyCourseId_;
  Object name_;
  Object facilityId_;
  Object facilityName_;
  Object nameWithinFacility_;
  CourseData$Address address_;
  CourseData$Position pos_;
  public List<CourseData$Hole> hole_;
  public List<CourseData$CourseTeeSet> teeSet_;
  p modLog_;

  public final boolean hasName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * A stored String is returned directly; otherwise bs is decoded with e(), and the String is
   * cached only when bs.f() is true, so when it is false every call decodes again.
   */
  public final String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      f bs =
          (f) ref;
      String s = bs.e();
      if (bs.f()) {
        name_ = s;
      }
      return s;
    }
  }

  /**
   * Counts parsed field-5 entries; this is zero on the default instance because hole_ starts as an
   * empty list.
   */
  public final int getHoleCount() {
    return hole_.size();
  }

  public static CourseData$Course getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static CourseBuilder newBuilder() { return CourseBuilder.access$1800(); }
  /**
   * Starts a fresh builder and hands it prototype through a(); toBuilder calls this with the
   * current message.
   */
  public static CourseBuilder newBuilder(CourseData$Course prototype) {
    return newBuilder().a(prototype);
  }
  public final CourseBuilder toBuilder() { return newBuilder(this); }

  /**
   * Encodes a String value with f.a and stores the result back in newCourseId_, so later size
   * counting and writing reuse it; an f value is returned as is.
   */
  private f getNewCourseIdBytes() {
    Object ref = newCourseId_;
    if (ref instanceof String) {
      f b =
          f.a((String) ref);
      newCourseId_ = b;
      return b;
    } else {
      return (f) ref;
    }
  }

  /**
   * Same lazy decoding and conditional caching as getName.
   */
  public final String getNewCourseId() {
    Object ref = newCourseId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      f bs =
          (f) ref;
      String s = bs.e();
      if (bs.f()) {
        newCourseId_ = s;
      }
      return s;
    }
  }

  private f getLegacyCourseIdBytes() {
    Object ref = legacyCourseId_;
    if (ref instanceof String) {
      f b =
          f.a((String) ref);
      legacyCourseId_ = b;
      return b;
    } else {
      return (f) ref;
    }
  }

  public final String getLegacyCourseId() {
    Object ref = legacyCourseId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      f bs =
          (f) ref;
      String s = bs.e();
      if (bs.f()) {
        legacyCourseId_ = s;
      }
      return s;
    }
  }

  private f getFacilityIdBytes() {
    Object ref = facilityId_;
    if (ref instanceof String) {
      f b =
          f.a((String) ref);
      facilityId_ = b;
      return b;
    } else {
      return (f) ref;
    }
  }

  public final boolean hasFacilityId() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public final String getFacilityId() {
    Object ref = facilityId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      f bs =
          (f) ref;
      String s = bs.e();
      if (bs.f()) {
        facilityId_ = s;
      }
      return s;
    }
  }

  private f getFacilityNameBytes() {
    Object ref = facilityName_;
    if (ref instanceof String) {
      f b =
          f.a((String) ref);
      facilityName_ = b;
      return b;
    } else {
      return (f) ref;
    }
  }

  public final boolean hasFacilityName() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public final String getFacilityName() {
    Object ref = facilityName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      f bs =
          (f) ref;
      String s = bs.e();
      if (bs.f()) {
        facilityName_ = s;
      }
      return s;
    }
  }

  public final boolean hasNameWithinFacility() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  private f getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      f b =
          f.a((String) ref);
      name_ = b;
      return b;
    } else {
      return (f) ref;
    }
  }

  public final boolean hasNewCourseId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  private f getNameWithinFacilityBytes() {
    Object ref = nameWithinFacility_;
    if (ref instanceof String) {
      f b =
          f.a((String) ref);
      nameWithinFacility_ = b;
      return b;
    } else {
      return (f) ref;
    }
  }

  public final String getNameWithinFacility() {
    Object ref = nameWithinFacility_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      f bs =
          (f) ref;
      String s = bs.e();
      if (bs.f()) {
        nameWithinFacility_ = s;
      }
      return s;
    }
  }

  private void initFields() {
    newCourseId_ = "";
    legacyCourseId_ = "";
    name_ = "";
    facilityId_ = "";
    facilityName_ = "";
    nameWithinFacility_ = "";
    address_ = CourseData$Address.getDefaultInstance();
    pos_ = CourseData$Position.getDefaultInstance();
    hole_ = Collections.emptyList();
    teeSet_ = Collections.emptyList();
    modLog_ = o.a;
  }

  /**
   * Follows List.get: an index outside 0 to getHoleCount() minus 1 throws
   * IndexOutOfBoundsException.
   */
  public final CourseData$Hole getHole(int index) {
    return hole_.get(index);
  }

  @Override
  public final void a(CodedOutputStream output)
                      throws java.io.IOException {
    // c() is called first so that the memoized size is filled before any field is written.
    c();
    // Fields are written in field-number order 1, 2, then 4 through 12, not in bit order, and each
    // optional one only when its bit is set.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(1, getLegacyCourseIdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(2, getNameBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.a(4, pos_);
    }
    // Repeated fields are written once per element with no presence check, so an empty list writes
    // nothing.
    for (int i = 0; i < hole_.size(); i++) {
      output.a(5, hole_.get(i));
    }
    for (int i = 0; i < teeSet_.size(); i++) {
      output.a(6, teeSet_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(7, getNewCourseIdBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.a(8, getFacilityNameBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.a(9, getNameWithinFacilityBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a(10, getFacilityIdBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.a(11, address_);
    }
    for (int i = 0; i < modLog_.size(); i++) {
      output.a(12, modLog_.a(i));
    }
    // unknownFields are appended after all known fields.
    output.c(unknownFields);
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean b() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .b(1, getLegacyCourseIdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .b(2, getNameBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .b(4, pos_);
    }
    for (int i = 0; i < hole_.size(); i++) {
      size += CodedOutputStream
        .b(5, hole_.get(i));
    }
    for (int i = 0; i < teeSet_.size(); i++) {
      size += CodedOutputStream
        .b(6, teeSet_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .b(7, getNewCourseIdBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .b(8, getFacilityNameBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .b(9, getNameWithinFacilityBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .b(10, getFacilityIdBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .b(11, address_);
    }
    {
      // Field 12 counts each entry's payload plus one tag byte per entry, because tag 98 (12 << 3
      // | 2) is below 128 and fits in one varint byte; with 3 entries, the tags add 3.
      int dataSize = 0;
      for (int i = 0; i < modLog_.size(); i++) {
        dataSize += CodedOutputStream
          .b(modLog_.a(i));
      }
      size += dataSize;
      size += 1 * modLog_.size();
    }
    // Adds unknownFields.a() so that bytes kept from unmatched tags are counted, matching the
    // final write in a().
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  private static final long serialVersionUID = 0L;
}
