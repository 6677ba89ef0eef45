package b8;

import com.pelsatro.golfpad.watch.WatchAdapter;
import com.pelsatro.golfpad.watch.WatchManagerCommon;

/**
 * The phone's watch manager. None of the phone's watch adapters is in the build yet (Pebble and
 * Magellan are the older version's; for Gear the tree has the accessory agent GearService but no
 * adapter whose session is a GearSession; the Wear link waits on the data layer), so a round gets
 * no adapter for any watch type: no watch session is opened.
 */
public class WatchManager extends WatchManagerCommon {
    @Override
    protected WatchAdapter makeAdapter(WatchType type) {
        return null;
    }
}
