/*
 * Defines three lite protocol-buffer message types, Address, BillingInfo and Bootstrap, nested in
 * one holder class. Each has a stream constructor that loops over wire tags. It stores each
 * recognized field, sets that field's bit in bitField0_, and sends anything else to a buffer that
 * becomes unknownFields. writeTo and getSerializedSize then handle only the fields whose bit is
 * set, in field-number order, and writeTo calls getSerializedSize first so the memoized size
 * exists before output starts. String fields are held as either String or ByteString and switch
 * form lazily, depending on which accessor runs.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CourseData {

    /**
     * Holds seven optional string fields, numbers 1 to 7, each with a presence bit in bitField0_
     * from 0x01 up to 0x40. A field read from the stream as the empty string is therefore still
     * written back, while an absent one is not.
     */
    public static final class Address extends
            GeneratedMessageLite implements AddressOrBuilder {
        // Use Address.newBuilder() to construct.
        private Address(com.google.protobuf.l builder) {
            super((byte) 0);
            this.unknownFields = builder.r;
        }

        /**
         * Package-private overload that forwards to the private builder constructor; the unused
         * byte only gives it a distinct signature.
         */
        Address(com.google.protobuf.l builder, byte unused) {
            this(builder);
        }

        /**
         * Called only to build the shared default instance; unknownFields starts empty here and
         * the field defaults are filled by the static block below.
         */
        private Address() { this.unknownFields = ByteString.EMPTY; }

        private static final Address defaultInstance = new Address();

        static {
            // Runs after construction so the default instance reads every string field as ""
            // rather than null; its bitField0_ stays 0, so no field is marked present.
            defaultInstance.initFields();
        }

        /**
         * Every call returns the same shared object built in the static initializer.
         */
        public static Address getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Bytes of fields this class does not recognize, collected by the stream constructor and
         * handed to output by writeTo after the known fields.
         */
        final ByteString unknownFields;

        private Address(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            // Defaults are set before reading so a field absent from the input reads as "" instead
            // of null.
            initFields();
            // Unrecognized fields are copied through output into this in-memory buffer, whose
            // contents become unknownFields in the finally block.
            ByteString.Output unknownFields =
                    ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    // Tags combine field number and wire type as (number << 3) | type; a zero tag
                    // stops the loop through the case below.
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not matched by another case goes to skipField, which copies the
                        // field into output; a false return, as for an end-group tag, ends the
                        // loop. Java matches cases regardless of where default sits, so listing it
                        // first changes nothing.
                        default: {
                            if (!input.skipField(tag, output)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 | 2 = 10.
                        // The value is kept as raw ByteString bytes and is not decoded here.
                        case 10: {
                            country_ = input.readBytes();
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 = 2 << 3 | 2 is field 2; each later case steps by 8 for the next
                        // field number, up to 58 for field 7.
                        case 18: {
                            state_ = input.readBytes();
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            city_ = input.readBytes();
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 34: {
                            streetAddress_ = input.readBytes();
                            bitField0_ |= 0x00000008;
                            break;
                        }
                        case 42: {
                            postalCode_ = input.readBytes();
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 50: {
                            phone_ = input.readBytes();
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        case 58: {
                            website_ = input.readBytes();
                            bitField0_ |= 0x00000040;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception so a caller can see which
                // fields were read before the failure.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // Other I/O failures are rethrown as InvalidProtocolBufferException with the same
                // message, so the constructor declares only that one checked type.
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                // The inner finally assigns unknownFields even if the call before it throws. That
                // call's IOException is swallowed, so it cannot replace the exception already
                // leaving the try block.
                try {
                    output.a();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = unknownFields.toByteString();
                }
            }
        }

        /**
         * Package-private overload that forwards to the private stream constructor; the unused
         * byte only makes the signature distinct.
         */
        Address(CodedInputStream input, byte unused)
                throws InvalidProtocolBufferException {
            this(input);
        }

        /**
         * Presence bits for fields 1 to 7; bit value 1 << (n - 1) marks field n, for example 0x10
         * for postal_code, field 5.
         */
        int bitField0_;
        // optional string country = 1;
        Object country_;

        /**
         * Returns the field as UTF-8 bytes. A String is encoded once and the resulting ByteString
         * replaces it in country_, so getSerializedSize and writeTo, which both call this, reuse
         * the same bytes. For "US" it stores a two-byte ByteString.
         */
        private ByteString getCountryBytes() {
            Object ref = country_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                country_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string state = 2;
        Object state_;

        /**
         * Same encode-once caching as getCountryBytes. Each of the seven fields has its own copy
         * of this pattern, and in this class each copy is called only from writeTo and
         * getSerializedSize.
         */
        private ByteString getStateBytes() {
            Object ref = state_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                state_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string city = 3;
        Object city_;

        private ByteString getCityBytes() {
            Object ref = city_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                city_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string street_address = 4;
        Object streetAddress_;

        private ByteString getStreetAddressBytes() {
            Object ref = streetAddress_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                streetAddress_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string postal_code = 5;
        Object postalCode_;

        private ByteString getPostalCodeBytes() {
            Object ref = postalCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                postalCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string phone = 6;
        Object phone_;

        private ByteString getPhoneBytes() {
            Object ref = phone_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                phone_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string website = 7;
        Object website_;

        private ByteString getWebsiteBytes() {
            Object ref = website_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                website_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Gives every string field the empty-string default without touching bitField0_, so the
         * defaults are never marked present.
         */
        private void initFields() {
            country_ = "";
            state_ = "";
            city_ = "";
            streetAddress_ = "";
            postalCode_ = "";
            phone_ = "";
            website_ = "";
        }
        /**
         * Caches the isInitialized answer: -1 means not yet checked, 1 means true, 0 means false.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No field here is required, so the check cannot fail; the first call stores 1 and
            // later calls return at the first test.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and memoizes the total size before any bytes are written.
            getSerializedSize();
            // Each field is written only when its presence bit is set, in ascending field number,
            // under the same conditions getSerializedSize counts.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getCountryBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getStateBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getCityBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getStreetAddressBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getPostalCodeBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getPhoneBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getWebsiteBytes());
            }
            // The preserved unknown bytes go to output last, after all known fields.
            output.c(this.unknownFields);
        }

        /**
         * -1 marks the size as not yet computed. Once set, it is returned on every later call, so
         * a field changed afterwards would not be reflected in the size.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeBytesSize counts the tag, the length prefix and the bytes. For country
                // "US" that is 1 + 1 + 2 = 4, since field numbers up to 15 fit a one-byte tag and
                // lengths under 128 fit a one-byte prefix.
                size += CodedOutputStream
                        .computeBytesSize(1, getCountryBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getStateBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getCityBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getStreetAddressBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getPostalCodeBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getPhoneBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getWebsiteBytes());
            }
            size += unknownFields.a();
            // Stored for later calls, including the one at the start of writeTo.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        public static Parser<Address> PARSER =
                new AddressParser();

        public static AddressBuilder newBuilder() {
            return AddressBuilder.access$1800();
        }

        /**
         * Starts from a fresh builder and passes prototype to that builder's mergeFrom, returning
         * what mergeFrom returns.
         */
        public static AddressBuilder newBuilder(Address prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Java serialization calls writeReplace; this override only delegates to the superclass
         * version.
         */
        @Override
        protected final Object writeReplace() {
            return super.writeReplace();
        }
    }

    /**
     * Holds an enum field and two optional strings. Unlike Address it offers has-methods and
     * public String getters, so its string fields can flip between String and ByteString form
     * depending on which accessor last ran.
     */
    public final static class BillingInfo extends
            GeneratedMessageLite implements BillingInfoOrBuilder {
        // Use BillingInfo.newBuilder() to construct.
        private BillingInfo(com.google.protobuf.l builder) {
            super((byte) 0);
            this.unknownFields = builder.r;
        }

        BillingInfo(com.google.protobuf.l builder, byte unused) {
            this(builder);
        }

        private BillingInfo() { this.unknownFields = ByteString.EMPTY; }

        private static final BillingInfo defaultInstance = new BillingInfo();

        static {
            defaultInstance.initFields();
        }

        public static BillingInfo getDefaultInstance() {
            return defaultInstance;
        }

        final ByteString unknownFields;

        private BillingInfo(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFields =
                    ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    // Same tag loop, skipField and unknown-field handling as Address; only the
                    // matched cases differ.
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag, output)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint (1 << 3 | 0). A number outside 0 to 3 gives
                        // null from forNumber. The tag and raw number are then handed to output,
                        // whose bytes become unknownFields, and the presence bit stays clear. For
                        // raw 7, hasSource() is false and source_ still reads NOT_SET.
                        case 8: {
                            int rawValue = input.d();
                            BillingSource value = BillingSource.forNumber(rawValue);
                            if (value == null) {
                                output.c(tag);
                                output.c(rawValue);
                            } else {
                                bitField0_ |= 0x00000001;
                                source_ = value;
                            }
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2); tag 26 below is field
                        // 3.
                        case 18: {
                            productId_ = input.readBytes();
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            verificationToken_ = input.readBytes();
                            bitField0_ |= 0x00000004;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                try {
                    output.a();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = unknownFields.toByteString();
                }
            }
        }

        BillingInfo(CodedInputStream input, byte unused)
                throws InvalidProtocolBufferException {
            this(input);
        }


        /**
         * Each constant carries its wire number in value, which is what writeTo and
         * getSerializedSize use rather than the ordinal.
         */
        public enum BillingSource {
            NOT_SET(0),
            GOOGLE_PLAY(1),
            APPLE_APP_STORE(2),
            WEB_STRIPE(3),
            ;


            final int value;

            /**
             * Maps a wire number back to a constant. Any number other than 0 to 3 returns null,
             * which the stream constructor treats as an unknown field.
             */
            public static BillingSource forNumber(int value) {
                switch (value) {
                    case 0: return NOT_SET;
                    case 1: return GOOGLE_PLAY;
                    case 2: return APPLE_APP_STORE;
                    case 3: return WEB_STRIPE;
                    default: return null;
                }
            }

            private static Internal.EnumLiteMap<BillingSource>
                    internalValueMap =
                    new BillingSourceParser();

            private BillingSource(int value) {
                this.value = value;
            }

        }

        /**
         * Bits 0x01, 0x02 and 0x04 mark source, product_id and verification_token as present.
         */
        int bitField0_;
        // optional BillingSource source = 1;
        public BillingSource source_;
        /**
         * Reports bit 0x01. A parsed unknown number leaves this false even though source_ reads
         * NOT_SET.
         */
        public final boolean hasSource() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        // optional string product_id = 2;
        Object productId_;
        public final boolean hasProductId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns the String form, decoding stored bytes as UTF-8 when needed. The decoded String
         * replaces the bytes only when bs.f() is true; otherwise each call decodes again.
         */
        public final String getProductId() {
            Object ref = productId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.f()) {
                    productId_ = s;
                }
                return s;
            }
        }

        /**
         * The reverse of getProductId: a String is encoded and the bytes replace it. Alternating
         * the two accessors can therefore convert the value back and forth on each call.
         */
        private ByteString getProductIdBytes() {
            Object ref = productId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                productId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string verification_token = 3;
        Object verificationToken_;
        public final boolean hasVerificationToken() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Same String caching rule as getProductId, applied to field 3.
         */
        public final String getVerificationToken() {
            Object ref = verificationToken_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.f()) {
                    verificationToken_ = s;
                }
                return s;
            }
        }

        private ByteString getVerificationTokenBytes() {
            Object ref = verificationToken_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                verificationToken_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * source_ defaults to NOT_SET, number 0, and both strings to ""; no presence bit is set.
         */
        private void initFields() {
            source_ = BillingSource.NOT_SET;
            productId_ = "";
            verificationToken_ = "";
        }
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Passes the enum's explicit value, so reordering the constants would not change
                // what is written.
                output.b(1, source_.value);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getProductIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getVerificationTokenBytes());
            }
            output.c(this.unknownFields);
        }

        private int memoizedSerializedSize = -1;
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Sized from the same source_.value that writeTo passes, so size and output agree.
                size += CodedOutputStream
                        .d(1, source_.value);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getProductIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getVerificationTokenBytes());
            }
            size += unknownFields.a();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        public static Parser<BillingInfo> PARSER =
                new BillingInfoParser();

        public static BillingInfoBuilder newBuilder() {
            return BillingInfoBuilder.access$1800();
        }

        public static BillingInfoBuilder newBuilder(BillingInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object writeReplace() {
            return super.writeReplace();
        }
    }

    /**
     * Holds two int32 fields and one int64 field, all varints, so there is no String or ByteString
     * caching.
     */
    public final static class Bootstrap extends
            GeneratedMessageLite implements BootstrapOrBuilder {
        // Use Bootstrap.newBuilder() to construct.
        private Bootstrap(com.google.protobuf.l builder) {
            super((byte) 0);
            this.unknownFields = builder.r;
        }

        Bootstrap(com.google.protobuf.l builder, byte unused) {
            this(builder);
        }

        private Bootstrap() { this.unknownFields = ByteString.EMPTY; }

        private static final Bootstrap defaultInstance = new Bootstrap();

        static {
            defaultInstance.initFields();
        }

        public static Bootstrap getDefaultInstance() {
            return defaultInstance;
        }

        final ByteString unknownFields;

        private Bootstrap(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFields =
                    ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    // Same tag loop and unknown-field handling as the other two messages.
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag, output)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint. Unlike BillingInfo, the bit is set before
                        // the value call. If that call throws, the partial message attached to the
                        // exception already reports the field present, with value 0.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            driverLength_ = input.d();
                            break;
                        }
                        // Tag 16 is field 2 (2 << 3 | 0) and tag 24 below is field 3, both
                        // varints.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            pwLength_ = input.d();
                            break;
                        }
                        // Stored in a long to match the int64 field declared above.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            modificationTime_ = input.e();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                try {
                    output.a();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = unknownFields.toByteString();
                }
            }
        }

        Bootstrap(CodedInputStream input, byte unused)
                throws InvalidProtocolBufferException {
            this(input);
        }

        int bitField0_;
        // optional int32 driver_length = 1;
        int driverLength_;

        // optional int32 pw_length = 2;
        int pwLength_;

        // optional int64 modification_time = 3;
        long modificationTime_;

        /**
         * All three numbers default to zero with no presence bit, so a zero read from the stream
         * differs from an absent field only through bitField0_.
         */
        private void initFields() {
            driverLength_ = 0;
            pwLength_ = 0;
            modificationTime_ = 0L;
        }
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Only fields with their bit set reach output; a field present with value 0 is
                // still written.
                output.a(1, driverLength_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, pwLength_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, modificationTime_);
            }
            output.c(this.unknownFields);
        }

        private int memoizedSerializedSize = -1;
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Field sizes are summed under the same bits and in the same order as writeTo, then
            // memoized like the other messages.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .c(1, driverLength_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .c(2, pwLength_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .b(3, modificationTime_);
            }
            size += unknownFields.a();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        public static Parser<Bootstrap> PARSER =
                new BootstrapParser();

        /**
         * Returns the builder supplied by BootstrapBuilder.
         */
        public static BootstrapBuilder newBuilder() {
            return BootstrapBuilder.access$1800();
        }

        @Override
        protected final Object writeReplace() {
            // Java serialization calls writeReplace; this override only delegates to the
            // superclass version.
            return super.writeReplace();
        }
    }
}
