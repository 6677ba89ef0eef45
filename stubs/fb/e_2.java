// Stand-in for Play services' sign-in holder (renamed fb.e_2): the sign-in client builder (a) and the sign-in API
// key (c) the launcher's inlined client builder looks up. No sign-in is built.
package fb;

public final class e_2 {
    public static final b_2 a = new b_2();
    public static final com.google.android.gms.common.api.a_2 c = new com.google.android.gms.common.api.a_2("SignIn.API", null);
}
