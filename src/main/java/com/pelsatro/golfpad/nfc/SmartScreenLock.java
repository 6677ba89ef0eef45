package com.pelsatro.golfpad.nfc;

import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * The phone context's smart screen lock (Golf Tags scanning over the lock screen), handed out by the
 * context mixin (getSmartScreenLock). The services in the build only pass it on; the members its
 * users call go here.
 */
public class SmartScreenLock extends ContextObjectCommon {
    protected SmartScreenLock() {
    }
}
