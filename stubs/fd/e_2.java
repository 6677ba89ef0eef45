// Stand-in for Firebase's component registry of the default app (renamed fd.e_2); Firebase is not served here.
// It gives only the Dynamic Links component.
package fd;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    /** The default app's components. */
    public static e_2 d() {
        return INSTANCE;
    }

    /** get */
    public <T> T b(Class<T> type) {
        return type == ie.a_2.class ? type.cast(new ie.a_2()) : null;
    }
}
