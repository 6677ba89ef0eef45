package com.pelsatro.golfpad.proto;

public final  class RequestContext extends
    com.google.protobuf.GeneratedMessageLite<
        RequestContext, RequestContext.Builder> implements
    RequestContextOrBuilder {
  private RequestContext() {
    deviceId_ = "";
    appVersion_ = "";
    platform_ = 1;
    deviceModel_ = "";
    osVersion_ = "";
    features_ = emptyIntList();
    userCountry_ = "";
    userState_ = "";
    pairedWatchesInfo_ = "";
    product_ = 1;
  }
  public enum Platform
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>ANDROID = 1;</code>
     */
    ANDROID(1),
    /**
     * <code>IOS = 2;</code>
     */
    IOS(2),
    /**
     * <code>WEARIT = 3;</code>
     */
    WEARIT(3),
    /**
     * <code>HARMONY = 4;</code>
     */
    HARMONY(4),
    ;

    /**
     * <code>ANDROID = 1;</code>
     */
    public static final int ANDROID_VALUE = 1;
    /**
     * <code>IOS = 2;</code>
     */
    public static final int IOS_VALUE = 2;
    /**
     * <code>WEARIT = 3;</code>
     */
    public static final int WEARIT_VALUE = 3;
    /**
     * <code>HARMONY = 4;</code>
     */
    public static final int HARMONY_VALUE = 4;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Platform valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Platform forNumber(int value) {
      switch (value) {
        case 1: return ANDROID;
        case 2: return IOS;
        case 3: return WEARIT;
        case 4: return HARMONY;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Platform>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Platform> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Platform>() {
            @java.lang.Override
            public Platform findValueByNumber(int number) {
              return Platform.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return PlatformVerifier.INSTANCE;
    }

    private static final class PlatformVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new PlatformVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Platform.forNumber(number) != null;
            }
          };

    private final int value;

    private Platform(int value) {
      this.value = value;
    }

  }

  public enum Product
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>GOLF_PAD = 1;</code>
     */
    GOLF_PAD(1),
    /**
     * <code>CLUB15 = 2;</code>
     */
    CLUB15(2),
    ;

    /**
     * <code>GOLF_PAD = 1;</code>
     */
    public static final int GOLF_PAD_VALUE = 1;
    /**
     * <code>CLUB15 = 2;</code>
     */
    public static final int CLUB15_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Product valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Product forNumber(int value) {
      switch (value) {
        case 1: return GOLF_PAD;
        case 2: return CLUB15;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Product>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Product> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Product>() {
            @java.lang.Override
            public Product findValueByNumber(int number) {
              return Product.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return ProductVerifier.INSTANCE;
    }

    private static final class ProductVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ProductVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Product.forNumber(number) != null;
            }
          };

    private final int value;

    private Product(int value) {
      this.value = value;
    }

  }

  public enum Feature
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>GOLF_TAGS = 0;</code>
     */
    GOLF_TAGS(0),
    /**
     * <code>WEAR = 1;</code>
     */
    WEAR(1),
    /**
     * <code>GEAR = 2;</code>
     */
    GEAR(2),
    /**
     * <code>PEBBLE = 3;</code>
     */
    PEBBLE(3),
    /**
     * <code>ECHO = 4;</code>
     */
    ECHO(4),
    /**
     * <code>LINK = 5;</code>
     */
    LINK(5),
    /**
     * <code>APPLE_WATCH = 6;</code>
     */
    APPLE_WATCH(6),
    ;

    /**
     * <code>GOLF_TAGS = 0;</code>
     */
    public static final int GOLF_TAGS_VALUE = 0;
    /**
     * <code>WEAR = 1;</code>
     */
    public static final int WEAR_VALUE = 1;
    /**
     * <code>GEAR = 2;</code>
     */
    public static final int GEAR_VALUE = 2;
    /**
     * <code>PEBBLE = 3;</code>
     */
    public static final int PEBBLE_VALUE = 3;
    /**
     * <code>ECHO = 4;</code>
     */
    public static final int ECHO_VALUE = 4;
    /**
     * <code>LINK = 5;</code>
     */
    public static final int LINK_VALUE = 5;
    /**
     * <code>APPLE_WATCH = 6;</code>
     */
    public static final int APPLE_WATCH_VALUE = 6;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Feature valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Feature forNumber(int value) {
      switch (value) {
        case 0: return GOLF_TAGS;
        case 1: return WEAR;
        case 2: return GEAR;
        case 3: return PEBBLE;
        case 4: return ECHO;
        case 5: return LINK;
        case 6: return APPLE_WATCH;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Feature>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Feature> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Feature>() {
            @java.lang.Override
            public Feature findValueByNumber(int number) {
              return Feature.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return FeatureVerifier.INSTANCE;
    }

    private static final class FeatureVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new FeatureVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Feature.forNumber(number) != null;
            }
          };

    private final int value;

    private Feature(int value) {
      this.value = value;
    }

  }

  private int bitField0_;
  public static final int DEVICE_ID_FIELD_NUMBER = 1;
  private java.lang.String deviceId_;
  /**
   * <code>optional string device_id = 1;</code>
   * @return Whether the deviceId field is set.
   */
  @java.lang.Override
  public boolean hasDeviceId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string device_id = 1;</code>
   * @return The deviceId.
   */
  @java.lang.Override
  public java.lang.String getDeviceId() {
    return deviceId_;
  }
  /**
   * <code>optional string device_id = 1;</code>
   * @return The bytes for deviceId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDeviceIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
  }
  /**
   * <code>optional string device_id = 1;</code>
   * @param value The deviceId to set.
   */
  private void setDeviceId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    deviceId_ = value;
  }
  /**
   * <code>optional string device_id = 1;</code>
   */
  private void clearDeviceId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    deviceId_ = getDefaultInstance().getDeviceId();
  }
  /**
   * <code>optional string device_id = 1;</code>
   * @param value The bytes for deviceId to set.
   */
  private void setDeviceIdBytes(
      com.google.protobuf.ByteString value) {
    deviceId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int APP_VERSION_FIELD_NUMBER = 2;
  private java.lang.String appVersion_;
  /**
   * <code>optional string app_version = 2;</code>
   * @return Whether the appVersion field is set.
   */
  @java.lang.Override
  public boolean hasAppVersion() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string app_version = 2;</code>
   * @return The appVersion.
   */
  @java.lang.Override
  public java.lang.String getAppVersion() {
    return appVersion_;
  }
  /**
   * <code>optional string app_version = 2;</code>
   * @return The bytes for appVersion.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAppVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appVersion_);
  }
  /**
   * <code>optional string app_version = 2;</code>
   * @param value The appVersion to set.
   */
  private void setAppVersion(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    appVersion_ = value;
  }
  /**
   * <code>optional string app_version = 2;</code>
   */
  private void clearAppVersion() {
    bitField0_ = (bitField0_ & ~0x00000002);
    appVersion_ = getDefaultInstance().getAppVersion();
  }
  /**
   * <code>optional string app_version = 2;</code>
   * @param value The bytes for appVersion to set.
   */
  private void setAppVersionBytes(
      com.google.protobuf.ByteString value) {
    appVersion_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int PLATFORM_FIELD_NUMBER = 3;
  private int platform_;
  /**
   * @return Whether the platform field is set.
   */
  @java.lang.Override
  public boolean hasPlatform() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * @return The platform.
   */
  @java.lang.Override
  public Platform getPlatform() {
    Platform result = Platform.forNumber(platform_);
    return result == null ? Platform.ANDROID : result;
  }
  /**
   * @param value The platform to set.
   */
  private void setPlatform(Platform value) {
    platform_ = value.getNumber();
    bitField0_ |= 0x00000004;
  }
  private void clearPlatform() {
    bitField0_ = (bitField0_ & ~0x00000004);
    platform_ = 1;
  }

  public static final int DEVICE_MODEL_FIELD_NUMBER = 4;
  private java.lang.String deviceModel_;
  /**
   * <code>optional string device_model = 4;</code>
   * @return Whether the deviceModel field is set.
   */
  @java.lang.Override
  public boolean hasDeviceModel() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional string device_model = 4;</code>
   * @return The deviceModel.
   */
  @java.lang.Override
  public java.lang.String getDeviceModel() {
    return deviceModel_;
  }
  /**
   * <code>optional string device_model = 4;</code>
   * @return The bytes for deviceModel.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDeviceModelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deviceModel_);
  }
  /**
   * <code>optional string device_model = 4;</code>
   * @param value The deviceModel to set.
   */
  private void setDeviceModel(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000008;
    deviceModel_ = value;
  }
  /**
   * <code>optional string device_model = 4;</code>
   */
  private void clearDeviceModel() {
    bitField0_ = (bitField0_ & ~0x00000008);
    deviceModel_ = getDefaultInstance().getDeviceModel();
  }
  /**
   * <code>optional string device_model = 4;</code>
   * @param value The bytes for deviceModel to set.
   */
  private void setDeviceModelBytes(
      com.google.protobuf.ByteString value) {
    deviceModel_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int OS_VERSION_FIELD_NUMBER = 5;
  private java.lang.String osVersion_;
  /**
   * <pre>
   * the version of the operating system on your device.
   * </pre>
   *
   * <code>optional string os_version = 5;</code>
   * @return Whether the osVersion field is set.
   */
  @java.lang.Override
  public boolean hasOsVersion() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   * the version of the operating system on your device.
   * </pre>
   *
   * <code>optional string os_version = 5;</code>
   * @return The osVersion.
   */
  @java.lang.Override
  public java.lang.String getOsVersion() {
    return osVersion_;
  }
  /**
   * <pre>
   * the version of the operating system on your device.
   * </pre>
   *
   * <code>optional string os_version = 5;</code>
   * @return The bytes for osVersion.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getOsVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(osVersion_);
  }
  /**
   * <pre>
   * the version of the operating system on your device.
   * </pre>
   *
   * <code>optional string os_version = 5;</code>
   * @param value The osVersion to set.
   */
  private void setOsVersion(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000010;
    osVersion_ = value;
  }
  /**
   * <pre>
   * the version of the operating system on your device.
   * </pre>
   *
   * <code>optional string os_version = 5;</code>
   */
  private void clearOsVersion() {
    bitField0_ = (bitField0_ & ~0x00000010);
    osVersion_ = getDefaultInstance().getOsVersion();
  }
  /**
   * <pre>
   * the version of the operating system on your device.
   * </pre>
   *
   * <code>optional string os_version = 5;</code>
   * @param value The bytes for osVersion to set.
   */
  private void setOsVersionBytes(
      com.google.protobuf.ByteString value) {
    osVersion_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static final int IS_PREMIUM_FIELD_NUMBER = 6;
  private boolean isPremium_;
  /**
   * <pre>
   * Premium user status
   * </pre>
   *
   * <code>optional bool is_premium = 6;</code>
   * @return Whether the isPremium field is set.
   */
  @java.lang.Override
  public boolean hasIsPremium() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   * Premium user status
   * </pre>
   *
   * <code>optional bool is_premium = 6;</code>
   * @return The isPremium.
   */
  @java.lang.Override
  public boolean getIsPremium() {
    return isPremium_;
  }
  /**
   * <pre>
   * Premium user status
   * </pre>
   *
   * <code>optional bool is_premium = 6;</code>
   * @param value The isPremium to set.
   */
  private void setIsPremium(boolean value) {
    bitField0_ |= 0x00000020;
    isPremium_ = value;
  }
  /**
   * <pre>
   * Premium user status
   * </pre>
   *
   * <code>optional bool is_premium = 6;</code>
   */
  private void clearIsPremium() {
    bitField0_ = (bitField0_ & ~0x00000020);
    isPremium_ = false;
  }

  public static final int IS_PEBBLE_CONNECTED_FIELD_NUMBER = 7;
  private boolean isPebbleConnected_;
  /**
   * <code>optional bool is_pebble_connected = 7;</code>
   * @return Whether the isPebbleConnected field is set.
   */
  @java.lang.Override
  public boolean hasIsPebbleConnected() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional bool is_pebble_connected = 7;</code>
   * @return The isPebbleConnected.
   */
  @java.lang.Override
  public boolean getIsPebbleConnected() {
    return isPebbleConnected_;
  }
  /**
   * <code>optional bool is_pebble_connected = 7;</code>
   * @param value The isPebbleConnected to set.
   */
  private void setIsPebbleConnected(boolean value) {
    bitField0_ |= 0x00000040;
    isPebbleConnected_ = value;
  }
  /**
   * <code>optional bool is_pebble_connected = 7;</code>
   */
  private void clearIsPebbleConnected() {
    bitField0_ = (bitField0_ & ~0x00000040);
    isPebbleConnected_ = false;
  }

  public static final int FEATURES_FIELD_NUMBER = 8;
  private com.google.protobuf.Internal.IntList features_;
  private static final com.google.protobuf.Internal.ListAdapter.Converter<
      java.lang.Integer, Feature> features_converter_ =
        new com.google.protobuf.Internal.ListAdapter.Converter<
            java.lang.Integer, Feature>() {
          @java.lang.Override
          public Feature convert(java.lang.Integer from) {
            Feature result = Feature.forNumber(from);
            return result == null ? Feature.GOLF_TAGS : result;
          }
        };

  /**
   * @return A list containing the features.
   */
  @java.lang.Override
  public java.util.List<Feature> getFeaturesList() {
    return new com.google.protobuf.Internal.ListAdapter<
        java.lang.Integer, Feature>(features_, features_converter_);
  }
  /**
   * @return The count of features.
   */
  @java.lang.Override
  public int getFeaturesCount() {
    return features_.size();
  }
  /**
   * @param index The index of the element to return.
   * @return The features at the given index.
   */
  @java.lang.Override
  public Feature getFeatures(int index) {
    return features_converter_.convert(features_.getInt(index));
  }
  private void ensureFeaturesIsMutable() {
    com.google.protobuf.Internal.IntList tmp = features_;
    if (!tmp.isModifiable()) {
      features_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * @param index The index to set the value at.
   * @param value The features to set.
   */
  private void setFeatures(
      int index, Feature value) {
    value.getClass();
  ensureFeaturesIsMutable();
    features_.setInt(index, value.getNumber());
  }
  /**
   * @param value The features to add.
   */
  private void addFeatures(Feature value) {
    value.getClass();
  ensureFeaturesIsMutable();
    features_.addInt(value.getNumber());
  }
  /**
   * @param values The features to add.
   */
  private void addAllFeatures(
      java.lang.Iterable<? extends Feature> values) {
    ensureFeaturesIsMutable();
    for (Feature value : values) {
      features_.addInt(value.getNumber());
    }
  }
  private void clearFeatures() {
    features_ = emptyIntList();
  }

  public static final int USER_POSITION_FIELD_NUMBER = 9;
  private Position userPosition_;
  @java.lang.Override
  public boolean hasUserPosition() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  @java.lang.Override
  public Position getUserPosition() {
    return userPosition_ == null ? Position.getDefaultInstance() : userPosition_;
  }
  private void setUserPosition(Position value) {
    value.getClass();
  userPosition_ = value;
    bitField0_ |= 0x00000080;
    }
  private void mergeUserPosition(Position value) {
    value.getClass();
  if (userPosition_ != null &&
        userPosition_ != Position.getDefaultInstance()) {
      userPosition_ =
        Position.newBuilder(userPosition_).mergeFrom(value).buildPartial();
    } else {
      userPosition_ = value;
    }
    bitField0_ |= 0x00000080;
  }
  private void clearUserPosition() {  userPosition_ = null;
    bitField0_ = (bitField0_ & ~0x00000080);
  }

  public static final int USER_COUNTRY_FIELD_NUMBER = 10;
  private java.lang.String userCountry_;
  /**
   * <code>optional string user_country = 10;</code>
   * @return Whether the userCountry field is set.
   */
  @java.lang.Override
  public boolean hasUserCountry() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <code>optional string user_country = 10;</code>
   * @return The userCountry.
   */
  @java.lang.Override
  public java.lang.String getUserCountry() {
    return userCountry_;
  }
  /**
   * <code>optional string user_country = 10;</code>
   * @return The bytes for userCountry.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUserCountryBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userCountry_);
  }
  /**
   * <code>optional string user_country = 10;</code>
   * @param value The userCountry to set.
   */
  private void setUserCountry(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000100;
    userCountry_ = value;
  }
  /**
   * <code>optional string user_country = 10;</code>
   */
  private void clearUserCountry() {
    bitField0_ = (bitField0_ & ~0x00000100);
    userCountry_ = getDefaultInstance().getUserCountry();
  }
  /**
   * <code>optional string user_country = 10;</code>
   * @param value The bytes for userCountry to set.
   */
  private void setUserCountryBytes(
      com.google.protobuf.ByteString value) {
    userCountry_ = value.toStringUtf8();
    bitField0_ |= 0x00000100;
  }

  public static final int USER_STATE_FIELD_NUMBER = 11;
  private java.lang.String userState_;
  /**
   * <code>optional string user_state = 11;</code>
   * @return Whether the userState field is set.
   */
  @java.lang.Override
  public boolean hasUserState() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * <code>optional string user_state = 11;</code>
   * @return The userState.
   */
  @java.lang.Override
  public java.lang.String getUserState() {
    return userState_;
  }
  /**
   * <code>optional string user_state = 11;</code>
   * @return The bytes for userState.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUserStateBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userState_);
  }
  /**
   * <code>optional string user_state = 11;</code>
   * @param value The userState to set.
   */
  private void setUserState(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000200;
    userState_ = value;
  }
  /**
   * <code>optional string user_state = 11;</code>
   */
  private void clearUserState() {
    bitField0_ = (bitField0_ & ~0x00000200);
    userState_ = getDefaultInstance().getUserState();
  }
  /**
   * <code>optional string user_state = 11;</code>
   * @param value The bytes for userState to set.
   */
  private void setUserStateBytes(
      com.google.protobuf.ByteString value) {
    userState_ = value.toStringUtf8();
    bitField0_ |= 0x00000200;
  }

  public static final int PAIRED_WATCHES_INFO_FIELD_NUMBER = 12;
  private java.lang.String pairedWatchesInfo_;
  /**
   * <code>optional string paired_watches_info = 12;</code>
   * @return Whether the pairedWatchesInfo field is set.
   */
  @java.lang.Override
  public boolean hasPairedWatchesInfo() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * <code>optional string paired_watches_info = 12;</code>
   * @return The pairedWatchesInfo.
   */
  @java.lang.Override
  public java.lang.String getPairedWatchesInfo() {
    return pairedWatchesInfo_;
  }
  /**
   * <code>optional string paired_watches_info = 12;</code>
   * @return The bytes for pairedWatchesInfo.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPairedWatchesInfoBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pairedWatchesInfo_);
  }
  /**
   * <code>optional string paired_watches_info = 12;</code>
   * @param value The pairedWatchesInfo to set.
   */
  private void setPairedWatchesInfo(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000400;
    pairedWatchesInfo_ = value;
  }
  /**
   * <code>optional string paired_watches_info = 12;</code>
   */
  private void clearPairedWatchesInfo() {
    bitField0_ = (bitField0_ & ~0x00000400);
    pairedWatchesInfo_ = getDefaultInstance().getPairedWatchesInfo();
  }
  /**
   * <code>optional string paired_watches_info = 12;</code>
   * @param value The bytes for pairedWatchesInfo to set.
   */
  private void setPairedWatchesInfoBytes(
      com.google.protobuf.ByteString value) {
    pairedWatchesInfo_ = value.toStringUtf8();
    bitField0_ |= 0x00000400;
  }

  public static final int PRODUCT_FIELD_NUMBER = 13;
  private int product_;
  /**
   * @return Whether the product field is set.
   */
  @java.lang.Override
  public boolean hasProduct() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * @return The product.
   */
  @java.lang.Override
  public Product getProduct() {
    Product result = Product.forNumber(product_);
    return result == null ? Product.GOLF_PAD : result;
  }
  /**
   * @param value The product to set.
   */
  private void setProduct(Product value) {
    product_ = value.getNumber();
    bitField0_ |= 0x00000800;
  }
  private void clearProduct() {
    bitField0_ = (bitField0_ & ~0x00000800);
    product_ = 1;
  }

  public static RequestContext parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RequestContext parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestContext parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RequestContext parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestContext parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RequestContext parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestContext parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RequestContext parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RequestContext parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RequestContext parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RequestContext parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RequestContext parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RequestContext prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        RequestContext, Builder> implements
      RequestContextOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.RequestContext.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return Whether the deviceId field is set.
     */
    @java.lang.Override
    public boolean hasDeviceId() {
      return instance.hasDeviceId();
    }
    /**
     * @return The deviceId.
     */
    @java.lang.Override
    public java.lang.String getDeviceId() {
      return instance.getDeviceId();
    }
    /**
     * @return The bytes for deviceId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return instance.getDeviceIdBytes();
    }
    /**
     * @param value The deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDeviceId() {      copyOnWrite();
      instance.clearDeviceId();
      return this;
    }
    /**
     * @param value The bytes for deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDeviceIdBytes(value);
      return this;
    }

    /**
     * @return Whether the appVersion field is set.
     */
    @java.lang.Override
    public boolean hasAppVersion() {
      return instance.hasAppVersion();
    }
    /**
     * @return The appVersion.
     */
    @java.lang.Override
    public java.lang.String getAppVersion() {
      return instance.getAppVersion();
    }
    /**
     * @return The bytes for appVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppVersionBytes() {
      return instance.getAppVersionBytes();
    }
    /**
     * @param value The appVersion to set.
     * @return This builder for chaining.
     */
    public Builder setAppVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setAppVersion(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAppVersion() {      copyOnWrite();
      instance.clearAppVersion();
      return this;
    }
    /**
     * @param value The bytes for appVersion to set.
     * @return This builder for chaining.
     */
    public Builder setAppVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAppVersionBytes(value);
      return this;
    }

    /**
     * @return Whether the platform field is set.
     */
    @java.lang.Override
    public boolean hasPlatform() {
      return instance.hasPlatform();
    }
    /**
     * @return The platform.
     */
    @java.lang.Override
    public Platform getPlatform() {
      return instance.getPlatform();
    }
    /**
     * @param value The platform to set.
     * @return This builder for chaining.
     */
    public Builder setPlatform(Platform value) {
      copyOnWrite();
      instance.setPlatform(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearPlatform() {      copyOnWrite();
      instance.clearPlatform();
      return this;
    }

    /**
     * @return Whether the deviceModel field is set.
     */
    @java.lang.Override
    public boolean hasDeviceModel() {
      return instance.hasDeviceModel();
    }
    /**
     * @return The deviceModel.
     */
    @java.lang.Override
    public java.lang.String getDeviceModel() {
      return instance.getDeviceModel();
    }
    /**
     * @return The bytes for deviceModel.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDeviceModelBytes() {
      return instance.getDeviceModelBytes();
    }
    /**
     * @param value The deviceModel to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceModel(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeviceModel(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDeviceModel() {      copyOnWrite();
      instance.clearDeviceModel();
      return this;
    }
    /**
     * @param value The bytes for deviceModel to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceModelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDeviceModelBytes(value);
      return this;
    }

    /**
     * <pre>
     * the version of the operating system on your device.
     * </pre>
     *
     * <code>optional string os_version = 5;</code>
     * @return Whether the osVersion field is set.
     */
    @java.lang.Override
    public boolean hasOsVersion() {
      return instance.hasOsVersion();
    }
    /**
     * <pre>
     * the version of the operating system on your device.
     * </pre>
     *
     * <code>optional string os_version = 5;</code>
     * @return The osVersion.
     */
    @java.lang.Override
    public java.lang.String getOsVersion() {
      return instance.getOsVersion();
    }
    /**
     * <pre>
     * the version of the operating system on your device.
     * </pre>
     *
     * <code>optional string os_version = 5;</code>
     * @return The bytes for osVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOsVersionBytes() {
      return instance.getOsVersionBytes();
    }
    /**
     * <pre>
     * the version of the operating system on your device.
     * </pre>
     *
     * <code>optional string os_version = 5;</code>
     * @param value The osVersion to set.
     * @return This builder for chaining.
     */
    public Builder setOsVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setOsVersion(value);
      return this;
    }
    /**
     * <pre>
     * the version of the operating system on your device.
     * </pre>
     *
     * <code>optional string os_version = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearOsVersion() {      copyOnWrite();
      instance.clearOsVersion();
      return this;
    }
    /**
     * <pre>
     * the version of the operating system on your device.
     * </pre>
     *
     * <code>optional string os_version = 5;</code>
     * @param value The bytes for osVersion to set.
     * @return This builder for chaining.
     */
    public Builder setOsVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOsVersionBytes(value);
      return this;
    }

    /**
     * <pre>
     * Premium user status
     * </pre>
     *
     * <code>optional bool is_premium = 6;</code>
     * @return Whether the isPremium field is set.
     */
    @java.lang.Override
    public boolean hasIsPremium() {
      return instance.hasIsPremium();
    }
    /**
     * <pre>
     * Premium user status
     * </pre>
     *
     * <code>optional bool is_premium = 6;</code>
     * @return The isPremium.
     */
    @java.lang.Override
    public boolean getIsPremium() {
      return instance.getIsPremium();
    }
    /**
     * <pre>
     * Premium user status
     * </pre>
     *
     * <code>optional bool is_premium = 6;</code>
     * @param value The isPremium to set.
     * @return This builder for chaining.
     */
    public Builder setIsPremium(boolean value) {
      copyOnWrite();
      instance.setIsPremium(value);
      return this;
    }
    /**
     * <pre>
     * Premium user status
     * </pre>
     *
     * <code>optional bool is_premium = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsPremium() {      copyOnWrite();
      instance.clearIsPremium();
      return this;
    }

    /**
     * <code>optional bool is_pebble_connected = 7;</code>
     * @return Whether the isPebbleConnected field is set.
     */
    @java.lang.Override
    public boolean hasIsPebbleConnected() {
      return instance.hasIsPebbleConnected();
    }
    /**
     * <code>optional bool is_pebble_connected = 7;</code>
     * @return The isPebbleConnected.
     */
    @java.lang.Override
    public boolean getIsPebbleConnected() {
      return instance.getIsPebbleConnected();
    }
    /**
     * <code>optional bool is_pebble_connected = 7;</code>
     * @param value The isPebbleConnected to set.
     * @return This builder for chaining.
     */
    public Builder setIsPebbleConnected(boolean value) {
      copyOnWrite();
      instance.setIsPebbleConnected(value);
      return this;
    }
    /**
     * <code>optional bool is_pebble_connected = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsPebbleConnected() {      copyOnWrite();
      instance.clearIsPebbleConnected();
      return this;
    }

    /**
     * @return A list containing the features.
     */
    @java.lang.Override
    public java.util.List<Feature> getFeaturesList() {
      return instance.getFeaturesList();
    }
    /**
     * @return The count of features.
     */
    @java.lang.Override
    public int getFeaturesCount() {
      return instance.getFeaturesCount();
    }
    /**
     * @param index The index of the element to return.
     * @return The features at the given index.
     */
    @java.lang.Override
    public Feature getFeatures(int index) {
      return instance.getFeatures(index);
    }
    /**
     * @param index The index to set the value at.
     * @param value The features to set.
     * @return This builder for chaining.
     */
    public Builder setFeatures(
        int index, Feature value) {
      copyOnWrite();
      instance.setFeatures(index, value);
      return this;
    }
    /**
     * @param value The features to add.
     * @return This builder for chaining.
     */
    public Builder addFeatures(Feature value) {
      copyOnWrite();
      instance.addFeatures(value);
      return this;
    }
    /**
     * @param values The features to add.
     * @return This builder for chaining.
     */
    public Builder addAllFeatures(
        java.lang.Iterable<? extends Feature> values) {
      copyOnWrite();
      instance.addAllFeatures(values);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearFeatures() {      copyOnWrite();
      instance.clearFeatures();
      return this;
    }

    @java.lang.Override
    public boolean hasUserPosition() {
      return instance.hasUserPosition();
    }
    @java.lang.Override
    public Position getUserPosition() {
      return instance.getUserPosition();
    }
    public Builder setUserPosition(Position value) {
      copyOnWrite();
      instance.setUserPosition(value);
      return this;
      }
    public Builder setUserPosition(
        Position.Builder builderForValue) {
      copyOnWrite();
      instance.setUserPosition(builderForValue.build());
      return this;
    }
    public Builder mergeUserPosition(Position value) {
      copyOnWrite();
      instance.mergeUserPosition(value);
      return this;
    }
    public Builder clearUserPosition() {  copyOnWrite();
      instance.clearUserPosition();
      return this;
    }

    /**
     * <code>optional string user_country = 10;</code>
     * @return Whether the userCountry field is set.
     */
    @java.lang.Override
    public boolean hasUserCountry() {
      return instance.hasUserCountry();
    }
    /**
     * <code>optional string user_country = 10;</code>
     * @return The userCountry.
     */
    @java.lang.Override
    public java.lang.String getUserCountry() {
      return instance.getUserCountry();
    }
    /**
     * <code>optional string user_country = 10;</code>
     * @return The bytes for userCountry.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserCountryBytes() {
      return instance.getUserCountryBytes();
    }
    /**
     * <code>optional string user_country = 10;</code>
     * @param value The userCountry to set.
     * @return This builder for chaining.
     */
    public Builder setUserCountry(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserCountry(value);
      return this;
    }
    /**
     * <code>optional string user_country = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserCountry() {      copyOnWrite();
      instance.clearUserCountry();
      return this;
    }
    /**
     * <code>optional string user_country = 10;</code>
     * @param value The bytes for userCountry to set.
     * @return This builder for chaining.
     */
    public Builder setUserCountryBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserCountryBytes(value);
      return this;
    }

    /**
     * <code>optional string user_state = 11;</code>
     * @return Whether the userState field is set.
     */
    @java.lang.Override
    public boolean hasUserState() {
      return instance.hasUserState();
    }
    /**
     * <code>optional string user_state = 11;</code>
     * @return The userState.
     */
    @java.lang.Override
    public java.lang.String getUserState() {
      return instance.getUserState();
    }
    /**
     * <code>optional string user_state = 11;</code>
     * @return The bytes for userState.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserStateBytes() {
      return instance.getUserStateBytes();
    }
    /**
     * <code>optional string user_state = 11;</code>
     * @param value The userState to set.
     * @return This builder for chaining.
     */
    public Builder setUserState(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserState(value);
      return this;
    }
    /**
     * <code>optional string user_state = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserState() {      copyOnWrite();
      instance.clearUserState();
      return this;
    }
    /**
     * <code>optional string user_state = 11;</code>
     * @param value The bytes for userState to set.
     * @return This builder for chaining.
     */
    public Builder setUserStateBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserStateBytes(value);
      return this;
    }

    /**
     * <code>optional string paired_watches_info = 12;</code>
     * @return Whether the pairedWatchesInfo field is set.
     */
    @java.lang.Override
    public boolean hasPairedWatchesInfo() {
      return instance.hasPairedWatchesInfo();
    }
    /**
     * <code>optional string paired_watches_info = 12;</code>
     * @return The pairedWatchesInfo.
     */
    @java.lang.Override
    public java.lang.String getPairedWatchesInfo() {
      return instance.getPairedWatchesInfo();
    }
    /**
     * <code>optional string paired_watches_info = 12;</code>
     * @return The bytes for pairedWatchesInfo.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPairedWatchesInfoBytes() {
      return instance.getPairedWatchesInfoBytes();
    }
    /**
     * <code>optional string paired_watches_info = 12;</code>
     * @param value The pairedWatchesInfo to set.
     * @return This builder for chaining.
     */
    public Builder setPairedWatchesInfo(
        java.lang.String value) {
      copyOnWrite();
      instance.setPairedWatchesInfo(value);
      return this;
    }
    /**
     * <code>optional string paired_watches_info = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearPairedWatchesInfo() {      copyOnWrite();
      instance.clearPairedWatchesInfo();
      return this;
    }
    /**
     * <code>optional string paired_watches_info = 12;</code>
     * @param value The bytes for pairedWatchesInfo to set.
     * @return This builder for chaining.
     */
    public Builder setPairedWatchesInfoBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPairedWatchesInfoBytes(value);
      return this;
    }

    /**
     * @return Whether the product field is set.
     */
    @java.lang.Override
    public boolean hasProduct() {
      return instance.hasProduct();
    }
    /**
     * @return The product.
     */
    @java.lang.Override
    public Product getProduct() {
      return instance.getProduct();
    }
    /**
     * @param value The product to set.
     * @return This builder for chaining.
     */
    public Builder setProduct(Product value) {
      copyOnWrite();
      instance.setProduct(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearProduct() {      copyOnWrite();
      instance.clearProduct();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RequestContext();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "deviceId_",
            "appVersion_",
            "platform_",
            Platform.internalGetVerifier(),
            "deviceModel_",
            "osVersion_",
            "isPremium_",
            "isPebbleConnected_",
            "features_",
            Feature.internalGetVerifier(),
            "userPosition_",
            "userCountry_",
            "userState_",
            "pairedWatchesInfo_",
            "product_",
            Product.internalGetVerifier(),
          };
          java.lang.String info =
              "\u0001\r\u0000\u0001\u0001\r\r\u0000\u0001\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003" +
              "\u100c\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1007\u0005\u0007\u1007\u0006\b" +
              "\u001e\t\u1009\u0007\n\u1008\b\u000b\u1008\t\f\u1008\n\r\u100c\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RequestContext> parser = PARSER;
        if (parser == null) {
          synchronized (RequestContext.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RequestContext>(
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


  private static final RequestContext DEFAULT_INSTANCE;
  static {
    RequestContext defaultInstance = new RequestContext();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RequestContext.class, defaultInstance);
  }

  public static RequestContext getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RequestContext> PARSER;

  public static com.google.protobuf.Parser<RequestContext> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
