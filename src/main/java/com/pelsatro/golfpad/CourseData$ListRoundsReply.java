/*
 * Wraps one optional RevisionList in field 1 as a lite protobuf reply, with bit 0x1 of bitField0_
 * as its has-bit. The stream constructor starts list_ at the RevisionList default instance. If
 * field 1 appears more than once, it merges each later entry into the earlier one through a
 * builder. Unrecognised data is kept in unknownFields. writeTo and getSerializedSize emit list_
 * only when its bit is set, followed by the unknown bytes, using a size cached on first use.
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

/**
 * Protobuf reply message carrying a revision list of rounds.
 */
public final class CourseData$ListRoundsReply extends
        GeneratedMessageLite implements
        ListRoundsReplyOrBuilder {
  private CourseData$ListRoundsReply(GeneratedMessageLite.Builder builder) {
    super((byte) 0);
    this.unknownFields = builder.r;
  }

  CourseData$ListRoundsReply(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }

  private CourseData$ListRoundsReply() { this.unknownFields = ByteString.EMPTY; }

  private static final CourseData$ListRoundsReply defaultInstance;
  public static CourseData$ListRoundsReply getDefaultInstance() {
    return defaultInstance;
  }

  final ByteString unknownFields;

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  private CourseData$ListRoundsReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    try {
      // list_ is never null after parsing. Without field 1 it stays the default instance and bit
      // 0x1 stays clear.
      list_ = CourseData$RevisionList.getDefaultInstance();
      ByteString.Output unknownFields =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // Tag 10 is (1 << 3) | 2, meaning field 1 with length-delimited wire type; every other
          // tag goes to the default branch.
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
              RevisionListBuilder subBuilder = null;
              // Example: on the first entry the bit is clear, so list_ simply becomes the parsed
              // value. On the second entry the earlier list is loaded into a builder, the new one
              // is merged in, and the result replaces list_.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = CourseData$RevisionList.newBuilder(list_);
              }
              list_ = input.readMessage(CourseData$RevisionList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(list_);
                list_ = subBuilder.g();
              }
              // The bit is set only after the read, so the first entry never merges.
              bitField0_ |= 0x00000001;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Hands the partly built reply to the caller along with the error.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException ioe) {
        InvalidProtocolBufferException e = new InvalidProtocolBufferException(
            ioe.getMessage());
        e.unfinishedMessage = this;
        throw e;
      } finally {
        try {
          unknownFieldsCodedOutput.a();
        } catch (IOException e) {
        } finally {
          // Assigned whether parsing succeeded or threw.
          this.unknownFields = unknownFields.toByteString();
        }
      }
    } catch (Throwable t) {
      // Passes checked exceptions through the constructor without a throws clause.
      throw rethrow(t);
    }
  }

  CourseData$ListRoundsReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) {
    this(input, extensionRegistry);
  }

  public static Parser<CourseData$ListRoundsReply> PARSER =
      new ListRoundsReplyParser();

  public CourseData$RevisionList list_;
  /**
   * Only bit 0x1 is used, marking list_ as read from input.
   */
  int bitField0_;

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Nothing is checked here, so the first call stores 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the size before anything is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, list_);
    }
    output.c(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Once cached, the size is returned as is; it is never recomputed here after list_ changes.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .b(1, list_);
    }
    // Unknown bytes are always included, even when list_ is absent.
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  public static ListRoundsReplyBuilder newBuilder() { return ListRoundsReplyBuilder.access$1800(); }


  static {
    defaultInstance = new CourseData$ListRoundsReply();
    // The default reply points at the RevisionList default instance and has no has-bit set, so it
    // writes no field.
    defaultInstance.list_ = CourseData$RevisionList.getDefaultInstance();
  }
}
