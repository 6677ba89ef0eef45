// Stand-in for androidx.databinding:databinding-runtime ObservableBoolean (not served by any registry).
package androidx.databinding;

import java.io.Serializable;

/** A boolean that notifies its callbacks when it changes. */
public class ObservableBoolean extends BaseObservable implements Serializable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
