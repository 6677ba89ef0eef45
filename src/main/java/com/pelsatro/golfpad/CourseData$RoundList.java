/*
 * Holds a list of CourseData$Round messages as protobuf-lite field 1. The parsing constructor
 * reads wire tags until a 0 tag or a stop from the default branch. Each field-1 record is read
 * through CourseData$Round.PARSER, and other tags go to the stream that feeds unknownFields. The
 * list is made read-only at the end. c() computes the encoded size once and caches it, and writeTo
 * calls c() before writing every round and then the unknown-field bytes.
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

public final class CourseData$RoundList extends GeneratedMessageLite implements RoundListOrBuilder
{
	public static com.google.protobuf.v<CourseData$RoundList> PARSER = new RoundListParser();
	/**
	 * Stays Collections.emptyList() when no field-1 record is parsed, and becomes an unmodifiable
	 * ArrayList once one is.
	 */
	public List<CourseData$Round> round_;
	private static final CourseData$RoundList defaultInstance;
	private static final long serialVersionUID = 0L;
	/**
	 * -1 means not yet checked; b() stores 1 the first time it is called.
	 */
	private byte memoizedIsInitialized;
	/**
	 * -1 means the size is not computed yet; c() fills it once and later calls return the stored
	 * value, so the message must not change after that.
	 */
	private int memoizedSerializedSize;
	final f unknownFields;

	static {
		defaultInstance = new CourseData$RoundList();
		defaultInstance.round_ = Collections.emptyList();
	}

	private CourseData$RoundList() {
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		unknownFields = f.b;
	}

	private CourseData$RoundList(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry) {
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		round_ = Collections.emptyList();
		int mutable_bitField0_ = 0;
		com.google.protobuf.h unknownFieldsBuilder = f.h();
		CodedOutputStream output = CodedOutputStream.a(unknownFieldsBuilder);
		boolean done = false;
		try {
			while (!done) {
				int tag = input.a();
				switch (tag)
				{
					case 0:
					{
						done = true;
						break;
					}
					// Tag 10 is (1 << 3) | 2: field 1, length-delimited, one Round per occurrence.
					case 10:
					{
						// Local bit 1 records that the shared empty list was replaced with a fresh
						// ArrayList; without this, add would be called on Collections.emptyList()
						// and throw.
						if ((mutable_bitField0_ & 1) != 1) {
							round_ = new ArrayList<CourseData$Round>();
							mutable_bitField0_ |= 1;
						}
						round_.add(input.a(CourseData$Round.PARSER, extensionRegistry));
						break;
					}
					// Any other tag is handed to input.a together with the stream behind
					// unknownFieldsBuilder; a false result ends the loop.
					default:
					{
						if (!input.a(tag, output)) {
							done = true;
						}
						break;
					}
				}
			}
		}
		catch (InvalidProtocolBufferException e) {
			// The partly read message is attached so the caller can see what was parsed before the
			// failure.
			e.unfinishedMessage = this;
			throw sneakyThrow(e);
		}
		catch (IOException e2) {
			InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
			e3.unfinishedMessage = this;
			throw sneakyThrow(e3);
		}
		finally {
			// This runs on success and on failure alike, so the list is frozen and the final
			// unknownFields is assigned on every path.
			if ((mutable_bitField0_ & 1) == 1) {
				round_ = Collections.unmodifiableList(round_);
			}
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
	CourseData$RoundList(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry, byte unused) {
		this(input, extensionRegistry);
	}

	private CourseData$RoundList(final com.google.protobuf.l builder) {
		super((byte) 0);
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		unknownFields = builder.r;
	}

	// Package-private entry point used by the builder.
	CourseData$RoundList(final com.google.protobuf.l builder, byte unused) {
		this(builder);
	}

	public static CourseData$RoundList getDefaultInstance() {
		return defaultInstance;
	}

	public static RoundListBuilder newBuilderFrom(final CourseData$RoundList courseSet) {
		return newBuilder().a(courseSet);
	}

	public static RoundListBuilder newBuilder() {
		return RoundListBuilder.access$1800();
	}

	public final CourseData$Round getRound(final int index) {
		return round_.get(index);
	}

	@Override
	public final void writeTo(final CodedOutputStream output) throws IOException {
		// Called first so that memoizedSerializedSize is filled before any bytes are written.
		c();
		for (int i = 0; i < round_.size(); ++i) {
			output.a(1, round_.get(i));
		}
		output.c(unknownFields);
	}

	@Override
	public final boolean b() {
		final byte isInitialized = memoizedIsInitialized;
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
		for (int i = 0; i < round_.size(); ++i) {
			size += CodedOutputStream.b(1, round_.get(i));
		}
		size += unknownFields.a();
		memoizedSerializedSize = size;
		return size;
	}

	public final int getRoundCount() {
		return round_.size();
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
