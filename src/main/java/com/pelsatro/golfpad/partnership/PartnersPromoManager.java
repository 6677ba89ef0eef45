package com.pelsatro.golfpad.partnership;

import com.pelsatro.golfpad.context.BaseSingletonCommon;

/**
 * The partner promotions of the app, one per process, reached through getPartnersPromoManager();
 * the phone's PartnersPromoManager2 holds the promotions and refreshes them.
 */
public class PartnersPromoManager extends BaseSingletonCommon {
    protected PartnersPromoManager() {
    }

    /**
     * Reloads the partner promotions (the launcher calls it on every start). The phone's
     * PartnersPromoManager2 fetches them from the backend; here there are none to reload.
     */
    public void refresh() {
    }
}
