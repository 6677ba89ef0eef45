/*
 * Handles a notification tap carrying a "PREVNEXT" extra by moving the shared hole tracker one
 * hole back for "PREV" or forward for "NEXT", marking the change as coming from the app, and then
 * closes itself straight away.
 */
package com.pelsatro.golfpad.notification;

import android.app.Activity;
import android.os.Bundle;

import utils.Logger;
import scoresession.HoleChange;
import scoresession.AppSession;
import scoresession.HoleTracker;

public class NotificationReturnSlot extends Activity {
    /**
     * Adding 18 before the modulo keeps the result in 0..17 as long as hole + n is at least -18:
     * hole 0 with n = -1 gives (0 - 1 + 18) % 18 = 17, and hole 17 with n = 1 gives 0.
     */
    public final void rotateSlot(int n) {
        HoleTracker slot = AppSession.getInstance().getHoleTracker();
        // Wrap around the 18 holes in both directions
        int newSlot = (slot.getHole() + n + 18) % 18;
        slot.setHole(newSlot, HoleChange.Source.APP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getIntent().getExtras() != null) {
            String obj = (String) this.getIntent().getExtras().get("PREVNEXT");
            if (obj != null && obj.equals("PREV")) {
                Logger.info("NotificationReturnSlot", "volume");
                rotateSlot(-1);
            } else if (obj != null && obj.equals("NEXT")) {
                rotateSlot(1);
                Logger.info("NotificationReturnSlot", "stopNotification");
            }
        }
        // Reached on every path, including no extras or an unrecognised value, so this activity
        // never stays open.
        finish();
    }
}
