// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter under its renamed name b.k.a.q, whose
// renamed members a(ViewGroup, int, Object), a(Object) and a() are destroyItem, getItemPosition and
// getCount; hands on to the real adapter.
package b.k.a;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class q extends FragmentStatePagerAdapter {
    @SuppressWarnings("deprecation")
    public q(FragmentManager fm) {
        super(fm);
    }

    /** destroyItem(ViewGroup, int, Object) */
    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /** getItemPosition(Object) */
    public int a(Object object) {
        return super.getItemPosition(object);
    }

    /** getCount() */
    public abstract int a();

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public final int getItemPosition(Object object) {
        return a(object);
    }

    @Override
    public final int getCount() {
        return a();
    }
}
