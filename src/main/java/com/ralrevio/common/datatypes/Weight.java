/*
 * Holds a mass in kilograms and converts to and from hectograms and pounds at 2.20462 pounds per
 * kilogram. Factories convert their input to kilograms, and the private constructor stores it
 * unchanged, sign included. The as- accessors convert back on each call.
 */
package com.ralrevio.common.datatypes;

public class Weight {
    
    public static double lbs_to_kg(double lbs) {
        // Example: 22.0462 lbs divides to 10 kg, and kg_to_lbs reverses it.
        return lbs / 2.20462;
    }
    
    public static double kg_to_lbs(double kg) {
        return kg * 2.20462;
    }
    
    public static double hg_to_kg(double hg) {
        // One hectogram is a tenth of a kilogram, so 15 hg gives 1.5 kg.
        return hg / 10d;
    }
    
    public static double kg_to_hg(double kg) {
        return kg * 10d;
    }
    
    public static Weight fromHg(double hg) {
        return new Weight(hg_to_kg(hg));
    }
    
    public static Weight fromKg(double kg) {
        return new Weight(kg);
    }
    
    public static Weight fromLbs(double lbs) {
        // Goes through the deprecated convertLbsToKg, which uses the same factor as lbs_to_kg.
        return new Weight(convertLbsToKg(lbs));
    }
    
    public static Weight fromKilograms(double kilograms) {
        return new Weight(kilograms);
    }
    
    /**
     * @param lbs pounds
     * @return kilograms
     */
    @Deprecated
    public static double convertLbsToKg(double lbs) {
        return lbs / 2.20462;
    }
    
    /**
     * @param kg kilograms
     * @return lbs
     */
    @Deprecated
    public static double convertKgToLbs(double kg) {
        return kg * 2.20462;
    }
    
    private final double kilograms;

    /**
     * @param kilograms the weight in Kg's
     */
    private Weight(double kilograms) {
        this.kilograms = kilograms;
    }
    
    public double asHg() {
        return kg_to_hg(kilograms);
    }
    
    public double asKg() {
        return kilograms;
    }

    public double asKilograms() {
        return kilograms;
    }

    public double asLbs() {
        return convertKgToLbs(kilograms);
    }

    @Override
    public String toString() {
        return "Weight [kilograms=" + kilograms + "]";
    }
    
}
