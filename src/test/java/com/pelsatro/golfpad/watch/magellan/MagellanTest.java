package com.pelsatro.golfpad.watch.magellan;

import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Magellan Echo watch screens. */
@RunWith(RobolectricTestRunner.class)
public class MagellanTest {

    /** The connection screen waits only for a live round's watch session: with no round it closes at once. */
    @Test
    public void connectionScreenClosesWithoutALiveRound() {
        MagellanConnectionActivity activity = Robolectric.buildActivity(MagellanConnectionActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
