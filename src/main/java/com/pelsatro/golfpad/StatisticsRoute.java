/*
 * Wraps one statistics destination as an AppDestination. Equality and hashing delegate to the
 * wrapped destination, and getType maps its kind to a DestinationType through instanceof checks.
 */
package com.pelsatro.golfpad;

import navigation.DestinationType;
import unnamed.UnreachableCode;

public final class StatisticsRoute implements AppDestination {

    public final Path$Statistics destination;

    public StatisticsRoute(Path$Statistics destination) {
        this.destination = destination;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity short-circuits to true. Otherwise o must also be a StatisticsRoute whose
        // destination equals this one. Because the statistics classes keep Object's equals, two
        // routes wrapping separately built Overview objects are not equal.
        if (this != o) {
            if (o instanceof StatisticsRoute) {
                StatisticsRoute route = (StatisticsRoute) o;
                // Calls equals on this route's own destination, so this requires destination to be
                // non-null.
                if (destination.equals(route.destination)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final DestinationType getType() {
        Path$Statistics destination = this.destination;
        // Screen is tested first, then Overlay, then Dialog. A null destination fails all three
        // checks and falls through to the end.
        if (destination instanceof Path$Statistics.Screen) {
            return DestinationType.Screen;
        }
        if (destination instanceof Path$Statistics.Overlay) {
            return DestinationType.Overlay;
        }
        if (destination instanceof Path$Statistics.Dialog) {
            return DestinationType.Dialog;
        }
        // Every statistics destination is a screen, overlay or dialog.
        UnreachableCode.fail();
        return null;
    }

    @Override
    public final int hashCode() {
        // Matches equals: routes equal by destination share the destination's hash.
        return destination.hashCode();
    }

    @Override
    public final String toString() {
        return "StatisticsRoute(destination=" + destination + ")";
    }
}
