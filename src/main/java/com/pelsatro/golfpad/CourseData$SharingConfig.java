/*
 * Holds an optional sender contact, a list of recipient contacts and a shareToSender_ flag that
 * defaults to true, as protobuf-lite fields 1, 2 and 3. The parsing constructor fills these from
 * wire tags. It combines repeated sender records through a builder, appends recipients to a list
 * that is frozen at the end, and keeps unknown tags in unknownFields. bitField0_ marks which
 * single-value fields were read. writeTo and c() emit the sender and the flag only when they are
 * marked, and every recipient one element at a time.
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

public final class CourseData$SharingConfig extends GeneratedMessageLite implements SharingConfigOrBuilder
{
	public static com.google.protobuf.v<CourseData$SharingConfig> PARSER = new SharingConfigParser();
	/**
	 * Empty list by default; after parsing at least one recipient it is an unmodifiable ArrayList.
	 */
	public List<CourseData$Contact> recipient_;
	public boolean shareToSender_;
	public CourseData$Contact sender_;
	/**
	 * 0x1 means sender_ was read and 0x2 means shareToSender_ was read; the recipient list has no
	 * bit here.
	 */
	int bitField0_;
	private static final CourseData$SharingConfig defaultInstance;
	private static final long serialVersionUID = 0L;
	private byte memoizedIsInitialized;
	private int memoizedSerializedSize;
	final f unknownFields;

	static {
		defaultInstance = new CourseData$SharingConfig();
		defaultInstance.initFields();
	}

	private CourseData$SharingConfig() {
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		unknownFields = f.b;
	}

	private CourseData$SharingConfig(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry) {
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		// Defaults come first: sender_ is the default Contact, there are no recipients and
		// shareToSender_ is true, so input without field 3 still reads as true.
		initFields();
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
					// Tag 10 = (1 << 3) | 2, the sender.
					case 10:
					{
						ContactBuilder subBuilder = null;
						// If a sender was already read, the new value goes through a builder made
						// from the earlier one, and that builder's result replaces sender_. On the
						// first occurrence the parsed value is kept as it is.
						if ((bitField0_ & 0x1) == 0x1) {
							subBuilder = sender_.n();
						}
						sender_ = input.a(CourseData$Contact.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.a(sender_);
							sender_ = subBuilder.g();
						}
						bitField0_ |= 0x1;
						break;
					}
					case 18:
					{
						// This local 0x2 is separate from bitField0_'s 0x2 for shareToSender_. It
						// only marks that emptyList was swapped for an ArrayList, since adding to
						// the empty list would throw.
						if ((mutable_bitField0_ & 0x2) != 0x2) {
							recipient_ = new ArrayList<CourseData$Contact>();
							mutable_bitField0_ |= 0x2;
						}
						recipient_.add(input.a(CourseData$Contact.PARSER, extensionRegistry));
						break;
					}
					// Tag 24 = (3 << 3) | 0, the flag read as a varint; reading it overrides the
					// true default.
					case 24:
					{
						bitField0_ |= 0x2;
						shareToSender_ = input.b();
						break;
					}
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
			e.unfinishedMessage = this;
			throw sneakyThrow(e);
		}
		catch (IOException e2) {
			InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
			e3.unfinishedMessage = this;
			throw sneakyThrow(e3);
		}
		finally {
			// Only a list built during parsing is wrapped; otherwise the emptyList from initFields
			// stays.
			if ((mutable_bitField0_ & 0x2) == 0x2) {
				recipient_ = Collections.unmodifiableList(recipient_);
			}
			try {
				output.a();
			}
			catch (IOException ex) {}
			finally {
				// Assigned in this inner finally so the final field gets a value even when parsing
				// fails.
				unknownFields = unknownFieldsBuilder.a();
			}
		}
	}

	// Package-private entry point used by the parser.
	CourseData$SharingConfig(com.google.protobuf.i input, com.google.protobuf.k extensionRegistry, byte unused) {
		this(input, extensionRegistry);
	}

	private CourseData$SharingConfig(final com.google.protobuf.l builder) {
		super((byte) 0);
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		unknownFields = builder.r;
	}

	// Package-private entry point used by the builder.
	CourseData$SharingConfig(final com.google.protobuf.l builder, byte unused) {
		this(builder);
	}

	private void initFields() {
		sender_ = CourseData$Contact.getDefaultInstance();
		recipient_ = Collections.<CourseData$Contact>emptyList();
		shareToSender_ = true;
	}

	public static CourseData$SharingConfig getDefaultInstance() {
		return defaultInstance;
	}

	public static SharingConfigBuilder newBuilderFrom(final CourseData$SharingConfig courseSet) {
		return newBuilder().a(courseSet);
	}

	public static SharingConfigBuilder newBuilder() {
		return SharingConfigBuilder.access$1800();
	}

	public final CourseData$Contact getRecipient(final int index) {
		return recipient_.get(index);
	}

	@Override
	public final void writeTo(final CodedOutputStream output) throws IOException {
		// c() runs first so the size is cached. Output goes sender, then recipients, then flag,
		// matching field numbers.
		c();
		if ((bitField0_ & 0x1) == 0x1) {
			output.a(1, sender_);
		}
		for (int i = 0; i < recipient_.size(); ++i) {
			output.a(2, recipient_.get(i));
		}
		// The flag is written only when bit 0x2 is set, so an unread true default produces no
		// field 3.
		if ((bitField0_ & 0x2) == 0x2) {
			output.a(3, shareToSender_);
		}
		output.c(unknownFields);
	}

	@Override
	public final boolean b() {
		byte isInitialized = memoizedIsInitialized;
		// Only a stored 0 returns false; the first call turns -1 into 1.
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final int c() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField0_ & 0x1) == 0x1) {
			size += CodedOutputStream.b(1, sender_);
		}
		for (int i = 0; i < recipient_.size(); ++i) {
			size += CodedOutputStream.b(2, recipient_.get(i));
		}
		if ((bitField0_ & 0x2) == 0x2) {
			// Tag size plus one byte for the boolean value.
			size += CodedOutputStream.b(3) + 1;
		}
		size += unknownFields.a();
		memoizedSerializedSize = size;
		return size;
	}

	/**
	 * True only when bit 0x1 is set. In a parsed message without field 1, sender_ is still the
	 * default Contact, so check this before relying on it.
	 */
	public final boolean hasSender() {
		return (bitField0_ & 0x1) == 0x1;
	}

	public final int getRecipientCount() {
		return recipient_.size();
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
