// Stand-in for a renamed data-binding runtime class: an ObservableInt set with h(value).
package androidx.databinding;

public class n_2 extends ObservableInt {
    public n_2() {
    }

    public n_2(int value) {
        super(value);
    }

    public void h(int value) {
        set(value);
    }
}
