package com.pelsatro.golfpad.proto;

/**
 * Protobuf type {@code com.pelsatro.golfpad.proto.Contact}
 */
public final class Contact extends
		com.google.protobuf.GeneratedMessageLite<Contact, Contact.Builder> implements
		// @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.Contact)
		ContactOrBuilder {
	private Contact() {
		name_ = "";
		email_ = "";
		active_ = true;
		contactId_ = "";
		photoFileName_ = "";
		contactEid_ = "";
	}

	public interface UsgaInfoOrBuilder extends
			// @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.Contact.UsgaInfo)
			com.google.protobuf.MessageLiteOrBuilder {

		/**
		 * <code>optional string handicap_id = 1;</code>
		 */
		boolean hasHandicapId();

		/**
		 * <code>optional string handicap_id = 1;</code>
		 */
		java.lang.String getHandicapId();

		/**
		 * <code>optional string handicap_id = 1;</code>
		 */
		com.google.protobuf.ByteString getHandicapIdBytes();

		/**
		 * <code>optional string club_name = 2;</code>
		 */
		boolean hasClubName();

		/**
		 * <code>optional string club_name = 2;</code>
		 */
		java.lang.String getClubName();

		/**
		 * <code>optional string club_name = 2;</code>
		 */
		com.google.protobuf.ByteString getClubNameBytes();

		/**
		 * <code>optional string status = 3;</code>
		 */
		boolean hasStatus();

		/**
		 * <code>optional string status = 3;</code>
		 */
		java.lang.String getStatus();

		/**
		 * <code>optional string status = 3;</code>
		 */
		com.google.protobuf.ByteString getStatusBytes();

		/**
		 * <code>optional string status_date = 4;</code>
		 */
		boolean hasStatusDate();

		/**
		 * <code>optional string status_date = 4;</code>
		 */
		java.lang.String getStatusDate();

		/**
		 * <code>optional string status_date = 4;</code>
		 */
		com.google.protobuf.ByteString getStatusDateBytes();

		/**
		 * <code>optional string first_name = 5;</code>
		 */
		boolean hasFirstName();

		/**
		 * <code>optional string first_name = 5;</code>
		 */
		java.lang.String getFirstName();

		/**
		 * <code>optional string first_name = 5;</code>
		 */
		com.google.protobuf.ByteString getFirstNameBytes();

		/**
		 * <code>optional string last_name = 6;</code>
		 */
		boolean hasLastName();

		/**
		 * <code>optional string last_name = 6;</code>
		 */
		java.lang.String getLastName();

		/**
		 * <code>optional string last_name = 6;</code>
		 */
		com.google.protobuf.ByteString getLastNameBytes();

		/**
		 * <code>optional int64 last_refresh_time_ms = 15;</code>
		 */
		boolean hasLastRefreshTimeMs();

		/**
		 * <code>optional int64 last_refresh_time_ms = 15;</code>
		 */
		long getLastRefreshTimeMs();
	}

	/**
	 * Protobuf type {@code com.pelsatro.golfpad.proto.Contact.UsgaInfo}
	 */
	public static final class UsgaInfo
			extends
			com.google.protobuf.GeneratedMessageLite<UsgaInfo, UsgaInfo.Builder>
			implements
			// @@protoc_insertion_point(message_implements:com.pelsatro.golfpad.proto.Contact.UsgaInfo)
			UsgaInfoOrBuilder {
		private UsgaInfo() {
			handicapId_ = "";
			clubName_ = "";
			status_ = "";
			statusDate_ = "";
			firstName_ = "";
			lastName_ = "";
		}
		private int bitField0_;
		public static final int HANDICAP_ID_FIELD_NUMBER = 1;
		private java.lang.String handicapId_;
		/**
		 * <code>optional string handicap_id = 1;</code>
		 */
		@java.lang.Override
		public boolean hasHandicapId() {
			return ((bitField0_ & 0x00000001) != 0);
		}

		/**
		 * <code>optional string handicap_id = 1;</code>
		 */
		@java.lang.Override
		public java.lang.String getHandicapId() {
			return handicapId_;
		}

		/**
		 * <code>optional string handicap_id = 1;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getHandicapIdBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(handicapId_);
		}

		/**
		 * <code>optional string handicap_id = 1;</code>
		 */
		private void setHandicapId(java.lang.String value) {
			value.getClass();
			bitField0_ |= 0x00000001;
			handicapId_ = value;
		}

		/**
		 * <code>optional string handicap_id = 1;</code>
		 */
		private void clearHandicapId() {
			bitField0_ = (bitField0_ & ~0x00000001);
			handicapId_ = getDefaultInstance().getHandicapId();
		}

		/**
		 * <code>optional string handicap_id = 1;</code>
		 */
		private void setHandicapIdBytes(com.google.protobuf.ByteString value) {
			handicapId_ = value.toStringUtf8();
			bitField0_ |= 0x00000001;
		}

		public static final int CLUB_NAME_FIELD_NUMBER = 2;
		private java.lang.String clubName_;
		/**
		 * <code>optional string club_name = 2;</code>
		 */
		@java.lang.Override
		public boolean hasClubName() {
			return ((bitField0_ & 0x00000002) != 0);
		}

		/**
		 * <code>optional string club_name = 2;</code>
		 */
		@java.lang.Override
		public java.lang.String getClubName() {
			return clubName_;
		}

		/**
		 * <code>optional string club_name = 2;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getClubNameBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(clubName_);
		}

		/**
		 * <code>optional string club_name = 2;</code>
		 */
		private void setClubName(java.lang.String value) {
			value.getClass();
			bitField0_ |= 0x00000002;
			clubName_ = value;
		}

		/**
		 * <code>optional string club_name = 2;</code>
		 */
		private void clearClubName() {
			bitField0_ = (bitField0_ & ~0x00000002);
			clubName_ = getDefaultInstance().getClubName();
		}

		/**
		 * <code>optional string club_name = 2;</code>
		 */
		private void setClubNameBytes(com.google.protobuf.ByteString value) {
			clubName_ = value.toStringUtf8();
			bitField0_ |= 0x00000002;
		}

		public static final int STATUS_FIELD_NUMBER = 3;
		private java.lang.String status_;
		/**
		 * <code>optional string status = 3;</code>
		 */
		@java.lang.Override
		public boolean hasStatus() {
			return ((bitField0_ & 0x00000004) != 0);
		}

		/**
		 * <code>optional string status = 3;</code>
		 */
		@java.lang.Override
		public java.lang.String getStatus() {
			return status_;
		}

		/**
		 * <code>optional string status = 3;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getStatusBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(status_);
		}

		/**
		 * <code>optional string status = 3;</code>
		 */
		private void setStatus(java.lang.String value) {
			value.getClass();
			bitField0_ |= 0x00000004;
			status_ = value;
		}

		/**
		 * <code>optional string status = 3;</code>
		 */
		private void clearStatus() {
			bitField0_ = (bitField0_ & ~0x00000004);
			status_ = getDefaultInstance().getStatus();
		}

		/**
		 * <code>optional string status = 3;</code>
		 */
		private void setStatusBytes(com.google.protobuf.ByteString value) {
			status_ = value.toStringUtf8();
			bitField0_ |= 0x00000004;
		}

		public static final int STATUS_DATE_FIELD_NUMBER = 4;
		private java.lang.String statusDate_;
		/**
		 * <code>optional string status_date = 4;</code>
		 */
		@java.lang.Override
		public boolean hasStatusDate() {
			return ((bitField0_ & 0x00000008) != 0);
		}

		/**
		 * <code>optional string status_date = 4;</code>
		 */
		@java.lang.Override
		public java.lang.String getStatusDate() {
			return statusDate_;
		}

		/**
		 * <code>optional string status_date = 4;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getStatusDateBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(statusDate_);
		}

		/**
		 * <code>optional string status_date = 4;</code>
		 */
		private void setStatusDate(java.lang.String value) {
			value.getClass();
			bitField0_ |= 0x00000008;
			statusDate_ = value;
		}

		/**
		 * <code>optional string status_date = 4;</code>
		 */
		private void clearStatusDate() {
			bitField0_ = (bitField0_ & ~0x00000008);
			statusDate_ = getDefaultInstance().getStatusDate();
		}

		/**
		 * <code>optional string status_date = 4;</code>
		 */
		private void setStatusDateBytes(com.google.protobuf.ByteString value) {
			statusDate_ = value.toStringUtf8();
			bitField0_ |= 0x00000008;
		}

		public static final int FIRST_NAME_FIELD_NUMBER = 5;
		private java.lang.String firstName_;
		/**
		 * <code>optional string first_name = 5;</code>
		 */
		@java.lang.Override
		public boolean hasFirstName() {
			return ((bitField0_ & 0x00000010) != 0);
		}

		/**
		 * <code>optional string first_name = 5;</code>
		 */
		@java.lang.Override
		public java.lang.String getFirstName() {
			return firstName_;
		}

		/**
		 * <code>optional string first_name = 5;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getFirstNameBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(firstName_);
		}

		/**
		 * <code>optional string first_name = 5;</code>
		 */
		private void setFirstName(java.lang.String value) {
			value.getClass();
			bitField0_ |= 0x00000010;
			firstName_ = value;
		}

		/**
		 * <code>optional string first_name = 5;</code>
		 */
		private void clearFirstName() {
			bitField0_ = (bitField0_ & ~0x00000010);
			firstName_ = getDefaultInstance().getFirstName();
		}

		/**
		 * <code>optional string first_name = 5;</code>
		 */
		private void setFirstNameBytes(com.google.protobuf.ByteString value) {
			firstName_ = value.toStringUtf8();
			bitField0_ |= 0x00000010;
		}

		public static final int LAST_NAME_FIELD_NUMBER = 6;
		private java.lang.String lastName_;
		/**
		 * <code>optional string last_name = 6;</code>
		 */
		@java.lang.Override
		public boolean hasLastName() {
			return ((bitField0_ & 0x00000020) != 0);
		}

		/**
		 * <code>optional string last_name = 6;</code>
		 */
		@java.lang.Override
		public java.lang.String getLastName() {
			return lastName_;
		}

		/**
		 * <code>optional string last_name = 6;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getLastNameBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(lastName_);
		}

		/**
		 * <code>optional string last_name = 6;</code>
		 */
		private void setLastName(java.lang.String value) {
			value.getClass();
			bitField0_ |= 0x00000020;
			lastName_ = value;
		}

		/**
		 * <code>optional string last_name = 6;</code>
		 */
		private void clearLastName() {
			bitField0_ = (bitField0_ & ~0x00000020);
			lastName_ = getDefaultInstance().getLastName();
		}

		/**
		 * <code>optional string last_name = 6;</code>
		 */
		private void setLastNameBytes(com.google.protobuf.ByteString value) {
			lastName_ = value.toStringUtf8();
			bitField0_ |= 0x00000020;
		}

		public static final int LAST_REFRESH_TIME_MS_FIELD_NUMBER = 15;
		private long lastRefreshTimeMs_;
		/**
		 * <code>optional int64 last_refresh_time_ms = 15;</code>
		 */
		@java.lang.Override
		public boolean hasLastRefreshTimeMs() {
			return ((bitField0_ & 0x00000040) != 0);
		}

		/**
		 * <code>optional int64 last_refresh_time_ms = 15;</code>
		 */
		@java.lang.Override
		public long getLastRefreshTimeMs() {
			return lastRefreshTimeMs_;
		}

		/**
		 * <code>optional int64 last_refresh_time_ms = 15;</code>
		 */
		private void setLastRefreshTimeMs(long value) {
			bitField0_ |= 0x00000040;
			lastRefreshTimeMs_ = value;
		}

		/**
		 * <code>optional int64 last_refresh_time_ms = 15;</code>
		 */
		private void clearLastRefreshTimeMs() {
			bitField0_ = (bitField0_ & ~0x00000040);
			lastRefreshTimeMs_ = 0L;
		}

		public static UsgaInfo parseFrom(java.nio.ByteBuffer data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}

		public static UsgaInfo parseFrom(java.nio.ByteBuffer data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static UsgaInfo parseFrom(com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}

		public static UsgaInfo parseFrom(com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static UsgaInfo parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}

		public static UsgaInfo parseFrom(byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static UsgaInfo parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}

		public static UsgaInfo parseFrom(java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static UsgaInfo parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static UsgaInfo parseDelimitedFrom(java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input,
					extensionRegistry);
		}

		public static UsgaInfo parseFrom(
				com.google.protobuf.CodedInputStream input) throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}

		public static UsgaInfo parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return (Builder) DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(UsgaInfo prototype) {
			return DEFAULT_INSTANCE.createBuilder(prototype);
		}

		/**
		 * Protobuf type {@code com.pelsatro.golfpad.proto.Contact.UsgaInfo}
		 */
		public static final class Builder
				extends
				com.google.protobuf.GeneratedMessageLite.Builder<UsgaInfo, Builder>
				implements
				// @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.Contact.UsgaInfo)
				UsgaInfoOrBuilder {
			// Construct using com.pelsatro.golfpad.proto.Contact.UsgaInfo.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			/**
			 * <code>optional string handicap_id = 1;</code>
			 */
			@java.lang.Override
			public boolean hasHandicapId() {
				return instance.hasHandicapId();
			}

			/**
			 * <code>optional string handicap_id = 1;</code>
			 */
			@java.lang.Override
			public java.lang.String getHandicapId() {
				return instance.getHandicapId();
			}

			/**
			 * <code>optional string handicap_id = 1;</code>
			 */
			@java.lang.Override
			public com.google.protobuf.ByteString getHandicapIdBytes() {
				return instance.getHandicapIdBytes();
			}

			/**
			 * <code>optional string handicap_id = 1;</code>
			 * @param value The handicapId to set.
			 * @return This builder for chaining.
			 */
			public Builder setHandicapId(java.lang.String value) {
				copyOnWrite();
				instance.setHandicapId(value);
				return this;
			}

			/**
			 * <code>optional string handicap_id = 1;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearHandicapId() {
				copyOnWrite();
				instance.clearHandicapId();
				return this;
			}

			/**
			 * <code>optional string handicap_id = 1;</code>
			 * @param value The bytes for handicapId to set.
			 * @return This builder for chaining.
			 */
			public Builder setHandicapIdBytes(
					com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setHandicapIdBytes(value);
				return this;
			}

			/**
			 * <code>optional string club_name = 2;</code>
			 */
			@java.lang.Override
			public boolean hasClubName() {
				return instance.hasClubName();
			}

			/**
			 * <code>optional string club_name = 2;</code>
			 */
			@java.lang.Override
			public java.lang.String getClubName() {
				return instance.getClubName();
			}

			/**
			 * <code>optional string club_name = 2;</code>
			 */
			@java.lang.Override
			public com.google.protobuf.ByteString getClubNameBytes() {
				return instance.getClubNameBytes();
			}

			/**
			 * <code>optional string club_name = 2;</code>
			 * @param value The clubName to set.
			 * @return This builder for chaining.
			 */
			public Builder setClubName(java.lang.String value) {
				copyOnWrite();
				instance.setClubName(value);
				return this;
			}

			/**
			 * <code>optional string club_name = 2;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearClubName() {
				copyOnWrite();
				instance.clearClubName();
				return this;
			}

			/**
			 * <code>optional string club_name = 2;</code>
			 * @param value The bytes for clubName to set.
			 * @return This builder for chaining.
			 */
			public Builder setClubNameBytes(
					com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setClubNameBytes(value);
				return this;
			}

			/**
			 * <code>optional string status = 3;</code>
			 */
			@java.lang.Override
			public boolean hasStatus() {
				return instance.hasStatus();
			}

			/**
			 * <code>optional string status = 3;</code>
			 */
			@java.lang.Override
			public java.lang.String getStatus() {
				return instance.getStatus();
			}

			/**
			 * <code>optional string status = 3;</code>
			 */
			@java.lang.Override
			public com.google.protobuf.ByteString getStatusBytes() {
				return instance.getStatusBytes();
			}

			/**
			 * <code>optional string status = 3;</code>
			 * @param value The status to set.
			 * @return This builder for chaining.
			 */
			public Builder setStatus(java.lang.String value) {
				copyOnWrite();
				instance.setStatus(value);
				return this;
			}

			/**
			 * <code>optional string status = 3;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearStatus() {
				copyOnWrite();
				instance.clearStatus();
				return this;
			}

			/**
			 * <code>optional string status = 3;</code>
			 * @param value The bytes for status to set.
			 * @return This builder for chaining.
			 */
			public Builder setStatusBytes(com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setStatusBytes(value);
				return this;
			}

			/**
			 * <code>optional string status_date = 4;</code>
			 */
			@java.lang.Override
			public boolean hasStatusDate() {
				return instance.hasStatusDate();
			}

			/**
			 * <code>optional string status_date = 4;</code>
			 */
			@java.lang.Override
			public java.lang.String getStatusDate() {
				return instance.getStatusDate();
			}

			/**
			 * <code>optional string status_date = 4;</code>
			 */
			@java.lang.Override
			public com.google.protobuf.ByteString getStatusDateBytes() {
				return instance.getStatusDateBytes();
			}

			/**
			 * <code>optional string status_date = 4;</code>
			 * @param value The statusDate to set.
			 * @return This builder for chaining.
			 */
			public Builder setStatusDate(java.lang.String value) {
				copyOnWrite();
				instance.setStatusDate(value);
				return this;
			}

			/**
			 * <code>optional string status_date = 4;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearStatusDate() {
				copyOnWrite();
				instance.clearStatusDate();
				return this;
			}

			/**
			 * <code>optional string status_date = 4;</code>
			 * @param value The bytes for statusDate to set.
			 * @return This builder for chaining.
			 */
			public Builder setStatusDateBytes(
					com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setStatusDateBytes(value);
				return this;
			}

			/**
			 * <code>optional string first_name = 5;</code>
			 */
			@java.lang.Override
			public boolean hasFirstName() {
				return instance.hasFirstName();
			}

			/**
			 * <code>optional string first_name = 5;</code>
			 */
			@java.lang.Override
			public java.lang.String getFirstName() {
				return instance.getFirstName();
			}

			/**
			 * <code>optional string first_name = 5;</code>
			 */
			@java.lang.Override
			public com.google.protobuf.ByteString getFirstNameBytes() {
				return instance.getFirstNameBytes();
			}

			/**
			 * <code>optional string first_name = 5;</code>
			 * @param value The firstName to set.
			 * @return This builder for chaining.
			 */
			public Builder setFirstName(java.lang.String value) {
				copyOnWrite();
				instance.setFirstName(value);
				return this;
			}

			/**
			 * <code>optional string first_name = 5;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearFirstName() {
				copyOnWrite();
				instance.clearFirstName();
				return this;
			}

			/**
			 * <code>optional string first_name = 5;</code>
			 * @param value The bytes for firstName to set.
			 * @return This builder for chaining.
			 */
			public Builder setFirstNameBytes(
					com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setFirstNameBytes(value);
				return this;
			}

			/**
			 * <code>optional string last_name = 6;</code>
			 */
			@java.lang.Override
			public boolean hasLastName() {
				return instance.hasLastName();
			}

			/**
			 * <code>optional string last_name = 6;</code>
			 */
			@java.lang.Override
			public java.lang.String getLastName() {
				return instance.getLastName();
			}

			/**
			 * <code>optional string last_name = 6;</code>
			 */
			@java.lang.Override
			public com.google.protobuf.ByteString getLastNameBytes() {
				return instance.getLastNameBytes();
			}

			/**
			 * <code>optional string last_name = 6;</code>
			 * @param value The lastName to set.
			 * @return This builder for chaining.
			 */
			public Builder setLastName(java.lang.String value) {
				copyOnWrite();
				instance.setLastName(value);
				return this;
			}

			/**
			 * <code>optional string last_name = 6;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearLastName() {
				copyOnWrite();
				instance.clearLastName();
				return this;
			}

			/**
			 * <code>optional string last_name = 6;</code>
			 * @param value The bytes for lastName to set.
			 * @return This builder for chaining.
			 */
			public Builder setLastNameBytes(
					com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setLastNameBytes(value);
				return this;
			}

			/**
			 * <code>optional int64 last_refresh_time_ms = 15;</code>
			 */
			@java.lang.Override
			public boolean hasLastRefreshTimeMs() {
				return instance.hasLastRefreshTimeMs();
			}

			/**
			 * <code>optional int64 last_refresh_time_ms = 15;</code>
			 */
			@java.lang.Override
			public long getLastRefreshTimeMs() {
				return instance.getLastRefreshTimeMs();
			}

			/**
			 * <code>optional int64 last_refresh_time_ms = 15;</code>
			 * @param value The lastRefreshTimeMs to set.
			 * @return This builder for chaining.
			 */
			public Builder setLastRefreshTimeMs(long value) {
				copyOnWrite();
				instance.setLastRefreshTimeMs(value);
				return this;
			}

			/**
			 * <code>optional int64 last_refresh_time_ms = 15;</code>
			 * @return This builder for chaining.
			 */
			public Builder clearLastRefreshTimeMs() {
				copyOnWrite();
				instance.clearLastRefreshTimeMs();
				return this;
			}

			// @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.Contact.UsgaInfo)
		}

		@java.lang.Override
		@java.lang.SuppressWarnings("unchecked")
		protected final java.lang.Object dynamicMethod(
				com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
				java.lang.Object arg0, java.lang.Object arg1) {
			switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new UsgaInfo();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				java.lang.Object[] objects = new java.lang.Object[] { "bitField0_",
						"handicapId_", "clubName_", "status_", "statusDate_",
						"firstName_", "lastName_", "lastRefreshTimeMs_", };
				java.lang.String info = "\u0001\u0007\u0000\u0001\u0001\u000f\u0007\u0000\u0000\u0000\u0001\u1008"
						+ "\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005"
						+ "\u1008\u0004\u0006\u1008\u0005\u000f\u1002\u0006";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				com.google.protobuf.Parser<UsgaInfo> parser = PARSER;
				if (parser == null) {
					synchronized (UsgaInfo.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<UsgaInfo>(
									DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED: {
				return (byte) 1;
			}
			case SET_MEMOIZED_IS_INITIALIZED: {
				return null;
			}
			}
			throw new UnsupportedOperationException();
		}

		// @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.Contact.UsgaInfo)
		private static final UsgaInfo DEFAULT_INSTANCE;
		static {
			UsgaInfo defaultInstance = new UsgaInfo();
			// New instances are implicitly immutable so no need to make
			// immutable.
			DEFAULT_INSTANCE = defaultInstance;
			com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
					UsgaInfo.class, defaultInstance);
		}

		public static UsgaInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.Parser<UsgaInfo> PARSER;

		public static com.google.protobuf.Parser<UsgaInfo> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	private int bitField0_;
	public static final int NAME_FIELD_NUMBER = 1;
	private java.lang.String name_;
	/**
	 * <code>optional string name = 1;</code>
	 */
	@java.lang.Override
	public boolean hasName() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	/**
	 * <code>optional string name = 1;</code>
	 */
	@java.lang.Override
	public java.lang.String getName() {
		return name_;
	}

	/**
	 * <code>optional string name = 1;</code>
	 */
	@java.lang.Override
	public com.google.protobuf.ByteString getNameBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(name_);
	}

	/**
	 * <code>optional string name = 1;</code>
	 */
	private void setName(java.lang.String value) {
		value.getClass();
		bitField0_ |= 0x00000001;
		name_ = value;
	}

	/**
	 * <code>optional string name = 1;</code>
	 */
	private void clearName() {
		bitField0_ = (bitField0_ & ~0x00000001);
		name_ = getDefaultInstance().getName();
	}

	/**
	 * <code>optional string name = 1;</code>
	 */
	private void setNameBytes(com.google.protobuf.ByteString value) {
		name_ = value.toStringUtf8();
		bitField0_ |= 0x00000001;
	}

	public static final int EMAIL_FIELD_NUMBER = 2;
	private java.lang.String email_;
	/**
	 * <code>optional string email = 2;</code>
	 */
	@java.lang.Override
	public boolean hasEmail() {
		return ((bitField0_ & 0x00000002) != 0);
	}

	/**
	 * <code>optional string email = 2;</code>
	 */
	@java.lang.Override
	public java.lang.String getEmail() {
		return email_;
	}

	/**
	 * <code>optional string email = 2;</code>
	 */
	@java.lang.Override
	public com.google.protobuf.ByteString getEmailBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(email_);
	}

	/**
	 * <code>optional string email = 2;</code>
	 */
	private void setEmail(java.lang.String value) {
		value.getClass();
		bitField0_ |= 0x00000002;
		email_ = value;
	}

	/**
	 * <code>optional string email = 2;</code>
	 */
	private void clearEmail() {
		bitField0_ = (bitField0_ & ~0x00000002);
		email_ = getDefaultInstance().getEmail();
	}

	/**
	 * <code>optional string email = 2;</code>
	 */
	private void setEmailBytes(com.google.protobuf.ByteString value) {
		email_ = value.toStringUtf8();
		bitField0_ |= 0x00000002;
	}

	public static final int ACTIVE_FIELD_NUMBER = 3;
	private boolean active_;
	/**
	 * <code>optional bool active = 3 [default = true];</code>
	 */
	@java.lang.Override
	public boolean hasActive() {
		return ((bitField0_ & 0x00000004) != 0);
	}

	/**
	 * <code>optional bool active = 3 [default = true];</code>
	 */
	@java.lang.Override
	public boolean getActive() {
		return active_;
	}

	/**
	 * <code>optional bool active = 3 [default = true];</code>
	 */
	private void setActive(boolean value) {
		bitField0_ |= 0x00000004;
		active_ = value;
	}

	/**
	 * <code>optional bool active = 3 [default = true];</code>
	 */
	private void clearActive() {
		bitField0_ = (bitField0_ & ~0x00000004);
		active_ = true;
	}

	public static final int CONTACT_ID_FIELD_NUMBER = 4;
	private java.lang.String contactId_;
	/**
	 * <code>optional string contact_id = 4;</code>
	 */
	@java.lang.Override
	public boolean hasContactId() {
		return ((bitField0_ & 0x00000008) != 0);
	}

	/**
	 * <code>optional string contact_id = 4;</code>
	 */
	@java.lang.Override
	public java.lang.String getContactId() {
		return contactId_;
	}

	/**
	 * <code>optional string contact_id = 4;</code>
	 */
	@java.lang.Override
	public com.google.protobuf.ByteString getContactIdBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(contactId_);
	}

	/**
	 * <code>optional string contact_id = 4;</code>
	 */
	private void setContactId(java.lang.String value) {
		value.getClass();
		bitField0_ |= 0x00000008;
		contactId_ = value;
	}

	/**
	 * <code>optional string contact_id = 4;</code>
	 */
	private void clearContactId() {
		bitField0_ = (bitField0_ & ~0x00000008);
		contactId_ = getDefaultInstance().getContactId();
	}

	/**
	 * <code>optional string contact_id = 4;</code>
	 */
	private void setContactIdBytes(com.google.protobuf.ByteString value) {
		contactId_ = value.toStringUtf8();
		bitField0_ |= 0x00000008;
	}

	public static final int GENDER_FIELD_NUMBER = 5;
	private int gender_;
	/**
	 * <code>optional .com.pelsatro.golfpad.proto.Gender gender = 5;</code>
	 */
	@java.lang.Override
	public boolean hasGender() {
		return ((bitField0_ & 0x00000010) != 0);
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.Gender gender = 5;</code>
	 */
	@java.lang.Override
	public com.pelsatro.golfpad.proto.Gender getGender() {
		com.pelsatro.golfpad.proto.Gender result = com.pelsatro.golfpad.proto.Gender
				.forNumber(gender_);
		return result == null ? com.pelsatro.golfpad.proto.Gender.UNKNOWN
				: result;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.Gender gender = 5;</code>
	 */
	private void setGender(com.pelsatro.golfpad.proto.Gender value) {
		gender_ = value.getNumber();
		bitField0_ |= 0x00000010;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.Gender gender = 5;</code>
	 */
	private void clearGender() {
		bitField0_ = (bitField0_ & ~0x00000010);
		gender_ = 0;
	}

	public static final int HANDICAP_SYSTEM_FIELD_NUMBER = 6;
	private int handicapSystem_;
	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem handicap_system = 6;</code>
	 */
	@java.lang.Override
	public boolean hasHandicapSystem() {
		return ((bitField0_ & 0x00000020) != 0);
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem handicap_system = 6;</code>
	 */
	@java.lang.Override
	public com.pelsatro.golfpad.proto.HandicapSystem getHandicapSystem() {
		com.pelsatro.golfpad.proto.HandicapSystem result = com.pelsatro.golfpad.proto.HandicapSystem
				.forNumber(handicapSystem_);
		return result == null ? com.pelsatro.golfpad.proto.HandicapSystem.NONE
				: result;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem handicap_system = 6;</code>
	 */
	private void setHandicapSystem(
			com.pelsatro.golfpad.proto.HandicapSystem value) {
		handicapSystem_ = value.getNumber();
		bitField0_ |= 0x00000020;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem handicap_system = 6;</code>
	 */
	private void clearHandicapSystem() {
		bitField0_ = (bitField0_ & ~0x00000020);
		handicapSystem_ = 0;
	}

	public static final int HANDICAP_INDEX_FIELD_NUMBER = 7;
	private float handicapIndex_;
	/**
	 * <code>optional float handicap_index = 7;</code>
	 */
	@java.lang.Override
	public boolean hasHandicapIndex() {
		return ((bitField0_ & 0x00000040) != 0);
	}

	/**
	 * <code>optional float handicap_index = 7;</code>
	 */
	@java.lang.Override
	public float getHandicapIndex() {
		return handicapIndex_;
	}

	/**
	 * <code>optional float handicap_index = 7;</code>
	 */
	private void setHandicapIndex(float value) {
		bitField0_ |= 0x00000040;
		handicapIndex_ = value;
	}

	/**
	 * <code>optional float handicap_index = 7;</code>
	 */
	private void clearHandicapIndex() {
		bitField0_ = (bitField0_ & ~0x00000040);
		handicapIndex_ = 0F;
	}

	public static final int PHOTO_FILE_NAME_FIELD_NUMBER = 8;
	private java.lang.String photoFileName_;
	/**
	 * <code>optional string photo_file_name = 8;</code>
	 */
	@java.lang.Override
	public boolean hasPhotoFileName() {
		return ((bitField0_ & 0x00000080) != 0);
	}

	/**
	 * <code>optional string photo_file_name = 8;</code>
	 */
	@java.lang.Override
	public java.lang.String getPhotoFileName() {
		return photoFileName_;
	}

	/**
	 * <code>optional string photo_file_name = 8;</code>
	 */
	@java.lang.Override
	public com.google.protobuf.ByteString getPhotoFileNameBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(photoFileName_);
	}

	/**
	 * <code>optional string photo_file_name = 8;</code>
	 */
	private void setPhotoFileName(java.lang.String value) {
		value.getClass();
		bitField0_ |= 0x00000080;
		photoFileName_ = value;
	}

	/**
	 * <code>optional string photo_file_name = 8;</code>
	 */
	private void clearPhotoFileName() {
		bitField0_ = (bitField0_ & ~0x00000080);
		photoFileName_ = getDefaultInstance().getPhotoFileName();
	}

	/**
	 * <code>optional string photo_file_name = 8;</code>
	 */
	private void setPhotoFileNameBytes(com.google.protobuf.ByteString value) {
		photoFileName_ = value.toStringUtf8();
		bitField0_ |= 0x00000080;
	}

	public static final int DEPRECATED_HANDICAP_SOURCE_FIELD_NUMBER = 9;
	private int deprecatedHandicapSource_;
	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem deprecated_handicap_source = 9 [deprecated = true];</code>
	 * 
	 * @deprecated com.pelsatro.golfpad.proto.Contact.deprecated_handicap_source
	 *             is deprecated.
	 */
	@java.lang.Override
	@java.lang.Deprecated
	public boolean hasDeprecatedHandicapSource() {
		return ((bitField0_ & 0x00000100) != 0);
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem deprecated_handicap_source = 9 [deprecated = true];</code>
	 * 
	 * @deprecated com.pelsatro.golfpad.proto.Contact.deprecated_handicap_source
	 *             is deprecated.
	 */
	@java.lang.Override
	@java.lang.Deprecated
	public com.pelsatro.golfpad.proto.HandicapSystem getDeprecatedHandicapSource() {
		com.pelsatro.golfpad.proto.HandicapSystem result = com.pelsatro.golfpad.proto.HandicapSystem
				.forNumber(deprecatedHandicapSource_);
		return result == null ? com.pelsatro.golfpad.proto.HandicapSystem.NONE
				: result;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem deprecated_handicap_source = 9 [deprecated = true];</code>
	 */
	private void setDeprecatedHandicapSource(
			com.pelsatro.golfpad.proto.HandicapSystem value) {
		deprecatedHandicapSource_ = value.getNumber();
		bitField0_ |= 0x00000100;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem deprecated_handicap_source = 9 [deprecated = true];</code>
	 */
	private void clearDeprecatedHandicapSource() {
		bitField0_ = (bitField0_ & ~0x00000100);
		deprecatedHandicapSource_ = 0;
	}

	public static final int HANDICAP_ALLOWANCE_FIELD_NUMBER = 10;
	private float handicapAllowance_;
	/**
	 * <code>optional float handicap_allowance = 10;</code>
	 */
	@java.lang.Override
	public boolean hasHandicapAllowance() {
		return ((bitField0_ & 0x00000200) != 0);
	}

	/**
	 * <code>optional float handicap_allowance = 10;</code>
	 */
	@java.lang.Override
	public float getHandicapAllowance() {
		return handicapAllowance_;
	}

	/**
	 * <code>optional float handicap_allowance = 10;</code>
	 */
	private void setHandicapAllowance(float value) {
		bitField0_ |= 0x00000200;
		handicapAllowance_ = value;
	}

	/**
	 * <code>optional float handicap_allowance = 10;</code>
	 */
	private void clearHandicapAllowance() {
		bitField0_ = (bitField0_ & ~0x00000200);
		handicapAllowance_ = 0F;
	}

	public static final int POST_SCORE_TO_EVENTS_FIELD_NUMBER = 11;
	private boolean postScoreToEvents_;
	/**
	 * <code>optional bool post_score_to_events = 11;</code>
	 */
	@java.lang.Override
	public boolean hasPostScoreToEvents() {
		return ((bitField0_ & 0x00000400) != 0);
	}

	/**
	 * <code>optional bool post_score_to_events = 11;</code>
	 */
	@java.lang.Override
	public boolean getPostScoreToEvents() {
		return postScoreToEvents_;
	}

	/**
	 * <code>optional bool post_score_to_events = 11;</code>
	 */
	private void setPostScoreToEvents(boolean value) {
		bitField0_ |= 0x00000400;
		postScoreToEvents_ = value;
	}

	/**
	 * <code>optional bool post_score_to_events = 11;</code>
	 */
	private void clearPostScoreToEvents() {
		bitField0_ = (bitField0_ & ~0x00000400);
		postScoreToEvents_ = false;
	}

	public static final int CONTACT_EID_FIELD_NUMBER = 12;
	private java.lang.String contactEid_;
	/**
	 * <code>optional string contact_eid = 12;</code>
	 */
	@java.lang.Override
	public boolean hasContactEid() {
		return ((bitField0_ & 0x00000800) != 0);
	}

	/**
	 * <code>optional string contact_eid = 12;</code>
	 */
	@java.lang.Override
	public java.lang.String getContactEid() {
		return contactEid_;
	}

	/**
	 * <code>optional string contact_eid = 12;</code>
	 */
	@java.lang.Override
	public com.google.protobuf.ByteString getContactEidBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(contactEid_);
	}

	/**
	 * <code>optional string contact_eid = 12;</code>
	 */
	private void setContactEid(java.lang.String value) {
		value.getClass();
		bitField0_ |= 0x00000800;
		contactEid_ = value;
	}

	/**
	 * <code>optional string contact_eid = 12;</code>
	 */
	private void clearContactEid() {
		bitField0_ = (bitField0_ & ~0x00000800);
		contactEid_ = getDefaultInstance().getContactEid();
	}

	/**
	 * <code>optional string contact_eid = 12;</code>
	 */
	private void setContactEidBytes(com.google.protobuf.ByteString value) {
		contactEid_ = value.toStringUtf8();
		bitField0_ |= 0x00000800;
	}

	public static final int HANDICAP_SOURCE_FIELD_NUMBER = 13;
	private int handicapSource_;
	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSource handicap_source = 13;</code>
	 */
	@java.lang.Override
	public boolean hasHandicapSource() {
		return ((bitField0_ & 0x00001000) != 0);
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSource handicap_source = 13;</code>
	 */
	@java.lang.Override
	public com.pelsatro.golfpad.proto.HandicapSource getHandicapSource() {
		com.pelsatro.golfpad.proto.HandicapSource result = com.pelsatro.golfpad.proto.HandicapSource
				.forNumber(handicapSource_);
		return result == null ? com.pelsatro.golfpad.proto.HandicapSource.MANUAL
				: result;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSource handicap_source = 13;</code>
	 */
	private void setHandicapSource(
			com.pelsatro.golfpad.proto.HandicapSource value) {
		handicapSource_ = value.getNumber();
		bitField0_ |= 0x00001000;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.HandicapSource handicap_source = 13;</code>
	 */
	private void clearHandicapSource() {
		bitField0_ = (bitField0_ & ~0x00001000);
		handicapSource_ = 0;
	}

	public static final int USGA_INFO_FIELD_NUMBER = 14;
	private com.pelsatro.golfpad.proto.Contact.UsgaInfo usgaInfo_;
	/**
	 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
	 */
	@java.lang.Override
	public boolean hasUsgaInfo() {
		return ((bitField0_ & 0x00002000) != 0);
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
	 */
	@java.lang.Override
	public com.pelsatro.golfpad.proto.Contact.UsgaInfo getUsgaInfo() {
		return usgaInfo_ == null ? com.pelsatro.golfpad.proto.Contact.UsgaInfo
				.getDefaultInstance() : usgaInfo_;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
	 */
	private void setUsgaInfo(
			com.pelsatro.golfpad.proto.Contact.UsgaInfo value) {
		value.getClass();
		usgaInfo_ = value;
		bitField0_ |= 0x00002000;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
	 */
	@java.lang.SuppressWarnings({ "ReferenceEquality" })
	private void mergeUsgaInfo(
			com.pelsatro.golfpad.proto.Contact.UsgaInfo value) {
		value.getClass();
		if (usgaInfo_ != null
				&& usgaInfo_ != com.pelsatro.golfpad.proto.Contact.UsgaInfo
						.getDefaultInstance()) {
			usgaInfo_ = com.pelsatro.golfpad.proto.Contact.UsgaInfo
					.newBuilder(usgaInfo_).mergeFrom(value).buildPartial();
		} else {
			usgaInfo_ = value;
		}
		bitField0_ |= 0x00002000;
	}

	/**
	 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
	 */
	private void clearUsgaInfo() {
		usgaInfo_ = null;
		bitField0_ = (bitField0_ & ~0x00002000);
	}

	public static Contact parseFrom(java.nio.ByteBuffer data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static Contact parseFrom(java.nio.ByteBuffer data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static Contact parseFrom(com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static Contact parseFrom(com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static Contact parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static Contact parseFrom(byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static Contact parseFrom(java.io.InputStream input)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static Contact parseFrom(java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Contact parseDelimitedFrom(java.io.InputStream input)
			throws java.io.IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static Contact parseDelimitedFrom(java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Contact parseFrom(com.google.protobuf.CodedInputStream input)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static Contact parseFrom(com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(Contact prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	/**
	 * Protobuf type {@code com.pelsatro.golfpad.proto.Contact}
	 */
	public static final class Builder
			extends
			com.google.protobuf.GeneratedMessageLite.Builder<Contact, Builder>
			implements
			// @@protoc_insertion_point(builder_implements:com.pelsatro.golfpad.proto.Contact)
			ContactOrBuilder {
		// Construct using com.pelsatro.golfpad.proto.Contact.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		/**
		 * <code>optional string name = 1;</code>
		 */
		@java.lang.Override
		public boolean hasName() {
			return instance.hasName();
		}

		/**
		 * <code>optional string name = 1;</code>
		 */
		@java.lang.Override
		public java.lang.String getName() {
			return instance.getName();
		}

		/**
		 * <code>optional string name = 1;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getNameBytes() {
			return instance.getNameBytes();
		}

		/**
		 * <code>optional string name = 1;</code>
		 * @param value The name to set.
		 * @return This builder for chaining.
		 */
		public Builder setName(java.lang.String value) {
			copyOnWrite();
			instance.setName(value);
			return this;
		}

		/**
		 * <code>optional string name = 1;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearName() {
			copyOnWrite();
			instance.clearName();
			return this;
		}

		/**
		 * <code>optional string name = 1;</code>
		 * @param value The bytes for name to set.
		 * @return This builder for chaining.
		 */
		public Builder setNameBytes(com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setNameBytes(value);
			return this;
		}

		/**
		 * <code>optional string email = 2;</code>
		 */
		@java.lang.Override
		public boolean hasEmail() {
			return instance.hasEmail();
		}

		/**
		 * <code>optional string email = 2;</code>
		 */
		@java.lang.Override
		public java.lang.String getEmail() {
			return instance.getEmail();
		}

		/**
		 * <code>optional string email = 2;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getEmailBytes() {
			return instance.getEmailBytes();
		}

		/**
		 * <code>optional string email = 2;</code>
		 * @param value The email to set.
		 * @return This builder for chaining.
		 */
		public Builder setEmail(java.lang.String value) {
			copyOnWrite();
			instance.setEmail(value);
			return this;
		}

		/**
		 * <code>optional string email = 2;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearEmail() {
			copyOnWrite();
			instance.clearEmail();
			return this;
		}

		/**
		 * <code>optional string email = 2;</code>
		 * @param value The bytes for email to set.
		 * @return This builder for chaining.
		 */
		public Builder setEmailBytes(com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setEmailBytes(value);
			return this;
		}

		/**
		 * <code>optional bool active = 3 [default = true];</code>
		 */
		@java.lang.Override
		public boolean hasActive() {
			return instance.hasActive();
		}

		/**
		 * <code>optional bool active = 3 [default = true];</code>
		 */
		@java.lang.Override
		public boolean getActive() {
			return instance.getActive();
		}

		/**
		 * <code>optional bool active = 3 [default = true];</code>
		 * @param value The active to set.
		 * @return This builder for chaining.
		 */
		public Builder setActive(boolean value) {
			copyOnWrite();
			instance.setActive(value);
			return this;
		}

		/**
		 * <code>optional bool active = 3 [default = true];</code>
		 * @return This builder for chaining.
		 */
		public Builder clearActive() {
			copyOnWrite();
			instance.clearActive();
			return this;
		}

		/**
		 * <code>optional string contact_id = 4;</code>
		 */
		@java.lang.Override
		public boolean hasContactId() {
			return instance.hasContactId();
		}

		/**
		 * <code>optional string contact_id = 4;</code>
		 */
		@java.lang.Override
		public java.lang.String getContactId() {
			return instance.getContactId();
		}

		/**
		 * <code>optional string contact_id = 4;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getContactIdBytes() {
			return instance.getContactIdBytes();
		}

		/**
		 * <code>optional string contact_id = 4;</code>
		 * @param value The contactId to set.
		 * @return This builder for chaining.
		 */
		public Builder setContactId(java.lang.String value) {
			copyOnWrite();
			instance.setContactId(value);
			return this;
		}

		/**
		 * <code>optional string contact_id = 4;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearContactId() {
			copyOnWrite();
			instance.clearContactId();
			return this;
		}

		/**
		 * <code>optional string contact_id = 4;</code>
		 * @param value The bytes for contactId to set.
		 * @return This builder for chaining.
		 */
		public Builder setContactIdBytes(com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setContactIdBytes(value);
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Gender gender = 5;</code>
		 */
		@java.lang.Override
		public boolean hasGender() {
			return instance.hasGender();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Gender gender = 5;</code>
		 */
		@java.lang.Override
		public Gender getGender() {
			return instance.getGender();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Gender gender = 5;</code>
		 * @param value The gender to set.
		 * @return This builder for chaining.
		 */
		public Builder setGender(com.pelsatro.golfpad.proto.Gender value) {
			copyOnWrite();
			instance.setGender(value);
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Gender gender = 5;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearGender() {
			copyOnWrite();
			instance.clearGender();
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem handicap_system = 6;</code>
		 */
		@java.lang.Override
		public boolean hasHandicapSystem() {
			return instance.hasHandicapSystem();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem handicap_system = 6;</code>
		 */
		@java.lang.Override
		public HandicapSystem getHandicapSystem() {
			return instance.getHandicapSystem();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem handicap_system = 6;</code>
		 * @param value The handicapSystem to set.
		 * @return This builder for chaining.
		 */
		public Builder setHandicapSystem(
				com.pelsatro.golfpad.proto.HandicapSystem value) {
			copyOnWrite();
			instance.setHandicapSystem(value);
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem handicap_system = 6;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearHandicapSystem() {
			copyOnWrite();
			instance.clearHandicapSystem();
			return this;
		}

		/**
		 * <code>optional float handicap_index = 7;</code>
		 */
		@java.lang.Override
		public boolean hasHandicapIndex() {
			return instance.hasHandicapIndex();
		}

		/**
		 * <code>optional float handicap_index = 7;</code>
		 */
		@java.lang.Override
		public float getHandicapIndex() {
			return instance.getHandicapIndex();
		}

		/**
		 * <code>optional float handicap_index = 7;</code>
		 * @param value The handicapIndex to set.
		 * @return This builder for chaining.
		 */
		public Builder setHandicapIndex(float value) {
			copyOnWrite();
			instance.setHandicapIndex(value);
			return this;
		}

		/**
		 * <code>optional float handicap_index = 7;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearHandicapIndex() {
			copyOnWrite();
			instance.clearHandicapIndex();
			return this;
		}

		/**
		 * <code>optional string photo_file_name = 8;</code>
		 */
		@java.lang.Override
		public boolean hasPhotoFileName() {
			return instance.hasPhotoFileName();
		}

		/**
		 * <code>optional string photo_file_name = 8;</code>
		 */
		@java.lang.Override
		public java.lang.String getPhotoFileName() {
			return instance.getPhotoFileName();
		}

		/**
		 * <code>optional string photo_file_name = 8;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getPhotoFileNameBytes() {
			return instance.getPhotoFileNameBytes();
		}

		/**
		 * <code>optional string photo_file_name = 8;</code>
		 * @param value The photoFileName to set.
		 * @return This builder for chaining.
		 */
		public Builder setPhotoFileName(java.lang.String value) {
			copyOnWrite();
			instance.setPhotoFileName(value);
			return this;
		}

		/**
		 * <code>optional string photo_file_name = 8;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearPhotoFileName() {
			copyOnWrite();
			instance.clearPhotoFileName();
			return this;
		}

		/**
		 * <code>optional string photo_file_name = 8;</code>
		 * @param value The bytes for photoFileName to set.
		 * @return This builder for chaining.
		 */
		public Builder setPhotoFileNameBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setPhotoFileNameBytes(value);
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem deprecated_handicap_source = 9 [deprecated = true];</code>
		 * @deprecated com.pelsatro.golfpad.proto.Contact.deprecated_handicap_source
		 *             is deprecated.
		 */
		@java.lang.Override
		@java.lang.Deprecated
		public boolean hasDeprecatedHandicapSource() {
			return instance.hasDeprecatedHandicapSource();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem deprecated_handicap_source = 9 [deprecated = true];</code>
		 * @deprecated com.pelsatro.golfpad.proto.Contact.deprecated_handicap_source
		 *             is deprecated.
		 */
		@java.lang.Override
		@java.lang.Deprecated
		public HandicapSystem getDeprecatedHandicapSource() {
			return instance.getDeprecatedHandicapSource();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem deprecated_handicap_source = 9 [deprecated = true];</code>
		 * @deprecated com.pelsatro.golfpad.proto.Contact.deprecated_handicap_source
		 *             is deprecated.
		 */
		@java.lang.Deprecated
		public Builder setDeprecatedHandicapSource(
				com.pelsatro.golfpad.proto.HandicapSystem value) {
			copyOnWrite();
			instance.setDeprecatedHandicapSource(value);
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSystem deprecated_handicap_source = 9 [deprecated = true];</code>
		 * @deprecated com.pelsatro.golfpad.proto.Contact.deprecated_handicap_source
		 *             is deprecated.
		 */
		@java.lang.Deprecated
		public Builder clearDeprecatedHandicapSource() {
			copyOnWrite();
			instance.clearDeprecatedHandicapSource();
			return this;
		}

		/**
		 * <code>optional float handicap_allowance = 10;</code>
		 */
		@java.lang.Override
		public boolean hasHandicapAllowance() {
			return instance.hasHandicapAllowance();
		}

		/**
		 * <code>optional float handicap_allowance = 10;</code>
		 */
		@java.lang.Override
		public float getHandicapAllowance() {
			return instance.getHandicapAllowance();
		}

		/**
		 * <code>optional float handicap_allowance = 10;</code>
		 * @param value The handicapAllowance to set.
		 * @return This builder for chaining.
		 */
		public Builder setHandicapAllowance(float value) {
			copyOnWrite();
			instance.setHandicapAllowance(value);
			return this;
		}

		/**
		 * <code>optional float handicap_allowance = 10;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearHandicapAllowance() {
			copyOnWrite();
			instance.clearHandicapAllowance();
			return this;
		}

		/**
		 * <code>optional bool post_score_to_events = 11;</code>
		 */
		@java.lang.Override
		public boolean hasPostScoreToEvents() {
			return instance.hasPostScoreToEvents();
		}

		/**
		 * <code>optional bool post_score_to_events = 11;</code>
		 */
		@java.lang.Override
		public boolean getPostScoreToEvents() {
			return instance.getPostScoreToEvents();
		}

		/**
		 * <code>optional bool post_score_to_events = 11;</code>
		 * @param value The postScoreToEvents to set.
		 * @return This builder for chaining.
		 */
		public Builder setPostScoreToEvents(boolean value) {
			copyOnWrite();
			instance.setPostScoreToEvents(value);
			return this;
		}

		/**
		 * <code>optional bool post_score_to_events = 11;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearPostScoreToEvents() {
			copyOnWrite();
			instance.clearPostScoreToEvents();
			return this;
		}

		/**
		 * <code>optional string contact_eid = 12;</code>
		 */
		@java.lang.Override
		public boolean hasContactEid() {
			return instance.hasContactEid();
		}

		/**
		 * <code>optional string contact_eid = 12;</code>
		 */
		@java.lang.Override
		public java.lang.String getContactEid() {
			return instance.getContactEid();
		}

		/**
		 * <code>optional string contact_eid = 12;</code>
		 */
		@java.lang.Override
		public com.google.protobuf.ByteString getContactEidBytes() {
			return instance.getContactEidBytes();
		}

		/**
		 * <code>optional string contact_eid = 12;</code>
		 * @param value The contactEid to set.
		 * @return This builder for chaining.
		 */
		public Builder setContactEid(java.lang.String value) {
			copyOnWrite();
			instance.setContactEid(value);
			return this;
		}

		/**
		 * <code>optional string contact_eid = 12;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearContactEid() {
			copyOnWrite();
			instance.clearContactEid();
			return this;
		}

		/**
		 * <code>optional string contact_eid = 12;</code>
		 * @param value The bytes for contactEid to set.
		 * @return This builder for chaining.
		 */
		public Builder setContactEidBytes(com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setContactEidBytes(value);
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSource handicap_source = 13;</code>
		 */
		@java.lang.Override
		public boolean hasHandicapSource() {
			return instance.hasHandicapSource();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSource handicap_source = 13;</code>
		 */
		@java.lang.Override
		public HandicapSource getHandicapSource() {
			return instance.getHandicapSource();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSource handicap_source = 13;</code>
		 * @param value The handicapSource to set.
		 * @return This builder for chaining.
		 */
		public Builder setHandicapSource(
				com.pelsatro.golfpad.proto.HandicapSource value) {
			copyOnWrite();
			instance.setHandicapSource(value);
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.HandicapSource handicap_source = 13;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearHandicapSource() {
			copyOnWrite();
			instance.clearHandicapSource();
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
		 */
		@java.lang.Override
		public boolean hasUsgaInfo() {
			return instance.hasUsgaInfo();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
		 */
		@java.lang.Override
		public UsgaInfo getUsgaInfo() {
			return instance.getUsgaInfo();
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
		 */
		public Builder setUsgaInfo(
				com.pelsatro.golfpad.proto.Contact.UsgaInfo value) {
			copyOnWrite();
			instance.setUsgaInfo(value);
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
		 */
		public Builder setUsgaInfo(
				com.pelsatro.golfpad.proto.Contact.UsgaInfo.Builder builderForValue) {
			copyOnWrite();
			instance.setUsgaInfo(builderForValue.build());
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
		 */
		public Builder mergeUsgaInfo(
				com.pelsatro.golfpad.proto.Contact.UsgaInfo value) {
			copyOnWrite();
			instance.mergeUsgaInfo(value);
			return this;
		}

		/**
		 * <code>optional .com.pelsatro.golfpad.proto.Contact.UsgaInfo usga_info = 14;</code>
		 */
		public Builder clearUsgaInfo() {
			copyOnWrite();
			instance.clearUsgaInfo();
			return this;
		}

		// @@protoc_insertion_point(builder_scope:com.pelsatro.golfpad.proto.Contact)
	}

	@java.lang.Override
	@java.lang.SuppressWarnings("unchecked")
	protected final java.lang.Object dynamicMethod(
			com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
			java.lang.Object arg0, java.lang.Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new Contact();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			java.lang.Object[] objects = new java.lang.Object[] { "bitField0_",
					"name_", "email_", "active_", "contactId_", "gender_",
					Gender.internalGetVerifier(), "handicapSystem_",
					HandicapSystem.internalGetVerifier(), "handicapIndex_",
					"photoFileName_", "deprecatedHandicapSource_",
					HandicapSystem.internalGetVerifier(),
					"handicapAllowance_", "postScoreToEvents_", "contactEid_",
					"handicapSource_", HandicapSource.internalGetVerifier(),
					"usgaInfo_", };
			java.lang.String info = "\u0001\u000e\u0000\u0001\u0001\u000e\u000e\u0000\u0000\u0000\u0001\u1008"
					+ "\u0000\u0002\u1008\u0001\u0003\u1007\u0002\u0004\u1008\u0003\u0005\u100c"
					+ "\u0004\u0006\u100c\u0005\u0007\u1001\u0006\b\u1008\u0007\t\u100c"
					+ "\b\n\u1001\t\u000b\u1007\n\f\u1008\u000b\r\u100c\f\u000e\u1009\r";
			return newMessageInfo(DEFAULT_INSTANCE, info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<Contact> parser = PARSER;
			if (parser == null) {
				synchronized (Contact.class) {
					parser = PARSER;
					if (parser == null) {
						parser = new DefaultInstanceBasedParser<Contact>(
								DEFAULT_INSTANCE);
						PARSER = parser;
					}
				}
			}
			return parser;
		}
		case GET_MEMOIZED_IS_INITIALIZED: {
			return (byte) 1;
		}
		case SET_MEMOIZED_IS_INITIALIZED: {
			return null;
		}
		}
		throw new UnsupportedOperationException();
	}

	// @@protoc_insertion_point(class_scope:com.pelsatro.golfpad.proto.Contact)
	private static final Contact DEFAULT_INSTANCE;
	static {
		Contact defaultInstance = new Contact();
		// New instances are implicitly immutable so no need to make immutable.
		DEFAULT_INSTANCE = defaultInstance;
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
				Contact.class, defaultInstance);
	}

	public static Contact getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<Contact> PARSER;

	public static com.google.protobuf.Parser<Contact> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
