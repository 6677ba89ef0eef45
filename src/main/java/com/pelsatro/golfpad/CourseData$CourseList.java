/*
 * Holds a list of courses as a protobuf lite message with a single repeated message field, number
 * 1. The parsing constructor appends each field-1 entry read through CourseData$Course.PARSER and
 * hands any other tag to the default branch. It then makes the list read-only at the end.
 * a(CodedOutputStream) writes every course in list order, and c() sizes the same bytes.
 * CourseData$CourseLookupReply nests this message and calls toBuilder() when field 1 repeats
 * there.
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

public final class CourseData$CourseList extends GeneratedMessageLite implements CourseListOrBuilder {
  public static com.google.protobuf.v<CourseData$CourseList> PARSER =
      new CourseListParser();
  private static final CourseData$CourseList DEFAULT_INSTANCE;
  private static final long serialVersionUID = 0L;
  private byte memoizedIsInitialized;
  private int memoizedSerializedSize;
  final f unknownFields;
  
  private CourseData$CourseList(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry)
    throws InvalidProtocolBufferException
  {
    int mutable_bitField0_ = 0;
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    // Starts as the immutable empty list; a mutable ArrayList is made only when the first course
    // arrives.
    course_ = Collections.emptyList();
    
    com.google.protobuf.h unknownFieldsOutput = f.h();
    CodedOutputStream output = CodedOutputStream.a(unknownFieldsOutput);
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0: 
            done = true;
            break;
          
          default: 
            if (!input.a(tag, output)) {
              done = true;
            }
            break;
          
          // Tag 10 is field 1, length-delimited; the first hit swaps in a new ArrayList and marks
          // bit 0x1 so later hits reuse it.
          case 10: 
            if ((mutable_bitField0_ & 0x00000001) != 1) {
              course_ = new ArrayList<>();
              mutable_bitField0_ |= 0x00000001;
            }
            course_.add(input.a(CourseData$Course.PARSER, extensionRegistry));
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      e.unfinishedMessage = this;
      throw e;
    }
    catch (IOException e) {
      InvalidProtocolBufferException e2 = new InvalidProtocolBufferException(e.getMessage());e2.unfinishedMessage = this;throw e2;
    }
    finally
    {
      // Only a list created here needs wrapping, since otherwise course_ is still the empty list;
      // wrapping makes the parsed list read-only for getCourse callers.
      if ((mutable_bitField0_ & 0x00000001) == 1) {
        course_ = Collections.unmodifiableList(course_);
      }
      try {
        output.a();
      } catch (IOException e) {}finally {
        unknownFields = unknownFieldsOutput.a();
      }
    }
  }
  
  CourseData$CourseList(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry, byte unused)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }
  
  private CourseData$CourseList(com.google.protobuf.l builder) {
    super((byte) 0);
    
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    unknownFields = builder.r;
  }
  
  CourseData$CourseList(com.google.protobuf.l builder, byte unused) {
    this(builder);
  }
  
  private CourseData$CourseList() {
    memoizedIsInitialized = -1;memoizedSerializedSize = -1;unknownFields = f.b;
  }
  
  public static CourseData$CourseList getDefaultInstance() { return DEFAULT_INSTANCE; }
  
  public List<CourseData$Course> course_;
  public int getCourseCount() { return course_.size(); }
  /**
   * Follows List.get, so an index outside 0 to getCourseCount() - 1 throws
   * IndexOutOfBoundsException.
   */
  public CourseData$Course getCourse(int index) {
    return course_.get(index);
  }
  
  public static CourseListBuilder newBuilder() { return CourseListBuilder.createBuilder(); }
  /**
   * Returns a builder seeded from this message; CourseData$CourseLookupReply uses it to combine a
   * second course-list field with the first.
   */
  public CourseListBuilder toBuilder() {
    return newBuilder().a(this);
  }
  public static CourseListBuilder newBuilder(CourseData$CourseList prototype) {
    return newBuilder().a(prototype);
  }
  
  @Override
  public final boolean b() {
    // -1 means not yet checked; with no required fields the first call stores 1, so every call
    // returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) { return isInitialized == 1;
    }
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void a(CodedOutputStream output) throws IOException {
    // Fills the size cache first; courses are then written in list order under field 1.
    c();
    for (int i = 0; i < course_.size(); i++) {
      output.a(1, course_.get(i));
    }
    output.c(unknownFields);
  }
  
  @Override
  public final int c()
  {
    int size = memoizedSerializedSize;
    if (size != -1) { return size;
    }
    size = 0;
    // Sums one field-1 entry per course in the order a() writes them; an empty list contributes 0,
    // leaving only the unknown fields.
    for (int i = 0; i < course_.size(); i++) {
      size += CodedOutputStream.b(1, course_.get(i));
    }
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }
  
  static {
    DEFAULT_INSTANCE = new CourseData$CourseList();
    // There is no initFields here, so the default instance's list is set directly to the immutable
    // empty list.
    DEFAULT_INSTANCE.course_ = Collections.emptyList();
  }
}
