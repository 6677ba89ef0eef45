/*
 * Describes one hole of a course as a protobuf lite message: name and description text, par,
 * handicap, a Green, repeated tee boxes and points of interest, and a center line. The stream
 * constructor fills these from tagged input. It marks the singular fields in bitField0_ and uses a
 * local mutableBitField to note whether each repeated list was allocated; at the end both lists
 * are frozen and the unknown bytes saved. getSerializedSize and writeTo walk the fields in the
 * same field-number order. The text fields pass through getNameBytes and getDescriptionBytes to
 * reach their UTF-8 form.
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

public final class CourseData$Hole extends GeneratedMessageLite implements HoleOrBuilder {
   private static final CourseData$Hole defaultInstance;
   public static Parser<CourseData$Hole> parser = new HoleParser();
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits: name 1, description 2, par 4, handicap 8, green 16, centerLine 32; the
    * repeated tee and poi lists have no bit.
    */
   int bitField0_;
   /**
    * Holds either a String or a ByteString; getDescriptionBytes replaces a String with its UTF-8
    * bytes on first use.
    */
   Object description_;
   public com.pelsatro.golfpad.CourseData$Line centerLine_;
   public int handicap_;
   public com.pelsatro.golfpad.CourseData$Green green_;
   Object name_;
   public int par_;
   /**
    * Read-only outside parsing: either the shared empty list from initFields or an unmodifiable
    * wrapper set at the end of the stream constructor.
    */
   List<com.pelsatro.golfpad.CourseData$Poi> poi_;
   List<com.pelsatro.golfpad.CourseData$TeeBox> tee_;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   final ByteString unknownFields;

   static {
      CourseData$Hole instance = new CourseData$Hole();
      defaultInstance = instance;
      instance.initFields();
   }

   CourseData$Hole(com.google.protobuf.l builder, byte unused) {
      this(builder);
   }

   private CourseData$Hole() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   CourseData$Hole(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   private CourseData$Hole(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Defaults are empty strings, zero par and handicap, the default Green and Line, and empty
      // lists, so no field starts out null.
      this.initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      boolean done = false;
      // Bits 32 and 64 record that tee_ and poi_ were replaced by fresh ArrayLists during this
      // parse; this tracks allocation, not presence.
      int mutableBitField = 0;

      try {
         while(!done) {
            // Tags follow field<<3|wiretype: 10 and 18 are text fields 1 and 2, 24 and 32 varint
            // fields 3 and 4, 42 the green (field 5), 50 and 58 repeated fields 6 and 7, and 66
            // the center line (field 8).
            int tag = input.readTag();
            ByteString bytes;
            LineBuilder centerLineBuilder;
            GreenBuilder greenBuilder;
            switch(tag) {
            case 0:
               done = true;
               continue;
            case 10:
               bytes = input.readBytes();
               this.bitField0_ |= 1;
               // Text is kept as raw bytes; nothing here decodes it to a String.
               this.name_ = bytes;
               continue;
            case 18:
               bytes = input.readBytes();
               this.bitField0_ |= 2;
               this.description_ = bytes;
               continue;
            case 24:
               this.bitField0_ |= 4;
               // A later occurrence of field 3 overwrites the earlier par value.
               this.par_ = input.d();
               continue;
            case 32:
               this.bitField0_ |= 8;
               this.handicap_ = input.d();
               continue;
            case 42:
               greenBuilder = null;
               // A second green field merges into the first one rather than replacing it.
               if ((this.bitField0_ & 16) == 16) {
                  greenBuilder = this.green_.toBuilder();
               }

               this.green_ = input.readMessage(CourseData$Green.parser, extensionRegistry);
               if (greenBuilder != null) {
                  greenBuilder.mergeFrom(this.green_);
                  this.green_ = greenBuilder.buildPartial();
               }

               this.bitField0_ |= 16;
               continue;
            case 50:
               // The first tee entry swaps the shared empty list for a new ArrayList, and later
               // entries append to it, so three tee fields give a list of three in arrival order.
               if ((mutableBitField & 32) != 32) {
                  this.tee_ = new ArrayList<>();
                  mutableBitField |= 32;
               }

               this.tee_.add(input.readMessage(CourseData$TeeBox.parser, extensionRegistry));
               continue;
            case 58:
               if ((mutableBitField & 64) != 64) {
                  this.poi_ = new ArrayList<>();
                  mutableBitField |= 64;
               }

               this.poi_.add(input.readMessage(CourseData$Poi.parser, extensionRegistry));
               continue;
            case 66:
               centerLineBuilder = null;
               if ((this.bitField0_ & 32) == 32) {
                  centerLineBuilder = CourseData$Line.toBuilder(this.centerLine_);
               }

               this.centerLine_ = input.readMessage(CourseData$Line.parser, extensionRegistry);
               if (centerLineBuilder != null) {
                  centerLineBuilder.mergeFrom(this.centerLine_);
                  this.centerLine_ = centerLineBuilder.buildPartial();
               }

               this.bitField0_ |= 32;
               continue;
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
         if ((mutableBitField & 32) == 32) {
            // This runs in finally, so a partial message attached to an exception still exposes
            // read-only lists.
            this.tee_ = Collections.unmodifiableList(this.tee_);
         }

         if ((mutableBitField & 64) == 64) {
            this.poi_ = Collections.unmodifiableList(this.poi_);
         }

         try {
            unknownFieldsCodedOutput.flush();
         } catch (IOException e) {
         } finally {
            this.unknownFields = unknownFieldsOutput.toByteString();
         }
      }
   }

   private CourseData$Hole(com.google.protobuf.l builder) {
      super((byte)0);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.r;
   }

   public static CourseData$Hole getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Encodes a String name once and stores the bytes back in name_, so later size and write calls
    * reuse them.
    */
   private ByteString getNameBytes() {
      Object name = this.name_;
      ByteString bytes;
      if (name instanceof String) {
         bytes = ByteString.copyFromUtf8((String)name);
         this.name_ = bytes;
      } else {
         bytes = (ByteString)name;
      }

      return bytes;
   }

   private ByteString getDescriptionBytes() {
      Object description = this.description_;
      ByteString bytes;
      if (description instanceof String) {
         bytes = ByteString.copyFromUtf8((String)description);
         this.description_ = bytes;
      } else {
         bytes = (ByteString)description;
      }

      return bytes;
   }

   private void initFields() {
      this.name_ = "";
      this.description_ = "";
      this.par_ = 0;
      this.handicap_ = 0;
      this.green_ = CourseData$Green.getDefaultInstance();
      this.tee_ = Collections.emptyList();
      this.poi_ = Collections.emptyList();
      this.centerLine_ = CourseData$Line.getDefaultInstance();
   }

   public static HoleBuilder newBuilder() {
      return HoleBuilder.access$1800();
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size caches before writing; the return value is not used.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getNameBytes());
      }

      int index;
      if ((this.bitField0_ & 2) == 2) {
         output.writeBytes(2, this.getDescriptionBytes());
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeInt32(3, this.par_);
      }

      if ((this.bitField0_ & 8) == 8) {
         output.writeInt32(4, this.handicap_);
      }

      if ((this.bitField0_ & 16) == 16) {
         output.writeMessage(5, this.green_);
      }

      // Each tee box is written as its own field-6 record, so every entry pays its own tag and
      // length prefix.
      for(index = 0; index < this.tee_.size(); ++index) {
         output.writeMessage(6, this.tee_.get(index));
      }

      for(index = 0; index < this.poi_.size(); ++index) {
         output.writeMessage(7, this.poi_.get(index));
      }

      if ((this.bitField0_ & 32) == 32) {
         output.writeMessage(8, this.centerLine_);
      }

      output.writeRawBytes(this.unknownFields);
   }

   @Override
   public final boolean isInitialized() {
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
            size = 0 + CodedOutputStream.computeBytesSize(1, this.getNameBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getDescriptionBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            // computeInt32Size counts tag plus varint: par 4 costs 1 + 1 = 2 bytes.
            size += CodedOutputStream.computeInt32Size(3, this.par_);
         }

         if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.handicap_);
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeMessageSize(5, this.green_);
         }

         int index;
         for(index = 0; index < this.tee_.size(); ++index) {
            size += CodedOutputStream.computeMessageSize(6, this.tee_.get(index));
         }

         for(index = 0; index < this.poi_.size(); ++index) {
            size += CodedOutputStream.computeMessageSize(7, this.poi_.get(index));
         }

         if ((this.bitField0_ & 32) == 32) {
            // centerLine is field 8 but uses presence bit 32 because the repeated fields 6 and 7
            // take no bits.
            size += CodedOutputStream.computeMessageSize(8, this.centerLine_);
         }

         // Unknown bytes are included because writeTo appends them last.
         int total = size + this.unknownFields.size();
         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public final boolean hasCenterLine() {
      return (this.bitField0_ & 32) == 32;
   }

   public final boolean hasGreen() {
      return (this.bitField0_ & 16) == 16;
   }

   public final int getTeeCount() {
      return this.tee_.size();
   }

   /**
    * Requires at least one tee; on an empty list get(0) throws IndexOutOfBoundsException.
    */
   public final CourseData$TeeBox getFirstTee() {
      return this.tee_.get(0);
   }

   /**
    * Starts a new builder and merges this hole's fields into it.
    */
   public final HoleBuilder toBuilder() {
      return newBuilder().mergeFrom(this);
   }

   @Override
   protected final Object writeReplace() {
      return super.writeReplace();
   }
}
