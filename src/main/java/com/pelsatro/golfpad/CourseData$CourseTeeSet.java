/*
 * Holds one tee set of a course: an id, a color, a name, a gender, a rating sub-message and a list
 * of per-hole entries. The parsing constructor reads tagged fields from a CodedInputStream. It
 * records each scalar or sub-message it sees as a bit in bitField0_ and keeps anything it cannot
 * place in unknownFields. writeTo and getSerializedSize walk the same bits, so only fields that
 * were read or set are written back, followed by the kept unknown bytes. The serialized size and
 * the initialized flag are cached once computed, so the fields must not change after that.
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

public final class CourseData$CourseTeeSet
  extends GeneratedMessageLite
  implements CourseTeeSetOrBuilder
{
  public static Parser<CourseData$CourseTeeSet> PARSER = new CourseTeeSetParser();
  private static final CourseData$CourseTeeSet DEFAULT_INSTANCE;
  private static final long serialVersionUID = 0L;
  public CourseData$CourseTeeSet$CommonColor color_;
  /**
   * Presence bits are 0x1 teeId_, 0x2 color_, 0x4 name_, 0x8 gender_ and 0x10 teeRating_; hole_
   * has no bit, because an empty list simply writes nothing.
   */
  int bitField0_;
  public List<CourseData$HoleTeeInfo> hole_;
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; a real size is never negative, so the marker cannot clash with a
   * result.
   */
  private int memoizedSerializedSize = -1;
  final ByteString unknownFields;
  /**
   * Holds either a String or a ByteString; getName and getNameBytes store whichever form they
   * produce, so a later call can skip the conversion.
   */
  Object name_;
  public CourseData$Gender gender_;
  public int teeId_;
  public CourseData$TeeRating teeRating_;
  
  static
  {
    // Built once with every field at its default and no presence bits set, so it writes no fields.
    DEFAULT_INSTANCE = new CourseData$CourseTeeSet();
    DEFAULT_INSTANCE.initFields();
  }
  
  private CourseData$CourseTeeSet()
  {
    this.unknownFields = ByteString.EMPTY;
  }
  
  // Parses the message from the stream; unrecognised fields are kept in unknownFields.
  private CourseData$CourseTeeSet(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    try
    {
      initFields();
      ByteString.Output unknownFieldsBytes = ByteString.newOutput();
      CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFieldsBytes);
      boolean done = false;
      // Local to this parse: bit 0x20 records that hole_ was replaced by a fresh ArrayList,
      // because the default empty list cannot be added to.
      int mutableBitField0 = 0;
      try
      {
        while (!done)
        {
          int tag = input.a();
          // Each case is field number times eight plus wire type: 8 is field 1 as a varint, 26 is
          // field 3 length-delimited and 50 is field 6 length-delimited; 0 ends the loop.
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          case 8: 
            this.bitField0_ |= 0x1;
            this.teeId_ = input.d();
            break;
          case 16: 
          {
            int number = input.d();
            CourseData$CourseTeeSet$CommonColor color = CourseData$CourseTeeSet$CommonColor.forNumber(number);
            if (color == null)
            {
              // unknown enum values are kept as unknown fields
              unknownFieldsOutput.c(tag);
              unknownFieldsOutput.c(number);
              break;
            }
            // Set only for a known color, so an unknown number leaves color_ at UNDEFINED, and
            // writeTo then skips field 2.
            this.bitField0_ |= 0x2;
            this.color_ = color;
            break;
          }
          case 26: 
          {
            ByteString nameBytes = input.readBytes();
            this.bitField0_ |= 0x4;
            // The raw bytes are stored without decoding; getName converts them to a String when
            // first asked.
            this.name_ = nameBytes;
            break;
          }
          case 34: 
          {
            TeeRatingBuilder teeRatingBuilder = null;
            // A second occurrence of field 4 is merged into the first rather than replacing it.
            // The earlier rating is copied into a builder, the new one is merged on top, and the
            // result is built without an initialization check.
            if ((this.bitField0_ & 0x10) == 16) {
              teeRatingBuilder = CourseData$TeeRating.newBuilderFrom(this.teeRating_);
            }
            this.teeRating_ = input.readMessage(CourseData$TeeRating.PARSER, extensionRegistry);
            if (teeRatingBuilder != null)
            {
              teeRatingBuilder.mergeFrom(this.teeRating_);
              this.teeRating_ = teeRatingBuilder.buildPartial();
            }
            this.bitField0_ |= 0x10;
            break;
          }
          case 40: 
          {
            int number = input.d();
            CourseData$Gender gender = CourseData$Gender.forNumber(number);
            if (gender == null)
            {
              // unknown enum values are kept as unknown fields
              unknownFieldsOutput.c(tag);
              unknownFieldsOutput.c(number);
              break;
            }
            this.bitField0_ |= 0x8;
            this.gender_ = gender;
            break;
          }
          case 50: 
            // Each field-6 entry appends one HoleTeeInfo, and the list is allocated only for the
            // first one.
            if ((mutableBitField0 & 0x20) != 32)
            {
              this.hole_ = new ArrayList<>();
              mutableBitField0 |= 0x20;
            }
            this.hole_.add(input.readMessage(CourseData$HoleTeeInfo.PARSER, extensionRegistry));
            break;
          default: 
            // A false result from skipField ends the loop as though the input had ended.
            if (!input.skipField(tag, unknownFieldsOutput)) {
              done = true;
            }
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Attaching the partly filled message lets a caller see the fields read before the
        // failure.
        e.unfinishedMessage = this;
        throw e;
      }
      catch (IOException e)
      {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.unfinishedMessage = this;
        throw wrapped;
      }
      finally
      {
        // Runs even when parsing fails, so a list this parse created is wrapped as unmodifiable
        // before anyone else sees it.
        if ((mutableBitField0 & 0x20) == 32) {
          this.hole_ = Collections.unmodifiableList(this.hole_);
        }
        try
        {
          unknownFieldsOutput.a();
        }
        catch (IOException e) {}
        finally
        {
          // Placed in the inner finally, so the final field unknownFields is assigned even if the
          // flush above throws.
          this.unknownFields = unknownFieldsBytes.toByteString();
        }
      }
    }
    catch (Throwable undeclared)
    {
      // Lets any throwable, including the checked InvalidProtocolBufferException, leave a
      // constructor that declares no exceptions.
      throw rethrow$(undeclared);
    }
  }
  
  CourseData$CourseTeeSet(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
  {
    this(input, extensionRegistry);
  }
  
  private CourseData$CourseTeeSet(GeneratedMessageLite.Builder builder)
  {
    super((byte) 0);
    this.unknownFields = builder.r;
  }
  
  CourseData$CourseTeeSet(GeneratedMessageLite.Builder builder, byte unused)
  {
    this(builder);
  }
  
  public static CourseData$CourseTeeSet getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  private ByteString getNameBytes()
  {
    Object ref = this.name_;
    if ((ref instanceof String))
    {
      ref = ByteString.copyFromUtf8((String)ref);
      // Stores the UTF-8 bytes in place of the String, so later writes and size calls don't encode
      // it again.
      this.name_ = ref;
      return (ByteString)ref;
    }
    return (ByteString)ref;
  }
  
  private void initFields()
  {
    this.teeId_ = 0;
    this.color_ = CourseData$CourseTeeSet$CommonColor.UNDEFINED;
    // Defaults for every field; their presence bits stay clear, so none of these values is written
    // unless it is set again.
    this.name_ = "";
    this.gender_ = CourseData$Gender.UNKNOWN;
    this.teeRating_ = CourseData$TeeRating.getDefaultInstance();
    this.hole_ = Collections.emptyList();
  }
  
  public static TeeSetBuilder newBuilder()
  {
    return TeeSetBuilder.access$1800();
  }
  
  public final CourseData$HoleTeeInfo getHole(int index)
  {
    return this.hole_.get(index);
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called first so the cached size is ready before any bytes go out.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.a(1, this.teeId_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.b(2, this.color_.value);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.a(3, getNameBytes());
    }
    // Field 4 is written before field 5 to keep field numbers ascending, even though its presence
    // bit 0x10 is higher than gender's 0x8.
    if ((this.bitField0_ & 0x10) == 16) {
      output.a(4, this.teeRating_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.b(5, this.gender_.value);
    }
    for (int index = 0; index < this.hole_.size(); index++) {
      output.a(6, this.hole_.get(index));
    }
    // Unknown fields, including unrecognised enum numbers, go last, so a round trip keeps data
    // this class cannot interpret.
    output.c(this.unknownFields);
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized == 1) {
      return true;
    }
    if (initialized == 0) {
      return false;
    }
    // No field is checked here, so the first call caches 1 and returns true.
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Each present field adds its tag and encoded value; for example, teeId_ 5 alone is one tag
    // byte plus one varint byte, which gives 2 plus the unknown bytes.
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.c(1, this.teeId_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.d(2, this.color_.value);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.b(3, getNameBytes());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.b(4, this.teeRating_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.d(5, this.gender_.value);
    }
    for (int index = 0; index < this.hole_.size(); index++) {
      size += CodedOutputStream.b(6, this.hole_.get(index));
    }
    size = this.unknownFields.size() + size;
    // From here on the stored size is reused, so a field changed after this call would not be
    // reflected.
    this.memoizedSerializedSize = size;
    return size;
  }
  
  public final String getName()
  {
    Object ref = this.name_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString nameBytes = (ByteString)ref;
    String name = nameBytes.toStringUtf8();
    // The decoded String replaces the bytes only when nameBytes.f() returns true; otherwise each
    // call decodes again.
    if (nameBytes.f()) {
      this.name_ = name;
    }
    return name;
  }
  
  public final boolean hasTeeRating()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  
  public final int getHoleCount()
  {
    return this.hole_.size();
  }
  
  public final TeeSetBuilder toBuilder()
  {
    // Starts from an empty builder and merges this message into it, giving an editable builder
    // that holds these fields.
    return newBuilder().mergeFrom(this);
  }
  
  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }
  
  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
    // RuntimeException return type only lets callers write throw rethrow$(...).
    throw (T) thrown;
  }
}
