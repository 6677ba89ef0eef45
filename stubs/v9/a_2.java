// Stand-in for the Play services API object (renamed v9.a_2.b) the launcher adds to its auto-managed client.
package v9;



public final class a_2 {
    public static final com.google.android.gms.common.api.a_2 b = new com.google.android.gms.common.api.a_2("Api", new com.google.android.gms.common.api.a_2.a_3());
}
