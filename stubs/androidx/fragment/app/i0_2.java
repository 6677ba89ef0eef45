// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its renamed name i0_2, whose renamed
// members c() and e(int) are getCount() and getPageTitle(int); hands on to the real adapter.
package androidx.fragment.app;

public abstract class i0_2 extends FragmentPagerAdapter {
    @SuppressWarnings("deprecation")
    public i0_2(FragmentManager fm) {
        super(fm);
    }

    /** getCount() */
    public abstract int c();

    /** getPageTitle(int) */
    public CharSequence e(int position) {
        return null;
    }

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return e(position);
    }
}
