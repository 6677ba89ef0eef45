// Stand-in for Play services' sign-in client builder (renamed fb.b_2), passed to the client unused: no sign-in.
package fb;

public class b_2 {
}
