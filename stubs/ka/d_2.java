// Stand-in for Play services' ClientSettings (renamed ka.d_2): the per-API options map (d) the launcher reads.
package ka;

import android.accounts.Account;

import java.util.Map;
import java.util.Set;

public class d_2 {
    public final Map d;

    public d_2(Account account, Set scopes, Map optionsMap, String packageName, String clientName, fb.a_2 signInOptions) {
        d = optionsMap;
    }
}
