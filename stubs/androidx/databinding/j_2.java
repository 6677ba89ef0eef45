// Stand-in for a renamed data-binding name: Observable, whose OnPropertyChangedCallback callers
// subclass as j_2.a_2 with onPropertyChanged named e.
package androidx.databinding;

public interface j_2 extends Observable {
    abstract class a_2 extends Observable.OnPropertyChangedCallback {
        public abstract void e(j_2 sender, int propertyId);

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            e((j_2) sender, propertyId);
        }
    }
}
