/*
 * An immutable key for one undulation image, made of course, hole and image type, which also gives
 * the local file name built from all three.
 */
package com.pelsatro.golfpad.greenundulation;

public class ImageId {
    public final String courseId;
    public final int holeIndex;
    public final ImageType type;

    public ImageId(String courseId, int holeIndex, ImageType type) {
        this.courseId = courseId;
        this.holeIndex = holeIndex;
        this.type = type;
    }

    /**
     * Course "abc", hole 3 and type SLOPE give "abc_3_SLOPE.png". The type name stays upper-case
     * here, while download sends it lower-cased.
     */
    public String getFileName() {
        return courseId + "_" + holeIndex + "_" + type.name() + ".png";
    }

    @Override
    public String toString() {
        return "ImageId{" +
            "courseId='" + courseId + '\'' +
            ", holeIndex=" + holeIndex +
            ", type=" + type +
            '}';
    }
}
