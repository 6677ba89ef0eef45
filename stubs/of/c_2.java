// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (renamed of.c_2) and its Builder (a_2):
// default settings only.
package of;

public class c_2 {
    public c_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
