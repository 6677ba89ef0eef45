// Stand-in for Firebase Remote Config's ConfigContainer (renamed pf.d_2): a set of config values.
package pf;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class d_2 {
    /** The fetch time of defaults. */
    public static final Date h = new Date(0L);

    public final JSONObject a;

    public d_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata,
            long templateVersion, JSONArray rolloutMetadata) throws JSONException {
        a = new JSONObject(configs.toString());
    }
}
