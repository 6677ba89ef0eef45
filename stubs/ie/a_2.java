// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (renamed ie.a_2): resolves no link.
package ie;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
    /** getDynamicLink: no link data. */
    public Task<b_2> a(Intent intent) {
        return Tasks.forResult(null);
    }
}
