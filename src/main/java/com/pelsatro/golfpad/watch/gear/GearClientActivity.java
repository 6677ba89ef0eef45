package com.pelsatro.golfpad.watch.gear;

import base.BaseActivity;

/**
 * A screen that is GearService's client: GearService calls it on its UI thread with each message
 * from the watch and when a watch connects. The round's scorecard is this screen.
 */
public abstract class GearClientActivity extends BaseActivity implements WatchClient {
}
