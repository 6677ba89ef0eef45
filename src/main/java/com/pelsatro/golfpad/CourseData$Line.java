/*
 * Holds an ordered, repeated list of Position messages as a lite protobuf message with no
 * has-bits. The stream constructor collects every field-1 entry into a list. That list starts as a
 * shared empty list, switches to an ArrayList on the first point and is made unmodifiable when
 * parsing ends. writeTo emits each point as its own field-1 record in list order, after
 * getSerializedSize has cached the total. The default instance holds an empty list.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message holding a list of points.
 */
public final class CourseData$Line extends
        GeneratedMessageLite implements
        LineOrBuilder {
  private CourseData$Line(GeneratedMessageLite.Builder builder) {
    super((byte) 0);
    this.unknownFields = builder.r;
  }

  CourseData$Line(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }

  private CourseData$Line() { this.unknownFields = ByteString.EMPTY; }

  private static final CourseData$Line defaultInstance;
  public static CourseData$Line getDefaultInstance() {
    return defaultInstance;
  }

  final ByteString unknownFields;

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  private CourseData$Line(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    try {
      // This local flag records whether point_ has been swapped for a growable ArrayList during
      // this parse.
      int mutableBitField0 = 0;
      // Starting from the shared empty list means a stream with no points allocates no list.
      point_ = Collections.emptyList();
      ByteString.Output unknownFields =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // Tag 10 is (1 << 3) | 2, meaning field 1 with length-delimited wire type, the only
          // field handled here.
          int tag = input.a();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag, unknownFieldsCodedOutput
                  )) {
                done = true;
              }
              break;
            }
            case 10: {
              // Only the first point creates the ArrayList. For example, three points in the
              // stream end up as one ArrayList in arrival order.
              if ((mutableBitField0 & 0x00000001) != 0x00000001) {
                point_ = new ArrayList<CourseData$Position>();
                mutableBitField0 |= 0x00000001;
              }
              point_.add(input.readMessage(CourseData$Position.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException ioe) {
        InvalidProtocolBufferException e = new InvalidProtocolBufferException(
            ioe.getMessage());
        e.unfinishedMessage = this;
        throw e;
      } finally {
        // This runs even when parsing fails, so a created ArrayList is always wrapped
        // unmodifiable, while the empty list is left as it is.
        if ((mutableBitField0 & 0x00000001) == 0x00000001) {
          point_ = Collections.unmodifiableList(point_);
        }
        try {
          unknownFieldsCodedOutput.a();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  CourseData$Line(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) {
    this(input, extensionRegistry);
  }

  public static Parser<CourseData$Line> PARSER =
      new LineParser();

  public List<CourseData$Position> point_;
  public final int getPointCount() {
    // Reads the list size directly; an empty or default message gives 0.
    return point_.size();
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    // Writes one field-1 record per element, in order, so a list of 3 points yields 3 records.
    for (int i = 0; i < point_.size(); i++) {
      output.a(1, point_.get(i));
    }
    output.c(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Adds up each point's tagged size; an empty list contributes 0.
    for (int i = 0; i < point_.size(); i++) {
      size += CodedOutputStream
        .b(1, point_.get(i));
    }
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  public static LineBuilder newBuilder() { return LineBuilder.access$1800(); }
  public static LineBuilder newBuilder(CourseData$Line prototype) {
    return newBuilder().mergeFrom(prototype);
  }


  static {
    defaultInstance = new CourseData$Line();
    // The default instance gets its empty list here, because it never goes through the parsing
    // constructor.
    defaultInstance.point_ = Collections.emptyList();
  }
}
