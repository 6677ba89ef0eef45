/*
 * Represents one golf round as a protocol-buffer message: identifiers, course references,
 * timestamps, per-hole plays, player scores, weather samples, a GPS track and scoring options. The
 * parsing constructor reads tagged fields from a CodedInputStream. It sets one bit in bitField0_
 * for each scalar or singular message field it meets, and keeps fields it cannot map as raw
 * unknown-field bytes. Getters return the stored values and decode string fields lazily from UTF-8
 * bytes. writeTo and getSerializedSize emit only fields whose presence bit is set, in ascending
 * field-number order, followed by the unknown bytes. Changed copies are made through RoundBuilder,
 * obtained from newBuilder, toBuilder or newBuilderFrom.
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

public final class CourseData$Round extends GeneratedMessageLite implements RoundFilter  {
   private static final long serialVersionUID = 0L;
   /**
    * Shared parser that produces instances of this message; it is a public non-final static, so
    * any code can reassign it.
    */
   public static Parser<CourseData$Round> PARSER
      = new RoundParser();
   /**
    * Shared empty message returned by getDefaultInstance; the static block runs initFields on it
    * so every field holds its default rather than null.
    */
   private static final CourseData$Round DEFAULT_INSTANCE;

   static {
      DEFAULT_INSTANCE = new CourseData$Round();
      DEFAULT_INSTANCE.initFields();
   }

   /**
    * Raw bytes of fields that were not recognised while parsing; writeTo appends them after the
    * known fields, and getSerializedSize counts them, so they survive a parse and re-serialize.
    */
   final ByteString unknownFields;
   /**
    * Presence bits, one per singular field, for example 1 for roundId_, 64 for courseId_, 128 for
    * course_ and 16777216 for isExludedFromHandicapCalc_. Repeated fields (hole_, player_,
    * weather_) have no bit; their presence is their list size.
    */
   int bitField0_;
   /**
    * Each Object-typed string field holds either a String or a UTF-8 ByteString; the matching
    * getter and getXBytes method convert between the two and cache the result.
    */
   Object roundId_;
   Object installId_;
   public long startTimestampMs_;
   public CourseData$Course course_;
   long recomputeTimestampMs_;
   boolean scoringNet_;
   CourseData$Contact primaryContact_;
   public boolean isExludedFromHandicapCalc_;
   boolean unitsMetric_;
   public boolean isTournament_;
   public List<CourseData$PlayerScore> player_;
   CourseData$GpsTrack track_;
   int currentHoleIndex_;
   double totalDistanceM_;
   Object roundToken_;
   List<CourseData$Round$Weather> weather_;
   CourseData$Course secondCourse_;
   public List<CourseData$HolePlay> hole_;
   public long finishTimestampMs_;
   int timezoneOffset_;
   Object courseId_;
   CourseData$Round$ScoringMethod scoringMethod_;
   Object appVersion_;
   public int syncRevision_;
   int teeId_;
   public boolean deleted_;
   /**
    * Cache for isInitialized: -1 means not yet computed, 1 means initialized; the getter never
    * stores 0 here.
    */
   private byte memoizedIsInitialized;
   Object secondCourseId_;
   /**
    * Cached result of getSerializedSize; -1 means not yet computed, so the first call does the
    * full walk.
    */
   private int memoizedSerializedSize;
   Object notes_;

   /**
    * Used when a builder produces a message; only the unknown-field bytes are taken from the
    * builder here, and the caches start at -1.
    */
   private CourseData$Round(GeneratedMessageLite.Builder builder) {
      super((byte) 0);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.r;
   }

   /**
    * Package-visible entry to the private builder constructor; the marker byte is ignored and only
    * tells the two signatures apart.
    */
   CourseData$Round(GeneratedMessageLite.Builder builder, byte marker) {
      this(builder);
   }

   /**
    * Used only to create DEFAULT_INSTANCE; it starts with no unknown fields, and field defaults
    * come from initFields in the static block.
    */
   private CourseData$Round() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   public static CourseData$Round getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Parses one message from the stream. It loops over tags until tag 0 or an end-group tag, and
    * stores each known field while setting its presence bit. Any failure rethrows as
    * InvalidProtocolBufferException carrying this partly filled message.
    */
   private CourseData$Round(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Defaults are set first, so fields absent from the input read as empty strings, zero,
      // false, default sub-messages or empty lists.
      this.initFields();
      // Tracks which repeated-field lists have been replaced by a fresh ArrayList during this
      // parse: 16384 for hole_, 131072 for player_, 33554432 for weather_. These bits are separate
      // from bitField0_.
      int mutable_bitField0_ = 0;
      // Unrecognised fields and unknown enum values are copied into this in-memory buffer, which
      // becomes unknownFields when parsing ends.
      ByteString.Output unknownFieldsCodedOutputStream = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsCodedOutputStream);

      try {
         boolean done = false;

         while(!done) {
            try {
               // Each tag packs the field number and wire type as (field << 3) | type. For
               // example, 10 is field 1 with type 2 (length-delimited), 16 is field 2 with type 0
               // (varint), and 57 is field 7 with type 1 (64-bit).
               int tag = input.a();
               GpsTrackBuilder trackBuilder;
               switch(tag) {
                  case 0:
                     // tag 0 marks the end of the input
                     done = true;
                     break;
                  case 10:
                     // String fields are stored as raw bytes; UTF-8 decoding waits until a getter
                     // asks for the String.
                     ByteString courseIdBytes = input.readBytes();
                     this.bitField0_ |= 64;
                     this.courseId_ = courseIdBytes;
                     break;
                  case 16:
                     this.bitField0_ |= 1024;
                     this.startTimestampMs_ = input.e();
                     break;
                  case 26:
                     // The first element replaces the empty default list with a new ArrayList;
                     // later elements of the same field reuse it, so repeated tags accumulate in
                     // input order.
                     if ((mutable_bitField0_ & 16384) != 16384) {
                        this.hole_ = new ArrayList();
                        mutable_bitField0_ |= 16384;
                     }

                     Parser<CourseData$HolePlay> holeParser = CourseData$HolePlay.parser;
                     this.hole_.add(input.readMessage(holeParser, extensionRegistry));
                     break;
                  case 34:
                     // If field 4 has already been read, the new course message is merged into the
                     // earlier one instead of replacing it. Fields set in the later occurrence
                     // overwrite those in the earlier one, and lists append.
                     CourseBuilder courseBuilder = null;
                     if ((this.bitField0_ & 128) == 128) {
                        courseBuilder = this.course_.toBuilder();
                     }

                     this.course_ = input.readMessage(CourseData$Course.PARSER, extensionRegistry);
                     if (courseBuilder != null) {
                        courseBuilder.mergeFrom(this.course_);
                        this.course_ = courseBuilder.build();
                     }

                     this.bitField0_ |= 128;
                     break;
                  case 40:
                     this.bitField0_ |= 8192;
                     this.currentHoleIndex_ = input.d();
                     break;
                  case 50:
                     // Same merge rule as course_: a second field-6 occurrence is merged onto the
                     // first track rather than discarding it.
                     trackBuilder = null;
                     if ((this.bitField0_ & 1048576) == 1048576) {
                        trackBuilder = CourseData$GpsTrack.newBuilderFrom(this.track_);
                     }

                     this.track_ = input.readMessage(CourseData$GpsTrack.PARSER, extensionRegistry);
                     if (trackBuilder != null) {
                        trackBuilder.mergeFrom(this.track_);
                        this.track_ = trackBuilder.build();
                     }

                     this.bitField0_ |= 1048576;
                     break;
                  case 57:
                     this.bitField0_ |= 4096;
                     // Field 7 is read as 64 raw bits and reinterpreted as a double, so the eight
                     // bytes carry the exact IEEE-754 value.
                     this.totalDistanceM_ = Double.longBitsToDouble(input.g());
                     break;
                  case 64:
                     this.bitField0_ |= 2048;
                     this.finishTimestampMs_ = input.e();
                     break;
                  case 74:
                     ByteString secondCourseIdBytes = input.readBytes();
                     this.bitField0_ |= 256;
                     this.secondCourseId_ = secondCourseIdBytes;
                     break;
                  case 82:
                     // Reuses the course builder variable for field 10; secondCourse_ merges
                     // repeated occurrences the same way course_ does.
                     courseBuilder = null;
                     if ((this.bitField0_ & 512) == 512) {
                        courseBuilder = this.secondCourse_.toBuilder();
                     }

                     this.secondCourse_ = input.readMessage(CourseData$Course.PARSER, extensionRegistry);
                     if (courseBuilder != null) {
                        courseBuilder.mergeFrom(this.secondCourse_);
                        this.secondCourse_ = courseBuilder.build();
                     }

                     this.bitField0_ |= 512;
                     break;
                  case 90:
                     ByteString roundIdBytes = input.readBytes();
                     this.bitField0_ |= 1;
                     this.roundId_ = roundIdBytes;
                     break;
                  case 96:
                     this.bitField0_ |= 4;
                     this.deleted_ = input.b();
                     break;
                  case 104:
                     this.bitField0_ |= 8;
                     this.syncRevision_ = input.d();
                     break;
                  case 112:
                     this.bitField0_ |= 32;
                     this.timezoneOffset_ = input.d();
                     break;
                  case 122:
                     ByteString roundTokenBytes = input.readBytes();
                     this.bitField0_ |= 16;
                     this.roundToken_ = roundTokenBytes;
                     break;
                  case 130:
                     ByteString installIdBytes = input.readBytes();
                     this.bitField0_ |= 2;
                     this.installId_ = installIdBytes;
                     break;
                  case 138:
                     // Field 17 follows the same merge-on-repeat rule; its presence bit 16384
                     // lives in bitField0_ and does not clash with the hole_ bit of the same value
                     // in mutable_bitField0_.
                     ContactBuilder contactBuilder = null;
                     if ((this.bitField0_ & 16384) == 16384) {
                        contactBuilder = this.primaryContact_.toBuilder();
                     }

                     this.primaryContact_ = input.readMessage(CourseData$Contact.parser, extensionRegistry);
                     if (contactBuilder != null) {
                        contactBuilder.mergeFrom(this.primaryContact_);
                        this.primaryContact_ = contactBuilder.build();
                     }

                     this.bitField0_ |= 16384;
                     break;
                  case 146:
                     if ((mutable_bitField0_ & 131072) != 131072) {
                        this.player_ = new ArrayList();
                        mutable_bitField0_ |= 131072;
                     }

                     Parser<CourseData$PlayerScore> playerParser = CourseData$PlayerScore.parser;
                     this.player_.add(input.readMessage(playerParser, extensionRegistry));
                     break;
                  case 170:
                     ByteString notesBytes = input.readBytes();
                     this.bitField0_ |= 65536;
                     this.notes_ = notesBytes;
                     break;
                  case 176:
                     // Field 22 is read as a number and mapped through forNumber. A number with no
                     // matching constant leaves scoringMethod_ at its default and its bit unset,
                     // and the tag and number are kept as unknown data so they are written back
                     // out.
                     int rawValue = input.d();
                     CourseData$Round$ScoringMethod method = CourseData$Round$ScoringMethod.forNumber(rawValue);
                     if (method == null) {
                        // unrecognized enum values are kept as unknown fields
                        unknownFieldsCodedOutput.c(tag);
                        unknownFieldsCodedOutput.c(rawValue);
                     } else {
                        this.bitField0_ |= 262144;
                        this.scoringMethod_ = method;
                     }
                     break;
                  case 184:
                     this.bitField0_ |= 2097152;
                     this.unitsMetric_ = input.b();
                     break;
                  case 192:
                     this.bitField0_ |= 32768;
                     this.teeId_ = input.d();
                     break;
                  case 200:
                     this.bitField0_ |= 524288;
                     this.scoringNet_ = input.b();
                     break;
                  case 208:
                     this.bitField0_ |= 4194304;
                     this.recomputeTimestampMs_ = input.e();
                     break;
                  case 218:
                     if ((mutable_bitField0_ & 33554432) != 33554432) {
                        this.weather_ = new ArrayList();
                        mutable_bitField0_ |= 33554432;
                     }

                     Parser<CourseData$Round$Weather> weatherParser = CourseData$Round$Weather.parser;
                     this.weather_.add(input.readMessage(weatherParser, extensionRegistry));
                     break;
                  case 226:
                     ByteString appVersionBytes = input.readBytes();
                     this.bitField0_ |= 8388608;
                     this.appVersion_ = appVersionBytes;
                     break;
                  case 232:
                     this.bitField0_ |= 131072;
                     this.isTournament_ = input.b();
                     break;
                  case 240:
                     this.bitField0_ |= 16777216;
                     this.isExludedFromHandicapCalc_ = input.b();
                     break;
                  // Unknown tags are copied into the unknown-field buffer by skipField; a false
                  // result ends the loop the same way tag 0 does.
                  default:
                     if (!input.skipField(tag, unknownFieldsCodedOutput)) {
                        done = true;
                     }
               }
            } catch (InvalidProtocolBufferException e) {
               // The partly parsed message is attached, so a caller can inspect what was read
               // before the failure.
               e.unfinishedMessage = this;
               throw e;
            } catch (IOException e) {
               // Other I/O failures are rewrapped so callers see only
               // InvalidProtocolBufferException, again with the partial message attached.
               InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
               wrapped.unfinishedMessage = this;
               throw wrapped;
            }
         }
      } finally {
         // Runs even after a parse error. Only lists this parse created are wrapped as
         // unmodifiable; untouched fields keep the shared empty list from initFields.
         if ((mutable_bitField0_ & 16384) == 16384) {
            this.hole_ = Collections.unmodifiableList(this.hole_);
         }

         if ((mutable_bitField0_ & 131072) == 131072) {
            this.player_ = Collections.unmodifiableList(this.player_);
         }

         if ((mutable_bitField0_ & 33554432) == 33554432) {
            this.weather_ = Collections.unmodifiableList(this.weather_);
         }

         try {
            // An IOException from this call is ignored; the inner finally still captures whatever
            // bytes the buffer holds as unknownFields.
            unknownFieldsCodedOutput.a();
         } catch (IOException ignored) {
            ;
         } finally {
            this.unknownFields = unknownFieldsCodedOutputStream.toByteString();
         }

      }

   }

   /**
    * Package-visible entry to the private parsing constructor; the marker byte is unused.
    */
   CourseData$Round(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   /**
    * Returns the round id as bytes for serialization. If it currently holds a String, the String
    * is encoded to UTF-8 once and the ByteString replaces it.
    */
   private ByteString getRoundIdBytes() {
      Object ref = this.roundId_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.roundId_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Returns the round id as a String, decoding stored bytes as UTF-8. The decoded String replaces
    * the bytes only when the ByteString's f() returns true; otherwise every call decodes again.
    */
   @Override
   public final String getRoundId() {
      Object ref = this.roundId_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString byteString = (ByteString)ref;
         String s = byteString.toStringUtf8();
         if (byteString.f()) {
            this.roundId_ = s;
         }

         return s;
      }
   }

   /**
    * Same String-to-bytes caching as getRoundIdBytes, applied to installId_ for field 16.
    */
   private ByteString getInstallIdBytes() {
      Object ref = this.installId_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.installId_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Same lazy decode-and-cache behaviour as getRoundId, applied to installId_.
    */
   public final String getInstallId() {
      Object ref = this.installId_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString byteString = (ByteString)ref;
         String s = byteString.toStringUtf8();
         if (byteString.f()) {
            this.installId_ = s;
         }

         return s;
      }
   }

   /**
    * Bytes form of roundToken_ for field 15, cached after the first String-to-UTF-8 conversion.
    */
   private ByteString getRoundTokenBytes() {
      Object ref = this.roundToken_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.roundToken_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Lazy String form of roundToken_, cached only when f() on its bytes returns true.
    */
   @Override
   public final String getRoundToken() {
      Object ref = this.roundToken_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString byteString = (ByteString)ref;
         String s = byteString.toStringUtf8();
         if (byteString.f()) {
            this.roundToken_ = s;
         }

         return s;
      }
   }

   /**
    * Bytes form of courseId_, used by writeTo and getSerializedSize for field 1.
    */
   private ByteString getCourseIdBytes() {
      Object ref = this.courseId_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.courseId_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Bytes form of secondCourseId_, used for field 9.
    */
   private ByteString getSecondCourseIdBytes() {
      Object ref = this.secondCourseId_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.secondCourseId_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Bytes form of notes_, used for field 21.
    */
   private ByteString getNotesBytes() {
      Object ref = this.notes_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.notes_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Bytes form of appVersion_, used for field 28.
    */
   private ByteString getAppVersionBytes() {
      Object ref = this.appVersion_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.appVersion_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Sets every field to its protocol default without touching bitField0_, so getters return these
    * values while the has-methods still report absent.
    */
   private void initFields() {
      this.roundId_ = "";
      this.installId_ = "";
      this.deleted_ = false;
      this.syncRevision_ = 0;
      this.roundToken_ = "";
      this.timezoneOffset_ = 0;
      this.courseId_ = "";
      this.course_ = CourseData$Course.getDefaultInstance();
      this.secondCourseId_ = "";
      this.secondCourse_ = CourseData$Course.getDefaultInstance();
      this.startTimestampMs_ = 0L;
      this.finishTimestampMs_ = 0L;
      this.totalDistanceM_ = 0.0D;
      this.currentHoleIndex_ = 0;
      this.hole_ = Collections.emptyList();
      this.primaryContact_ = CourseData$Contact.getDefaultInstance();
      this.teeId_ = 0;
      this.player_ = Collections.emptyList();
      this.notes_ = "";
      this.isTournament_ = false;
      // STROKE_PLAY is the value reported when field 22 is absent or held a number forNumber could
      // not map.
      this.scoringMethod_ = CourseData$Round$ScoringMethod.STROKE_PLAY;
      this.scoringNet_ = false;
      this.track_ = CourseData$GpsTrack.getDefaultInstance();
      this.unitsMetric_ = false;
      this.recomputeTimestampMs_ = 0L;
      this.weather_ = Collections.emptyList();
      this.appVersion_ = "";
      this.isExludedFromHandicapCalc_ = false;
   }

   /**
    * Starts a fresh builder and copies prototype's fields into it, so the returned builder is
    * independent of any other builder.
    */
   public static RoundBuilder newBuilderFrom(CourseData$Round prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static RoundBuilder newBuilder() {
      return RoundBuilder.create();
   }

   /**
    * Equivalent to newBuilderFrom(this); the builder can be changed and built into a new message
    * without altering this one.
    */
   public final RoundBuilder toBuilder() {
      return newBuilder().mergeFrom(this);
   }

   @Override
   public final CourseData$Course getCourse() {
      return this.course_;
   }

   /**
    * The presence bit tells an explicitly sent second course apart from the default instance that
    * getSecondCourse returns when field 10 was absent.
    */
   @Override
   public final boolean hasSecondCourse() {
      return (this.bitField0_ & 512) == 512;
   }

   @Override
   public final CourseData$Course getSecondCourse() {
      return this.secondCourse_;
   }

   @Override
   public final long getStartTimestampMs() {
      return this.startTimestampMs_;
   }

   /**
    * A finish time of 0 can be either absent or explicitly zero; only this bit (2048) tells the
    * two apart.
    */
   @Override
   public final boolean hasFinishTimestampMs() {
      return (this.bitField0_ & 2048) == 2048;
   }

   @Override
   public final long getFinishTimestampMs() {
      return this.finishTimestampMs_;
   }

   /**
    * After parsing, the list is unmodifiable or the shared empty list, so callers cannot add holes
    * through it.
    */
   @Override
   public final List<CourseData$HolePlay> getHoleList() {
      return this.hole_;
   }

   @Override
   public final int getHoleCount() {
      return this.hole_.size();
   }

   /**
    * Throws IndexOutOfBoundsException for an index outside 0 to getHoleCount() - 1.
    */
   @Override
   public final CourseData$HolePlay getHole(int index) {
      return this.hole_.get(index);
   }

   @Override
   public final CourseData$Contact getPrimaryContact() {
      return this.primaryContact_;
   }

   @Override
   public final int getTeeId() {
      return this.teeId_;
   }

   @Override
   public final List<CourseData$PlayerScore> getPlayerList() {
      return this.player_;
   }

   @Override
   public final int getPlayerCount() {
      return this.player_.size();
   }

   @Override
   public final CourseData$PlayerScore getPlayer(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getPlayerCount() - 1.
      return this.player_.get(index);
   }

   /**
    * Bit 8 is set only if field 13 was present, even when its value was 0.
    */
   public final boolean hasSyncRevision() {
      return (this.bitField0_ & 8) == 8;
   }

   /**
    * Lazy UTF-8 decode of notes_, replacing the stored bytes with the String only when f() on them
    * returns true.
    */
   @Override
   public final String getNotes() {
      Object ref = this.notes_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString byteString = (ByteString)ref;
         String s = byteString.toStringUtf8();
         if (byteString.f()) {
            this.notes_ = s;
         }

         return s;
      }
   }

   @Override
   public final CourseData$Round$ScoringMethod getScoringMethod() {
      return this.scoringMethod_;
   }

   @Override
   public final boolean isScoringNet() {
      return this.scoringNet_;
   }

   @Override
   public final List<CourseData$Round$Weather> getWeatherList() {
      return this.weather_;
   }

   @Override
   public final int getWeatherCount() {
      return this.weather_.size();
   }

    /**
     * Same lazy decode rule as getNotes, applied to appVersion_.
     */
    @Override
    public final String getAppVersion() {
        Object ref = this.appVersion_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString byteString = (ByteString)ref;
            String s = byteString.toStringUtf8();
            if (byteString.f()) {
                this.appVersion_ = s;
            }

            return s;
        }
    }

   @Override
   public final boolean isExludedFromHandicapCalc() {
      return this.isExludedFromHandicapCalc_;
   }

   /**
    * The first call stores 1 and returns true; a stored 0 would return false, but nothing shown
    * here stores 0.
    */
   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != 1) {
         if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      } else {
         return true;
      }
   }

   /**
    * Writes each present field as tag plus value in ascending field-number order 1 to 30. Repeated
    * fields are written one element per tag, and the unknown-field bytes are appended last.
    */
   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills memoizedSerializedSize before any bytes are written; the returned value is not used
      // here.
      this.getSerializedSize();
      if ((this.bitField0_ & 64) == 64) {
         output.writeBytes(1, this.getCourseIdBytes());
      }

      if ((this.bitField0_ & 1024) == 1024) {
         output.a(2, this.startTimestampMs_);
      }

      int ii;
      // Each hole is written under field 3 in list order, so a reader rebuilds the same order; an
      // empty list writes nothing.
      for(ii = 0; ii < this.hole_.size(); ++ii) {
         output.a(3, this.hole_.get(ii));
      }

      if ((this.bitField0_ & 128) == 128) {
         output.a(4, this.course_);
      }

      if ((this.bitField0_ & 8192) == 8192) {
         output.a(5, this.currentHoleIndex_);
      }

      if ((this.bitField0_ & 1048576) == 1048576) {
         output.a(6, this.track_);
      }

      if ((this.bitField0_ & 4096) == 4096) {
         output.writeDouble(7, this.totalDistanceM_);
      }

      if ((this.bitField0_ & 2048) == 2048) {
         output.a(8, this.finishTimestampMs_);
      }

      if ((this.bitField0_ & 256) == 256) {
         output.writeBytes(9, this.getSecondCourseIdBytes());
      }

      if ((this.bitField0_ & 512) == 512) {
         output.a(10, this.secondCourse_);
      }

      if ((this.bitField0_ & 1) == 1) {
         output.writeBytes(11, this.getRoundIdBytes());
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeBool(12, this.deleted_);
      }

      if ((this.bitField0_ & 8) == 8) {
         output.a(13, this.syncRevision_);
      }

      if ((this.bitField0_ & 32) == 32) {
         output.a(14, this.timezoneOffset_);
      }

      if ((this.bitField0_ & 16) == 16) {
         output.writeBytes(15, this.getRoundTokenBytes());
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeBytes(16, this.getInstallIdBytes());
      }

      if ((this.bitField0_ & 16384) == 16384) {
         output.a(17, this.primaryContact_);
      }

      for(ii = 0; ii < this.player_.size(); ++ii) {
         output.a(18, this.player_.get(ii));
      }

      if ((this.bitField0_ & 65536) == 65536) {
         output.writeBytes(21, this.getNotesBytes());
      }

      // The enum is written by its numeric value, the same number forNumber mapped during parsing.
      if ((this.bitField0_ & 262144) == 262144) {
         output.b(22, this.scoringMethod_.value);
      }

      if ((this.bitField0_ & 2097152) == 2097152) {
         output.writeBool(23, this.unitsMetric_);
      }

      if ((this.bitField0_ & 32768) == 32768) {
         output.a(24, this.teeId_);
      }

      if ((this.bitField0_ & 524288) == 524288) {
         output.writeBool(25, this.scoringNet_);
      }

      if ((this.bitField0_ & 4194304) == 4194304) {
         output.a(26, this.recomputeTimestampMs_);
      }

      for(ii = 0; ii < this.weather_.size(); ++ii) {
         output.a(27, this.weather_.get(ii));
      }

      if ((this.bitField0_ & 8388608) == 8388608) {
         output.writeBytes(28, this.getAppVersionBytes());
      }

      if ((this.bitField0_ & 131072) == 131072) {
         output.writeBool(29, this.isTournament_);
      }

      if ((this.bitField0_ & 16777216) == 16777216) {
         output.writeBool(30, this.isExludedFromHandicapCalc_);
      }

      // Unknown fields from parsing are written unchanged, so data this class does not understand
      // is passed through.
      output.c(this.unknownFields);
   }

   /**
    * Computes the byte length writeTo will produce and caches it. The cache is never cleared, so
    * the result reflects the fields as they were on the first call.
    */
   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 64) == 64) {
            // The string fields call their getXBytes methods here, which may replace a cached
            // String with its UTF-8 bytes as a side effect.
            size = CodedOutputStream.computeBytesSize(1, this.getCourseIdBytes()) + 0;
         }

         if ((this.bitField0_ & 1024) == 1024) {
            size += CodedOutputStream.b(2, this.startTimestampMs_);
         }

         int ii;
         for(ii = 0; ii < this.hole_.size(); ++ii) {
            size += CodedOutputStream.b(3, this.hole_.get(ii));
         }

         if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.b(4, this.course_);
         }

         if ((this.bitField0_ & 8192) == 8192) {
            size += CodedOutputStream.c(5, this.currentHoleIndex_);
         }

         if ((this.bitField0_ & 1048576) == 1048576) {
            size += CodedOutputStream.b(6, this.track_);
         }

         if ((this.bitField0_ & 4096) == 4096) {
            // A double takes the tag size plus a fixed 8 bytes; for field 7 the tag fits in 1
            // byte, giving 9 bytes.
            size += CodedOutputStream.b(7) + 8;
         }

         if ((this.bitField0_ & 2048) == 2048) {
            size += CodedOutputStream.b(8, this.finishTimestampMs_);
         }

         if ((this.bitField0_ & 256) == 256) {
            size += CodedOutputStream.computeBytesSize(9, this.getSecondCourseIdBytes());
         }

         if ((this.bitField0_ & 512) == 512) {
            size += CodedOutputStream.b(10, this.secondCourse_);
         }

         if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(11, this.getRoundIdBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            // A bool is one varint byte after its tag; field 12 therefore costs 1 + 1 = 2 bytes.
            size += CodedOutputStream.b(12) + 1;
         }

         if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.c(13, this.syncRevision_);
         }

         if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.c(14, this.timezoneOffset_);
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(15, this.getRoundTokenBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(16, this.getInstallIdBytes());
         }

         if ((this.bitField0_ & 16384) == 16384) {
            size += CodedOutputStream.b(17, this.primaryContact_);
         }

         for(ii = 0; ii < this.player_.size(); ++ii) {
            size += CodedOutputStream.b(18, this.player_.get(ii));
         }

         if ((this.bitField0_ & 65536) == 65536) {
            size += CodedOutputStream.computeBytesSize(21, this.getNotesBytes());
         }

         if ((this.bitField0_ & 262144) == 262144) {
            size += CodedOutputStream.d(22, this.scoringMethod_.value);
         }

         if ((this.bitField0_ & 2097152) == 2097152) {
            // Bools with field numbers 23 to 30 still have tags under 128, so each costs 2 bytes
            // in total.
            size += CodedOutputStream.b(23) + 1;
         }

         if ((this.bitField0_ & 32768) == 32768) {
            size += CodedOutputStream.c(24, this.teeId_);
         }

         if ((this.bitField0_ & 524288) == 524288) {
            size += CodedOutputStream.b(25) + 1;
         }

         if ((this.bitField0_ & 4194304) == 4194304) {
            size += CodedOutputStream.b(26, this.recomputeTimestampMs_);
         }

         for(ii = 0; ii < this.weather_.size(); ++ii) {
            size += CodedOutputStream.b(27, this.weather_.get(ii));
         }

         if ((this.bitField0_ & 8388608) == 8388608) {
            size += CodedOutputStream.computeBytesSize(28, this.getAppVersionBytes());
         }

         if ((this.bitField0_ & 131072) == 131072) {
            size += CodedOutputStream.b(29) + 1;
         }

         if ((this.bitField0_ & 16777216) == 16777216) {
            size += CodedOutputStream.b(30) + 1;
         }

         // The size of the retained unknown bytes is added, matching the final write in writeTo.
         size += this.unknownFields.a();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Delegates Java serialization to the superclass's replacement object instead of serializing
    * this object's fields directly.
    */
   @Override
   protected final Object writeReplace() {
      return super.writeReplace();
   }

}
