package com.ralrevio.common.datatypes;

/**
 * Provides methods to allow conversions of Percent between various units.
 */
public class Percent {
    
    private final double fraction;
    
    private Percent(double fraction) {
        this.fraction = fraction;
    }
    
    /**
     * Values are stored as a fraction and are not limited to 0..1; 0.25 means 25 percent.
     */
    public static Percent fromFraction(double fraction) {
        return new Percent(fraction);
    }
    
    public static Percent fromPercent(double percent) {
        // For example, 25 becomes 0.25.
        return new Percent(percent / 100);
    }
    
    /**
     * @return the fraction as a double
     */
    public double asFraction() {
        return fraction;
    }
    
    public double asPercent() {
        return fraction * 100f;
    }
    
    @Override
    public String toString() {
        return "Percent [fraction=" + fraction + "]";
    }
    
}
