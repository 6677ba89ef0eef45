package watch;

import com.pelsatro.golfpad.watch.WatchAdapter;
import com.pelsatro.golfpad.watch.WatchManagerCommon;
import com.pelsatro.golfpad.watch.gear.GearAdapter;

/**
 * The phone's watch manager. Of the phone's watch adapters only the Gear's is in the build
 * (GearAdapter, over the accessory agent GearService); Pebble and Magellan are the older version's
 * and the Wear link waits on the data layer, so those types get no adapter and open no session.
 */
public class WatchManager extends WatchManagerCommon {
    @Override
    protected WatchAdapter makeAdapter(WatchType type) {
        return type == WatchType.GEAR ? getContextHelperCommon().getInstance(GearAdapter.class) : null;
    }
}
