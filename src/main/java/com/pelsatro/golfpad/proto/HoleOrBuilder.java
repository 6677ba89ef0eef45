package com.pelsatro.golfpad.proto;

/**
 * Read-only view shared by Hole and Hole.Builder, so code that only reads can take either one. For
 * optional fields, a getter alone cannot tell unset from a stored zero or empty string; check the
 * matching has method first. getGreen and getCenterLine never return null; when unset they return
 * the default instance. On Hole, getTeeList and getPoiList return the message's own list, while on
 * a Builder they return an unmodifiable view of the instance being built. getTee and getPoi throw
 * for an index outside zero to count minus one, and an empty list is a valid state.
 */
public interface HoleOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * Display name of the hole.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return Whether the name field is set.
   */
  boolean hasName();
  /**
   * <pre>
   * Display name of the hole.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <pre>
   * Display name of the hole.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <pre>
   * Label of the hole.
   * </pre>
   *
   * <code>optional string label = 2;</code>
   * @return Whether the label field is set.
   */
  boolean hasLabel();
  /**
   * <pre>
   * Label of the hole.
   * </pre>
   *
   * <code>optional string label = 2;</code>
   * @return The label.
   */
  java.lang.String getLabel();
  /**
   * <pre>
   * Label of the hole.
   * </pre>
   *
   * <code>optional string label = 2;</code>
   * @return The bytes for label.
   */
  com.google.protobuf.ByteString
      getLabelBytes();

  /**
   * <pre>
   * Par for the hole.
   * </pre>
   *
   * <code>optional int32 par = 3;</code>
   * @return Whether the par field is set.
   */
  boolean hasPar();
  /**
   * <pre>
   * Par for the hole.
   * </pre>
   *
   * <code>optional int32 par = 3;</code>
   * @return The par.
   */
  int getPar();

  /**
   * <pre>
   * Handicap (stroke index) of the hole.
   * </pre>
   *
   * <code>optional int32 handicap = 4;</code>
   * @return Whether the handicap field is set.
   */
  boolean hasHandicap();
  /**
   * <pre>
   * Handicap (stroke index) of the hole.
   * </pre>
   *
   * <code>optional int32 handicap = 4;</code>
   * @return The handicap.
   */
  int getHandicap();

  /**
   * <pre>
   * Secondary handicap of the hole.
   * </pre>
   *
   * <code>optional int32 secondary_handicap = 9;</code>
   * @return Whether the secondaryHandicap field is set.
   */
  boolean hasSecondaryHandicap();
  /**
   * <pre>
   * Secondary handicap of the hole.
   * </pre>
   *
   * <code>optional int32 secondary_handicap = 9;</code>
   * @return The secondaryHandicap.
   */
  int getSecondaryHandicap();

  /**
   * <pre>
   * The green for this hole.
   * </pre>
   *
   * <code>optional Green green = 5;</code>
   */
  boolean hasGreen();
  /**
   * <pre>
   * The green for this hole.
   * </pre>
   *
   * <code>optional Green green = 5;</code>
   */
  Green getGreen();

  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  java.util.List<TeeBox>
      getTeeList();
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  TeeBox getTee(int index);
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  int getTeeCount();

  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  java.util.List<Poi>
      getPoiList();
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  Poi getPoi(int index);
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  int getPoiCount();

  /**
   * <pre>
   * Center line of the hole.
   * </pre>
   *
   * <code>optional Line center_line = 8;</code>
   */
  boolean hasCenterLine();
  /**
   * <pre>
   * Center line of the hole.
   * </pre>
   *
   * <code>optional Line center_line = 8;</code>
   */
  Line getCenterLine();
}
