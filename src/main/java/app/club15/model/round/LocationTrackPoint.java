/*
 * Models one entry of a location track as variants of an abstract base. Location carries latitude,
 * longitude and a millisecond timestamp, while Break, SourceChange and Unknown carry no data and
 * are each held as a single INSTANCE. The base and each data-less variant keep a serializer object
 * built from a RoundSerializerProvider with its own argument, and each such variant returns its
 * object through serializer(). Location gets value equality and hashing over its three fields. The
 * other variants keep Object identity, and their private constructors leave INSTANCE as the only
 * object created here.
 */
package app.club15.model.round;

import gp.j;

import ko.g_2;
import ko.h_2;

import kp.b0_2;

import m0.w_2;

import roundmodel.LocationTrackPointCompanion;
import roundmodel.RoundSerializerProvider;

@j
public abstract class LocationTrackPoint {

    public static final LocationTrackPointCompanion Companion = new LocationTrackPointCompanion();
    /**
     * Built once at class initialization from E6.a_2.H with the PUBLICATION mode and provider
     * argument 0. It is typed Object, so any user must cast it before use, as serializer() does in
     * the subclasses.
     */
    public static final Object $cachedSerializer$delegate = E6.a_2.H(h_2.PUBLICATION, new RoundSerializerProvider(0));

    private LocationTrackPoint() {
    }

    /**
     * The marker argument is ignored; the call only delegates to the private no-argument
     * constructor.
     */
    public LocationTrackPoint(int marker) {
        this();
    }

    // Used by the generated serializers of the subclasses.
    public LocationTrackPoint(int seen, int marker) {
    }

    @j
    public static final class Break extends LocationTrackPoint {
        public static final LocationTrackPoint.Break INSTANCE = new LocationTrackPoint.Break();
        public static final Object $cachedSerializer = E6.a_2.H(h_2.PUBLICATION, new RoundSerializerProvider(1));

        private Break() {
            super(0);
        }

        public final gp.c_2 serializer() {
            // Casts the cached field to g_2, reads getValue() and casts that to gp.c_2; a value of
            // another type fails here with ClassCastException, not when the class is set up.
            return (gp.c_2) ((g_2) $cachedSerializer).getValue();
        }
    }

    @j
    public static final class Location extends LocationTrackPoint {

        public static final LocationCompanion Companion = new LocationCompanion();
        public final double lat;
        public final double lon;
        public final long timestampMs;

        // Used by the generated serializer; the bit mask marks which fields were read.
        public Location(int seen, double lat, double lon, long timestampMs) {
            super(0, 0);
            // Latitude, longitude and timestamp are all required, so a clear bit among the three
            // low bits fails; for example seen=3 has bit 2 clear and is rejected.
            if (7 != (seen & 7)) {
                b0_2.l(seen, 7, LocationSerializer.INSTANCE.e());
                // Reached only if b0_2.l returns; throw null then raises NullPointerException, so
                // no Location is built from partial input.
                throw null;
            }
            this.lat = lat;
            this.lon = lon;
            this.timestampMs = timestampMs;
        }

        public Location(double lat, double lon, long timestampMs) {
            super(0);
            this.lat = lat;
            this.lon = lon;
            this.timestampMs = timestampMs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocationTrackPoint.Location)) {
                return false;
            }
            LocationTrackPoint.Location location = (LocationTrackPoint.Location) obj;
            // Double.compare, unlike !=, treats NaN as equal to NaN and separates 0.0 from -0.0.
            if (Double.compare(this.lat, location.lat) != 0) {
                return false;
            }
            if (Double.compare(this.lon, location.lon) != 0) {
                return false;
            }
            return this.timestampMs == location.timestampMs;
        }

        @Override
        public final int hashCode() {
            // Passes lat's hash times 31, the multiplier 31 and lon to w_2.b, then adds
            // Long.hashCode of the timestamp.
            return Long.hashCode(this.timestampMs) + w_2.b(Double.hashCode(this.lat) * 31, 31, this.lon);
        }

        @Override
        public final String toString() {
            return "Location(lat=" + this.lat + ", lon=" + this.lon + ", timestampMs=" + this.timestampMs + ")";
        }
    }

    @j
    public static final class SourceChange extends LocationTrackPoint {
        public static final LocationTrackPoint.SourceChange INSTANCE = new LocationTrackPoint.SourceChange();
        /**
         * Provider argument 2 differs from Break's 1 and Unknown's 3, so each data-less variant
         * keeps its own serializer object.
         */
        public static final Object $cachedSerializer = E6.a_2.H(h_2.PUBLICATION, new RoundSerializerProvider(2));

        private SourceChange() {
            super(0);
        }

        public final gp.c_2 serializer() {
            return (gp.c_2) ((g_2) $cachedSerializer).getValue();
        }
    }

    @j
    public static final class Unknown extends LocationTrackPoint {
        public static final LocationTrackPoint.Unknown INSTANCE = new LocationTrackPoint.Unknown();
        public static final Object $cachedSerializer = E6.a_2.H(h_2.PUBLICATION, new RoundSerializerProvider(3));

        private Unknown() {
            super(0);
        }

        public final gp.c_2 serializer() {
            return (gp.c_2) ((g_2) $cachedSerializer).getValue();
        }
    }
}
