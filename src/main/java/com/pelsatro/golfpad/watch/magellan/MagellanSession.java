/*
 * Echo watch session that adds doConnect, which starts connecting.
 */
package com.pelsatro.golfpad.watch.magellan;

import com.pelsatro.golfpad.watch.WatchSession;

public interface MagellanSession extends WatchSession {
    void doConnect();
}
