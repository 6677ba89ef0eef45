package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the CourseTeeSet message and its builder, so callers can read either
 * one. Scalar and enum getters return a value even when the field was never set. Use the matching
 * has method to tell an absent field from one set to its default. Holes are read by position:
 * valid indexes run from zero to getHoleCount() minus one, in the same order as getHoleList().
 */
public interface CourseTeeSetOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.pelsatro.golfpad.proto.CourseTeeSet)
    MessageLiteOrBuilder {

  /**
   * <pre>
   * User-readable name of tee set (e.g. "chonps") unique within a course.
   * </pre>
   *
   * @return Whether the Name field is set.
   */
  boolean hasName();
  /**
   * <pre>
   * User-readable name of tee set (e.g. "chonps") unique within a course.
   * </pre>
   *
   * @return The name.
   */
  String getName();
  /**
   * <pre>
   * User-readable name of tee set (e.g. "chonps") unique within a course.
   * </pre>
   *
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * <pre>
   * Id of the tee set (e.g. "4539875").
   * </pre>
   *
   * @return Whether the TeeId field is set.
   */
  boolean hasTeeId();
  /**
   * <pre>
   * Id of the tee set (e.g. "4539875").
   * </pre>
   *
   * @return The teeId.
   */
  int getTeeId();

  /**
   * <pre>
   * Gender the tee set is meant for, separate from the color.
   * </pre>
   *
   * @return Whether the Gender field is set.
   */
  boolean hasGender();
  /**
   * <pre>
   * Gender the tee set is meant for, separate from the color.
   * </pre>
   *
   * @return The gender.
   */
  Gender getGender();

  /**
   * <pre>
   * User readable length for the entire set (e.g. "6519").
   * </pre>
   *
   * @return Whether the Length field is set.
   */
  boolean hasLength();
  /**
   * <pre>
   * User readable length for the entire set (e.g. "6519").
   * </pre>
   *
   * @return The length.
   */
  float getLength();

  /**
   * <pre>
   * User-facing color for tee box.
   * </pre>
   *
   * @return Whether the Color field is set.
   */
  boolean hasColor();
  /**
   * <pre>
   * User-facing color for tee box.
   * </pre>
   *
   * @return The color.
   */
  CourseTeeSet.CommonColor getColor();

  /**
   * <pre>
   * Rating for the tee set.
   * </pre>
   *
   * @return Whether the TeeRating field is set.
   */
  boolean hasTeeRating();
  /**
   * <pre>
   * Rating for the tee set.
   * </pre>
   *
   * @return The teeRating.
   */
  TeeRating getTeeRating();

  /**
   * <pre>
   * Tee info for each hole.
   * </pre>
   */
  List<HoleTeeInfo> 
      getHoleList();
  /**
   * <pre>
   * Tee info for each hole.
   * </pre>
   */
  HoleTeeInfo getHole(int index);
  /**
   * <pre>
   * Tee info for each hole.
   * </pre>
   */
  int getHoleCount();
}
