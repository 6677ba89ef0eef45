// Stand-in for Play services' pending connection failure of an auto-managed client (renamed ia.k2_2).
package ia;

public class k2_2 {
}
