/*
 * Replaces date, distance and duration with fixed strings; the scoring method and course name
 * still come from the live round.
 */
package com.pelsatro.golfpad.round;

class ScreenshotRoundInfoFormatter extends RoundInfoFormatter {
    @Override
    public String getDate() {
        return "30-Apr-2014";
    }

    @Override
    public String getDistance() {
        return "7915 yd";
    }

    @Override
    public String getDuration() {
        return "4h 16m";
    }

}
