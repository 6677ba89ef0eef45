// Stand-in for Play services' AutoManageHelper (renamed ia.i2_2): connects its clients (o) when the activity
// starts (a: started) and disconnects nothing else; b holds a pending failure, none here.
package ia;

import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

public class i2_2 {
    public boolean a;
    public final AtomicReference<k2_2> b = new AtomicReference<>();
    public final SparseArray<h2_2> o = new SparseArray<>();

    public i2_2(h_2 fragment) {
        fragment.b.put("AutoManageHelper", this);
        ((LifecycleOwner) fragment.a).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                a = true;
                for (int i = 0; i < o.size(); i++) {
                    o.valueAt(i).c.a();
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                a = false;
            }
        });
    }
}
