/*
 * Holds three optional positions of a green (front, back and middle) as a protobuf lite message
 * and converts them to and from the wire format. The stream constructor reads tagged fields until
 * end of input. It records which positions arrived in bitField0_ (middle bit 1, front bit 2, back
 * bit 4) and keeps any field it does not recognise as raw unknown bytes. getSerializedSize and
 * writeTo test the same bits, so only positions that were set are emitted, followed by the unknown
 * bytes. Builders come from an existing instance through toBuilder or newBuilderFrom.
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

public final class CourseData$Green extends GeneratedMessageLite implements GreenOrBuilder {
   /**
    * Shared empty message built once in the static block; its positions are the Position default
    * instances set by initFields.
    */
   private static final CourseData$Green defaultInstance;
   public static Parser<CourseData$Green> parser = new GreenParser();
   private static final long serialVersionUID = 0L;
   int bitField0_;
   public com.pelsatro.golfpad.CourseData$Position front_;
   public com.pelsatro.golfpad.CourseData$Position back_;
   public com.pelsatro.golfpad.CourseData$Position middle_;
   /**
    * Tri-state cache: -1 not yet checked, 1 initialized, 0 not initialized.
    */
   private byte memoizedIsInitialized;
   /**
    * Stays -1 until getSerializedSize first computes the byte count and stores it here.
    */
   private int memoizedSerializedSize;
   /**
    * Bytes of fields this class has no case for, kept so that writing the message out reproduces
    * them unchanged.
    */
   final ByteString unknownFields;

   static {
      CourseData$Green instance = new CourseData$Green();
      defaultInstance = instance;
      instance.initFields();
   }

   /**
    * Used only for the default instance: it has no unknown bytes, and its positions are filled by
    * initFields in the static block.
    */
   private CourseData$Green() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   /**
    * Package-visible entry that delegates to the private constructor; the extra byte only gives it
    * a distinct signature.
    */
   CourseData$Green(com.google.protobuf.l builder, byte unused) {
      this(builder);
   }

   private CourseData$Green(com.google.protobuf.l builder) {
      super((byte)0);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.r;
   }

   CourseData$Green(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   private CourseData$Green(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Positions start as defaults, so an absent field reads as an empty Position rather than
      // null.
      this.initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

      try {
         boolean done = false;

         while(!done) {
            // A tag is the field number shifted left three bits plus the wire type: 10 = 1<<3|2 is
            // length-delimited field 1 (middle), 18 is field 2 (front), 26 is field 3 (back), and
            // 0 means end of input.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            case 10:
               PositionBuilder middleBuilder = null;
               // When the same field occurs again, the earlier value is turned into a builder, the
               // new value is merged on top, and the partial result is kept instead of a plain
               // replacement.
               if ((this.bitField0_ & 1) == 1) {
                  middleBuilder = CourseData$Position.toBuilder(this.middle_);
               }

               this.middle_ = input.readMessage(CourseData$Position.parser, extensionRegistry);
               if (middleBuilder != null) {
                  middleBuilder.mergeFrom(this.middle_);
                  this.middle_ = middleBuilder.buildPartial();
               }

               this.bitField0_ |= 1;
               break;
            case 18:
               PositionBuilder frontBuilder = null;
               if ((this.bitField0_ & 2) == 2) {
                  frontBuilder = CourseData$Position.toBuilder(this.front_);
               }

               this.front_ = input.readMessage(CourseData$Position.parser, extensionRegistry);
               if (frontBuilder != null) {
                  frontBuilder.mergeFrom(this.front_);
                  this.front_ = frontBuilder.buildPartial();
               }

               this.bitField0_ |= 2;
               break;
            case 26:
               PositionBuilder backBuilder = null;
               if ((this.bitField0_ & 4) == 4) {
                  backBuilder = CourseData$Position.toBuilder(this.back_);
               }

               this.back_ = input.readMessage(CourseData$Position.parser, extensionRegistry);
               if (backBuilder != null) {
                  backBuilder.mergeFrom(this.back_);
                  this.back_ = backBuilder.buildPartial();
               }

               this.bitField0_ |= 4;
               break;
            default:
               // skipField copies an unrecognised field into unknownFieldsCodedOutput; a false
               // result ends the loop just like tag 0.
               if (!input.skipField(tag, unknownFieldsCodedOutput)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly filled message travels on the exception, so a caller can inspect what was
         // read before the failure.
         e.unfinishedMessage = this;
         throw e;
      } catch (IOException e) {
         // Other I/O errors are rewrapped so that the constructor only throws
         // InvalidProtocolBufferException.
         InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
         wrapped.unfinishedMessage = this;
         throw wrapped;
      } finally {
         try {
            // Flushing in finally makes the unknown bytes buffered so far land in unknownFields
            // even when parsing failed.
            unknownFieldsCodedOutput.flush();
         } catch (IOException e) {
         } finally {
            this.unknownFields = unknownFieldsOutput.toByteString();
         }
      }
   }

   public static CourseData$Green getDefaultInstance() {
      return defaultInstance;
   }

   public static GreenBuilder newBuilderFrom(CourseData$Green prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   private void initFields() {
      this.middle_ = CourseData$Position.getDefaultInstance();
      this.front_ = CourseData$Position.getDefaultInstance();
      this.back_ = CourseData$Position.getDefaultInstance();
   }

   public static GreenBuilder newBuilder() {
      return GreenBuilder.access$1800();
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size before any bytes go out; the returned value is not needed
      // here.
      this.getSerializedSize();
      // Fields go out in field-number order 1, 2, 3, the same set and order that getSerializedSize
      // counts.
      if ((this.bitField0_ & 1) == 1) {
         output.writeMessage(1, this.middle_);
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeMessage(2, this.front_);
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeMessage(3, this.back_);
      }

      output.writeRawBytes(this.unknownFields);
   }

   @Override
   public final boolean isInitialized() {
      // This message has no required fields, so the unset state resolves to true and is cached.
      byte state = this.memoizedIsInitialized;
      boolean initialized;
      if (state == 1) {
         initialized = true;
      } else if (state == 0) {
         initialized = false;
      } else {
         this.memoizedIsInitialized = 1;
         initialized = true;
      }

      return initialized;
   }

   @Override
   public final int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      if (cached != -1) {
         return cached;
      } else {
         int size = 0;
         if ((this.bitField0_ & 1) == 1) {
            // computeMessageSize counts tag, length prefix and body: a 5-byte position under field
            // 1 costs 1 + 1 + 5 = 7 bytes.
            size = 0 + CodedOutputStream.computeMessageSize(1, this.middle_);
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.front_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.back_);
         }

         // Unknown bytes are counted as well because writeTo appends them verbatim.
         int total = size + this.unknownFields.size();
         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public final boolean hasBack() {
      return (this.bitField0_ & 4) == 4;
   }

   public final boolean hasFront() {
      return (this.bitField0_ & 2) == 2;
   }

   public final boolean hasMiddle() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Starts a new builder and merges this message's fields into it.
    */
   public final GreenBuilder toBuilder() {
      return newBuilder().mergeFrom(this);
   }

   @Override
   protected final Object writeReplace() {
      return super.writeReplace();
   }
}
