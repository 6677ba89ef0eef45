// Stand-in for Play services' SignInOptions (renamed fb.a_2): only the default options (b); no sign-in.
package fb;

public class a_2 {
    public static final a_2 b = new a_2();
}
