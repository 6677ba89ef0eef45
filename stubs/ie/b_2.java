// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (renamed ie.b_2): the link data (a).
package ie;

public class b_2 {
    public je.a_2 a;
}
