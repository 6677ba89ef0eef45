package com.ralrevio.common.datatypes;

public class Distance {

    private final double mMeters;

    private Distance(double meters) {
        mMeters = meters;
    }

    public static Distance fromMeters(double meters) {
        return new Distance(meters);
    }

    public static Distance fromM(double meters) {
        return new Distance(meters);
    }

    public static Distance fromMm(double mm) {
        return new Distance(mm / 1000d);
    }

    public static Distance fromMillimeters(double mm) {
        return fromMm(mm);
    }

    public double asMeters() {
        return mMeters;
    }

    public double asM() {
        return mMeters;
    }

    public double asMm() {
        return mMeters * 1000d;
    }

    public double asMillimeters() {
        return asMm();
    }

    @Override
    public String toString() {
        return mMeters + "m";
    }
}
