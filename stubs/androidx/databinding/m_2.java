// Stand-in for a renamed data-binding runtime class: an ObservableField whose value the callers read
// as field b, set with h(value), and observe with a(callback).
package androidx.databinding;

public class m_2<T> extends ObservableField<T> implements j_2 {
    public T b;

    public void h(T value) {
        set(value);
    }

    @Override
    public void set(T value) {
        b = value;
        super.set(value);
    }

    public void a(j_2.a_2 callback) {
        addOnPropertyChangedCallback(callback);
    }
}
