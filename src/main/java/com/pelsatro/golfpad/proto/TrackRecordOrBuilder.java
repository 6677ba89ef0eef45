package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by TrackRecord and its Builder. Getters never report absence: an unset or
 * unrecognised type reads as CHANGE_HOLE, source as UNKNOWN, numbers as zero, so check has* first.
 */
public interface TrackRecordOrBuilder extends
    // @@protoc_insertion_point(interface_extends:TrackRecord)
    MessageLiteOrBuilder {

  /**
   * <code>optional .TrackRecord.Type type = 1;</code>
   */
  boolean hasType();
  /**
   * <code>optional .TrackRecord.Type type = 1;</code>
   */
  TrackRecord.Type getType();

  /**
   * <code>optional .TrackRecord.Source source = 2;</code>
   */
  boolean hasSource();
  /**
   * <code>optional .TrackRecord.Source source = 2;</code>
   */
  TrackRecord.Source getSource();

  /**
   * <code>optional .GpsEvent gps_event = 3;</code>
   */
  boolean hasGpsEvent();
  /**
   * <code>optional .GpsEvent gps_event = 3;</code>
   */
  GpsEvent getGpsEvent();

  /**
   * <code>optional .Stroke stroke = 4;</code>
   */
  boolean hasStroke();
  /**
   * <code>optional .Stroke stroke = 4;</code>
   */
  Stroke getStroke();

  /**
   * <code>optional .HolePlay hole = 5;</code>
   */
  boolean hasHole();
  /**
   * <code>optional .HolePlay hole = 5;</code>
   */
  HolePlay getHole();

  /**
   * <code>optional int32 hole_index = 6;</code>
   */
  boolean hasHoleIndex();
  /**
   * <code>optional int32 hole_index = 6;</code>
   */
  int getHoleIndex();

  /**
   * <code>optional int32 stroke_index = 7;</code>
   */
  boolean hasStrokeIndex();
  /**
   * <code>optional int32 stroke_index = 7;</code>
   */
  int getStrokeIndex();

  /**
   * <pre>
   * Time when the event was generated.
   * </pre>
   *
   * <code>optional int64 time = 8;</code>
   */
  boolean hasTime();
  /**
   * <pre>
   * Time when the event was generated.
   * </pre>
   *
   * <code>optional int64 time = 8;</code>
   */
  long getTime();

  /**
   * Only one of gps_event, stroke and hole is held at a time, because setting one replaces the
   * others; DATA_NOT_SET means none is held.
   */
  public TrackRecord.DataCase getDataCase();
}
