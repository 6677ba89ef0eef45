/*
 * Immutable record of three doubles (humidity, probability, intensity) with value equality. The
 * public constructor stores them as given. The four-argument constructor is the serializer path
 * and needs all three presence bits before assigning anything.
 */
package app.club15.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

import models.PrecipitationCompanion;
import models.PrecipitationSerializer;

import kotlinx.serialization.Serializable;

@Serializable(with = PrecipitationSerializer.class)
public final class Precipitation {

    public final double humidity;
    public final double probability;
    public final double intensity;

    public static final PrecipitationCompanion Companion = new PrecipitationCompanion();

    /**
     * No range checks: any double, including NaN or negatives, is kept.
     */
    public Precipitation(double humidity, double probability, double intensity) {
        this.humidity = humidity;
        this.probability = probability;
        this.intensity = intensity;
    }

    // Used by the generated serializer; all three fields are required.
    public Precipitation(int seen, double humidity, double probability, double intensity) {
        // Example: seen 5 sets only bits 0 and 2, so 5 & 7 = 5, not 7, and the exception is
        // thrown.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, PrecipitationSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.humidity = humidity;
        this.probability = probability;
        this.intensity = intensity;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Precipitation)) {
            return false;
        }
        Precipitation precipitation = (Precipitation) o;
        double humidity = precipitation.humidity;
        // Fields are compared in declaration order, and the first difference returns false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Double.compare(this.humidity, humidity) != 0) {
            return false;
        }
        if (Double.compare(probability, precipitation.probability) != 0) {
            return false;
        }
        return Double.compare(intensity, precipitation.intensity) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as (h(humidity) * 31 + h(probability)) * 31 + h(intensity), so equal records
        // hash alike.
        int hash = (Double.hashCode(humidity) * 31 + Double.hashCode(probability)) * 31;
        return Double.hashCode(intensity) + hash;
    }

    @Override
    public final String toString() {
        return "Precipitation(humidity=" + humidity + ", probability=" + probability + ", intensity=" + intensity + ")";
    }
}
