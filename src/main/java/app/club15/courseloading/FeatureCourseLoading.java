/*
 * Stateless Feature singleton whose private constructor leaves INSTANCE as the only instance.
 */
package app.club15.courseloading;

import app.club15.logging.Feature;

public final class FeatureCourseLoading implements Feature {
    public static final FeatureCourseLoading INSTANCE = new FeatureCourseLoading();

    private FeatureCourseLoading() {}
}
