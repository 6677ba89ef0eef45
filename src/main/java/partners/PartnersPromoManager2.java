package partners;

import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.partnership.PartnersPromoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's partner promotions: the partners' apps, each with whether it is on the phone. No
 * partner app is known until the promotions are loaded.
 */
public class PartnersPromoManager2 extends PartnersPromoManager {
    public final List<PartnerApp> partnerApps = new ArrayList<>();

    protected PartnersPromoManager2() {
    }

    /** Checks again which partner apps are installed. */
    public void update() {
        for (PartnerApp app : partnerApps) {
            app.update(((ContextHelper) getContextHelper()).getContext().getPackageManager());
        }
    }
}
