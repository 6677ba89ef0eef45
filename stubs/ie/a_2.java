// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (renamed ie.a_2): resolves a link from the
// intent itself, with no link service: the deep link is the URL in the link's "link" parameter, or the
// intent's link when it has none; an intent with no link gives no link data.
package ie;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
    /** getDynamicLink: the intent's link data, or none. */
    public Task<b_2> a(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        if (link == null) {
            return Tasks.forResult(null);
        }
        String deepLink = link.isHierarchical() ? link.getQueryParameter("link") : null;
        b_2 data = new b_2();
        data.a = new je.a_2();
        data.a.b = deepLink != null ? deepLink : link.toString();
        return Tasks.forResult(data);
    }
}
