package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its builder. An unset singular field reads as its
 * default, so check its has method first. The repeated fields teeSet, hole and modLog have no
 * presence check and read as empty when absent.
 */
public interface CourseOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the facilityId field is set.
     */
    boolean hasFacilityId();
    /**
     * @return The facilityId.
     */
    String getFacilityId();
    /**
     * @return The bytes for facilityId.
     */
    ByteString
            getFacilityIdBytes();

    /**
     * @return Whether the facilityName field is set.
     */
    boolean hasFacilityName();
    /**
     * @return The facilityName.
     */
    String getFacilityName();
    /**
     * @return The bytes for facilityName.
     */
    ByteString
            getFacilityNameBytes();

    /**
     * @return Whether the newCourseId field is set.
     */
    boolean hasNewCourseId();
    /**
     * @return The newCourseId.
     */
    String getNewCourseId();
    /**
     * @return The bytes for newCourseId.
     */
    ByteString
            getNewCourseIdBytes();

    /**
     * @return Whether the name field is set.
     */
    boolean hasName();
    /**
     * @return The name.
     */
    String getName();
    /**
     * @return The bytes for name.
     */
    ByteString
            getNameBytes();

    /**
     * @return Whether the nameWithinFacility field is set.
     */
    boolean hasNameWithinFacility();
    /**
     * @return The nameWithinFacility.
     */
    String getNameWithinFacility();
    /**
     * @return The bytes for nameWithinFacility.
     */
    ByteString
            getNameWithinFacilityBytes();

    /**
     * @return Whether the pos field is set.
     */
    boolean hasPos();
    /**
     * @return The pos.
     */
    com.pelsatro.golfpad.proto.Position getPos();

    /**
     * @return Whether the address field is set.
     */
    boolean hasAddress();
    /**
     * @return The address.
     */
    com.pelsatro.golfpad.proto.Address getAddress();

    /**
     * Tee sets in their stored order; the list is empty when none are present.
     */
    List<CourseTeeSet>
    getTeeSetList();
    /**
     * The index must lie in 0 to getTeeSetCount() - 1; any other value throws.
     */
    com.pelsatro.golfpad.proto.CourseTeeSet getTeeSet(int index);
    int getTeeSetCount();

    /**
     * @return Whether the deleted field is set.
     */
    boolean hasDeleted();
    /**
     * @return The deleted.
     */
    boolean getDeleted();

    /**
     * @return Whether the moderationNotes field is set.
     */
    boolean hasModerationNotes();
    /**
     * @return The moderationNotes.
     */
    String getModerationNotes();
    /**
     * @return The bytes for moderationNotes.
     */
    ByteString
            getModerationNotesBytes();

    /**
     * Holes in their stored order; the list is empty when none are present.
     */
    List<Hole>
    getHoleList();
    /**
     * Same index rule as getTeeSet, bounded by getHoleCount().
     */
    com.pelsatro.golfpad.proto.Hole getHole(int index);
    int getHoleCount();

    /**
     * @return A list containing the modLog.
     */
    List<String>
    getModLogList();
    /**
     * @return The count of modLog.
     */
    int getModLogCount();
    /**
     * @param index The index of the element to return.
     * @return The modLog at the given index.
     */
    String getModLog(int index);
    /**
     * @param index The index of the value to return.
     * @return The bytes of the modLog at the given index.
     */
    ByteString
            getModLogBytes(int index);
}
