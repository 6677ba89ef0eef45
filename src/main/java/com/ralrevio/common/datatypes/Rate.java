package com.ralrevio.common.datatypes;

import java.text.DecimalFormat;

/**
 * The purpose of this class is to provide common caclulation on any thing which has a per second rate.
 * 
 * Internally the rate is stored as events per second.
 */
public class Rate {

    /**
     * Rate has no setters, so one zero instance can be shared.
     */
    public static final Rate ZERO = new Rate(0.0);

    /**
     * DecimalFormat is not thread-safe; toString formats while holding this instance's lock.
     */
    private static final DecimalFormat sDecimalFormat =  new DecimalFormat("#.00");
    
    private final double eventsPerSecond;
    
    private Rate(double eventsPerSecond) {
        this.eventsPerSecond = eventsPerSecond;
    }
    
    /**
     * For example, 3600 events per hour is stored as 1 per second.
     */
    public static Rate fromEventsPerHour(double eventsPerHour) {
        return new Rate(eventsPerHour / 3600);
    }
    
    public static Rate fromEventsPerMillisecond(double eventsPerMilliSecond) {
        // For example, 0.5 per ms is stored as 500 per second.
        return new Rate(eventsPerMilliSecond * 1000.0);
    }
    
    public static Rate fromEventsPerMinute(double eventsPerHMinute) {
        return new Rate(eventsPerHMinute / 60.0);
    }
    
    public static Rate fromEventsPerSecond(double eventsPerSecond) {
        return new Rate(eventsPerSecond);
    }
    
    /**
     * @return the rate in events per hour
     */
    public double asEventsPerHour() {
        return eventsPerSecond * 3600.0;
    }
    
    /**
     * @return the rate in events per millisecond
     */
    public double asEventsPerMillisecond() {
        return eventsPerSecond / 1000;
    }
    
    /**
     * @return the rate in events per minute
     */
    public double asEventsPerMinute() {
        return eventsPerSecond * 60.0;
    }
    
    /**
     * @return the rate in events per second
     */
    public double asEventsPerSecond() {
        return eventsPerSecond;
    }
    
    public double getEventsOverPeriod(long periodMs) {
        double periodSec = periodMs / 1000.0;
        return asEventsPerSecond() * periodSec;
    }
    
    /**
     * @return true if the rate represented by this object is zero
     */
    public boolean isZero() {
        // The comparison is exact, so -0.0 counts as zero but a tiny nonzero rate does not.
        return eventsPerSecond == 0;
    }
    
    /**
     * @return true if the rate represented by this object is positive
     */
    public boolean isPositive() {
        return eventsPerSecond > 0;
    }
    
    /**
     * @return true if the rate represented by this object is negative
     */
    public boolean isNegative() {
        return eventsPerSecond < 0;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        // Hash and equals both use the raw bit pattern, so NaN equals NaN while 0.0 and -0.0 are
        // unequal.
        temp = Double.doubleToLongBits(eventsPerSecond);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Rate other = (Rate) obj;
        if (Double.doubleToLongBits(eventsPerSecond) != Double.doubleToLongBits(other.eventsPerSecond))
            return false;
        return true;
    }

    /**
     * The ordering follows Double.compare, so NaN sorts above every value and -0.0 sorts below
     * 0.0.
     */
    public int compare(Rate obj) {
        return Double.compare(eventsPerSecond, obj.eventsPerSecond);
    }

    @Override
    public String toString() {
        synchronized (sDecimalFormat) {
            return sDecimalFormat.format(eventsPerSecond) + "/sec, " + sDecimalFormat.format(asEventsPerMinute()) + "/min" ;
        }
    }
    
    // **************************************************
    // STATIC
    // **************************************************
    
    public static int compare(Rate left, Rate right) {
        return Double.compare(left.eventsPerSecond, right.eventsPerSecond);
    }

    public static double epm_to_eps(double epm) {
        return epm / 60.0;
    }
    
    public static double eps_to_epm(double eps) {
        return eps * 60.0;
    }

    /**
     * Events over the period, assuming the rate changes linearly from start to end.
     */
    public static double getEventsOverPeriod(double startEventsPerSecond, double endEventsPerSecond, double periodMs) {
        double periodSec = periodMs / 1000;
        // This is the trapezoid area: a rate rising from 2/s to 4/s over 10000 ms gives 20 + 10 =
        // 30 events.
        return (startEventsPerSecond * periodSec) + (((endEventsPerSecond - startEventsPerSecond) * periodSec) / 2);
    }

    public double getEventsOverPeriod(Rate endingRate, double periodMs) {
        return getEventsOverPeriod(this.asEventsPerSecond(), endingRate.asEventsPerSecond(), periodMs);
    }

    public double getEventsOverPeriod(Rate endingRate, TimePeriod period) {
        return getEventsOverPeriod(this.asEventsPerSecond(), endingRate.asEventsPerSecond(), period.asMs());
    }

    public double getEventsOverPeriod(TimePeriod period) {
        return asEventsPerSecond() * period.asSeconds();
    }

}
