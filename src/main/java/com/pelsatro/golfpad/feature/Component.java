/*
 * Each component is paired with the CourseData$RequestContext$Feature constant of the same name.
 * The constructor sets it once, and it is held in mFeature for code in this package.
 */
package com.pelsatro.golfpad.feature;

import com.pelsatro.golfpad.CourseData$RequestContext$Feature;

public enum Component {
    GOLF_TAGS   (CourseData$RequestContext$Feature.GOLF_TAGS),
    PEBBLE      (CourseData$RequestContext$Feature.PEBBLE),
    WEAR        (CourseData$RequestContext$Feature.WEAR),
    GEAR        (CourseData$RequestContext$Feature.GEAR),
    ECHO        (CourseData$RequestContext$Feature.ECHO);

    final CourseData$RequestContext$Feature mFeature;

    Component(CourseData$RequestContext$Feature feature) {
        mFeature = feature;
    }
}
