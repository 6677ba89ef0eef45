package partners;

import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.partnership.PartnersPromoManager;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The phone's partner promotions: the partners' apps, each with whether it is on the phone, and the
 * promotions the backend lists (refresh keeps the last list; loadPromotions reads it with what the
 * user has viewed). No partner app is known until the promotions are loaded.
 */
public class PartnersPromoManager2 extends PartnersPromoManager {
    private static final String LOG_TAG = "PartnersPromoManager";
    /** The backend's list of partner promotions, a JSON array of partner entries. */
    private static final String PARTNERS_URL = GlobalConfig.restUrl("partners");
    private static final String PROMOTIONS_KEY = "partner_promotions";
    private static final String VIEWED_KEY = "partner_promotions_viewed";

    public final List<PartnerApp> partnerApps = new ArrayList<>();
    /** The promotions read by the last loadPromotions, in the backend's order. */
    public final List<Promotion> promotions = new ArrayList<>();

    /** One partner's promotion, as the backend lists it; viewed once it was fully shown. */
    public static class Promotion {
        public final String partnerId;
        public final String partnerName;
        public final String subtitle;
        public final String description;
        public final String imageUrl;
        public boolean viewed;

        Promotion(JSONObject entry, boolean viewed) {
            partnerId = text(entry, "partnerId");
            partnerName = text(entry, "partnerName");
            subtitle = text(entry, "subtitle");
            description = text(entry, "description");
            imageUrl = text(entry, "imageUrl");
            this.viewed = viewed;
        }

        /** Each field of an entry may be null or left out. */
        private static String text(JSONObject entry, String key) {
            return entry.isNull(key) ? null : entry.optString(key);
        }
    }

    protected PartnersPromoManager2() {
    }

    /** Checks again which partner apps are installed. */
    public void update() {
        for (PartnerApp app : partnerApps) {
            app.update(((ContextHelper) getContextHelper()).getContext().getPackageManager());
        }
    }

    /** Fetches the promotions from the backend in the background and keeps the list for loadPromotions. */
    @Override
    public void refresh() {
        runOnBgThread(() -> {
            try {
                String list = new JSONArray(HttpHelper.getString(PARTNERS_URL, null)).toString();
                runOnUiThread(() -> getPrefs().putString(PROMOTIONS_KEY, list));
            } catch (Exception e) {
                Log.w(LOG_TAG, "Could not refresh the partner promotions: " + e);
            }
        });
    }

    /** Reads the promotions kept by the last refresh into promotions. */
    public void loadPromotions() {
        promotions.clear();
        Set<String> viewed = getViewedIds();
        try {
            JSONArray list = new JSONArray(getPrefs().getString(PROMOTIONS_KEY, "[]"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                promotions.add(new Promotion(entry, viewed.contains(Promotion.text(entry, "partnerId"))));
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Bad partner promotions", e);
        }
    }

    /** Marks the promotion viewed, here and in the stored set of viewed promotions. */
    public void markViewed(Promotion promotion) {
        promotion.viewed = true;
        Set<String> viewed = getViewedIds();
        viewed.add(promotion.partnerId);
        getPrefs().putString(VIEWED_KEY, new JSONArray(viewed).toString());
    }

    private Set<String> getViewedIds() {
        Set<String> ids = new HashSet<>();
        try {
            JSONArray list = new JSONArray(getPrefs().getString(VIEWED_KEY, "[]"));
            for (int i = 0; i < list.length(); i++) {
                ids.add(list.getString(i));
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Bad viewed partner promotions", e);
        }
        return ids;
    }
}
