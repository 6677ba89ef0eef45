// Stand-in for Firebase Dynamic Links' DynamicLinkData (renamed je.a_2): the deep link (b).
package je;

public class a_2 {
    public String b;
}
