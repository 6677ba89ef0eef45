// Stand-in for androidx.databinding:databinding-runtime ObservableInt (not served by any registry).
package androidx.databinding;

import java.io.Serializable;

/** An int that notifies its callbacks when it changes. */
public class ObservableInt extends BaseObservable implements Serializable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
