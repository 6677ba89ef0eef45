package com.pelsatro.golfpad.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SharingConfig extends
    GeneratedMessageLite<
        SharingConfig, SharingConfig.Builder> implements
    SharingConfigOrBuilder {
  private SharingConfig() {
    recipient_ = emptyProtobufList();
    shareToSender_ = true;
  }
  private int bitField0_;
  public static final int SENDER_FIELD_NUMBER = 1;
  private Contact sender_;
  @Override
  public boolean hasSender() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public Contact getSender() {
    return sender_ == null ? Contact.getDefaultInstance() : sender_;
  }
  private void setSender(Contact value) {
    value.getClass();
  sender_ = value;
    bitField0_ |= 0x00000001;
    }
  private void mergeSender(Contact value) {
    value.getClass();
    Contact currentSender = sender_;
    if (currentSender != null && currentSender != Contact.getDefaultInstance()) {
      currentSender =
        Contact.newBuilder(
          currentSender).mergeFrom(value).buildPartial();
    } else {
      currentSender = value;
    }
    sender_ = currentSender;
    bitField0_ |= 0x00000001;
  }
  private void clearSender() {  sender_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int RECIPIENT_FIELD_NUMBER = 2;
  private Internal.ProtobufList<Contact> recipient_;
  @Override
  public List<Contact> getRecipientList() {
    return recipient_;
  }
  public List<? extends ContactOrBuilder>
      getRecipientOrBuilderList() {
    return recipient_;
  }
  @Override
  public int getRecipientCount() {
    return recipient_.size();
  }
  @Override
  public Contact getRecipient(int index) {
    return recipient_.get(index);
  }
  public ContactOrBuilder getRecipientOrBuilder(
      int index) {
    return recipient_.get(index);
  }
  private void ensureRecipientIsMutable() {
    Internal.ProtobufList<Contact> tmp = recipient_;
    if (!tmp.isModifiable()) {
      recipient_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setRecipient(
      int index, Contact value) {
    value.getClass();
  ensureRecipientIsMutable();
    recipient_.set(index, value);
  }
  private void addRecipient(Contact value) {
    value.getClass();
  ensureRecipientIsMutable();
    recipient_.add(value);
  }
  private void addRecipient(
      int index, Contact value) {
    value.getClass();
  ensureRecipientIsMutable();
    recipient_.add(index, value);
  }
  private void addAllRecipient(
      Iterable<? extends Contact> values) {
    ensureRecipientIsMutable();
    AbstractMessageLite.addAll(
        values, recipient_);
  }
  private void clearRecipient() {
    recipient_ = emptyProtobufList();
  }
  private void removeRecipient(int index) {
    ensureRecipientIsMutable();
    recipient_.remove(index);
  }

  public static final int SHARE_TO_SENDER_FIELD_NUMBER = 3;
  private boolean shareToSender_;
  @Override
  public boolean hasShareToSender() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public boolean getShareToSender() {
    return shareToSender_;
  }
  private void setShareToSender(boolean value) {
    bitField0_ |= 0x00000002;
    shareToSender_ = value;
  }
  private void clearShareToSender() {
    bitField0_ = (bitField0_ & ~0x00000002);
    shareToSender_ = true;
  }

  public static SharingConfig parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SharingConfig parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SharingConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SharingConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SharingConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SharingConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SharingConfig parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SharingConfig parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SharingConfig parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SharingConfig parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SharingConfig parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SharingConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SharingConfig prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SharingConfig, Builder> implements
      SharingConfigOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.SharingConfig.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public boolean hasSender() {
      return instance.hasSender();
    }
    @Override
    public Contact getSender() {
      return instance.getSender();
    }
    public Builder setSender(Contact value) {
      copyOnWrite();
      instance.setSender(value);
      return this;
      }
    public Builder setSender(
        Contact.Builder builderForValue) {
      copyOnWrite();
      instance.setSender(builderForValue.build());
      return this;
    }
    public Builder mergeSender(Contact value) {
      copyOnWrite();
      instance.mergeSender(value);
      return this;
    }
    public Builder clearSender() {  copyOnWrite();
      instance.clearSender();
      return this;
    }

    @Override
    public List<Contact> getRecipientList() {
      return Collections.unmodifiableList(
          instance.getRecipientList());
    }
    @Override
    public int getRecipientCount() {
      return instance.getRecipientCount();
    }
    @Override
    public Contact getRecipient(int index) {
      return instance.getRecipient(index);
    }
    public Builder setRecipient(
        int index, Contact value) {
      copyOnWrite();
      instance.setRecipient(index, value);
      return this;
    }
    public Builder setRecipient(
        int index, Contact.Builder builderForValue) {
      copyOnWrite();
      instance.setRecipient(index, builderForValue.build());
      return this;
    }
    public Builder addRecipient(Contact value) {
      copyOnWrite();
      instance.addRecipient(value);
      return this;
    }
    public Builder addRecipient(
        int index, Contact value) {
      copyOnWrite();
      instance.addRecipient(index, value);
      return this;
    }
    public Builder addRecipient(
        Contact.Builder builderForValue) {
      copyOnWrite();
      instance.addRecipient(builderForValue.build());
      return this;
    }
    public Builder addRecipient(
        int index, Contact.Builder builderForValue) {
      copyOnWrite();
      instance.addRecipient(index, builderForValue.build());
      return this;
    }
    public Builder addAllRecipient(
        Iterable<? extends Contact> values) {
      copyOnWrite();
      instance.addAllRecipient(values);
      return this;
    }
    public Builder clearRecipient() {
      copyOnWrite();
      instance.clearRecipient();
      return this;
    }
    public Builder removeRecipient(int index) {
      copyOnWrite();
      instance.removeRecipient(index);
      return this;
    }

    @Override
    public boolean hasShareToSender() {
      return instance.hasShareToSender();
    }
    @Override
    public boolean getShareToSender() {
      return instance.getShareToSender();
    }
    public Builder setShareToSender(boolean value) {
      copyOnWrite();
      instance.setShareToSender(value);
      return this;
      }
    public Builder clearShareToSender() {  copyOnWrite();
      instance.clearShareToSender();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SharingConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "sender_",
            "recipient_",
            Contact.class,
            "shareToSender_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u1009\u0000\u0002" +
              "\u001b\u0003\u1007\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<SharingConfig> parser = PARSER;
        if (parser == null) {
          synchronized (SharingConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SharingConfig>(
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


  private static final SharingConfig DEFAULT_INSTANCE;
  static {
    SharingConfig defaultInstance = new SharingConfig();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SharingConfig.class, defaultInstance);
  }

  public static SharingConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SharingConfig> PARSER;

  public static Parser<SharingConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
