package com.pelsatro.golfpad.watch.magellan;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Magellan Echo watch screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MagellanTest {

    /** The connection screen waits only for a live round's watch session: with no round it closes at once. */
    @Test
    public void connectionScreenClosesWithoutALiveRound() {
        MagellanConnectionActivity activity = Robolectric.buildActivity(MagellanConnectionActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
