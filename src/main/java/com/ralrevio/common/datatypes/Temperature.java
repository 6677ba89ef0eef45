/*
 * Holds a temperature as a single Celsius double. Fahrenheit input is converted on entry, and
 * Fahrenheit output is computed from the stored Celsius.
 */
package com.ralrevio.common.datatypes;

public class Temperature {

    private final double degreesCelcius;

    /**
     * Private, so values come only from the two factories.
     */
    private Temperature(double degreesCelcius) {
        this.degreesCelcius = degreesCelcius;
    }

    public static double convertDegreesCelciusToFahrenheit(double degreesCelcius) {
        // For example, 100 °C gives 212 °F, and -40 is the same on both scales.
        return degreesCelcius * 9d / 5d + 32;
    }

    public static double convertDegreesFahrenheitToCelcius(double degreesFahrenheit) {
        return (degreesFahrenheit - 32) * 5d / 9d;
    }

    public static Temperature fromDegreesCelcius(double degreesCelcius) {
        return new Temperature(degreesCelcius);
    }

    public static Temperature fromDegreesFahrenheit(double degreesFahrenheit) {
        // Stored as Celsius, so asDegreesFahrenheit gives back the input up to double rounding.
        return new Temperature(convertDegreesFahrenheitToCelcius(degreesFahrenheit));
    }

    public double asDegreesCelcius() {
        return degreesCelcius;
    }

    public double asDegreesFahrenheit() {
        return convertDegreesCelciusToFahrenheit(degreesCelcius);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Shows only the stored Celsius value, unformatted.
        sb.append("Temperature [degC=").append(degreesCelcius).append("]");
        return sb.toString();
    }

}
