package com.pelsatro.golfpad.watch.gear;

import base.BaseActivity2;

/**
 * A screen that is GearService's client: GearService calls it on its UI thread with each message
 * from the watch and when a watch connects.
 */
public abstract class GearClientActivity extends BaseActivity2 implements WatchClient {
}
