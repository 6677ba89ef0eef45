/*
 * Carries a round id, a sync revision number, a round token and an install id as protobuf-lite
 * fields 1 to 4. Each string field is held as an Object that is either a String or an f value. The
 * getters convert between the two on demand and store the result back into the field. The parsing
 * constructor sets a presence bit in bitField0_ for each field it reads. writeTo and c() emit only
 * the fields whose bit is set, in field-number order, and then append unknownFields.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.f;

import java.io.IOException;

public final class CourseData$RoundRevision extends GeneratedMessageLite implements RoundRevisionOrBuilder
{
	public static com.google.protobuf.v<CourseData$RoundRevision> PARSER = new RoundRevisionParser();
	public int syncRevision_;
	/**
	 * Presence bits: 0x1 installId_ (field 4), 0x2 roundId_ (field 1), 0x4 syncRevision_ (field
	 * 2), 0x8 roundToken_ (field 3); the bit order does not follow the field order.
	 */
	int bitField0_;
	/**
	 * Each of these three starts as the empty String from initFields and may later hold an f
	 * instead, so readers must check the type.
	 */
	Object roundId_;
	Object roundToken_;
	Object installId_;
	private static final CourseData$RoundRevision defaultInstance;
	private static final long serialVersionUID = 0L;
	private byte memoizedIsInitialized;
	private int memoizedSerializedSize;
	final f unknownFields;

	static {
		defaultInstance = new CourseData$RoundRevision();
		defaultInstance.initFields();
	}

	private CourseData$RoundRevision() {
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		unknownFields = f.b;
	}

	private CourseData$RoundRevision(final com.google.protobuf.i input) {
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		// Defaults are set before reading, so a field absent from the input keeps its empty String
		// or 0.
		initFields();
		final com.google.protobuf.h unknownFieldsBuilder = f.h();
		final CodedOutputStream output = CodedOutputStream.a(unknownFieldsBuilder);
		boolean done = false;
		try {
			while (!done) {
				final int tag = input.a();
				switch (tag)
				{
					case 0:
					{
						done = true;
						continue;
					}
					// Tag 10 = (1 << 3) | 2, field 1, length-delimited; the value is stored
					// unconverted until getRoundId asks for a String.
					case 10:
					{
						final f roundId = input.c();
						bitField0_ |= 0x2;
						roundId_ = roundId;
						continue;
					}
					// Tag 16 = (2 << 3) | 0, field 2, read as a varint.
					case 16:
					{
						bitField0_ |= 0x4;
						syncRevision_ = input.d();
						continue;
					}
					case 26:
					{
						final f roundToken = input.c();
						bitField0_ |= 0x8;
						roundToken_ = roundToken;
						continue;
					}
					// Tag 34 = (4 << 3) | 2, field 4; it sets bit 0x1 even though it is the last
					// field.
					case 34:
					{
						final f installId = input.c();
						bitField0_ |= 0x1;
						installId_ = installId;
						continue;
					}
					// Unmatched tags go to input.a with the stream behind unknownFieldsBuilder; a
					// false result stops the loop, and each continue returns to the while check.
					default:
					{
						if (!input.a(tag, output)) {
							done = true;
							continue;
						}
						continue;
					}
				}
			}
		}
		catch (InvalidProtocolBufferException e) {
			e.unfinishedMessage = this;
			throw sneakyThrow(e);
		}
		catch (IOException e2) {
			final InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
			e3.unfinishedMessage = this;
			throw sneakyThrow(e3);
		}
		finally {
			// unknownFields is final, so it is assigned in this inner finally even when parsing
			// fails or output.a() throws.
			try {
				output.a();
			}
			catch (IOException ex) {}
			finally {
				unknownFields = unknownFieldsBuilder.a();
			}
		}
	}

	// Package-private entry point used by the parser.
	CourseData$RoundRevision(final com.google.protobuf.i input, byte unused) {
		this(input);
	}

	private CourseData$RoundRevision(final com.google.protobuf.l builder) {
		super((byte) 0);
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		unknownFields = builder.r;
	}

	// Package-private entry point used by the builder.
	CourseData$RoundRevision(final com.google.protobuf.l builder, byte unused) {
		this(builder);
	}

	public static CourseData$RoundRevision getDefaultInstance() {
		return defaultInstance;
	}

	/**
	 * Replaces a String value with the f built from it and stores that f, so later size and write
	 * calls reuse the same object; the two methods below do the same for their fields.
	 */
	private f getInstallIdBytes() {
		final Object ref = installId_;
		if (ref instanceof String) {
			final f b = f.a((String)ref);
			installId_ = b;
			return b;
		}
		return (f)ref;
	}

	private f getRoundIdBytes() {
		final Object ref = roundId_;
		if (ref instanceof String) {
			final f b = f.a((String)ref);
			roundId_ = b;
			return b;
		}
		return (f)ref;
	}

	private f getRoundTokenBytes() {
		final Object ref = roundToken_;
		if (ref instanceof String) {
			final f b = f.a((String)ref);
			roundToken_ = b;
			return b;
		}
		return (f)ref;
	}

	private void initFields() {
		installId_ = "";
		roundId_ = "";
		syncRevision_ = 0;
		roundToken_ = "";
	}

	public static RoundRevisionBuilder newBuilder() {
		return RoundRevisionBuilder.access$1800();
	}

	/**
	 * Returns a stored String directly. Otherwise it decodes the f with bs.e() and keeps the
	 * String only when bs.f() is true; when it is false, each call decodes again.
	 */
	public final String getRoundId() {
		final Object ref = roundId_;
		if (ref instanceof String) {
			return (String)ref;
		}
		final f bs = (f)ref;
		final String string = bs.e();
		if (bs.f()) {
			roundId_ = string;
		}
		return string;
	}

	public final String getRoundToken() {
		final Object ref = roundToken_;
		if (ref instanceof String) {
			return (String)ref;
		}
		final f bs = (f)ref;
		final String string = bs.e();
		if (bs.f()) {
			roundToken_ = string;
		}
		return string;
	}

	@Override
	public final void writeTo(final CodedOutputStream output) throws IOException {
		// The size is computed first so that memoizedSerializedSize is set. Fields are written in
		// the order 1, 2, 3, 4, not in bit order.
		c();
		if ((bitField0_ & 0x2) == 0x2) {
			output.a(1, getRoundIdBytes());
		}
		if ((bitField0_ & 0x4) == 0x4) {
			output.a(2, syncRevision_);
		}
		if ((bitField0_ & 0x8) == 0x8) {
			output.a(3, getRoundTokenBytes());
		}
		if ((bitField0_ & 0x1) == 0x1) {
			output.a(4, getInstallIdBytes());
		}
		output.c(unknownFields);
	}

	@Override
	public final boolean b() {
		final byte isInitialized = memoizedIsInitialized;
		// Only a stored 0 returns false; the starting -1 becomes 1 on the first call.
		if (isInitialized != 1) {
			if (isInitialized == 0) {
				return false;
			}
			memoizedIsInitialized = 1;
		}
		return true;
	}

	@Override
	public final int c() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField0_ & 0x2) == 0x2) {
			size += CodedOutputStream.b(1, getRoundIdBytes());
		}
		if ((bitField0_ & 0x4) == 0x4) {
			// The bit alone decides whether the field counts, so syncRevision_ of 0 is still
			// counted and written once bit 0x4 is set.
			size += CodedOutputStream.c(2, syncRevision_);
		}
		if ((bitField0_ & 0x8) == 0x8) {
			size += CodedOutputStream.b(3, getRoundTokenBytes());
		}
		if ((bitField0_ & 0x1) == 0x1) {
			size += CodedOutputStream.b(4, getInstallIdBytes());
		}
		size += unknownFields.a();
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected final Object writeReplace() {
		return super.writeReplace();
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
