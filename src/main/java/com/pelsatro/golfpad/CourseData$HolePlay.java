/*
 * Records one played hole as a protobuf lite message: a list of strokes, a sand flag, a fairway
 * status and a flag for whether that status was auto-detected. The stream constructor appends
 * strokes to a freshly allocated list, sets presence bits for sand (1), fairway (2) and
 * fairwayAutoDetected (4), and checks fairway numbers through FairwayStatus.valueOf.
 * getSerializedSize and writeTo both emit the strokes first and then the flagged scalars in
 * field-number order. Anything unrecognised, including unknown fairway numbers, is carried along
 * in unknownFields and written back at the end.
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

public final class CourseData$HolePlay extends GeneratedMessageLite implements HolePlayOrBuilder {
   private static final CourseData$HolePlay defaultInstance;
   public static Parser<CourseData$HolePlay> parser = new HolePlayParser();
   private static final long serialVersionUID = 0L;
   int bitField0_;
   boolean fairwayAutoDetected_;
   com.pelsatro.golfpad.CourseData$HolePlay$FairwayStatus fairway_;
   boolean sand_;
   /**
    * Either the shared empty list from initFields or, after parsing, an unmodifiable list in
    * arrival order.
    */
   public List<com.pelsatro.golfpad.CourseData$Stroke> stroke_;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   final ByteString unknownFields;

   static {
      CourseData$HolePlay instance = new CourseData$HolePlay();
      defaultInstance = instance;
      instance.initFields();
   }

   CourseData$HolePlay(com.google.protobuf.l builder, byte unused) {
      this(builder);
   }

   private CourseData$HolePlay() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   CourseData$HolePlay(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   private CourseData$HolePlay(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      boolean done = false;
      // Bit 1 records that stroke_ was replaced by a new ArrayList during this parse.
      int mutableBitField = 0;

      try {
         while(!done) {
            // Tag 10 is length-delimited field 1 (stroke); 24, 32 and 40 are varint fields 3, 4
            // and 5 (sand, fairway, fairwayAutoDetected); field 2 has no case and goes through
            // skipField.
            int tag = input.readTag();
            int rawValue;
            com.pelsatro.golfpad.CourseData$HolePlay$FairwayStatus status;
            switch(tag) {
            case 0:
               done = true;
               break;
            case 10:
               if ((mutableBitField & 1) != 1) {
                  this.stroke_ = new ArrayList<>();
                  mutableBitField |= 1;
               }

               this.stroke_.add(input.readMessage(CourseData$Stroke.parser, extensionRegistry));
               break;
            case 24:
               this.bitField0_ |= 1;
               this.sand_ = input.readBool();
               break;
            case 32:
               rawValue = input.d();
               status = com.pelsatro.golfpad.CourseData$HolePlay$FairwayStatus.valueOf(rawValue);
               if (status == null) {
                  // unrecognised values are kept as unknown fields
                  unknownFieldsCodedOutput.writeRawVarint32(tag);
                  unknownFieldsCodedOutput.writeRawVarint32(rawValue);
               } else {
                  // Only a recognised number sets bit 2; for a number such as 9, fairway_ stays
                  // AUTO and hasFairway-style checks see it absent, while the tag and number are
                  // written back from unknownFields.
                  this.bitField0_ |= 2;
                  this.fairway_ = status;
               }
               break;
            case 40:
               this.bitField0_ |= 4;
               this.fairwayAutoDetected_ = input.readBool();
               break;
            default:
               if (!input.skipField(tag, unknownFieldsCodedOutput)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         e.unfinishedMessage = this;
         throw e;
      } catch (IOException e) {
         InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
         wrapped.unfinishedMessage = this;
         throw wrapped;
      } finally {
         if ((mutableBitField & 1) == 1) {
            // Done in finally, so even a message left partial by an error holds a read-only list.
            this.stroke_ = Collections.unmodifiableList(this.stroke_);
         }

         try {
            unknownFieldsCodedOutput.flush();
         } catch (IOException e) {
         } finally {
            this.unknownFields = unknownFieldsOutput.toByteString();
         }
      }
   }

   private CourseData$HolePlay(com.google.protobuf.l builder) {
      super((byte)0);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.r;
   }

   public static CourseData$HolePlay getDefaultInstance() {
      return defaultInstance;
   }

   public static HolePlayBuilder newBuilderFrom(CourseData$HolePlay prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   private void initFields() {
      this.stroke_ = Collections.emptyList();
      this.sand_ = false;
      this.fairway_ = com.pelsatro.golfpad.CourseData$HolePlay$FairwayStatus.AUTO;
      this.fairwayAutoDetected_ = false;
   }

   public static HolePlayBuilder newBuilder() {
      return HolePlayBuilder.access$1800();
   }

   /**
    * index must be in 0 to getStrokeCount()-1; anything else throws IndexOutOfBoundsException from
    * the list.
    */
   public final CourseData$Stroke getStroke(int index) {
      return this.stroke_.get(index);
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size caches before writing; the return value is not used.
      this.getSerializedSize();

      // Strokes go first as separate field-1 records, then fields 3, 4 and 5, the same order that
      // getSerializedSize counts.
      for(int index = 0; index < this.stroke_.size(); ++index) {
         output.writeMessage(1, this.stroke_.get(index));
      }

      if ((this.bitField0_ & 1) == 1) {
         output.writeBool(3, this.sand_);
      }

      if ((this.bitField0_ & 2) == 2) {
         // Writes the enum's wire number from value, not its ordinal.
         output.writeEnum(4, this.fairway_.value);
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeBool(5, this.fairwayAutoDetected_);
      }

      output.writeRawBytes(this.unknownFields);
   }

   @Override
   public final boolean isInitialized() {
      // No required fields exist, so the unset state resolves to true and is cached.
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

         int index;
         for(index = 0; index < this.stroke_.size(); ++index) {
            size += CodedOutputStream.computeMessageSize(1, this.stroke_.get(index));
         }

         if ((this.bitField0_ & 1) == 1) {
            // A bool always takes one varint byte, so sand costs the 1-byte tag plus 1 = 2 bytes
            // whether it is true or false.
            size += CodedOutputStream.computeTagSize(3) + 1;
         }

         if ((this.bitField0_ & 2) == 2) {
            // LEFT (2) costs a 1-byte tag plus a 1-byte varint, 2 bytes in all.
            size += CodedOutputStream.computeEnumSize(4, this.fairway_.value);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeTagSize(5) + 1;
         }

         // Unknown bytes, including preserved fairway numbers, count toward the total because
         // writeTo appends them.
         int total = size + this.unknownFields.size();
         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public final int getStrokeCount() {
      return this.stroke_.size();
   }

   /**
    * Starts a new builder and merges this play's fields into it.
    */
   public final HolePlayBuilder toBuilder() {
      return newBuilder().mergeFrom(this);
   }

   @Override
   protected final Object writeReplace() {
      return super.writeReplace();
   }
}
